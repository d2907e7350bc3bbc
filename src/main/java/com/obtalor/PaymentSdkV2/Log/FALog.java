/*
 * Writes info messages to the Android log under the tag FALog. setbankeycm reads the bankeycm
 * config value once, and while that trimmed value equals 1, every message is suppressed.
 */
package com.obtalor.PaymentSdkV2.Log;

import android.content.Context;

import com.obtalor.PaymentSdkV2.model.PlatformAdapter;

/**
 * 计费SDK的日志，计费配置的bankeycm为1时不输出
 */
public class FALog {
	private static final String TAG = "FALog";
	private static Context mContext;
	private static boolean isBan = false;

	public static void initLog(Context context) {
		mContext = context;
	}

	public static void setbankeycm(Context context) {
		isBan = "1".equals(PlatformAdapter.getDefaultConfig(context, "bankeycm").trim());
	}

	public static void i(String msg) {
		if (!isBan) {
			android.util.Log.i(TAG, String.valueOf(msg));
		}
	}
}
