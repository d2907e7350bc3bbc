/*
 * Small helpers over Android system services: checking network state, checking whether a package
 * is installed, launching an app and opening a URI in a given package.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class SysCaller {

	public static boolean isNetWorking(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the result is false, not an error.
		return info != null && info.isConnected();
	}

	public static boolean isInstall(Context context, String packageName) {
		try {
			// Any lookup failure, such as an unknown package name, counts as not installed.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static void openApp(String packageName, Context context) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		// A package with no launcher entry gives no intent, and then nothing is started.
		if (intent != null) {
			context.startActivity(intent);
		}
	}

	public static void startIntent(Context context, Uri uri, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.setPackage(packageName);
		// NEW_TASK lets a non-Activity context start the activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
