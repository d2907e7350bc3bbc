/*
 * Creates an abcd folder in the app cache directory and keeps its absolute path in
 * PATH_ABCD_CACHE. The path stays empty until init runs.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import android.content.Context;

import java.io.File;

public class PathConfig {
	// SDK的缓存目录
	public static String PATH_ABCD_CACHE = "";

	public static void init(Context context) {
		File dir = new File(context.getCacheDir(), "abcd");
		dir.mkdirs();
		PATH_ABCD_CACHE = dir.getAbsolutePath();
	}
}
