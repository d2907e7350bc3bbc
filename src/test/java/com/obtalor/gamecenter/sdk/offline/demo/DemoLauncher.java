package com.obtalor.gamecenter.sdk.offline.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.obtalor.gamecenter.sdk.offline.testing.AppTest;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the demo app as Android does, against the game server named in the settings (the
 * stand-in in stubs/server), then taps the buttons listed in -Dtaps (labels, comma-separated)
 * and prints what came of each tap. Run: mvn -B test -Dtest=DemoLauncher -Dtaps=...
 */
@Config(application = com.obtalor.PaymentSdkV2.PaymentBaseApplication.class)
public class DemoLauncher extends AppTest {
	private int logs = 0;
	private int toasts = 0;
	private int dialogs = 0;

	@Override
	public void resetServer() {
		ShadowLog.clear();
	}

	@Test
	public void run() {
		activity = org.robolectric.Robolectric.buildActivity(MainTest.class).setup().get();
		idleUntil(() -> startLog().contains("_105"), 10000);
		System.out.println("== buttons on screen");
		for (android.widget.Button button : buttons()) {
			System.out.println("[" + button.getText() + "]");
		}
		report();
		String taps = System.getProperty("taps", "");
		for (String label : taps.split(",")) {
			if (label.trim().isEmpty()) {
				continue;
			}
			System.out.println("== tap " + label.trim());
			tap(label.trim());
			// Waits for the threads the tap started: until the log stays quiet for a while.
			for (int seen = -1; seen != ShadowLog.getLogs().size();) {
				seen = ShadowLog.getLogs().size();
				idleUntil(() -> false, 1500);
			}
			report();
		}
	}

	private void report() {
		List<ShadowLog.LogItem> items = ShadowLog.getLogs();
		for (; logs < items.size(); logs++) {
			System.out.println("log " + items.get(logs).tag + ": " + items.get(logs).msg);
		}
		List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		if (toasts < shown.size()) {
			toasts = shown.size();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		List<Dialog> opened = ShadowDialog.getShownDialogs();
		for (; dialogs < opened.size(); dialogs++) {
			StringBuilder texts = new StringBuilder();
			collectTexts(opened.get(dialogs).getWindow().getDecorView(), texts);
			System.out.println("dialog " + opened.get(dialogs).getClass().getSimpleName() + ":" + texts);
		}
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null;) {
			System.out.println("intent: " + intent + " " + intent.getExtras());
		}
	}

	private static void collectTexts(View view, StringBuilder texts) {
		if (view instanceof TextView) {
			texts.append(" [").append(((TextView) view).getText()).append(']');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
