/*
 * Saves the last login time as a long under lastLoginTime in the player_config preferences,
 * writing synchronously with commit.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import android.content.Context;

public class PlayerConfig {
	private static final String PLAYER_FILE = "player_config";

	public static void saveLastLoginTime(Context context, long time) {
		context.getSharedPreferences(PLAYER_FILE, Context.MODE_PRIVATE).edit().putLong("lastLoginTime", time).commit();
	}
}
