/*
 * A static front for an append-mode LogFile named StartLog, plus a reader for the start count kept
 * in shared preferences.
 */
package com.obtalor.PaymentSdkV2.Log;

import android.content.Context;

/**
 * 启动步骤日志
 */
public class StartLog {
	private static final LogFile log = new LogFile("StartLog");

	public static void init(Context context, String path, int mode) {
		log.init(context, path, mode);
	}

	public static void writeLog(String data) {
		log.write(data, true);
	}

	public static void upload() {
		log.upload();
	}

	/**
	 * PaymentBaseApplication记下的启动次数
	 */
	public static String getStartnum(Context context) {
		// The count is stored as a string, and "0" is returned before any count has been saved.
		return context.getSharedPreferences("paygame_time", Context.MODE_PRIVATE).getString("timenum", "0");
	}
}
