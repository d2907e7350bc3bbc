/*
 * Exercises the quick-login button, nickname changes and device identity helpers through SdkAPI.
 * Each check compares the requests the server gets with the nickname AccountBiz keeps as the last
 * login record. Login must finish before the rename, because the rename request carries the login
 * token. A failed rename leaves the generated nickname both in SdkAPI and in the saved record.
 */
package com.obtalor.gamecenter.sdk.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.biz.AccountBiz;
import com.obtalor.gamecenter.sdk.offline.testing.AppTest;
import com.obtalor.gamecenter.sdk.offline.testing.FakeServer;

import org.json.JSONObject;
import org.junit.Test;

public class AccountTest extends AppTest {

	/**
	 * Reads the nickname from AccountBiz's last login record, the stored copy that the checks
	 * compare with SdkAPI.
	 */
	private String savedNickname() {
		return new AccountBiz(activity).getLastLoginRecord().nickname;
	}

	@Test
	public void quickLoginAndRenameSetTheAccount() {
		launch();
		tap("快速登陆");
		// The quick login makes two login requests, and the second carries an empty token; the
		// nickname is built as 玩家 plus the uid, here 玩家10001.
		await(() -> server.requests("login").size() == 2 && Global.curAccount != null);
		assertEquals("", server.requests("login").get(1).params.get("token"));
		assertEquals(TOKEN, SdkAPI.getToken());
		assertEquals("10001", SdkAPI.getUid());
		assertEquals("玩家10001", SdkAPI.getNickNameT());
		tap("修改昵称");
		FakeServer.Request rename = awaitRequest("updateUser");
		assertEquals("demo_nick", rename.params.get("nickname"));
		assertEquals(TOKEN, rename.params.get("token"));
		await(() -> "demo_nick".equals(savedNickname()));
		assertEquals("demo_nick", SdkAPI.getNickNameT());
		// updateUserT saves its first argument as the nickname and sends its reply, which includes
		// the second argument, to the named Unity callback.
		SdkAPI.updateUserT("userT", "13800", "onUser");
		assertContains(awaitUnity("onUser"), "13800");
		assertEquals("userT", savedNickname());
		// With no account, getToken logs in and gives that login's token.
		Global.curAccount = null;
		assertEquals(TOKEN, SdkAPI.getToken());
	}

	@Test
	public void deviceIdsAndUserData() throws Exception {
		launch();
		shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
		assertEquals("356938035643809", SdkAPI.getImei());
		String uuid = SdkAPI.GetUuid(activity);
		// The generated uuid differs from the default, and a second call gives back the same
		// value.
		assertNotEquals(SdkAPI.DEFAULT_UUID, uuid);
		assertEquals(uuid, SdkAPI.GetUuid(activity));
		// GetUserData reads the preferences named after the package and gives each value back as a
		// JSON string, so the int 7 comes back as "7".
		activity.getSharedPreferences(activity.getPackageName(), 0).edit().putInt("level", 7).putString("hero", "a").commit();
		JSONObject data = new JSONObject(SdkAPI.GetUserData(activity));
		assertEquals("7", data.get("level"));
		assertEquals("a", data.get("hero"));
	}

	/** A rename reply with status <= 0 keeps the saved nickname. */
	@Test
	public void failedRenameKeepsNickname() {
		launch();
		server.reply("updateUser", "{\"status\":0,\"msg\":\"taken\"}");
		assertContains(SdkAPI.updateNickName("other"), "taken");
		assertEquals("玩家10001", SdkAPI.getNickNameT());
		assertEquals("玩家10001", savedNickname());
	}
}
