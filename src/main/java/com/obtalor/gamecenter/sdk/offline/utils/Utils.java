/*
 * Reads SDK settings from the gamecenter/config.txt properties, which FAProperty loads and a
 * static field keeps, and looks up the app's version code.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import android.app.Activity;
import android.content.Context;

import com.fxlib.util.android.FAProperty;

import java.util.Properties;

public class Utils {
	// SDK的配置文件：app_id、channel_id、server_url
	private static final String CONFIG_FILE = "gamecenter/config.txt";
	private static Properties config;

	static String getConfig(Context context, String key) {
		// Loads the settings on first use. If loading gives null, the next call tries again.
		if (config == null) {
			config = FAProperty.getProperty(context, CONFIG_FILE);
		}
		// A missing key or missing file gives an empty string, and values are trimmed, so "  12 "
		// reads as "12".
		return config == null ? "" : config.getProperty(key, "").trim();
	}

	public static String getAppId(Context context) {
		return getConfig(context, "app_id");
	}

	public static String getChannelId(Context context) {
		return getConfig(context, "channel_id");
	}

	public static int getVersionCode(Activity activity) {
		try {
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
			// If the package lookup fails, the version code is 0.
			return 0;
		}
	}
}
