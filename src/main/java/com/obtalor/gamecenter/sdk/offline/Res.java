/*
 * Looks up an app string resource by name. An unknown name yields id 0, and getString then throws.
 */
package com.obtalor.gamecenter.sdk.offline;

import android.content.Context;

/**
 * 按名字读取应用的资源
 */
public class Res {

	public static String getString(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		return context.getString(id);
	}
}
