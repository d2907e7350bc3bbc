/*
 * Checks the mail list. This covers fetching it for Unity, the mail dialog with its [未读] prefix on
 * unread items, and the unread count shown in a toast when the dialog opens and after it closes.
 * It also covers the rules for when other calls refresh the list. The number of getMailList
 * requests shows whether a call refreshed the list.
 */
package com.obtalor.gamecenter.sdk.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.testing.AppTest;
import com.obtalor.gamecenter.sdk.offline.ui.dialog.MailDialog;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MailTest extends AppTest {

	@Test
	public void mailListDialogAndUnreadCount() {
		launch();
		tap("获取邮件信息");
		assertContains(awaitUnity(""), "\"title\":\"活动奖励\"");
		assertEquals(TOKEN, server.requests("getMailList").get(1).params.get("token"));
		tap("邮件系统");
		assertEquals("未读消息 1", ShadowToast.getTextOfLatestToast());
		Dialog mail = ShadowDialog.getLatestDialog();
		assertEquals(3, find(mail, "欢迎来到游戏").size() + find(mail, "[未读] 活动奖励").size() + find(mail, "维护公告").size());
		// Opening the unread mail shows its content in a new dialog and marks it read.
		find(mail, "[未读]").get(0).performClick();
		assertEquals(1, find(ShadowDialog.getLatestDialog(), "你在大转盘活动中获得了钻石x10。").size());
		// After reading, the count is 0, the [未读] prefix is gone and the title is still listed
		// once.
		assertEquals("0 0 1", SdkAPI.getNeverReadMailNum() + " " + find(mail, "[未读]").size() + " " + find(mail, "活动奖励").size());
		mail.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("未读消息 0", ShadowToast.getTextOfLatestToast());
		// Counting the shown dialogs first lets the check find the one getMailPage adds at index
		// shown.
		int shown = ShadowDialog.getShownDialogs().size();
		SdkAPI.getMailPage();
		shadowOf(Looper.getMainLooper()).idle();
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		assertTrue(dialogs.size() == shown + 1 && dialogs.get(shown) instanceof MailDialog);
		SdkAPI.getMailList();
		assertEquals(3, server.requests("getMailList").size());
	}

	/** Type-1 isSendShiWu and a lucky-wheel reply with data.isInGame != 1 refresh the mail list. */
	@Test
	public void mailRefreshRules() {
		launch();
		// The list holds one mail that is already read, so a refresh from isSendShiWu type 1
		// brings the unread count to 0.
		server.reply("getMailList", "{\"status\":1,\"data\":[{\"id\":2,\"title\":\"t\",\"isRead\":1}]}");
		tap("isSendShiWu");
		await(() -> SdkAPI.getNeverReadMailNum() == 0);
		Map<String, String> p = server.requests("isSendShiWu").get(0).params;
		assertEquals("122 12 1 " + TOKEN, p.get("gid") + " " + p.get("payLimit") + " " + p.get("type") + " " + p.get("token"));
		SdkAPI.isSendShiWuT("g", "d", "k", 2, "onShiWu");
		assertContains(awaitUnity("onShiWu"), "\"type\":\"2\"");
		// The type 2 call leaves the count at 2, so it made no refresh.
		assertEquals(2, server.requests("getMailList").size());
		// inGame 0 refreshes the list, taking getMailList from 2 to 3 requests; inGame 1 leaves it
		// at 3.
		for (int inGame = 0; inGame < 2; inGame++) {
			server.reply("luckyWheelResult", "{\"status\":1,\"data\":{\"isInGame\":" + inGame + "}}");
			SdkAPI.luckyWheelResult("d", "k", "onWheel" + inGame);
			assertContains(awaitUnity("onWheel" + inGame), "\"isInGame\":" + inGame);
			assertEquals(3, server.requests("getMailList").size());
		}
		assertTrue(unity("").isEmpty());
	}
}
