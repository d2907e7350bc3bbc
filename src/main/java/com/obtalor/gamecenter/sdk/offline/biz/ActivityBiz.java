/*
 * The shared entry for activity features; getInstance replaces the stored context on every call.
 * showInitAdByPosition hands a position to GameAdBiz. refreshActivityData fetches activity data on
 * a background thread and passes its data array to ActivityCenterBiz, which also notifies any
 * waiting Unity callback.
 */
package com.obtalor.gamecenter.sdk.offline.biz;

import android.content.Context;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.net.PlanNet;
import com.obtalor.gamecenter.sdk.offline.utils.Log;

import org.json.JSONObject;

public class ActivityBiz {
	private static final String TAG = "ActivityBiz";
	private static ActivityBiz instance;
	private Context mContext;

	public static synchronized ActivityBiz getInstance(Context context) {
		if (instance == null) {
			instance = new ActivityBiz();
		}
		instance.mContext = context;
		return instance;
	}

	/**
	 * 显示放在这个位置的广告
	 */
	public void showInitAdByPosition(int position) {
		GameAdBiz.getInstance(mContext).showAds(position);
	}

	/**
	 * 重新向服务器取活动数据，刷新活动列表
	 */
	public void refreshActivityData(final String value) {
		final Context context = mContext;
		new Thread() {
			@Override
			public void run() {
				String result = new PlanNet(context).request("refreshActivityData", "value", value, "token", SdkAPI.getToken());
				try {
					// A reply without a data array yields null, which setActivityData ignores, so
					// the old list is kept.
					ActivityCenterBiz.getInstance(context).setActivityData(new JSONObject(result).optJSONArray("data"));
				} catch (Exception e) {
					Log.e(TAG, "refreshActivityData " + result + " " + e);
				}
			}
		}.start();
	}
}
