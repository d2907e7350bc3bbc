/*
 * Checks the SdkAPI device helpers and several demo buttons after launch. These cover started
 * intents, read through the activity shadow, toasts, preferences, the clipboard, the cache path
 * and DES encryption. It also drives the real-name dialog through its 确定 button, the game archive
 * upload and download, and the reward, goods and share requests. Each request's parameters and the
 * messages sent to Unity callbacks are compared with expected values.
 */
package com.obtalor.gamecenter.sdk.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.config.Constants;
import com.obtalor.gamecenter.sdk.offline.testing.AppTest;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DeviceTest extends AppTest {

	@Test
	public void deviceHelpersGiveTheirIntentValueOrPrefs() throws Exception {
		launch();
		ShadowActivity screen = shadowOf(activity);
		String pkg = activity.getPackageName();
		tap("scheme跳转");
		assertEquals("app://test", screen.getNextStartedActivity().getDataString());
		tap("跳转市场测试");
		Intent market = screen.getNextStartedActivity();
		assertEquals("com.huawei.gamebox market://details?id=" + pkg, market.getPackage() + " " + market.getDataString());
		// An unknown channel number finds no market setting and shows a toast from a posted task,
		// so the looper is idled before the toast is read.
		SdkAPI.JumpToMarket("0000001");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("未找到对应的渠道号配置", ShadowToast.getTextOfLatestToast());
		SdkAPI.goToMarket(pkg);
		// goToMarket with the app's own package starts this same activity component.
		assertEquals(activity.getComponentName(), screen.getNextStartedActivity().getComponent());
		assertTrue(SdkAPI.isInstall(pkg));
		assertFalse(SdkAPI.isInstall("no.such.app"));
		SdkAPI.showWifiSettingPage();
		assertEquals("android.settings.SETTINGS", screen.getNextStartedActivity().getAction());
		activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("l", "copied"));
		assertEquals("copied", SdkAPI.getClipboardStr());
		SdkAPI.saveConfig("k", "v");
		assertEquals("v", activity.getSharedPreferences("config", 0).getString("k", ""));
		assertEquals("", SdkAPI.getPackageSignTime());
		assertTrue(new File(activity.getCacheDir(), "abcd").equals(new File(SdkAPI.getCacheFilePath())));
		Cipher des = Cipher.getInstance("DES");
		// Decrypts with a new DES cipher built on the same key bytes; Cipher.getInstance("DES")
		// uses the provider's default mode and padding, so the round trip holds only if
		// getEncryptionData uses the same defaults and Base64-encodes the ciphertext.
		des.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(Constants.DES_KEY.getBytes("UTF-8"))));
		assertEquals("秘密 data", new String(des.doFinal(Base64.getDecoder().decode(SdkAPI.getEncryptionData("秘密 data"))), "UTF-8"));
		SdkAPI.showDialog("info text");
		ArrayList<View> info = new ArrayList<View>();
		// FIND_VIEWS_WITH_TEXT matches text that contains the search, ignoring case, so exactly
		// one view in the dialog holds the message.
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(info, "info text", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, info.size());
		SdkAPI.showToastT("hello");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		assertEquals("9999999 1001", SdkAPI.getChannelId() + " " + SdkAPI.getAppId());
	}

	/** A valid ID passes; a wrong check digit or an empty field fails; the result is kept and reported. */
	@Test
	public void realNameCheck() {
		launch();
		tap("实名认证");
		Dialog dialog = ShadowDialog.getLatestDialog();
		SharedPreferences prefs = activity.getSharedPreferences("IDCardUtil_file", 0);
		String[][] cases = {{"张三", "110105194912310021"}, {"张三", ""}, {"", "11010519491231002X"}, {"张三", "11010519491231002x"}};
		for (String[] c : cases) {
			submit(dialog, c[0], c[1]);
			// Reference equality picks the last case as the only one expected to pass.
			boolean ok = c == cases[3];
			// The default is the opposite of the expected value, so the check fails unless
			// isCertification was written in every case.
			assertEquals(ok, prefs.getBoolean("isCertification", !ok));
			assertEquals(ok ? "实名认证成功" : "身份证号无效，请重新填写", ShadowToast.getTextOfLatestToast());
			// The dialog stays open after each rejected entry, so the same dialog serves the next
			// case, and it closes on success.
			assertEquals(!ok, dialog.isShowing());
		}
	}

	/** Upload sends the file's content; download writes getGameArchivePath() (a host path, removed afterwards). */
	@Test
	public void gameArchiveUpAndDown() throws Exception {
		launch();
		tap("游戏存档");
		// The archive button sends an empty gameData parameter.
		assertEquals("", awaitRequest("gameArchive").params.get("gameData"));
		File file = File.createTempFile("archive", ".xml");
		file.deleteOnExit();
		Files.write(file.toPath(), "<map>level=7</map>".getBytes("UTF-8"));
		SdkAPI.uploadGameArchiveFileT(file.getPath(), "onUpload");
		assertContains(awaitUnity("onUpload"), "level=7");
		assertEquals("<map>level=7</map>", server.requests("uploadGameArchiveFile").get(0).params.get("data"));
		File archive = new File(SdkAPI.getGameArchivePath());
		// Deleting the archive first means the file read later can only have come from the
		// download.
		archive.delete();
		server.reply("downloadGameArchiveFile", "{\"status\":1,\"data\":\"<map>coins=9</map>\"}");
		tap("下载存档");
		// Waits for a second message under the empty callback name before the file is read.
		await(() -> unity("").size() == 2);
		String content = readFile(archive);
		// Reads the content first, then deletes the archive and each parent directory upward until
		// a delete fails, which happens at the first directory that is not empty. The archive
		// itself is passed over even if its own delete fails.
		for (File f = archive; f != null && (f.delete() || f == archive); f = f.getParentFile()) {
		}
		assertEquals("<map>coins=9</map>", content);
	}

	@Test
	public void rewardsGoodsAndShare() {
		launch();
		tap("addRewards");
		tap("rechargeGoods");
		tap("分享");
		Map<String, String> p = awaitRequest("addRewards").params;
		assertEquals(TOKEN + " 1", p.get("token") + " " + p.get("type"));
		p = awaitRequest("rechargeGoods").params;
		// rechargeGoods from the button sends key 0 and an empty name.
		assertEquals(TOKEN + " 0 ", p.get("token") + " " + p.get("key") + " " + p.get("name"));
		assertEquals("", awaitRequest("shareApp").params.get("data"));
		assertContains(awaitUnity(""), "\"type\":\"1\"");
		SdkAPI.rechargeGoodsT("7", "gem", "onGoods");
		assertContains(awaitUnity("onGoods"), "\"name\":\"gem\"");
		// Sharing starts a chooser that wraps an ACTION_SEND intent whose EXTRA_TEXT is empty.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("android.intent.action.SEND ", share.getAction() + " " + share.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * Finds the 确定 button, fills the first two EditText children of its parent (name, then ID
	 * number) and clicks it, so the dialog layout must keep that order.
	 */
	private static void submit(Dialog dialog, String name, String id) {
		ArrayList<View> ok = new ArrayList<View>();
		dialog.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
		ViewGroup form = (ViewGroup) ok.get(0).getParent();
		((EditText) form.getChildAt(0)).setText(name);
		((EditText) form.getChildAt(1)).setText(id);
		ok.get(0).performClick();
	}
}
