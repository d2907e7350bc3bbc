package com.obtalor.gamecenter.sdk.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.testing.AppTest;
import com.obtalor.gamecenter.sdk.offline.ui.brower.BrowserDialog;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@Config(shadows = WebPageTest.PostShadow.class)
public class WebPageTest extends AppTest {

	@Implements(WebView.class)
	public static class PostShadow extends ShadowWebView {
		static List<String> pages = new ArrayList<String>();

		@Implementation
		protected void postUrl(String url, byte[] body) throws Exception {
			pages.add(url + " <- " + URLDecoder.decode(new String(body, "UTF-8"), "UTF-8"));
		}

		@Implementation
		protected void loadUrl(String url) {
			pages.add(url);
		}
	}

	@Test
	public void activitiesAndLottery() {
		launch();
		SdkAPI.setPlayerLevel(12);
		tap("获取大转盘配置");
		tap("获取活动大转盘的结果 ");
		for (String name : new String[] {"activityConfig", "luckyWheelResult"}) {
			Map<String, String> p = awaitRequest(name).params;
			assertEquals(TOKEN + " 12", p.get("token") + " " + p.get("payLimit"));
			assertContains(p.get("data"), "\"linkType\":\"normal\"");
		}
		await(() -> unity("").size() == 2);
		assertContains(unity("").toString(), "\"payLimit\":\"12\"");
		tap("打开SDK大转盘界面");
		shadowOf(Looper.getMainLooper()).idle();
		Dialog lottery = ShadowDialog.getLatestDialog();
		assertEquals(1, find(lottery, "金币抽奖（100金币）").size() * find(lottery, "钻石抽奖（30钻石）").size());
		server.reply("luckyWheelResult", "{\"status\":1,\"data\":{\"prize\":\"钻石x10\"}}");
		find(lottery, "钻石抽奖").get(0).performClick();
		await(() -> !find(lottery, "钻石x10").isEmpty());
		String draw = server.requests("luckyWheelResult").get(1).params.toString();
		assertContains(draw, "payLimit=cash");
		assertContains(draw, "\"level\":12");
		String page = opened(() -> tap("活动中心")).get(0);
		assertContains(page, "SRV/activity/ <- ");
		assertContains(page, "id=11");
		assertContains(page, "data=" + SdkAPI.getEncryptionData(Global.activityList));
		SdkAPI.getActivityPageData("onActivity");
		assertContains(unity("onActivity").toString(), "幸运大转盘");
		server.reply("refreshActivityData", "{\"status\":1,\"data\":[{\"id\":\"21\",\"name\":\"甲\"},{\"id\":\"22\",\"type\":1,\"name\":\"乙\"}]}");
		SdkAPI.refreshActivityData("v1");
		await(() -> unity("onActivity").size() == 2);
		assertEquals("v1", server.requests("refreshActivityData").get(0).params.get("value"));
		tap("活动中心");
		shadowOf(Looper.getMainLooper()).idle();
		Dialog centre = ShadowDialog.getLatestDialog();
		assertEquals(1, find(centre, "甲").size());
		assertContains(opened(() -> find(centre, "乙").get(0).performClick()).get(0), "id=22");
		assertContains(opened(() -> tap("打开网页")).get(0), "SRV/activity/ <- ");
	}

	/** Switched-on ads (and the flagged full page) open, by position too; none offline. */
	@Test
	public void adsAndNotices() {
		launch();
		assertEquals("[SRV/ad/1, SRV/full/]", opened(() -> tap("打开公告界面")).toString());
		assertEquals("[SRV/ad/1]", opened(() -> tap("计费点公告")).toString());
		SdkAPI.isShowAd("2", true);
		assertEquals("[SRV/ad/2]", opened(() -> SdkAPI.showInitAdByPositionT(1)).toString());
		SdkAPI.isShowAd("1", false);
		assertEquals("[]", opened(() -> tap("计费点公告")).toString());
		SdkAPI.isShowAd("1", true);
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertEquals("[]", opened(() -> tap("计费点公告")).toString());
		assertFalse(opened(() -> tap("打开公告界面")).contains("SRV/ad/1"));
	}

	/** Each loads its url in a BrowserDialog, posting its params if any; closeCurrentDialog closes it. */
	@Test
	public void webPagesOpenAndClose() {
		launch();
		String games = "http://games.example:8100/";
		Object[][] cases = {
			{(Runnable) () -> tap("打开客服"), games + "bear/index.php?m=Top&a=kefu"},
			{(Runnable) () -> SdkAPI.oldRank("5", "6"), "SRV/bear/index.php?m=Top <- ", "isScore=2", "list=" + enc("5"), "Scroe=" + enc("6")},
			{(Runnable) () -> SdkAPI.openCenter("k", "d"), "http://center.example/ <- ", "key=k", "data=" + enc("d")},
			{(Runnable) () -> SdkAPI.openDialogUrl("http://x.example/p"), "http://x.example/p"},
			{(Runnable) () -> SdkAPI.showBearAction("3", "d"), games + "bear/index.php?m=Top&a=act <- ", "typeId=3", "list=" + enc("d")},
			{(Runnable) SdkAPI::showBearActivityPage, games + "jmobi/bearActivity.php"},
			{(Runnable) () -> SdkAPI.showBearRecharge("50"), games + "bear/index.php <- list=50"},
			{(Runnable) () -> SdkAPI.showMyDaiJinJuan("abc"), games + "bear/index.php?m=Center&a=my <- ", "list=abc", "isScore=2"}};
		for (Object[] c : cases) {
			String page = opened((Runnable) c[0]).get(0);
			assertEquals(c[1].toString().contains(" <- "), page.contains(" <- "));
			for (int i = 1; i < c.length; i++) {
				assertContains(page, (String) c[i]);
			}
			BrowserDialog dialog = BrowserDialog.instance;
			SdkAPI.closeCurrentDialog();
			await(() -> BrowserDialog.instance == null);
			assertFalse(dialog.isShowing());
		}
	}

	private static String enc(String text) {
		return SdkAPI.getEncryptionData(text);
	}

	/** The pages the action opened, each in a dialog of its own (SRV: the test server). */
	private static List<String> opened(Runnable action) {
		List<String> pages = PostShadow.pages;
		int before = pages.size();
		int shown = ShadowDialog.getShownDialogs().size();
		action.run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(pages.size() - before, ShadowDialog.getShownDialogs().size() - shown);
		List<String> opened = new ArrayList<String>();
		for (String page : pages.subList(before, pages.size())) {
			opened.add(page.replaceFirst("^http://127.0.0.1:\\d+", "SRV"));
		}
		return opened;
	}
}
