/*
 * Sends two server calls, getZhengBaiSai and addScore, through PlanNet on the calling thread. One
 * shared instance keeps the Context from the latest getInstance call.
 */
package com.obtalor.gamecenter.sdk.offline.biz;

import android.content.Context;

import com.obtalor.gamecenter.sdk.offline.net.PlanNet;

/**
 * 争霸赛
 */
public class ZhengBaBiz {
	private static ZhengBaBiz instance;
	private Context mContext;

	public static synchronized ZhengBaBiz getInstance(Context context) {
		if (instance == null) {
			instance = new ZhengBaBiz();
		}
		instance.mContext = context;
		return instance;
	}

	public String getZhengBaiSai(String roomType, String token) {
		return new PlanNet(mContext).request("getZhengBaiSai", "roomType", roomType, "token", token);
	}

	public String addScore(String score, String rank, String token) {
		// The score travels under the key data and the rank under the key type.
		return new PlanNet(mContext).request("addScore", "data", score, "type", rank, "token", token);
	}
}
