/*
 * Sends rank and achievement data through the demo buttons and the SdkAPI methods, checking each
 * request's path and parameters with check and the reply handed to the callback. The T methods
 * name a callback, "cb" here, whose reply check returns. addRankDataJ hands its reply to a Java
 * callback, and the plain methods return the reply. The setGame setters collect the fields that
 * uploadRankData sends as JSON in its data parameter. The last test fills the rank page from a
 * reply set on the server.
 */
package com.obtalor.gamecenter.sdk.offline;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.testing.AppTest;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RankTest extends AppTest {
	@Test
	public void rankScoresReachServerAndCallers() throws Exception {
		launch();
		// Columns: button label, request path, callback name or "-" for none (passed as null),
		// then parameter name and value pairs; a non-null reply from check must contain OK.
		String[][] buttons = {{"提交排行榜积分", "addRankData", "-", "score", "123423", "token", TOKEN},
				{"提交排行榜积分(新)", "addRankDataNew", "-", "data", "123423", "token", TOKEN},
				{"获取排行榜数据", "getAddRank", "-", "type", "0", "token", TOKEN},
				{"addChenJiu", "addChenJiu", "-", "score", "43530"},
				{"getChenJiu", "getChenJiu", "getAchievementRank"},
				{"getScoreList", "getScoreList", "-", "mode", "0", "token", TOKEN},
				{"发送排行榜数据?", "setAllRanks", "", "type", ""},
				{"获取排行榜数据?", "getAllRanks", "", "type", ""}};
		for (String[] b : buttons) {
			String got = check(() -> tap(b[0]), b[1], "-".equals(b[2]) ? null : b[2], Arrays.copyOfRange(b, 3, b.length));
			if (got != null) {
				assertContains(got, OK);
			}
		}
		assertContains(check(() -> SdkAPI.addRankDataT("5", "cb"), "addRankData", "cb", "score", "5", "token", TOKEN), "\"5\"");
		String[] got = new String[1];
		// A one-slot array lets the lambda store the reply the Java callback gets.
		check(() -> SdkAPI.addRankDataJ("6", data -> got[0] = data), "addRankData", null, "score", "6");
		await(() -> got[0] != null && got[0].contains("\"6\""));
		assertContains(check(() -> SdkAPI.addRankDataNewT("d7", "cb"), "addRankDataNew", "cb", "data", "d7", "token", TOKEN), "d7");
		assertContains(check(() -> SdkAPI.getAddRankT("2", "cb"), "getAddRank", "cb", "type", "2", "token", TOKEN), OK);
		assertContains(check(() -> SdkAPI.getScoreListT("1", "cb"), "getScoreList", "cb", "mode", "1", "token", TOKEN), OK);
		assertContains(SdkAPI.getRankList(), OK);
		SdkAPI.setGameScore(90);
		SdkAPI.setGameBaseScore(60);
		SdkAPI.setGameDistance(700);
		SdkAPI.setGameTime(30);
		SdkAPI.setGameOtherScore(5);
		SdkAPI.setGameDeadRoadName(3);
		SdkAPI.setGameData("x");
		check(() -> assertContains(SdkAPI.uploadRankData(), OK), "addRankDataNew", null, "token", TOKEN);
		// params holds the parameters of the request the last check saw, here the upload.
		JSONObject sent = new JSONObject(params.get("data"));
		// Each setter's value lands in its own JSON field: 90, 60, 700, 30, 5, 3 and x.
		assertEquals("90 60 700 30 5 3 x", sent.get("score") + " " + sent.get("baseScore") + " " + sent.get("distance") + " "
				+ sent.get("time") + " " + sent.get("otherScore") + " " + sent.get("deadRoadName") + " " + sent.get("data"));
		assertContains(check(() -> SdkAPI.uploadRankDataT("cb"), "addRankDataNew", "cb", "token", TOKEN), "distance");
	}

	/** The rank page button asks for key "" (sent as "0") and lists the entries the server sent. */
	@Test
	public void rankPageListsServerEntries() {
		launch();
		server.reply("getAddRank", "{\"status\":1,\"data\":[{\"name\":\"amy\",\"score\":90},{\"name\":\"bob\",\"score\":80}]}");
		check(() -> tap("打开SDK排行榜界面"), "getAddRank", null, "type", "0", "token", TOKEN);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Rows appear after the reply arrives, formatted as rank, a dot, name, two spaces, then
		// score.
		await(() -> !find(dialog, "2. bob  80").isEmpty());
		assertEquals(1, find(dialog, "1. amy  90").size());
	}

}
