/*
 * Checks that each demo log button reaches the server as an addRechargeLog request carrying the
 * token and a JSON data line that begins with its logid. Logs switched off in
 * Constants.logInitJson are not sent. A log that fails to send is kept and goes out on a later
 * SdkAPI.addOnlineLog. Progress is observed through Robolectric's ShadowLog entries by tag, with
 * await used because sending finishes later. Error, page and start logs are checked against their
 * own requests and files.
 */
package com.obtalor.gamecenter.sdk.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.config.Constants;
import com.obtalor.gamecenter.sdk.offline.testing.AppTest;
import com.obtalor.gamecenter.sdk.offline.testing.FakeServer;

import java.io.File;
import java.util.Properties;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class GameLogTest extends AppTest {

	/**
	 * Joins every addRechargeLog data value, one per line, and asserts that each request carried
	 * the token.
	 */
	private String sentLogs() {
		StringBuilder data = new StringBuilder();
		for (FakeServer.Request request : server.requests("addRechargeLog")) {
			assertEquals(TOKEN, request.params.get("token"));
			data.append(request.params.get("data")).append('\n');
		}
		return data.toString();
	}

	private static boolean logged(String tag, String part) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(part));
	}

	@Test
	public void logButtonsReachTheServer() {
		launch();
		// Each row pairs a button label with the start of the JSON it must send; 发送日志 sends a
		// logid 2 line as 消费日志 does, so there are six requests for five logids.
		String[][] cases = {{"死亡日志", "{\"logid\":1,\"score\":20,\"distance\":12,"}, {"消费日志", "{\"logid\":2,\"itemId\":20,"},
				{"充值日志", "{\"logid\":3,\"HeroID\":\"12_3,1_4\",\"chargeId\":1,"}, {"产出日志", "{\"logid\":5,\"type\":1,"},
				{"跳转日志", "{\"logid\":8,\"from\":\"111\",\"to\":\"2222\","}, {"发送日志", "{\"logid\":2,\"itemId\":1,\"distance\":1289,"}};
		for (String[] item : cases) {
			tap(item[0]);
		}
		tap("日志初始化");
		tap("发送界面点击日志(SDK内调用，游戏无关)");
		await(() -> server.requests("addRechargeLog").size() == cases.length);
		for (String[] item : cases) {
			assertContains(sentLogs(), item[1]);
		}
		FakeServer.Request click = awaitRequest("addGameClickLog");
		assertEquals(TOKEN + " 1 101", click.params.get("token") + " " + click.params.get("page") + " " + click.params.get("button"));
		// logInit reports each logid seen above (1, 2, 3, 5 and 8) as switched on with 1.
		await(() -> logged("Unity", "logInit:{\"1\":1,\"2\":1,\"3\":1,\"5\":1,\"8\":1}"));
	}

	@Test
	public void switchedOffLogIsNotSentAndUnsentLogGoesOutOnFlush() throws Exception {
		launch();
		// Setting log 1 to 0 switches the 死亡日志 log off, and its button then logs "log 1 is off".
		Constants.logInitJson = "{\"1\":0}";
		tap("死亡日志");
		await(() -> logged("LogAPI", "log 1 is off"));
		Properties config = settings();
		String url = config.getProperty("server_url");
		// Port 1 on the loopback address refuses connections, so the 充值日志 send fails; the finally
		// block puts the address back so later sends reach the server.
		config.setProperty("server_url", "http://127.0.0.1:1");
		try {
			tap("充值日志");
			await(() -> logged("PlanNet", "127.0.0.1:1/api/addRechargeLog"));
		} finally {
			config.setProperty("server_url", url);
		}
		assertEquals("", sentLogs());
		// addOnlineLog is called again on each poll until the kept log 3 arrives.
		await(() -> {
			SdkAPI.addOnlineLog();
			return !server.requests("addRechargeLog").isEmpty();
		});
		assertTrue(sentLogs().startsWith("{\"logid\":3,"));
	}

	@Test
	public void errorPageAndStartLogs() {
		launch();
		SdkAPI.recordErrorLog("boom");
		assertEquals("{\"UnityError\":\"boom\"}\n", awaitRequest("ErrorLog").params.get("log"));
		SdkAPI.writePageLog(3);
		SdkAPI.writePageLog(3);
		SdkAPI.writePageLog(5);
		// writePageLog counts visits per page id: page 3 twice and page 5 once give {"3":2,"5":1}.
		assertEquals("{\"3\":2,\"5\":1}\n", readFile(new File(activity.getFilesDir(), "log/PageLog")));
		SdkAPI.getAdPage();
		assertContains(awaitRequest("StartLog").params.get("log"), "1_104\n1_105\n1_106\n");
	}
}
