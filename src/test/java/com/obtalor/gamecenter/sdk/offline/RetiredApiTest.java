/*
 * Checks that two retired SdkAPI methods show a notice toast while channel_id is the demo value
 * 9999999, and show nothing on another channel. The toasts come from posted tasks, so the main
 * looper is idled before each read.
 */
package com.obtalor.gamecenter.sdk.offline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.testing.AppTest;

import java.util.Properties;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RetiredApiTest extends AppTest {

	@Test
	public void retiredMethodsShowTheirToastOnlyForTheDemoChannel() throws Exception {
		launch();
		Runnable[] calls = {SdkAPI::birdAd, () -> SdkAPI.addRechargeLog("{}")};
		// Expected toast fragments, matched to calls by index.
		String[] names = {"birdAd 方法已经被删除", "LogAPI.initLogT"};
		for (int i = 0; i < calls.length; i++) {
			calls[i].run();
			shadowOf(Looper.getMainLooper()).idle();
			assertContains(ShadowToast.getTextOfLatestToast(), names[i]);
		}
		Properties config = settings();
		int shown = ShadowToast.shownToastCount();
		// Sets a non-demo channel; an unchanged toast count shows that neither call showed a
		// toast. The finally block restores the demo channel even if a call throws.
		config.setProperty("channel_id", "1001");
		try {
			for (Runnable call : calls) {
				call.run();
			}
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			config.setProperty("channel_id", "9999999");
		}
		assertEquals(shown, ShadowToast.shownToastCount());
	}
}
