/*
 * Shared mutable state that other classes read and write directly. AllParamBiz fills loginType and
 * isShowFullPage, AccountBiz sets and clears curAccount, and LogAPI, SingleAPI and MailBiz use
 * gameContext.
 */
package com.obtalor.gamecenter.sdk.offline;

import android.content.Context;

import com.obtalor.gamecenter.sdk.offline.models.Account;
import com.obtalor.gamecenter.sdk.offline.models.ActivityData;
import com.obtalor.gamecenter.sdk.offline.models.RankData;

import org.json.JSONObject;

/**
 * SDK运行时的全局数据
 */
public class Global {
	/**
	 * SingleAPI casts this to Activity, so it must hold an Activity when web dialogs are opened.
	 */
	public static Context gameContext = null;
	public static int appId = 0;
	public static int gameId = 0;
	// -1 表示还没有读取过登录类型
	public static int loginType = -1;
	public static String activityList = "";
	public static ActivityData activityData = new ActivityData();
	public static int totalPrice = 0;
	public static boolean isShowFullPage = false;
	public static Account curAccount = null;
	public static RankData rankData = new RankData();
	public static JSONObject pageLogJson = null;
}
