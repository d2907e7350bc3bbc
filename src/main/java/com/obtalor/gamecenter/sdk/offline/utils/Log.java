/*
 * Wraps android.util.Log so that messages are written only after initLog finds the app's
 * debuggable flag set. Before that, or when initLog gets a null context, every call writes
 * nothing.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * SDK的日志，只在可调试的应用里输出
 */
public class Log {
	private static boolean isDebug = false;

	public static void initLog(Context context) {
		if (context != null) {
			isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		}
	}

	public static void i(String tag, String msg) {
		if (isDebug) {
			// String.valueOf turns a null message into the text null before it reaches
			// android.util.Log.
			android.util.Log.i(tag, String.valueOf(msg));
		}
	}

	public static void d(String tag, String msg) {
		if (isDebug) {
			android.util.Log.d(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		if (isDebug) {
			android.util.Log.e(tag, String.valueOf(msg));
		}
	}
}
