/*
 * Holds the ad list last received from the server and shows matching ads as web dialogs. Whether
 * an ad shows is decided per id: a switch saved by isShowAd overrides the ad's own isShow flag,
 * which defaults to 1 (shown).
 */
package com.obtalor.gamecenter.sdk.offline.biz;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtalor.gamecenter.sdk.offline.api.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.utils.UrlUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务器下发的广告，每个有id、位置和网页地址
 */
public class GameAdBiz {
	// 广告开关
	private static final String AD_FILE = "activity_ad_file";
	private static GameAdBiz instance;
	private Context mContext;
	private JSONArray mAds = new JSONArray();

	public static synchronized GameAdBiz getInstance(Context context) {
		if (instance == null) {
			instance = new GameAdBiz();
		}
		instance.mContext = context;
		return instance;
	}

	public void setAds(JSONArray ads) {
		// A null list keeps the previous ads.
		if (ads != null) {
			mAds = ads;
		}
	}

	/**
	 * 启动时显示打开着的广告
	 */
	public void showInitAd() {
		showAds(-1);
	}

	public void isShowAd(int id, boolean isShow) {
		mContext.getSharedPreferences(AD_FILE, Context.MODE_PRIVATE).edit().putBoolean("ad_" + id, isShow).commit();
	}

	/**
	 * 以网页显示打开着的广告，position为-1时不限位置
	 */
	void showAds(int position) {
		SharedPreferences switches = mContext.getSharedPreferences(AD_FILE, Context.MODE_PRIVATE);
		for (int i = 0; i < mAds.length(); i++) {
			JSONObject ad = mAds.optJSONObject(i);
			// Example: an ad {id 7, position 2, isShow 0} with no saved switch stays hidden. After
			// isShowAd(7, true), it shows for position 2 or -1.
			if ((position == -1 || ad.optInt("position") == position)
					&& switches.getBoolean("ad_" + ad.optInt("id"), ad.optInt("isShow", 1) == 1)) {
				SingleAPI.showWebViewByDialog(UrlUtils.getInstance(mContext).getUrlConfig(ad.optString("url")), null);
			}
		}
	}
}
