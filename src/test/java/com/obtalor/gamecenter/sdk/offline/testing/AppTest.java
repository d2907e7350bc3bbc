package com.obtalor.gamecenter.sdk.offline.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obtalor.gamecenter.sdk.offline.demo.MainTest;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the demo app as Android does (its Application, then MainTest) against the test server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public abstract class AppTest {
	protected static final String TOKEN = "tk-10001-demo";
	protected static final String OK = "\"status\":1";
	protected FakeServer server;
	protected MainTest activity;
	protected Map<String, String> params;

	@Before
	public void resetServer() {
		server = FakeServer.get();
		ShadowLog.clear();
	}

	/** Launches MainTest and waits until its SDK init (login, all params, mail) is done. */
	protected MainTest launch() {
		activity = Robolectric.buildActivity(MainTest.class).setup().get();
		await(() -> startLog().contains("_105"));
		return activity;
	}

	protected static String startLog() {
		return readFile(new File(RuntimeEnvironment.getApplication().getFilesDir(), "log/StartLog"));
	}

	protected static String readFile(File file) {
		try {
			return file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "";
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper until the condition holds, failing after ten seconds. */
	protected static void await(BooleanSupplier condition) {
		if (!idleUntil(condition, 10000)) {
			fail("timed out");
		}
	}

	protected static boolean idleUntil(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		return false;
	}

	/** Waits for a request to the server's name and returns its params. */
	protected FakeServer.Request awaitRequest(String name) {
		await(() -> !server.requests(name).isEmpty());
		return server.requests(name).get(0);
	}

	/** The messages the Unity stand-in received for the callback method. */
	protected static List<String> unity(String method) {
		List<String> found = new ArrayList<String>();
		String prefix = "GameCenterSDK." + method + ": ";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			if (item.msg.startsWith(prefix)) {
				found.add(item.msg.substring(prefix.length()));
			}
		}
		return found;
	}

	protected static String awaitUnity(String method) {
		await(() -> !unity(method).isEmpty());
		return unity(method).get(0);
	}

	/** Runs call and checks the request to name has the pairs; returns what Unity's cb got (cb null: nothing awaited). */
	protected String check(Runnable call, String name, String cb, String... pairs) {
		server.requests.clear();
		ShadowLog.clear();
		call.run();
		params = awaitRequest(name).params;
		for (int i = 0; i < pairs.length; i += 2) {
			assertEquals(name, pairs[i + 1], params.get(pairs[i]));
		}
		return cb == null ? null : awaitUnity(cb);
	}

	/** The SDK's settings (gamecenter/config.txt) as loaded. */
	protected static Properties settings() throws Exception {
		Field field = Utils.class.getDeclaredField("config");
		field.setAccessible(true);
		return (Properties) field.get(null);
	}

	protected static ArrayList<View> find(Dialog dialog, String text) {
		ArrayList<View> found = new ArrayList<View>();
		dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found;
	}

	protected static void assertContains(String text, String part) {
		assertTrue(part + " not in " + text, text != null && text.contains(part));
	}

	protected List<Button> buttons() {
		List<Button> found = new ArrayList<Button>();
		collect(activity.getWindow().getDecorView(), found);
		return found;
	}

	private static void collect(View view, List<Button> found) {
		if (view instanceof Button) {
			found.add((Button) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), found);
			}
		}
	}

	protected void tap(String label) {
		for (Button button : buttons()) {
			if (button.getText().toString().trim().equals(label.trim())) {
				button.performClick();
				return;
			}
		}
		fail("no button " + label);
	}
}
