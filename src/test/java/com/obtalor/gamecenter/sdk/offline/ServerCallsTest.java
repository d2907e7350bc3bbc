/*
 * Checks that server-backed features send the right request path and parameters, whether a demo
 * button or an SdkAPI call starts them. These features are PK, CD key, server values,
 * championship, arena, PVP and 3V3. Replies must reach the named callback or the return value.
 * check runs an action with the expected path, callback name and parameter pairs, and afterwards
 * params holds that request's parameters. The CD key dialog and commonMethodT's handling of bad
 * replies have their own tests.
 */
package com.obtalor.gamecenter.sdk.offline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.testing.AppTest;

import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ServerCallsTest extends AppTest {
	/** Buttons of PK, CD key, server values, championship, arena, PVP and 3V3 (jobs 6-12). */
	@Test
	public void buttonsReachServerAndCallback() throws Exception {
		launch();
		// Same columns as the rank buttons: label, request path, callback name or "-" for null,
		// then expected parameter pairs; an empty callback column is passed as the empty name.
		String[][] buttons = {{"PK赛提交积分", "addPkScore", "-", "score", "10093", "token", TOKEN},
				{"获取PK赛挑战的人数", "getPkUserCount", "-", "token", TOKEN},
				{"兑换码", "getCDKey", "-", "cdkey", "dafa3", "token", TOKEN},
				{"获取控制参数", "getPacksList", ""},
				{"getRate", "getRate", "-", "rate", "23244534", "token", TOKEN},
				{"getModelConfig", "getModelConfig", "-", "type", "0", "token", TOKEN},
				{"获取游戏信息(传UID)", "getGameInfo", "-", "fuid", "10001", "token", TOKEN},
				{"最后一张卡牌是否允许下发", "getPuzzlePieces", "-", "token", TOKEN},
				{"心跳测试", "checkHeart", ""},
				{"getCollectionData", "getCollectionData", ""},
				{"获取争霸赛数据", "getZhengBaiSai", "", "roomType", "Zhengbasai", "token", TOKEN},
				{"争霸赛上传积分", "addScore", "", "type", "Zhengbasai", "token", TOKEN},
				{"请求竞技场数据", "getJingJiConfig", "", "token", TOKEN},
				{"竞技场提交积分", "addJingJiScore", "", "token", TOKEN},
				{"请求竞技场排行榜数据", "getJingJiRank", "", "limit", "20"},
				{"竞技场领取奖励", "getJingJiReward", "", "token", TOKEN},
				{"PVP竞技赛下发前十位 ", "getPvpUserList", "", "score", "10"},
				{"取得PVP竞技赛对手存档 ", "getPvpUserData", "", "fuid", "2324"},
				{"PVP竞技赛结果上传 ", "addPvpScore", "", "type", "2", "score", "2342", "result", "1"},
				{"PVP竞技赛排行榜 ", "getPvpRank", "", "offset", "100"},
				{"3V3竞技场数据上传?", "save3V3Archive", "", "data", "111"},
				{"3V3竞技赛对手存档?", "get3V3RandomByRange", "", "group", ""},
				{"3V3竞技赛结果上传?", "save3V3Score", "", "rankType", ""},
				{"3V3竞技赛排行榜前10?", "get3V3Top10", "", "rankType", ""},
				{"3V3竞技赛排行榜?", "get3V3Rank", "", "count", "20"}};
		Map<String, Map<String, String>> sent = new HashMap<String, Map<String, String>>();
		for (String[] b : buttons) {
			String got = check(() -> tap(b[0]), b[1], "-".equals(b[2]) ? null : b[2], Arrays.copyOfRange(b, 3, b.length));
			if (got != null) {
				assertContains(got, OK);
			}
			// params is overwritten by each check, so it is saved per request path for the data
			// checks below.
			sent.put(b[1], params);
		}
		assertContains(SdkAPI.getPackListStr(), OK);
		// The championship score button sends a total score of 1300 inside its JSON data.
		assertContains(sent.get("addScore").get("data"), "\"totalScore\":\"1300\"");
		// addJingJiScore's data is DES ciphertext in Base64; decrypting it with the same key must
		// give back the fight JSON exactly, field order included.
		Cipher des = Cipher.getInstance("DES");
		des.init(Cipher.DECRYPT_MODE, new SecretKeySpec("obtalor8".getBytes("UTF-8"), "DES"));
		assertEquals("{\"result\":1,\"fightScore\":1224,\"fightUid\":12574,\"coin\":200,\"distance\":1000}",
				new String(des.doFinal(Base64.getDecoder().decode(sent.get("addJingJiScore").get("data"))), "UTF-8"));
	}

	/** The PK, CD key and server-value calls a game makes (jobs 6-8). */
	@Test
	public void gameCallsReturnOrForwardReplies() throws Exception {
		launch();
		check(() -> assertContains(SdkAPI.pkBaomin("3"), OK), "pkBaomin", null, "offset", "3", "token", TOKEN);
		assertContains(check(() -> SdkAPI.pkBaominT("4", "cb"), "pkBaomin", "cb", "offset", "4", "token", TOKEN), "\"4\"");
		assertContains(check(() -> SdkAPI.addPkScoreT("9", "cb"), "addPkScore", "cb", "score", "9", "token", TOKEN), "\"9\"");
		assertContains(check(() -> SdkAPI.getPkUserCountT("cb"), "getPkUserCount", "cb", "token", TOKEN), OK);
		assertContains(check(() -> SdkAPI.getMonthpaycodeT("cb"), "getMonthList", "cb"), OK);
		// getMonthpaycodeT also stores the reply in the static Monthpaycode.
		assertContains(SdkAPI.Monthpaycode, OK);
		// getGameParam is checked only by its request: the JSON string goes out as gameJson
		// together with the token.
		check(() -> SdkAPI.getGameParam("{\"a\":1}"), "getGameParam", null, "gameJson", "{\"a\":1}", "token", TOKEN);
		assertContains(check(() -> SdkAPI.getTotelPriceT("100", "200", "cb"), "getTotelPrice", "cb", "startStamp", "100", "endStamp", "200"), OK);
		assertContains(check(() -> SdkAPI.getCommonDataT("g1", "cb"), "getCommonData", "cb", "gameCode", "g1"), "g1");
		check(() -> assertContains(SdkAPI.commonMethod("fn", "v"), OK), "commonMethod", null, "methodKey", "fn", "methodValue", "v", "token", TOKEN);
		// commonMethodT replies with JSON whose name is the method key and whose status is 1 for a
		// good reply.
		JSONObject reply = new JSONObject(check(() -> SdkAPI.commonMethodT("fn", "v2", "cb"), "commonMethod", "cb", "methodValue", "v2"));
		assertEquals("fn 1", reply.get("name") + " " + reply.get("status"));
		assertEquals(TOKEN, new JSONObject(SdkAPI.getBasicWebParams()).get("token"));
	}

	/** The CD key dialog redeems its trimmed input to the callback. */
	@Test
	public void cdKeyDialogRedeemsTrimmedInput() {
		launch();
		SdkAPI.showCDKeyT("onKey");
		// The CD key dialog is shown by a posted task, so the test waits until the latest dialog
		// is an AlertDialog and is showing.
		await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setText("  CODE9 ");
		String got = check(() -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(), "getCDKey", "onKey", "cdkey", "CODE9", "token", TOKEN);
		assertContains(got, "CODE9");
	}

	/** commonMethodT answers {"status":0,"data":"","name":...} to an empty or unparsable reply. */
	@Test
	public void commonMethodTSendsStatusZeroOnBadReply() {
		launch();
		// Covers an empty reply and one that is not JSON; each time the callback gets status 0,
		// empty data and the method name.
		for (String bad : new String[] {"", "<html>oops"}) {
			server.reply("commonMethod", bad);
			assertEquals("{\"status\":0,\"data\":\"\",\"name\":\"fx\"}", check(() -> SdkAPI.commonMethodT("fx", "1", "cb"), "commonMethod", "cb"));
		}
	}
}
