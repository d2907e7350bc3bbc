/*
 * Robolectric tests of application start-up. Each runs a TestApplication subclass that prepares
 * the device before the base start code runs. CrashedBefore leaves an ErrorLog and an earlier
 * crash handler in place. The test then checks that the old log is uploaded and emptied, that each
 * start line is logged once, and that CrashHandler writes a new crash to ErrorLog and passes it
 * on. OtherProcess runs as a :push process and checks that the start count and start logging are
 * skipped.
 */
package com.obtalor.PaymentSdkV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.obtalor.PaymentSdkV2.Log.CrashHandler;
import com.obtalor.gamecenter.sdk.offline.testing.AppTest;
import com.obtalor.gamecenter.sdk.offline.testing.TestApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

public class AppStartTest extends AppTest {
	/**
	 * Filled in the applications' onCreate with the FALog lines written during start-up, so the
	 * tests can count them.
	 */
	static List<String> startLines = new ArrayList<String>();
	/**
	 * Set by the earlier handler, which shows that CrashHandler passes a crash on to the handler
	 * it replaced.
	 */
	static Throwable handedOn;

	/** A start after a run that crashed: ErrorLog is left, a previous crash handler is set. */
	public static class CrashedBefore extends TestApplication {
		@Override
		protected void attachBaseContext(Context base) {
			try {
				new File(base.getFilesDir(), "log").mkdirs();
				// The file is written before super.attachBaseContext, so it already exists when
				// start-up looks for an earlier crash.
				FileOutputStream out = new FileOutputStream(new File(base.getFilesDir(), "log/ErrorLog"));
				out.write("old crash\n".getBytes());
				out.close();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			// Installed before start-up, so this is the handler that CrashHandler finds and
			// replaces.
			Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn = e);
			super.attachBaseContext(base);
		}

		@Override
		public void onCreate() {
			super.onCreate();
			// Captured right after super.onCreate, so the list holds what start-up logged.
			keepStartLines();
		}
	}

	static void keepStartLines() {
		// Cleared first so that lines kept by an earlier application don't count twice.
		startLines.clear();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FALog")) {
			startLines.add(item.msg);
		}
	}

	/** Started in a second process of the app. */
	public static class OtherProcess extends TestApplication {
		@Override
		protected void attachBaseContext(Context base) {
			ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
			info.pid = android.os.Process.myPid();
			// A process name other than the package name marks this as a secondary process, and
			// the matching pid lets the lookup find it.
			info.processName = base.getPackageName() + ":push";
			shadowOf((ActivityManager) base.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
			super.attachBaseContext(base);
		}

		@Override
		public void onCreate() {
			super.onCreate();
			keepStartLines();
		}
	}

	@Test
	@Config(application = CrashedBefore.class)
	public void startUploadsTheLastCrashAndSetsTheCrashHandler() {
		File errorLog = new File(RuntimeEnvironment.getApplication().getFilesDir(), "log/ErrorLog");
		assertEquals("old crash\n", awaitRequest("ErrorLog").params.get("log"));
		// Waits until the upload has emptied the log file.
		await(() -> errorLog.length() == 0);
		assertEquals(1, Collections.frequency(startLines, "PlatformMM attachBaseContextOfApplication"));
		assertEquals(1, Collections.frequency(startLines, "PlatformMM onCreateOfApplication"));
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		assertSame(CrashHandler.getInstance(), handler);
		RuntimeException crash = new RuntimeException("boom");
		// Calling the handler directly stands in for an uncaught crash without ending the test
		// thread.
		handler.uncaughtException(Thread.currentThread(), crash);
		assertContains(readFile(errorLog), "java.lang.RuntimeException: boom\n\tat ");
		assertSame(crash, handedOn);
	}

	/** A system that gives no process list names no process. */
	@Test
	public void noProcessListGivesNoName() {
		Context app = RuntimeEnvironment.getApplication();
		// An empty process list must make getProcessName return an empty string.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
		assertEquals("", ((PaymentBaseApplication) app).getProcessName(app, android.os.Process.myPid()));
	}

	@Test
	@Config(application = OtherProcess.class)
	public void otherProcessSkipsTheCounting() {
		Context app = RuntimeEnvironment.getApplication();
		// No start count is stored in the paygame_time preferences.
		assertEquals("", app.getSharedPreferences("paygame_time", 0).getString("timenum", ""));
		assertEquals("", startLog());
		assertEquals(0, startLines.stream().filter(line -> line.startsWith("PlatformMM")).count());
	}
}
