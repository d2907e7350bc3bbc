/*
 * Keeps log entries that failed to upload in a static list and retries them in flushLog. Each
 * flush sends the entries one by one through PlaneBiz.addRechargeLog on a new thread. An entry
 * whose call returns null goes back into the list for the next flush.
 */
package com.obtalor.gamecenter.sdk.offline.log;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.biz.PlaneBiz;
import com.obtalor.gamecenter.sdk.offline.utils.Log;

import java.util.ArrayList;

/**
 * 保存发送失败的日志，flushLog时重新发送
 */
public class LogManager {
	private static final String TAG = "LogManager";
	private static final ArrayList<String> waitLogs = new ArrayList<String>();

	public static synchronized void addLog(String log) {
		waitLogs.add(log);
	}

	public static void flushLog() {
		final ArrayList<String> logs;
		synchronized (LogManager.class) {
			// Copying and clearing under the same lock that addLog holds means entries added while
			// a send is running stay for the next flush, and none are sent twice.
			logs = new ArrayList<String>(waitLogs);
			waitLogs.clear();
		}
		Log.i(TAG, "flushLog count=" + logs.size());
		new Thread() {
			@Override
			public void run() {
				for (String log : logs) {
					if (new PlaneBiz(Global.gameContext).addRechargeLog(SdkAPI.getToken(), log) == null) {
						addLog(log);
					}
				}
			}
		}.start();
	}
}
