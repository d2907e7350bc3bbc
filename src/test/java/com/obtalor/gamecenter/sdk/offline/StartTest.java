/*
 * Checks what one app start leaves behind. That is a start count of 1 in two preference files,
 * start log entries 1_100, 1_101 and 1_104, and a demo screen of 68 buttons with the login token
 * ready. A second test builds the demo activity directly, waits for its 1_105 entry, then
 * recreates it and checks the new screen.
 */
package com.obtalor.gamecenter.sdk.offline;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.demo.MainTest;
import com.obtalor.gamecenter.sdk.offline.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTest {

	@Test
	public void appStartCountsLogsAndShowsTheDemo() {
		launch();
		Context app = activity.getApplicationContext();
		assertEquals("1", app.getSharedPreferences("paygame_time", 0).getString("timenum", ""));
		assertContains(startLog(), "1_100\n1_101\n");
		assertContains(startLog(), "1_104\n");
		assertEquals(1, app.getSharedPreferences("IDCardUtil_file", 0).getInt("StartupTimes", 0));
		assertEquals(68, buttons().size());
		assertEquals(TOKEN, SdkAPI.getToken());
	}

	/** Rotating the screen recreates the demo; the process goes on. */
	@Test
	public void rotationRecreatesTheDemo() {
		ActivityController<MainTest> screen = Robolectric.buildActivity(MainTest.class).setup();
		await(() -> startLog().contains("_105"));
		// recreate returns a new activity instance; reassigning activity makes buttons() read the
		// new screen.
		activity = screen.recreate().get();
		assertEquals(68, buttons().size());
	}
}
