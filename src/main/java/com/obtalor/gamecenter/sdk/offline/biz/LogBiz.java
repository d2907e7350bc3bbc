/*
 * Posts a click log for a page and a button, both sent as decimal strings, and returns the raw
 * reply; getInstance swaps in the given context on each call.
 */
package com.obtalor.gamecenter.sdk.offline.biz;

import android.content.Context;

import com.obtalor.gamecenter.sdk.offline.net.PlanNet;

public class LogBiz {
	private static LogBiz instance;
	private Context mContext;

	public static synchronized LogBiz getInstance(Context context) {
		if (instance == null) {
			instance = new LogBiz();
		}
		instance.mContext = context;
		return instance;
	}

	/**
	 * 界面点击日志
	 */
	public String addGameClickLog(String token, int page, int button) {
		return new PlanNet(mContext).request("addGameClickLog", "token", token, "page", String.valueOf(page), "button", String.valueOf(button));
	}
}
