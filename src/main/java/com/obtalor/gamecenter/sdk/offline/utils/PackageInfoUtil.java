/*
 * Reads the time stored for the first .SF entry under META-INF in the installed package file and
 * returns it as local date and time text. One shared instance keeps the Context from the latest
 * getInstance call.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PackageInfoUtil {
	private static final String TAG = "PackageInfoUtil";
	private static PackageInfoUtil instance;
	private Context mContext;

	public static synchronized PackageInfoUtil getInstance(Context context) {
		if (instance == null) {
			instance = new PackageInfoUtil();
		}
		instance.mContext = context;
		return instance;
	}

	/**
	 * 安装包的签名时间，即签名文件在包里记下的时间，读不到时为空串
	 */
	public String getPackageSignTime() {
		try {
			// The inner finally closes the zip file even when a match returns early.
			ZipFile apk = new ZipFile(mContext.getPackageCodePath());
			try {
				Enumeration<? extends ZipEntry> entries = apk.entries();
				while (entries.hasMoreElements()) {
					ZipEntry entry = entries.nextElement();
					if (entry.getName().startsWith("META-INF/") && entry.getName().endsWith(".SF")) {
						// Uses the first matching entry in zip order. Its stored time is formatted
						// as yyyy-MM-dd HH:mm:ss in the default time zone.
						return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(entry.getTime()));
					}
				}
			} finally {
				apk.close();
			}
		} catch (Exception e) {
			// Open and read errors are logged and lead to the empty result, the same result as
			// having no .SF entry.
			Log.e(TAG, "getPackageSignTime " + e);
		}
		return "";
	}
}
