/*
 * Keeps the latest activity list in two forms: parsed ActivityCenter objects for Java callers and
 * the raw JSON text for Unity. A callback registered before the data arrives is called when
 * setActivityData runs. One registered afterwards is called at once with the stored text. The
 * class lock keeps the two paths from missing each other.
 */
package com.obtalor.gamecenter.sdk.offline.biz;

import android.content.Context;

import com.obtalor.gamecenter.sdk.offline.api.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.models.ActivityCenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 活动中心的活动列表
 */
public class ActivityCenterBiz {
	private static ActivityCenterBiz instance;
	// 等待活动数据的Unity回调
	private static String activityCallback = null;
	private static String activityData = null;
	public ArrayList<ActivityCenter> activityCenters = new ArrayList<ActivityCenter>();

	public static synchronized ActivityCenterBiz getInstance(Context context) {
		if (instance == null) {
			instance = new ActivityCenterBiz();
		}
		return instance;
	}

	/**
	 * 活动数据到达时发给这个回调，已经到达的马上发
	 */
	public static synchronized void SetOnGotActivityDataCallback(String callback) {
		activityCallback = callback;
		if (activityData != null) {
			SingleAPI.sendMessageToUnity(callback, activityData);
		}
	}

	public void setActivityData(JSONArray list) {
		if (list == null) {
			return;
		}
		ArrayList<ActivityCenter> centers = new ArrayList<ActivityCenter>();
		for (int i = 0; i < list.length(); i++) {
			JSONObject item = list.optJSONObject(i);
			// Fields are read with opt methods, so a missing id or name becomes an empty string
			// and a missing type becomes 0.
			centers.add(new ActivityCenter(item.optString("id"), item.optInt("type"), item.optString("name")));
		}
		activityCenters = centers;
		synchronized (ActivityCenterBiz.class) {
			activityData = list.toString();
			if (activityCallback != null) {
				SingleAPI.sendMessageToUnity(activityCallback, activityData);
			}
		}
	}
}
