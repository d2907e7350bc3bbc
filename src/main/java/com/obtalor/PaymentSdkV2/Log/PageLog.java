/*
 * A static front for a LogFile named PageLog. Its writeLog overwrites the file, so only the latest
 * record is kept and uploaded.
 */
package com.obtalor.PaymentSdkV2.Log;

import android.content.Context;

/**
 * 界面访问次数，只保留最新的一份
 */
public class PageLog {
	private static final LogFile log = new LogFile("PageLog");

	public static void init(Context context, String path, int mode) {
		log.init(context, path, mode);
	}

	public static void writeLog(String data) {
		log.write(data, false);
	}

	public static void upload() {
		log.upload();
	}
}
