/*
 * A static front for one append-mode LogFile named ErrorLog: writeLog adds a line, and upload
 * sends the whole file to the server.
 */
package com.obtalor.PaymentSdkV2.Log;

import android.content.Context;

/**
 * 错误和闪退日志，下次启动时上传
 */
public class ErrorLog {
	private static final LogFile log = new LogFile("ErrorLog");

	public static void init(Context context, String path, int mode) {
		log.init(context, path, mode);
	}

	public static void writeLog(String data) {
		log.write(data, true);
	}

	public static void upload() {
		log.upload();
	}
}
