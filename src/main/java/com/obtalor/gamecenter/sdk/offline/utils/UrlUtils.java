/*
 * A shared instance that replaces the built-in server root in an address with the server_url from
 * the SDK config file.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import android.content.Context;

import com.obtalor.gamecenter.sdk.offline.config.Constants;

/**
 * 把内置的服务器地址换成配置文件里的server_url
 */
public class UrlUtils {
	private static UrlUtils instance;
	private Context mContext;

	public static synchronized UrlUtils getInstance(Context context) {
		if (instance == null) {
			instance = new UrlUtils();
		}
		// A null context keeps the previous one, so later callers may pass null once a real
		// context has been set.
		if (context != null) {
			instance.mContext = context;
		}
		return instance;
	}

	public String getUrlConfig(String url) {
		String server = Utils.getConfig(mContext, "server_url");
		// A null url, or no server_url configured, returns the address unchanged. Otherwise only
		// exact occurrences of SERVER_ROOT are replaced.
		if (url == null || "".equals(server)) {
			return url;
		}
		return url.replace(Constants.SERVER_ROOT, server);
	}
}
