/*
 * Runs one request on the caller's thread and pushes each returned value into the class that uses
 * it. The login type is kept both in Global and in the PlaneBiz parameter file. The log switches
 * go to Constants, where LogAPI reads them. The activity and ad arrays are handed to their own
 * classes.
 */
package com.obtalor.gamecenter.sdk.offline.biz;

import android.content.Context;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.config.Constants;
import com.obtalor.gamecenter.sdk.offline.net.PlanNet;
import com.obtalor.gamecenter.sdk.offline.utils.Log;

import org.json.JSONObject;

/**
 * 启动时从服务器取所有参数：登录类型、日志开关、全屏广告、活动中心、广告，然后取邮件列表
 */
public class AllParamBiz {
	private static final String TAG = "AllParamBiz";
	private static AllParamBiz instance;
	private Context mContext;
	// 全屏广告的地址
	public String fullPageUrl = "";

	public static synchronized AllParamBiz getInstance(Context context) {
		if (instance == null) {
			instance = new AllParamBiz();
		}
		instance.mContext = context;
		return instance;
	}

	public void getAllParam(String token) {
		String result = new PlanNet(mContext).request("getAllParam", "token", token);
		JSONObject data;
		try {
			// If the reply cannot be parsed or has no data object, nothing changes and the mail
			// list is not fetched.
			data = new JSONObject(result).getJSONObject("data");
		} catch (Exception e) {
			Log.e(TAG, "getAllParam " + result + " " + e);
			return;
		}
		Global.loginType = data.optInt("loginType");
		mContext.getSharedPreferences(PlaneBiz.PARAM_FILE, Context.MODE_PRIVATE).edit()
		.putInt("loginType", Global.loginType).commit();
		JSONObject logInit = data.optJSONObject("logInit");
		// Without logInit, the previously stored switches stay in force.
		if (logInit != null) {
			Constants.logInitJson = logInit.toString();
		}
		Global.isShowFullPage = data.optInt("isShowFullPage") == 1;
		fullPageUrl = data.optString("fullPageUrl");
		ActivityCenterBiz.getInstance(mContext).setActivityData(data.optJSONArray("activityCenter"));
		GameAdBiz.getInstance(mContext).setAds(data.optJSONArray("ads"));
		// 先取到邮件列表，打开邮件界面前就知道未读数
		MailBiz.getInstance().getMailList(token);
	}
}
