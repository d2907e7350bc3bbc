/*
 * Provides a static bridge through which a game, often a Unity game, reaches the SDK's account,
 * ranking, mail, activity, advertising and logging services. Most methods ending in T start a new
 * thread, get a login token from getToken, call a Biz or net class and pass the string reply to a
 * Unity method named by the caller through SingleAPI.sendMessageToUnity; some also have a plain
 * twin that returns the same reply on the caller's thread. UI work is posted as Message codes to a
 * Handler on the Activity's main looper from getHandler, whose switch shows toasts, web pages and
 * dialogs. Everything relies on Global.gameContext, which the first initData call sets through
 * initAPI, initAPIT or initGameCenter, so one of those must run first, and the context must be an
 * Activity. Many methods are stubs that only warn through ShowTip or FuncUnknown on one channel
 * id.
 */
package com.obtalor.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obtalor.PaymentSdkV2.Log.ErrorLog;
import com.obtalor.PaymentSdkV2.Log.PageLog;
import com.obtalor.PaymentSdkV2.Log.StartLog;
import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.Res;
import com.obtalor.gamecenter.sdk.offline.biz.AccountBiz;
import com.obtalor.gamecenter.sdk.offline.biz.ActivityBiz;
import com.obtalor.gamecenter.sdk.offline.biz.ActivityCenterBiz;
import com.obtalor.gamecenter.sdk.offline.biz.AllParamBiz;
import com.obtalor.gamecenter.sdk.offline.biz.GameAdBiz;
import com.obtalor.gamecenter.sdk.offline.biz.MailBiz;
import com.obtalor.gamecenter.sdk.offline.biz.PlaneBiz;
import com.obtalor.gamecenter.sdk.offline.biz.ZhengBaBiz;
import com.obtalor.gamecenter.sdk.offline.config.Constants;
import com.obtalor.gamecenter.sdk.offline.listener.CdKeyCallback;
import com.obtalor.gamecenter.sdk.offline.listener.MailCloseListener;
import com.obtalor.gamecenter.sdk.offline.listener.OnExitGameListener;
import com.obtalor.gamecenter.sdk.offline.listener.UserMsgListener;
import com.obtalor.gamecenter.sdk.offline.log.LogManager;
import com.obtalor.gamecenter.sdk.offline.models.Account;
import com.obtalor.gamecenter.sdk.offline.models.ActivityCenter;
import com.obtalor.gamecenter.sdk.offline.models.Protocol;
import com.obtalor.gamecenter.sdk.offline.net.PlanNet;
import com.obtalor.gamecenter.sdk.offline.ui.brower.BrowserDialog;
import com.obtalor.gamecenter.sdk.offline.ui.dialog.ActivityCenterDialog;
import com.obtalor.gamecenter.sdk.offline.ui.dialog.FullDialog;
import com.obtalor.gamecenter.sdk.offline.ui.dialog.LotteryDialog;
import com.obtalor.gamecenter.sdk.offline.ui.dialog.MailDialog;
import com.obtalor.gamecenter.sdk.offline.ui.dialog.RankListDialog;
import com.obtalor.gamecenter.sdk.offline.ui.dialog.ShowInfoDialog;
import com.obtalor.gamecenter.sdk.offline.utils.EncryptUtil;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.offline.utils.PackageInfoUtil;
import com.obtalor.gamecenter.sdk.offline.utils.PathConfig;
import com.obtalor.gamecenter.sdk.offline.utils.PlayerConfig;
import com.obtalor.gamecenter.sdk.offline.utils.SysCaller;
import com.obtalor.gamecenter.sdk.offline.utils.UrlUtils;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Never instantiated: every member is static, so state lives in the static fields below and in
 * Global, and is shared by the game thread, the worker threads these methods start and the
 * main-looper handler.
 */
public class SdkAPI {
	/**
	 * Message codes read by the handler built in getHandler; each what value selects one switch
	 * case there, and a code with no case is ignored silently.
	 */
	private static final int MSG_SHOW_TOAST = 0x6;
	private static final int MSG_SHOW_INIT_AD = 0x8;
	private static final int MSG_SHOW_UNITY_TOAST = 0x09;
	private static final int MSG_SHOW_MAIL = 0x0C; //显示站内信
	private static final int MSG_SHOW_CDKEY = 0x0E; //显示兑换码
	private static final int MSG_SHOW_INIT_BY_POSITION = 0x0F ; //显示指定位置的浮标和提示
	private static final int MSG_SHOW_ACTIVITY_PAGE = 0x14; //显示新活动界面
	private static final int MSG_SHOW_LOTTERY_PAGE = 0x16; //显示新的抽奖界面
	private static final int MSG_SHOW_RANK_PAGE = 0x1E; //显示排行榜界面
	private static final int MSG_SHOW_FULL_PAGE = 0x1F; //显示全屏广告界面

	private static final String TAG = "SdkAPI";

	/**
	 * Name of the Unity method that receives "1" once initGameCenter's background login returns;
	 * only initAPIT sets it, so after initAPI alone it stays null and nothing is sent.
	 */
	private static String unityCallback = null;

	/**
	 * getMissOrderinfo returns this field as it currently stands; it starts as an empty string.
	 */
	public static String Orderinfo = "";
	/**
	 * Cache of the last getPacksList reply, read by getPackListStr without a network call; it
	 * stays "" until the first fetch completes.
	 */
	public static String PacklistString = "";
	/**
	 * Opened lazily by whichever of initGameCenter or getPacksListT runs first; it holds the
	 * StartupTimes counter.
	 */
	public static SharedPreferences pre = null;
	/**
	 * Opened lazily by getPacksListT, which reads serverPreventAddiction from it.
	 */
	public static SharedPreferences mPrefer = null;
	static boolean showAgreement = false; // 是不是显示了认证点击同意
	static boolean showCertification = false; // 是不是显示了需要实名认证
	/**
	 * Set to true by getPacksListT when the stored server value is not "0"; nothing in this class
	 * sets it back to false.
	 */
	static boolean showPreventAddiction = false;
	static boolean showLowMemory = false;
	static boolean showTksSuppor = false;
	static boolean showtwoTksSuppor = false;
	static boolean isfirstgetPacklist = false;
	static int isshowcha = 1;

	/**
	 * Last reply from getMonthpaycodeT, written from that method's worker thread and possibly
	 * null.
	 */
	public static String Monthpaycode = "";
	/**
	 * Returned by GetUuid when any step of the device lookup throws.
	 */
	public static String DEFAULT_UUID = "00000000-0000-0000-ffff-000000000000";
	
	/**
	 * Posts a toast naming the called function only when the channel id equals "9999999"; on every
	 * other channel it does nothing. getChannelId is read on each call.
	 */
	private static void FuncUnknown(String funcName){
		if("9999999".equals(getChannelId())){
			Message msg = new Message();
			msg.what = MSG_SHOW_TOAST;
			msg.obj = funcName + " 功能未知，先发现当前游戏在使用，如果知道细节请联系SDK人员进行确认，谢谢合作";
			Log.e("Unity", msg.obj.toString());
			// Going through the handler lets this run from worker threads, because the toast
			// itself is shown on the main looper; Global.gameContext must be an Activity for the
			// cast.
			SdkAPI.getHandler((Activity) Global.gameContext).sendMessage(msg);
		}
	}

	/**
	 * Dumps the preferences file named after the package as a flat JSON object of string values;
	 * an outer failure returns whatever was collected so far, which may be "{}".
	 */
	public static String GetUserData(Context context) {
		JSONObject json = new JSONObject();
		try {
			SharedPreferences setting = context.getSharedPreferences(context.getPackageName(), Activity.MODE_PRIVATE);
			Map<String, ?> datas = setting.getAll();
			// An empty file yields "" rather than "{}", so callers must handle both an empty
			// string and an empty object.
			if (datas == null || datas.size() == 0) {
				return "";
			}

			for (String name : datas.keySet()) {
				try {
					// Each value is stored through toString, so an int 3 under "lvl" becomes
					// {"lvl":"3"}; an entry whose conversion throws is skipped and the remaining
					// entries are kept.
					json.put(name, datas.get(name).toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json.toString();
	}

	/**
	 * Builds a per-device UUID from the hash codes of the device id, the SIM serial and
	 * ANDROID_ID; any exception, such as a missing phone permission, leaves DEFAULT_UUID.
	 */
	public static String GetUuid(Activity activity) {
		Log.i(TAG, "GetUuid()");
		String retUuid = DEFAULT_UUID;
		try {
			TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

			// Prefixing "" turns a null value into the text "null", so a missing id still hashes
			// to a fixed value instead of throwing.
			String szImei = "" + tm.getDeviceId();
			String szImsi = "" + tm.getSimSerialNumber();
			String szAndroidID = "" + Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
			// The most significant 64 bits come from the ANDROID_ID hash; the least significant
			// bits combine the device-id hash shifted into the high 32 bits with the SIM-serial
			// hash through OR.
			UUID deviceUuid = new UUID(szAndroidID.hashCode(), ((long) szImei.hashCode() << 32) | szImsi.hashCode());
			retUuid = deviceUuid.toString();
		} catch (Exception e) {

		}

		return retUuid;
	}

	/**
	 * Opens this game's store page in the store app chosen by channel id, by building a view
	 * intent and pinning the store package. An unknown channel toasts and returns without
	 * launching, and a launch that throws toasts that no store is installed.
	 */
	public static void JumpToMarket(String ChannelId) {

		Intent intent = null;
		try {
			String pkgName = null;
			// pkgName is assigned null just above, so this branch always runs and the app's own
			// package name is used.
			if (TextUtils.isEmpty(pkgName)) {
				pkgName = getContext().getPackageName();
			}

			if ("0002000".equals(ChannelId)) { // 小米
				Uri uri = Uri.parse("migamecenter://details?pkgname="+ pkgName);
				intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.setPackage("com.xiaomi.gamecenter");
			} else if ("0002405".equals(ChannelId)) { // 三星
				Uri uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId="+ pkgName);
				intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.setPackage("com.sec.android.app.samsungapps");
			} else if ("0002427".equals(ChannelId)) { // vivo
				intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				// This branch puts a fixed game id into the URI instead of pkgName and sets no
				// target package, so any app that handles that scheme may open it.
				intent.setData(Uri.parse("vivogame://game.vivo.com/openjump?id=58800&j_type=1&t_from=com.vivo.game"));
			} else if ("4000000".equals(ChannelId) || "0002617".equals(ChannelId) || "4000002".equals(ChannelId)) { // 应用宝
				Uri uri = Uri.parse("market://details?id=" + pkgName);
				intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.setPackage("com.tencent.android.qqdownloader");
			} else if ("0000699".equals(ChannelId)) {
				Uri uri = Uri.parse("market://details?id=" + pkgName);
				intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.setPackage("com.huawei.gamebox");
			} else if ("0000843".equals(ChannelId)) {
				Uri uri = Uri.parse("market://details?id=" + pkgName);
				intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.setPackage("com.qihoo.appstore");
			} else if ("0001214".equals(ChannelId) || "0000700".equals(ChannelId) || "0002150".equals(ChannelId) || "0001685".equals(ChannelId)) {
				Uri uri = Uri.parse("market://details?id=" + pkgName);
				intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.setPackage("com.baidu.appsearch");
			} else if ("0002490".equals(ChannelId)) {
				Uri uri = Uri.parse("market://details?id=" + pkgName);
				intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.setPackage("com.aliyun.wireless.vos.appstore");
			} else if ("0002631".equals(ChannelId)) {
				Uri uri = Uri.parse("http://app.meizu.com/games/public/detail?package_name="+ pkgName);
				intent = new Intent("android.intent.action.VIEW", uri);
				intent.setPackage("com.meizu.flyme.gamecenter");
				intent.putExtra("push_message_id", -1);
			} else {
				// No branch matched the channel id, so the toast is shown and the method returns
				// before startActivity.
				Message msg = new Message();
				msg.what = MSG_SHOW_TOAST;
				msg.obj = "未找到对应的渠道号配置";
				SdkAPI.getHandler((Activity) Global.gameContext).sendMessage(msg);
				return;
			}

			// startActivity throws when no app can handle the intent, for example when the pinned
			// store package is not installed; the catch below turns that into the toast.
			getContext().startActivity(intent);
		} catch (Exception e) {

			e.printStackTrace();
			Message msg = new Message();
			msg.what = MSG_SHOW_TOAST;
			msg.obj = "未安装应用市场";
			SdkAPI.getHandler((Activity) Global.gameContext).sendMessage(msg);
		}

	}

	/**
	 * Like FuncUnknown, this only toasts on channel "9999999". A name that starts with "-" is
	 * shown as it stands, as a complete message. Otherwise canDelete picks the wording: true says
	 * the method is already removed, false says it is marked unusable and will be removed. For
	 * example, ShowTip(true, "birdAd") shows "birdAd" followed by the removed text.
	 */
	private static void ShowTip(boolean canDelete, String functionName){
		if("9999999".equals(getChannelId())){
			Message msg = new Message();
			msg.what = MSG_SHOW_TOAST;
			if(functionName.startsWith("-"))
				msg.obj = functionName;
			else if(canDelete)
				msg.obj = functionName + " 方法已经被删除，检测到当前游戏正在使用该接口，游戏应该及时了解情况并进行修改";
			else
				msg.obj = functionName + " 方法已经被标识为不可用，即将被删除，检测到当前游戏正在使用该接口，游戏应该及时了解情况并进行修改";
			Log.e("Unity", msg.obj.toString());
			SdkAPI.getHandler((Activity) Global.gameContext).sendMessage(msg);
		}
	}
	
	/**
	 * 设置活动界面的数据
	 * @param activityList
	 * @param chargeLimit
	 * @param callback
	 */
	public static void activityConfig(final String activityList, final String chargeLimit, final String callback) {
		Log.i(TAG, "activityConfig (data="+activityList+") (payLimit="+chargeLimit+")(callback="+callback+")");

		// Runs on a new thread; the reply, even if null, goes to the callback, and any exception
		// is only printed, so Unity then gets no reply.
		new Thread(){
			@Override
			public void run(){
				try{
					String result = new PlaneBiz(Global.gameContext).activityConfig(activityList,chargeLimit,getToken());
					SingleAPI.sendMessageToUnity(callback,result);
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * 显示新的活动界面
	 */
	public static void activityPage(String data,String activityId) {
		// Reports its use through FuncUnknown, then builds the activity URL from UrlUtils; data is
		// encrypted, and String.valueOf turns null data into the text "null" first.
		FuncUnknown("activityPage");
		Log.i(TAG, "activityPage list="+data+" id=" + activityId);
		String url =UrlUtils.getInstance(Global.gameContext).getUrlConfig("http://games.example:8100/activity/");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("data", EncryptUtil.encrypt(String.valueOf(data)));
		params.put("id", activityId);
		// For app id 307 the URL is sent to the fixed Unity method "JumpActivity" and the params
		// map is unused; a null or empty URL sends nothing. Every other app opens the URL in a web
		// dialog with the params.
		if (307==getAppId()){
			if (url != null && !url.equals("")){
				Log.i(TAG, "sendMessageToUnity=JumpActivity="+url);
				SingleAPI.sendMessageToUnity("JumpActivity",url);}
		}else {
			SingleAPI.showWebViewByDialog(url, params);
		}
	}

	/**
	 * 将成就数据上传到服务器
	 * @param score
	 */
	public static void addChenJiu(final int score) {
		Log.i(TAG, "addChenJiu score"+score);
		FuncUnknown("addChenJiu");
		// Fire and forget: the upload's result is discarded and no callback is notified.
		new Thread() {
			@Override
			public void run() {
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				biz.addChenJiu(score);
			}
		}.start();
	}

	/**
	 * Stub: does no work and only warns, on the check channel, that the method is removed. The
	 * other methods that only call ShowTip(true, ...) behave the same way.
	 */
	public static void addGamePveT(String gameJson){
		ShowTip(true, "addGamePveT");
	}

	/**
	 * 单机，竞技模式统计得分接口
	 * @param data
	 * @param callback
	 */
	public static void addJingJiScoreT(final String data, final String callback) {
		Log.i(TAG, "addJingJiScoreT (data= "+data+") (callback="+callback+")");

		new Thread() {
			@Override
			public void run() {
				try {
					// The raw score data is encrypted before upload. Unlike most T methods, the
					// reply goes to the callback without a null check, and an exception skips the
					// callback entirely.
					String enData = EncryptUtil.encrypt(data);
					PlaneBiz biz = new PlaneBiz(Global.gameContext);
					String result = biz.addJingJiScore(getToken(), enData);
					SingleAPI.sendMessageToUnity(callback, result);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	public static void addOnlineLog() {
		Log.i(TAG, "addOnlineLog");
		Log.i("Payment", "PageLog upload1");
		try{
			// Class.forName confirms that the payment log library is on the class path before
			// PageLog is touched; when it is absent the exception is caught and only the local
			// LogManager flush runs.
			Class.forName("com.obtalor.PaymentSdkV2.Log.PageLog");
			PageLog.upload();
		}catch(Exception e){
			e.printStackTrace();
		}
		LogManager.flushLog();
		try{
			// Blocks the calling thread for 300 ms after the flush.
			Thread.sleep(300);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Runs on the caller's thread, including any blocking fastLogin inside getToken; addPkScoreT
	 * makes the same call on a worker thread.
	 */
	public static String addPkScore(String score) {

		String token = getToken();
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.addPkScore(token, score);

	}

	public static void addPkScoreT(final String score, final String callback) {

		// As in most T methods here, Unity gets no reply when the callback name or the reply is
		// null, so a failed request is silent to the game.
		new Thread() {
			@Override
			public void run() {
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String result = biz.addPkScore(token, score);
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);

			}
		}.start();
	}

	public static void addPveScoreT(String gid, String level, String mode, String playTime, String gold, String killNum){
		ShowTip(true, "addPveScoreT");
	}

	/**
	 * This PvP upload takes no token from getToken, so it never triggers the login fallback.
	 */
	public static void addPvpScoreT(final String mode, final String score, final String killNum, final String callback) {
		Log.i(TAG, "addPvpScoreT()  ===>  (type="+mode+") (score="+score+") (result="+killNum+") (callback="+callback+")");

		new Thread() {
			@Override
			public void run() {
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String result = biz.addPvpScore(mode, score, killNum);
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();
	}

	/**
	 * 上传用户得分情况
	 * @param rankData
	 * @return
	 */
	public static String addRankData(String rankData) {
		Log.i(TAG, "addRankData score ="+rankData);
		String token = getToken();
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.addRankData(token, rankData);

	}

	/**
	 * 这个回调返回、需要用新的addRankDataT方法
	 * @param data
	 * @param callback
	 */
	@Deprecated
	public static void addRankDataJ(final String data, final CallBack callback) {
		// The Java CallBack receives the reply on the worker thread, including a null reply.
		Log.i(TAG, "addRankDataJ score="+data+ " callback="+callback);
		new Thread() {
			@Override
			public void run() {
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String result = biz.addRankData(token, data);
				callback.finish(result);
			}
		}.start();
		// The warning is posted right after the thread starts, so it may appear before the result
		// arrives.
		ShowTip(false, "-"+"addRankDataJ方法已过时，请及时改成addRankDataT");
	}

	/**
	 * Synchronous twin of addRankDataNewT; both send the data through addRankDataNew rather than
	 * addRankData.
	 */
	public static String addRankDataNew(String data) {
		Log.i(TAG, "addRankDataNew score ="+data);
		String token = getToken();
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.addRankDataNew(token, data);
	}

	public static void addRankDataNewT(final String data,final String callBack) {
		Log.i(TAG, "addRankDataNewT score ="+data+ " callback="+callBack);
		new Thread() {
			@Override
			public void run() {
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String result = biz.addRankDataNew(token, data);
				if (callBack != null && result != null)
					SingleAPI.sendMessageToUnity(callBack, result);
			}
		}.start();

	}

	/**
	 * 异步上传用户得分，结果通过回调返回
	 * @param score
	 * @param callback
	 */
	public static void addRankDataT(final String score, final String callback) {
		Log.i(TAG, "addRankDataT score ="+score+ " callback="+callback);
		new Thread() {
			@Override
			public void run() {
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String result = biz.addRankData(token, score);
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();

	}

	/**
	 * 增加分数接口,新版的增加成就接口
	 * @param score
	 */
	public static void addRankScore(final int score) {
		// FuncUnknown fires here and again inside addChenJiu, so the check channel shows two
		// toasts per call.
		Log.i(TAG, "addRankScore score"+score);
		FuncUnknown("addRankScore");
		addChenJiu(score);
	}


	@Deprecated
	public static String addRechargeLog(String data) {

		// Warns first, then still uploads the data synchronously and returns the server's reply.
		ShowTip(false, "-当前游戏不应该直接调用该方法，需要通过各种日志对应的LogAPI.initLogT初始化一个日志，LogAPI.setxxx方法设置数据之后，调用LogAPI.sendLog发送日志");
		String token = getToken();
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.addRechargeLog(token, data);

	}

	@Deprecated
	public static void addRechargeLogT(final String data, final String callback) {

		ShowTip(false, "-当前游戏不应该直接调用该方法，需要通过各种日志对应的LogAPI.initLogT初始化一个日志，LogAPI.setxxx方法设置数据之后，调用LogAPI.sendLog发送日志");
		new Thread() {
			@Override
			public void run() {
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);

				String result = biz.addRechargeLog(token, data);
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);

			}
		}.start();
	}

	/**
	 * 上传领取的奖励
	 * @param type
	 * @param callback
	 */
	public static void addRewardsT(final String type, final String callback) {

		// Reports a claimed reward type with the current token; a null callback or reply skips the
		// Unity message.
		new Thread() {
			@Override
			public void run() {
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String result = biz.addRewards(getToken(), type);
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();
	}

	public static void addScoreByMcT(String score, String methodName){
		ShowTip(true, "addScoreByMcT");
	}

	public static void addScoreT(final String score, final String rank ,final String callback) {
		Log.i(TAG, "addScoreT data="+score+" type="+rank+" callback="+callback);
		new Thread() {
			@Override
			public void run() {
				// ZhengBaBiz is used as a singleton; its reply is forwarded without a null check
				// on either callback or result.
				String result = ZhengBaBiz.getInstance(Global.gameContext).addScore(score, rank,getToken());
				SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();

	}

	/**
	 * Stubs like this one return "" to the caller besides warning, so game code reading the value
	 * gets an empty string.
	 */
	public static String birdAd(){
		ShowTip(true, "birdAd");
		return "";
	}

	public static void birdAdT(String gameJson){
		ShowTip(true, "birdAdT");
	}

	public static String birdBigAd(){
		ShowTip(true, "birdBigAd");
		return "";
	}

	public static void birdBigAdT(String gameJson){
		ShowTip(true, "birdBigAdT");
	}

	public static void checkExchange(String goodsId, boolean isSendShiWu){
		ShowTip(true, "checkExchange");
	}

	/**
	 * 检测服务器是否健在，做心跳包的功能
	 * @param callback
	 */
	public static void checkHeartT(final String callback) {
		// The heartbeat call takes no token, so it cannot trigger a login.
		Log.i(TAG, "checkHeartT()  ===>  (callback = "+callback+")");


		new Thread() {
			@Override
			public void run() {
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String result = biz.checkHeart();
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();

	}

	/**
	 * Closes only the dialog held in BrowserDialog.instance; other dialogs opened by this class
	 * stay open.
	 */
	public static void closeCurrentDialog(){
		if (BrowserDialog.instance != null)
			BrowserDialog.instance.dismiss();
	}

	/**
	 * 通用方法， 增加参数，增加出参
	 * @param functionName
	 * @param functionParams
	 * @return
	 */
	public static String commonMethod(final String functionName, final String functionParams){
		// Generic pass-through: the function name and parameters go unchanged to PlaneBiz together
		// with the token, and the raw reply is returned on the caller's thread.
		Log.i(TAG, "commonMethod (methodKey="+functionName+", methodValue="+functionParams+")");
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		String result = biz.commonMethod(functionName, functionParams, getToken());
		return result;
	}

	/**
	 * 通用方法， 增加参数，增加出参,走回调
	 * @param functionName
	 * @param functionParams
	 * @param callback
	 */
	public static void commonMethodT(final String functionName, final String functionParams, final String callback){
		Log.i(TAG, "commonMethodT (methodKey="+functionName+", methodValue="+functionParams+", callback="+callback+")");
		new Thread() {
			@Override
			public void run() {
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String result = biz.commonMethod(functionName, functionParams, getToken());
				// An empty reply is replaced by a synthetic {"status":0,"data":"","name":...}
				// object, so the callback always receives JSON that carries the function name.
				if ("".equals(result)) {
					if(callback != null){
						try {
							JSONObject json = new JSONObject();
							json.put("status", 0);
							json.put("data", "");
							json.put("name", functionName);
							SingleAPI.sendMessageToUnity(callback,json.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} else {
					// A JSON reply gets the function name added, e.g. {"status":1} for name "x" is
					// sent as {"status":1,"name":"x"}, so one Unity callback can tell apart
					// replies for several function names.
					try {
						JSONObject json = new JSONObject(result);
						json.put("name", functionName);
						if(callback != null){
							SingleAPI.sendMessageToUnity(callback,json.toString());
						}
					} catch (Exception e) {
						// A reply that cannot be parsed as a JSON object falls back to the same
						// status 0 object used for an empty reply.
						e.printStackTrace();
						try {
							JSONObject json = new JSONObject();
							json.put("status", 0);
							json.put("data", "");
							json.put("name", functionName);
							SingleAPI.sendMessageToUnity(callback,json.toString());
						} catch (JSONException e2) {
							e2.printStackTrace();
						}
					}
				}
			}
		}.start();
	}
	
	/**
	 * 通用重启方法
	 * @param intervalTime
	 */
	public static void doRestart(int intervalTime) {

		Log.d("Unity", "========restart "+intervalTime);

		// Launch intent of this package, so the restart opens the same entry activity as a fresh
		// start from the launcher.
		Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(getContext().getPackageName());

		// Wrapped as a PendingIntent so the alarm service can start it after this process is gone.
		PendingIntent restartIntent = PendingIntent.getActivity(getContext(), 0, intent, Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// 在intervalTime毫秒后重新拉起应用
		AlarmManager mgr = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
		// RTC uses wall-clock time and does not wake the device; intervalTime 2000 schedules the
		// relaunch about two seconds from now.
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + intervalTime, restartIntent);

		int pid = android.os.Process.myPid();
		// Killing the process ends this method for good; the relaunch depends entirely on the
		// alarm set above.
		android.os.Process.killProcess(pid);

	}

	/**
	 * 从服务器下载存档
	 * @param callback
	 */
	public static void downloadGameArchiveFileT(final String callback) {
		Log.i(TAG, "downloadGameArchiveFileT()  ===>  (callback = "+callback+")");

		new Thread() {
			@Override
			public void run() {
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String result = biz.downloadGameArchiveFile();	
				// Only the callback name is checked here, so a null reply is still forwarded.
				if (callback != null )
					SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();
	}

	/**
	 * Set under the class lock and cleared in fastLogin's finally, so at most one fastLogin runs
	 * at a time; volatile makes the clearing visible to other threads without taking the lock.
	 */
	private static volatile boolean isLoggingIn = false;

	/**
	 * Returns null at once when a login is already running or no game context is set; otherwise it
	 * logs in on the caller's thread. getToken therefore gets "" during a concurrent login instead
	 * of waiting for it.
	 */
	public static Protocol<Account> fastLogin() {
		Protocol<Account> account = null;
		synchronized (SdkAPI.class) {
			// The check and the set share one synchronized block, so two threads cannot both pass
			// it.
			if (isLoggingIn) {
				return account;
			}
			if (Global.gameContext == null) {
				return account;
			}
			isLoggingIn = true;
		}

		try {
			AccountBiz biz = new AccountBiz(Global.gameContext);
			account = biz.fastLogin(null);
		} finally {
			isLoggingIn = false;
		}
		return account;
	}

	/**
	 * 上传游戏存储文件
	 * @param gameData
	 * @param callback
	 */
	public static void gameArchiveT(final String gameData,final String callback) {
		// Uploads the game data string as the cloud archive; the reply goes to Unity only when
		// both callback and reply are non-null.
		Log.i(TAG, "gameArchiveT()  ===>  (gameData="+gameData+" ) (callback = "+callback+")");

		new Thread() {
			@Override
			public void run() {
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String result= biz.gameArchive(gameData);
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();
	}

	public static void gamePveInitT(String gameJson){

		ShowTip(true, "gamePveInitT");
	}

	/**
	 * The three range values pass to PlaneBiz as strings, unparsed; no token is taken here.
	 */
	public static void get3V3RandomByRangeT(final String num, final String min, final String max,final String callback) {
		Log.i(TAG, "get3V3RandomByRangeT()  ===>  (group="+num+") (floor="+min+") (ceil="+max+") (callback="+callback+")");



		new Thread() {
			@Override
			public void run() {
				String result = new PlaneBiz(Global.gameContext).get3V3RandomByRange(num, min, max);	
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();

	}

	public static void get3V3RankT(final String mode,final int page,final String callback) {
		Log.i(TAG, "get3V3RankT()  ===>  (rank_type="+mode+") (count="+page+") (callback="+callback+")");


		new Thread() {
			@Override
			public void run() {
				String result = new PlaneBiz(Global.gameContext).get3V3Rank(mode, page);		
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);	
			}
		}.start();

	}

	public static void get3V3Top10T(final String mode, final String callback) {
		Log.i(TAG, "get3V3Top10T()  ===>  (rank_type="+mode+") (callback="+callback+")");


		new Thread() {
			@Override
			public void run() {
				String result = new PlaneBiz(Global.gameContext).get3V3Top10(mode);	
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();

	}

	/**
	 * Stub returning "" after warning, like the other removed getters.
	 */
	public static String getActionData(){
		ShowTip(true, "getActionData");
		return "";
	}

	public static void getActionDataT(String gameJson){
		ShowTip(true, "getActionDataT");
	}

	/**
	 * 活动页面
	 * @return
	 */
	public static boolean getActivityPage() {
		Log.i(TAG, "getActivityPage");
		ArrayList<ActivityCenter> list = ActivityCenterBiz
		.getInstance(Global.gameContext).activityCenters;
		// With no activity centers loaded the method returns false and posts nothing.
		if (list == null || list.size() == 0) {
			return false;
		}

		// The player data set by the setPlayer methods is serialized into Global.activityList now;
		// the handler reads it later when a single type 0 center opens as a web page.
		Global.activityList = Global.activityData.toJson(Global.activityData);
		SdkAPI.getHandler((Activity) Global.gameContext).sendEmptyMessage(
				MSG_SHOW_ACTIVITY_PAGE);

		return true;
	}

	/**
	 * 获取活动页面的数据
	 * @param callback
	 */
	public static void getActivityPageData(String callback) {
		// Only registers the Unity callback name with ActivityCenterBiz; the data is delivered
		// whenever that class invokes it, not during this call.
		ActivityCenterBiz.SetOnGotActivityDataCallback(callback);
	}

	/**
	 * 广告
	 */
	public static void getAdPage() {
		// "106" is the one code for which writeLog also uploads the start log.
		writeLog("GameLog", "106");
		Log.i(TAG, "getAdPage()");
		Global.activityList = Global.activityData.toJson(Global.activityData);
		Log.i(TAG, Global.activityList);
		try {
			JSONObject object = new JSONObject(Global.activityList);
			// totalPrice is copied into Global only when the serialized player data contains that
			// key; a parse error leaves the previous value.
			if (object.has("totalPrice")) {
				Global.totalPrice = object.getInt("totalPrice");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The startup ad is posted only when the device has a network connection.
		if (!SysCaller.isNetWorking(Global.gameContext)) {
			Log.i(TAG, "GameAd no net");
		} else {
			SdkAPI.getHandler((Activity) Global.gameContext).sendEmptyMessage(
					MSG_SHOW_INIT_AD);
		}
		// The full-page dialog is posted whenever Global.isShowFullPage is set, whatever the
		// network state.
		if (Global.isShowFullPage) {
			SdkAPI.getHandler((Activity) Global.gameContext)
			.sendEmptyMessage(MSG_SHOW_FULL_PAGE);
		}
	}

	/**
	 * 同步用户获取排行榜数据
	 * @param offset
	 * @return
	 */
	public static String getAddRank(String offset){
		Log.i(TAG, "getAddRank type:"+offset);
		String token = getToken();

		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		// Runs on the caller's thread; getAddRankT makes the same request on a worker thread.
		return biz.getAddRank(token, offset);

	}

	/**
	 * 异步用户获取排行榜数据
	 * @param offset
	 * @param callback
	 */
	public static void getAddRankT(final String offset, final String callback){
		Log.i(TAG, "getAddRankT type:"+offset);

		new Thread() {
			public void run() {
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String result = biz.getAddRank(token, offset);
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);
			};
		}.start();

	}

	/**
	 * 查询全部用户信箱
	 * @param callback
	 */
	public static void getAllMailListT(final String callback) {
		// Calls the network layer directly rather than a Biz class.
		Log.i(TAG, "getAllMailListT()  ===>  (callback="+callback+")");


		new Thread() {
			@Override
			public void run() {
				PlanNet planNet = new PlanNet(Global.gameContext);	
				// A null reply from the network layer is sent to the callback as "".
				JSONObject jsonObject = planNet.getMailList(getToken());
				if (callback != null){
					SingleAPI.sendMessageToUnity(callback, (jsonObject==null?"":jsonObject.toString()));	
				}
			}
		}.start();


	}

	public static void getAllRanksT(final String mode,final String callback){
		Log.i(TAG, "getAllRanksT()  ===>  (type="+mode+") (callback="+callback+")");


		new Thread() {
			@Override
			public void run() {	
				String result = new PlaneBiz(Global.gameContext).getAllRanks(mode);
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();
	}

	/**
	 * Returns the id chosen by initData: the value from Utils.getAppId when it parses as an int,
	 * otherwise the id passed to init.
	 */
	public static int getAppId() {
		Log.i(TAG, "getAppId()");
		return Global.appId;
	}

	/**
	 * 求游戏需要的基本的参数，拿到的和网址有关的参数
	 * @return
	 */
	public static String getBasicWebParams() {
		// Builds a JSON string of language, country, version code and token, e.g.
		// {"language":"en","country":"US","versionCode":"12","token":"..."}; any exception returns
		// "".
		Log.i(TAG, "getBasicParams");
		Activity activity = (Activity) Global.gameContext;
		String params = "";
		try {
			JSONObject json = new JSONObject();
			json.put("language", Locale.getDefault().getLanguage());
			json.put("country", Locale.getDefault().getCountry());
			json.put("versionCode", String.valueOf(Utils.getVersionCode(activity)));
			// getToken may run a blocking login here when no account is current.
			json.put("token", getToken());

			Log.i(TAG,json.toString());
			params = json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return params;
	}

	/**
	 * 兑换
	 * @param code
	 * @return
	 */
	public static String getCDKey(String code) {
		// Redeems the code synchronously with the current token and returns the server's reply.
		Log.i(TAG, "getCDKey cdkey="+code);
		String token = getToken();
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.getCDKey(token, code);

	}

	/**
	 * 兑换码
	 * @param cdKey
	 * @param callback
	 */
	public static void getCDKeyT(final String cdKey, final String callback) {
		// Also used by the CD key dialog, which passes the trimmed input and the Unity callback
		// name carried in its message.
		Log.i(TAG, "getCDKeyT cdkey="+cdKey+" callback="+callback);
		new Thread() {
			@Override
			public void run() {
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String result = biz.getCDKey(token, cdKey);
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);

			}
		}.start();

	}

	public static String getCacheFilePath(){
		// Reports its use, then returns the fixed cache path that PathConfig sets up in init.
		FuncUnknown("getCacheFilePath");
		return PathConfig.PATH_ABCD_CACHE;
	}

	/**
	 * Read through Utils on every call; FuncUnknown and ShowTip depend on it for each warning.
	 */
	public static String getChannelId() {
		Log.i(TAG, "getChannelId()");
		return Utils.getChannelId(Global.gameContext);
	}

	/**
	 * 获取成就数据，结果发给Unity
	 */
	public static void getChenJiu() {
		// Always replies to the fixed Unity method "getAchievementRank", whatever the caller
		// expects.
		Log.i(TAG, "getChenJiu");
		FuncUnknown("getChenJiu");
		new Thread() {
			@Override
			public void run() {
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				SingleAPI.sendMessageToUnity("getAchievementRank", biz.getChenJiu());
			}
		}.start();
	}


	/**
	 * Returns the text of the first clip item, or "" when there is no clip, the clip is not plain
	 * text or the item has no text; only item 0 is read.
	 */
	public static String getClipboardStr() {
		Log.i(TAG, "getClipboardStr start");
		String msg = "";
		ClipboardManager clipboard = (ClipboardManager) Global.gameContext.getSystemService(Context.CLIPBOARD_SERVICE);
		if(!clipboard.hasPrimaryClip()) {
			Log.i(TAG, "clipboard  no parm");
			return msg;
		}
		ClipData clipData = clipboard.getPrimaryClip();

		// Clips with any other MIME type, such as a URI or HTML clip without plain text, return
		// "".
		if (!clipboard.getPrimaryClipDescription().hasMimeType("text/plain")) {
			return msg;
		}
		
		// 获取数据  
		ClipData.Item item = clipData.getItemAt(0);

		// An item may hold an intent or a URI instead of text, so a null text means an empty
		// result.
		if(item.getText() == null){
			Log.i(TAG, "item.getText() is null");
			return msg;
		}

		Log.i(TAG,"item.getText() ="+item.getText());
		msg = msg + item.getText();
		return msg;
	}
	
	/**
	 * Reads the clipboard on the UI thread through runOnUiThread and passes the text to the named
	 * Unity method.
	 */
	public static void getClipboardStr(final String callback) {
		Log.i(TAG, "getClipboardStr start");
		Activity activity = (Activity) Global.gameContext;
		// Without a game context the callback still gets "" so the game receives a reply.
		if(activity != null){
			activity.runOnUiThread(new Runnable() {
				
				public void run() {
					
					String msg = SdkAPI.getClipboardStr();
					Log.i(TAG, "message = "+msg);
					SingleAPI.sendMessageToUnity(callback, msg);
				}
			});

		}else{
			// The empty reply is sent right away on the calling thread.
			SingleAPI.sendMessageToUnity(callback, "");
		}
	}

	public static void getCollectionDataT(final String callback){
		new Thread(){
			@Override
			public void run(){
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String result = biz.getCollectionData();
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();
	}

	public static void getCommonDataT(final String gameCode, final String callback){
		new Thread(){
			@Override
			public void run(){
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String result = biz.getCommonData(gameCode);
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();
	}

	/**
	 * Same object as Global.gameContext, null until initData runs; nearly every method here
	 * depends on it.
	 */
	public static Context getContext() {
		Log.i(TAG, "getContext()");
		return Global.gameContext;
	}
	
	/**
	 * 基于当前Sdk版本加密字串信息
	 * @param str
	 * @return
	 */
	public static String getEncryptionData(String str) {
		// Thin wrapper over EncryptUtil.encrypt, the same encryption used for web page parameters
		// in this class.
		return EncryptUtil.encrypt(str);
	}

	public static String getGameArchivePath()
	{
		// Fixed path to the Unity-style player prefs XML; for package "a.b" it is
		// /data/data/a.b/shared_prefs/a.b.v2.playerprefs.xml.
		String path = "/data/data/" + getContext().getPackageName() + "/shared_prefs/" + getContext().getPackageName() + ".v2.playerprefs.xml";
		return path;
	}

	public static JSONObject getGameInfo() {
		Log.i("SdkAPI", "getGameInfo");
		String token = getToken();
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		// An empty uid string asks for the current player's info; the overload below passes a
		// given uid as text.
		JSONObject json = biz.getGameInfo(token, "");
		return json;
	}

	public static JSONObject getGameInfo(int uid) {
		Log.i("SdkAPI", "getGameInfo uid="+uid);
		String	token = getToken();
		PlaneBiz	biz= new PlaneBiz(Global.gameContext);
		JSONObject json = biz.getGameInfo(token, String.valueOf(uid));
		return	json;
	}


	/**
	 * Fire and forget: the reply is not returned or forwarded to Unity.
	 */
	public static void getGameParam(final String gameJson) {
		Log.i(TAG, "getGameParam gamejson ="+gameJson);
		new Thread() {
			@Override
			public void run() {
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				biz.getGameParam(token, gameJson);
			}
		}.start();
	}

	/**
	 * One Handler per Activity, created on first request by getHandler and reused afterwards.
	 */
	private static final HashMap<Activity, Handler> handlers = new HashMap<Activity, Handler>();

	/**
	 * Each Handler is bound to the activity's main looper, so every case below runs on the UI
	 * thread, whatever thread posted the message. Callers pass Global.gameContext cast to
	 * Activity, so that context must be an Activity or the cast throws first.
	 */
	static Handler getHandler(final Activity activity) {
		Handler ret = handlers.get(activity);
		if (ret == null) {
			ret = new Handler(activity.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case MSG_SHOW_TOAST:
						// Toast text arrives in msg.obj; this case uses toString while the Unity
						// toast case casts to String.
						showToast(msg.obj.toString());
						break;
					
					case MSG_SHOW_INIT_AD:
						GameAdBiz.getInstance(Global.gameContext).showInitAd();
						break;
					case MSG_SHOW_UNITY_TOAST:
						showToast((String) msg.obj);
						break;
					case MSG_SHOW_MAIL:
						MailDialog dialog = new MailDialog(Global.gameContext);
						dialog.show();
						break;
					case MSG_SHOW_CDKEY:
						try{
							showCdKeyDialog((String)msg.obj);
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case MSG_SHOW_INIT_BY_POSITION:
						// Constants.curPosition is read when the message is handled, not when it
						// was posted.
						ActivityBiz.getInstance(Global.gameContext).showInitAdByPosition(Constants.curPosition);
						break;
					case MSG_SHOW_ACTIVITY_PAGE:
						try{	
							// The list is read again at handling time, so centers loaded after the
							// post are included; an empty or null list shows nothing.
							ArrayList<ActivityCenter> list = ActivityCenterBiz
							.getInstance(Global.gameContext).activityCenters;
							// One center of type 0 opens directly as a web page through
							// activityPage; one center of another type, or several centers, opens
							// the list dialog.
							if(list != null && list.size() > 0){
								if(list.size() == 1){
									ActivityCenter center = list.get(0);
									// 类型0的单个活动直接以网页打开
									if(center  != null && center.getType() == 0){
										activityPage(Global.activityList, list.get(0).getId());
									}else{
										ActivityCenterDialog activityDialog = new ActivityCenterDialog(
												Global.gameContext, list);
										activityDialog.show();
									}
									
								}else{
									ActivityCenterDialog activityDialog = new ActivityCenterDialog(
											Global.gameContext, list);
									activityDialog.show();
								}
								
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case MSG_SHOW_LOTTERY_PAGE:
						// arg1 and arg2 carry the gold and diamond costs set by showLotteryPage.
						LotteryDialog lotteryDialog = new LotteryDialog(Global.gameContext, msg.arg1,msg.arg2);
						lotteryDialog.show();
						break;
					case MSG_SHOW_RANK_PAGE:
						// msg.obj holds the button key, already defaulted to "0" by getRankPage.
						RankListDialog rankListDialog = new RankListDialog(Global.gameContext, msg.obj.toString());
						rankListDialog.show();
						break;
					case MSG_SHOW_FULL_PAGE:
						// Posted by getAdPage when Global.isShowFullPage is set.
						FullDialog fullDialog = new FullDialog(Global.gameContext);
						fullDialog.show();
						break;
					}
				}
			};
			handlers.put(activity, ret);
		}

		return ret;
	}

	/**
	 * @公用方法获取手机的IMEI号
	 * @return
	 */
	public static String getImei() {
		// Returns "" without a context, and also when the lookup throws, e.g. for lack of the
		// phone permission.
		Log.i(TAG, "getImei");
		String imei = "";
		if (Global.gameContext == null) {
			return imei;
		}
		try {
			TelephonyManager manager = (TelephonyManager) Global.gameContext
			.getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId may itself return null, which is passed back as it stands.
			imei = manager.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imei;
	}

	/**
	 * 请求单机竞技配置
	 * @param callback
	 */
	public static void getJingJiConfigT(final String callback) {
		Log.i(TAG, "getJingJiConfigT (callback="+callback+")");

		new Thread() {
			@Override
			public void run() {
				String result = new PlaneBiz(Global.gameContext).getJingJiConfig(getToken());
				// The reply is forwarded without a null check, as in the other JingJi calls.
				SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();
	}

	/**
	 * 获取单机竞技排行
	 * @param offset
	 * @param callback
	 */
	public static void getJingJiRankT(final String offset, final String callback) {
		Log.i(TAG, "getJingJiRankT (limit= "+offset+") (callback="+callback+")");

		new Thread() {
			@Override
			public void run() {
				String result = new PlaneBiz(Global.gameContext).getJingJiRank(offset);
				SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();
	}

	/**
	 * 请求单机模式的奖励
	 * @param callback
	 */
	public static void getJingJiRewardT(final String callback) {
		Log.i(TAG, "getJingJiRewardT (callback="+callback+")");

		new Thread() {
			@Override
			public void run() {
				String result = new PlaneBiz(Global.gameContext).getJingJiReward(getToken());
				SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();
	}

	@Deprecated
	public static String getLogInit(){
		ShowTip(false, "-当前的所有日志开关由底层进行判断，游戏直接调用LogAPI的方法进行发送，至于最终发不发送由SDK来控制");
		// Blocks the calling thread while it polls; getLogInitT moves the wait onto a worker
		// thread.
		int i=0;
		// 最多等待约60秒，直到日志初始化配置到达
		while("".equals(Constants.logInitJson)){
			try {
				Thread.sleep(1000);
				// The counter rises once per one-second sleep, so if the config is still empty it
				// returns "" after the 61st sleep; it returns early as soon as another thread
				// fills Constants.logInitJson.
				i++;
				if(i>60){
					return Constants.logInitJson;
				}else{
					continue;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return Constants.logInitJson;
	}
	
	/**
	 * 异步获取日志的初始化配置
	 * @param callback
	 */
	@Deprecated
	public static void getLogInitT(final String callback){
		// Runs the blocking poll off the caller's thread and forwards whatever it returns,
		// possibly "".
		new Thread(){
			@Override
			public void run(){
				String json = getLogInit();
				if(callback != null){
					SingleAPI.sendMessageToUnity(callback, json);
				}
			}
		}.start();
	}

	/**
	 * 请求邮件列表
	 */
	public static void getMailList() {
		Log.i(TAG, "getMailList");
		FuncUnknown("getMailList");
		// The mail list is fetched and kept inside MailBiz; nothing is returned, and
		// getNeverReadMailNum and the mail dialog read it from there.
		MailBiz biz = MailBiz.getInstance();
		biz.getMailList(getToken());
	}

	/**
	 * 显示邮件
	 */
	public static void getMailPage() {
		Log.i(TAG, "getMailPage");
		// Player data is serialized before posting so the mail dialog shown by the handler sees
		// current values.
		Global.activityList = Global.activityData.toJson(Global.activityData);

		Message msg = new Message();
		msg.what = MSG_SHOW_MAIL;
		SdkAPI.getHandler((Activity) Global.gameContext).sendMessage(msg);
	}

	public static String getMissOrderinfo(){

		return Orderinfo;
	}
	
	/**
	 * 服务器提供的相应的配置，这需要找后台提供相应的类型
	 * @param type
	 * @return
	 */
	public static String getModelConfig(String type){
		// Warns with canDelete false, then still fetches and returns the config for the given
		// type.
		ShowTip(false, "getModelConfig");
		String token = getToken();
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.getModelConfig(token, type);
	}

	/**
	 * 服务器提供的相应的配置，这需要找后台提供相应的类型
	 * @param type
	 * @param callback
	 */
	public static void getModelConfigT(final String type,final String callback){
		new Thread() {
			@Override
			public void run() {
				// Calls the synchronous getModelConfig on this worker thread, so its ShowTip is
				// posted from here too.
				String result = getModelConfig(type);
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();
	}

	public static void getMonthpaycodeT(final String callback){
		Log.i(TAG, "getMonthpaycodeT callback="+callback);
		new Thread() {
			public void run() {
				// Stores the reply in the static Monthpaycode before forwarding it, so the last
				// value stays readable.
				Monthpaycode = new PlaneBiz(Global.gameContext).getMonthList();
				Log.i(TAG, "Monthpaycode ="+Monthpaycode);
				if(callback != null && Monthpaycode != null)
					SingleAPI.sendMessageToUnity(callback,Monthpaycode);

			};
		}.start();
	}

	/**
	 * 获得未读站内信的数量
	 * @return 数量
	 */
	public static int getNeverReadMailNum() {
		Log.i(TAG, "getNeverReadMailNum");
		// Answers from MailBiz without a token or login.
		MailBiz bz = MailBiz.getInstance();
		return bz.getNeverReadMailNum();
	}

	/**
	 * sdk获取当前的用户的昵称
	 * @return
	 */
	public static String getNickNameT() {
		Log.i(TAG, "getNickNameT()");
		// Falls back to the last saved login record when no account is active, and returns "" if
		// there is neither.
		Account account = Global.curAccount;
		if (account == null) {
			account = new AccountBiz(Global.gameContext).getLastLoginRecord();
		}
		if (account == null) {
			return "";
		}
		// Appending "" turns a null nickname into the text "null".
		return account.nickname + "";
	}

	public static String getPackListStr(){
		// Returns the cached list without a network call; it is "" until getPacksList has
		// completed once.
		return PacklistString;
	}
	/**
	 * Gets package sign time.
	 *
	 * @return 签名时间
	 */
	public static String getPackageSignTime(){
		PackageInfoUtil packageInfoUtil = PackageInfoUtil.getInstance(Global.gameContext);
		return packageInfoUtil.getPackageSignTime();
	}

	/**
	 * 获取计费点配置信息
	 * @return
	 */
	public static String getPacksList() {
		Log.i(TAG, "getPacksList");
		// Refreshes the PacklistString cache on every call, including a null reply.
		PacklistString = new PlaneBiz(Global.gameContext).getPacksList();
		return PacklistString;
	}

	public static void getPacksListT(final String callback) {

		Log.i(TAG, "getPacksListT callback="+callback);
		// Both preference files are opened lazily, the first one only if initGameCenter has not
		// already opened it.
		if(pre == null)
			pre = Global.gameContext.getSharedPreferences("IDCardUtil_file", Context.MODE_PRIVATE);
		if(mPrefer == null)
			mPrefer = Global.gameContext.getSharedPreferences("PreventAddiction_file", Context.MODE_PRIVATE);

		// A missing key defaults to "0", so the flag turns on only when a stored server value
		// differs from "0".
		if (!"0".equals(mPrefer.getString("serverPreventAddiction", "0"))) {
			showPreventAddiction = true;
		}

		new Thread() {
			@Override
			public void run() {
				String result = getPacksList();
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();
	}


	/**
	 * Stub with a callback that is never called; the game gets no reply.
	 */
	public static void getPacksT(String gameJson, String callback){
		ShowTip(true, "getPacksT");
	}
	public static String getPkUserCount(){
		String token = getToken();
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.getPkUserCount(token);
	}

	public static void getPkUserCountT(final String callback){
		new Thread(){
			@Override
			public void run(){
				// Delegates to the synchronous getPkUserCount on this worker thread.
				String result = getPkUserCount();
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();
	}

	public static String getPuzzlePieces(){
		String token = getToken();
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.getPuzzlePieces(token);
	}

	public static void getPuzzlePiecesT(final String callback){
		new Thread(){
			@Override
			public void run(){
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String result= biz.getPuzzlePieces(token);
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();


	}
	public static void getPveRankT(String offset, String mode, String callback){
		ShowTip(true, "getPveRankT");
	}

	/**
	 * 3v3 PVP排名
	 * @param page
	 * @param callback
	 */
	public static void getPvpRankT(final String page,final String callback){
		Log.i(TAG, "getPvpRankT()  ===>  (offset="+page+") (callback="+callback+")");


		new Thread(){
			@Override
			public void run(){
				// The page value passes as text with no token, so no login is attempted.
				String result = new PlaneBiz(Global.gameContext).getPvpRank(page);		
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();


	}
	public static void getPvpUserDataT(final String uid, final String callback){
		Log.i(TAG, "getPvpUserDataT()  ===>  (fuid="+uid+") (callback="+callback+")");


		new Thread(){
			@Override
			public void run(){
				String result = new PlaneBiz(Global.gameContext).getPvpUserData(uid);
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();
	}
	public static void getPvpUserListT(final String gid,final String callback){
		Log.i(TAG, "getPvpUserListT()  ===>  (score = "+gid+") (callback="+callback+")");


		new Thread(){
			@Override
			public void run(){
				String result =  new PlaneBiz(Global.gameContext).getPvpUserList(gid);
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();


	}

	/**
	 * 返回获取玩家成就性排行榜的json字符串
	 * @return
	 */
	public static String getRankList() {
		// Reuses the achievement fetch of getChenJiu but returns the reply to the caller instead
		// of sending it to Unity.
		Log.i(TAG, "getRankList");
		FuncUnknown("getRankList");
		return new PlaneBiz(Global.gameContext).getChenJiu();
	}

	/**
	 * 显示排行榜界面
	 * @param key 对应于哪一个按钮
	 */
	public static void getRankPage(String key) {
		// A null or empty key becomes "0"; getRankPage("3") shows the list for key "3", while
		// getRankPage("") shows key "0".
		String npcKey = "0";
		if (key != null && !"".equals(key)) {
			npcKey = key;
		}
		Message msg = new Message();
		msg.what = MSG_SHOW_RANK_PAGE;
		msg.obj = npcKey;
		SdkAPI.getHandler((Activity) Global.gameContext).sendMessage(msg);
	}

	/**
	 * Synchronous rate lookup with the current token; getRateT makes the same call on a worker
	 * thread.
	 */
	public static String getRate(String rateValue) {
		String token = getToken();
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.getRate(token, rateValue);
	}

	public static void getRateT(final String data, final String callback) {

		new Thread() {
			@Override
			public void run() {
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);

				String result = biz.getRate(token, data);
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);

			}
		}.start();


	}


	/**
	 * Stub returning "" after warning that the method is removed.
	 */
	public static String getRecharge(){
		ShowTip(true, "getRecharge");
		return "";
	}

	public static void getRechargeT(String gameJson){
		ShowTip(true, "getRechargeT");
	}
	public static String getScoreList(String mode){
		String token = getToken();
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.getScoreList(token, mode);
	}

	/**
	 * 获取成绩列表
	 * @param data
	 * @param callback
	 */
	public static void getScoreListT(final String data, final String callback) {

		// Runs the synchronous getScoreList on a worker thread and forwards non-null replies.
		new Thread() {
			@Override
			public void run() {
				String result = getScoreList(data);
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);

			}
		}.start();


	}

	/**
	 * Stub: no page is shown, only the removal warning on the check channel.
	 */
	public static void getSignPage() {
		ShowTip(true, "getSignPage");
	}

	/**
	 * 获取token，没有当前账号时先发起快速登录
	 * @return
	 */
	public static String getToken() {
		// If there is no current account, this runs a blocking fastLogin and returns the token of
		// the account it logs in; "" when that login fails or another one is in progress.
		Log.i(TAG, "getToken");
		String token = "";
		Account account = AccountAPI.getCurrentAccount();
		if (account != null) {
			token = account.token.value;
		} else {
			Protocol<Account> login = fastLogin();
			if (login != null && login.data != null) {
				token = login.data.token.value;
			}
		}
		Log.i(TAG,"getToken  "+token);
		return token;
	}

	/**
	 * 获取时间段内游戏内充值的总价
	 * @param startStamp
	 * @param endStamp
	 * @param callback
	 */
	public static void getTotelPriceT(final String startStamp,final String endStamp, final String callback) {
		new Thread() {
			@Override
			public void run() {
				// The token is taken on the worker thread, so a blocking login does not stall the
				// caller.
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);

				String result = biz.getTotelPrice(token, startStamp, endStamp);
				Log.i(TAG,"getTotelPrice="+result);
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();
	}

	/**
	 * 获取UserId
	 * @return
	 */
	public static String getUid() {
		// Falls back to the last saved login record and returns "" when there is none or a lookup
		// throws; unlike getToken it never logs in.
		Log.i(TAG, "getUid()");
		try {
			Account account = Global.curAccount;
			if (account == null) {
				account = new AccountBiz(Global.gameContext)
				.getLastLoginRecord();
			}
			if (account == null) {
				return "";
			}
			Log.i(TAG, "getUid()="+String.valueOf(account.uid));
			return String.valueOf(account.uid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Stub returning 0 after warning.
	 */
	public static int getUserMsgList(){
		ShowTip(true, "getUserMsgList");
		return 0;
	}

	public static void getUserMsgListT(String gameJson){

		ShowTip(true, "getUserMsgListT");
	}

	/**
	 * @param roomType
	 * @param callback
	 */
	public static void getZhengBaiSaiT(String roomType, String callback) {
		Log.i(TAG, "getZhengBaiSaiT type="+roomType+" callback="+callback);
		new Thread() {
			@Override
			public void run() {
				String result = ZhengBaBiz.getInstance(Global.gameContext).getZhengBaiSai(roomType,getToken());
				// The reply is forwarded without a null check on either callback or result.
				SingleAPI.sendMessageToUnity(callback, result);

			}
		}.start();


	}

	/**
	 * Launches the already installed app with the given package; when it is not installed only a
	 * log line is written and no store is opened, and an empty name does nothing.
	 */
	public static void goToMarket(String packName) {
		Log.i(TAG, "start goToMarket parms=" +packName );
		try {
			if (!"".equals(packName)) {
				if(SysCaller.isInstall(Global.gameContext, packName)){
					SysCaller.openApp(packName,Global.gameContext);
				}else{
					Log.i(TAG, "goToMarket  parm is null");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 初始化接口
	 * @param activity
	 * @param appId
	 */

	public static void initAPI(Activity activity, int appId) {
		// Type 0 marks a caller that is not Unity; a later initGameCenter overwrites it from its
		// own class path check.
		initData(activity, appId);
		Constants.curDeveloperType = 0;
		String data = activity == null ? "null" : "not null";
		Log.d("debug", data + " init start + appId = "+appId);
	}

	/**
	 * 带Unity回调的初始化接口
	 * @param activity
	 * @param appId
	 * @param callbackMethodName
	 */
	public static void initAPIT(Activity activity,int appId, String callbackMethodName){
		initData(activity, appId);
		Constants.curDeveloperType = 1;
		// Only this init path stores the Unity callback that initGameCenter notifies after login,
		// so it must run before initGameCenter for that notice to be sent.
		unityCallback = callbackMethodName;
		String data = activity == null ? "null" : "not null";
		Log.d("debug", data + " init start + appId = "+appId+" callback ="+callbackMethodName);
	}

	private static void initData(Activity context, int appId){
		Log.initLog(context);
		// Only the first context is kept; later calls with another Activity still run the rest of
		// the setup against that first context for Global, while PathConfig and PlayerConfig use
		// the one passed in.
		if(Global.gameContext == null)
			Global.gameContext = context;
		try{
			// The id from Utils.getAppId wins when it parses as an int; any exception, including a
			// null or non-numeric value, falls back to the appId argument, which is -1 when
			// initGameCenter calls.
			Global.appId = Integer.parseInt(Utils.getAppId(context));
			Global.gameId = Global.appId;
		}catch(Exception e){
			Global.appId = appId;
			Global.gameId = appId;	
		}
		// -1 means the login type is not yet known, so it is fetched once and reused afterwards.
		if (Global.loginType == -1) {
			Global.loginType = new PlaneBiz(context).getLoginType();
		}

		PathConfig.init(context);
		// Records the current wall-clock time as the last login time on every init.
		PlayerConfig.saveLastLoginTime(context, System.currentTimeMillis());
	}

	public static void initGameCenter(Activity activity) {

		if (pre == null)
			pre = activity.getSharedPreferences("IDCardUtil_file", Context.MODE_PRIVATE);
		// An absent key counts as 0, so the first launch stores 1; commit writes synchronously
		// before init goes on.
		int startupTimes = pre.getInt("StartupTimes", 0) + 1;
		pre.edit().putInt("StartupTimes", startupTimes).commit();
		initData(activity,-1);

		writeLog("GameLog", "104");

		// 能加载到UnityPlayer即视为Unity工程
		try{
			// Finding the UnityPlayer class marks the host as Unity (type 1), overwriting any type
			// set by initAPI or initAPIT; a Throwable such as NoClassDefFoundError yields type 0.
			Class.forName("com.unity3d.player.UnityPlayer");
			Constants.curDeveloperType = 1;
		}catch(Throwable e){
			e.printStackTrace();
			Constants.curDeveloperType = 0;
		}
		Log.d("debug", " initGameCenter start");
		new Thread() {
			@Override
			public void run() {

				// Login and the parameter fetch run off the caller's thread. The Unity callback
				// gets "1" once fastLogin returns, whether or not it succeeded.
				fastLogin();
				if(unityCallback != null && !"".equals(unityCallback))
					SingleAPI.sendMessageToUnity(unityCallback, "1");

				// getToken here tries another login if the one above left no current account.
				AllParamBiz.getInstance(SdkAPI.getContext()).getAllParam(SdkAPI.getToken());
				writeLog("GameLog", "105");


			}
		}.start();
	}

	/**
	 * 判断是否安装对应的包
	 * @param packageName
	 * @return
	 */
	public static boolean isInstall(String packageName){
		// Same check as isPackageInstalled; both delegate to SysCaller with the game context.
		return SysCaller.isInstall(Global.gameContext, packageName);
	}

	/**
	 * 判断是否有对应的包  和上面方法差不多
	 * @param packageName
	 * @return
	 */
	public static boolean isPackageInstalled(String packageName){
		return SysCaller.isInstall(Global.gameContext, packageName);
	}

	/**
	 * 是否出奖和购买物品
	 * @param gid
	 * @param levelUpLevel
	 * @param key
	 * @param type 为1时刷新邮件列表，否则把结果发给回调
	 * @param callback
	 */
	public static void isSendShiWuT(final String gid, final String levelUpLevel,
			final String key, final int type, final String callback) {
		Log.i(TAG, "isSendShiWuT (gid="+gid+") (data="+levelUpLevel+") (payLimit="+key+") " +
		"(type="+type+")(callback="+callback+")");

		new Thread(){
			@Override
			public void run(){
				try{
					String result = new PlaneBiz(Global.gameContext).isSendShiWu(gid, levelUpLevel, key, type,getToken());
					// With type 1 the reply is discarded and the mail list is refreshed instead;
					// any other type forwards the reply to the callback.
					if (type == 1) {
						MailBiz biz = MailBiz.getInstance();
						biz.getMailList(getToken());
					} else {
						SingleAPI.sendMessageToUnity(callback, result);
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}.start();
	}
	public static void isShowAd(String code, boolean isShow){
		Log.i(TAG, "isShowAd adId:"+code+"isShow:"+isShow);
		// A non-numeric code makes Integer.valueOf throw; the exception is caught and the call is
		// ignored.
		try {
			GameAdBiz.getInstance(Global.gameContext).isShowAd(Integer.valueOf(code), isShow);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void luckyWheelResult(final String gid, final String key, final String callback ) {
		Log.i(TAG, "luckyWheelResult (data="+gid+") (payLimit="+key+")(callback="+callback+")");
		new Thread(){
			@Override
			public void run() {
				JSONObject jsonObject = null;
				try{
					jsonObject = new PlaneBiz(Global.gameContext).luckyWheelResult(gid, key,getToken());
					// A null reply still answers Unity, with "".
					if(jsonObject == null){
						SingleAPI.sendMessageToUnity(callback, "");
						return;
					}
					if (jsonObject.has("data")) {
						JSONObject jsonD = jsonObject.getJSONObject("data");
						// When data.isInGame is present and not 1, the mail list is refreshed
						// before the reply is forwarded; a missing isInGame key skips the refresh.
						if (jsonD != null && jsonD.has("isInGame")&& jsonD.getInt("isInGame") != 1) {
							MailBiz biz = MailBiz.getInstance();
							biz.getMailList(getToken());
						}
					}
					// The full reply object is forwarded in every non-null case, after any
					// refresh; an exception skips the callback.
					SingleAPI.sendMessageToUnity(callback, jsonObject.toString());
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();

	}

	public static void myGoodsT(String gameJson, String callback){
		ShowTip(true, "myGoodsT");
	}

	/**
	 * 生成图片并用分享方式分享好友,已经过时，以后尽量少用
	 * @param score
	 * @param killNum
	 */
	public static void oldRank(String score, String killNum) {
		Log.i("oldRank",killNum);
		// Still opens the page after the warning; the tip does not stop the call.
		ShowTip(false, "-" + "oldRank方法已经过时，如果需要请及时更新为showWebPage方法，具体使用流程可查看后台API文档或者联系SDK开发人员");
		String url =UrlUtils.getInstance(Global.gameContext).getUrlConfig("http://games.example:8100/bear/index.php?m=Top");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("isScore", "2");
		// Both values are encrypted after String.valueOf, so null becomes the encrypted text
		// "null"; the key names are sent as written.
		params.put("list", EncryptUtil.encrypt(String.valueOf(score)));
		params.put("Scroe", EncryptUtil.encrypt(String.valueOf(killNum)));
		SingleAPI.showWebViewByDialog(url, params);
	}
	
	public static void onlineChatRoom(int roomId){
		ShowTip(true, "onlineChatRoom");
	}
	
	public static void openCenter(String list, String list2) {
		FuncUnknown("openCenter");
		// Uses a fixed URL, not UrlUtils; key is sent in plain text while data is encrypted.
		String url ="http://center.example/";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("isScore", "2");
		params.put("key", String.valueOf(list));
		params.put("data", EncryptUtil.encrypt(String.valueOf(list2)));
		SingleAPI.showWebViewByDialog(url, params);
	}
	
	public static void openDialogUrl(String url) {
		FuncUnknown("openDialogUrl");
		Log.i(TAG, "openDialogUrl url=" + url);
		HashMap<String, String> params = new HashMap<String, String>();
		// An empty params map opens the URL without extra parameters.
		SingleAPI.showWebViewByDialog(url, params);
	}

	/**
	 * pk
	 * @param offset
	 */
	public static String pkBaomin(String offset){
		String token = getToken();
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		// Synchronous with the current token; pkBaominT makes the same call on a worker thread.
		return biz.pkBaomin(token, offset);
	}

	public static void pkBaominT(final String offset, final String callback){
		new Thread(){
			@Override
			public void run(){
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String result = biz.pkBaomin(token, offset);
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();
	}
	/**
	 * Stub returning "" after warning; putMyRewardT warns under the same name and never replies.
	 */
	public static String putMyReward(String gameJson){
		ShowTip(true, "putMyReward");
		return "";
	}
	public static void putMyRewardT(String gameJson,String callback){
		ShowTip(true, "putMyReward");
	}

	/**
	 * 兑换商品
	 * @param key
	 * @param name
	 * @return
	 */
	public static String rechargeGoods(String key, String name){
		String token = getToken();
		PlaneBiz planeBiz = new PlaneBiz(Global.gameContext);
		return planeBiz.rechargeGoods(token,key,name);
	}

	/**
	 * 兑换商品
	 * @param key
	 * @param name
	 * @param callback
	 */
	public static void rechargeGoodsT(final String key, final String name, final String callback){

		new Thread(){
			@Override
			public void run(){
				// Delegates to the synchronous rechargeGoods on this worker thread.
				String result= rechargeGoods(key, name);
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();
	}
	
	/**
	 * 把数据写入错误日志并上传
	 * @param data
	 */
	public static void recordErrorLog(String data) {
		Log.i(TAG, "recordErrorLog = "+ data);
		try {
			JSONObject logData = new JSONObject();
			// Wraps the text under the key UnityError, so "x" becomes {"UnityError":"x"}.
			logData.put("UnityError", data);
			// The class check makes a missing payment log library end the method in the catch
			// before any write or upload.
			Class.forName("com.obtalor.PaymentSdkV2.Log.ErrorLog");
			ErrorLog.writeLog(logData.toString());
			ErrorLog.upload();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 刷新后台获取活动页面的活动数据
	 * @param value
	 */
	public static void refreshActivityData(String value){
		Log.i(TAG, "refreshActivityData value:"+value);
		FuncUnknown("refreshActivityData");

		// Reports its use, then hands the value to the ActivityBiz singleton.
		ActivityBiz.getInstance(Global.gameContext).refreshActivityData(value);
	}

	public static void save3V3ArchiveT(final String gameJson,final String callback) {
		Log.i(TAG, "save3V3ArchiveT()  ===>  (data="+gameJson+") (callback="+callback+")");

		new Thread() {
			@Override
			public void run() {
				String result = new PlaneBiz(Global.gameContext).save3V3Archive(gameJson);
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();
	}

	/**
	 * @param mode 排行类型
	 * @param score 分数增量
	 * @param callback
	 */
	public static void save3V3ScoreT(final String mode, final String score,final String callback) {
		// The increment passes to PlaneBiz as a string without a token, so no login is attempted.
		Log.i(TAG, "save3V3ScoreT()  ===>  (rank_type="+mode+") (increment="+score+") (callback="+callback+")");

		new Thread() {
			@Override
			public void run() {
				String result = new PlaneBiz(Global.gameContext).save3V3Score(mode, score);
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();

	}

	/**
	 * 保存配置到config
	 * @param key
	 * @param value
	 */
	public static final void saveConfig(String key, String value) {
		FuncUnknown("saveConfig");

		// Writes into the preferences file "config"; an existing key is overwritten, and commit
		// blocks until the write is done.
		SharedPreferences.Editor edit = Global.gameContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
		edit.putString(key, value);
		edit.commit();
	}
	public static void saveUserMsg(int type){
		ShowTip(true, "saveUserMsg");
	}
	public static void saveUserMsgT(int type){
		ShowTip(true, "saveUserMsgT");
	}

	public static void setAllRanksT(String mode,String score,final String callback) {
		Log.i(TAG, "setAllRanksT()  ===>  (type="+mode+") (value="+score+") (callback="+callback+")");

		new Thread() {
			@Override
			public void run() {
				String result = new PlaneBiz(Global.gameContext).setAllRanks(mode, score);
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();


	}

	/**
	 * The setGame methods fill Global.rankData field by field; nothing is sent until
	 * uploadRankData or uploadRankDataT serializes it.
	 */
	public static void setGameBaseScore(int score) {
		Log.i(TAG, "setGameBaseScore baseScore ="+score);
		Global.rankData.setBaseScore(score);
	}

	public static void setGameData(String data) {
		Log.i(TAG, "setGameData data ="+data);
		Global.rankData.setData(data);
	}

	public static void setGameDeadRoadName(int deadRoadName) {
		Log.i(TAG, "setGameDeadRoadName deadRoadName ="+deadRoadName);
		Global.rankData.setDeadRoadName(deadRoadName);
	}

	public static void setGameDistance(int distance) {
		Log.i(TAG, "setGameDistance distance ="+distance);
		Global.rankData.setDistance(distance);
	}

	public static void setGameOtherScore(int otherScore) {
		Log.i(TAG, "setGameOtherScore otherScore ="+otherScore);
		Global.rankData.setOtherScore(otherScore);
	}

	public static void setGameScore(int score) {
		Log.i(TAG, "setGameScore score ="+score);
		Global.rankData.setScore(score);
	}

	public static void setGameTime(int time) {
		Log.i(TAG, "setGameTime time ="+time);
		Global.rankData.setTime(time);
	}

	public static String setKeyValue(String key, String val){
		ShowTip(true, "setKeyValue");
		return "";
	}

	public static void setMoneyTreeChargePoint(String productName){
		ShowTip(true, "setMoneyTreeChargePoint");
	}

	public static void setPlayerData(String data) {
		// The setPlayer methods fill Global.activityData, which getActivityPage, getAdPage,
		// getMailPage and showWebPage serialize into Global.activityList.
		Global.activityData.setData(data);
	}

	public static void setPlayerDayCharge(int dayCharge) {
		Global.activityData.setDayCharge(dayCharge);
	}

	public static void setPlayerDropCount(String dropCount) {
		Global.activityData.setDropCount(dropCount);
	}

	public static void setPlayerLevel(int playerLevel) {
		Global.activityData.setLevel(playerLevel);
	}

	public static void setPlayerScore(int playerScore) {
		Global.activityData.setScore(playerScore);
	}

	public static void setPlayerTotalPrice(int totalPrice) {
		Global.activityData.setTotalPrice(totalPrice);
	}

	/**
	 * 分享给好友
	 * @param data
	 */
	public static String shareApp(String data){
		// Runs on the caller's thread without a token; shareAppT makes the same call on a worker
		// thread.
		return new PlaneBiz(Global.gameContext).shareApp(data);
	}
	public static void shareAppT(final String data,final String callback){

		new Thread(){
			@Override
			public void run(){
				String result = shareApp(data);
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();
	}

	@Deprecated
	public static boolean showActivityPageT(String list) {
		ShowTip(false, "-showActivityPageT方法已经被标识为过时方法,应该改用getActivityPage进行调用，具体调用流程可查看后台文档或者咨询相应人员");
		Log.i(TAG, "showActivityPageT list="+list);
		ArrayList<ActivityCenter> activityCenters = ActivityCenterBiz
		.getInstance(Global.gameContext).activityCenters;
		if (activityCenters == null || activityCenters.size() == 0) {
			return false;
		}
		// Unlike getActivityPage, this stores the caller's list string as it stands instead of
		// serializing Global.activityData.
		Global.activityList = list;
		SdkAPI.getHandler((Activity) Global.gameContext).sendEmptyMessage(
				MSG_SHOW_ACTIVITY_PAGE);
		return true;
	}

	public static void showBearAction(String num, String data) {
		FuncUnknown("showBearAction");
		HashMap<String, String> params = new HashMap<String, String>();

		// The data is encrypted while the type id is sent in plain text, both after
		// String.valueOf.
		params.put("list", EncryptUtil.encrypt(String.valueOf(data)));
		params.put("isScore", "2");
		params.put("typeId", String.valueOf(num));
		String url ="http://games.example:8100/bear/index.php?m=Top&a=act"; 
		SingleAPI.showWebViewByDialog(url, params);
	}
	public static void showBearActivityPage(){
		FuncUnknown("showBearActivityPage");
		// Opens with null params and only when a game context exists; otherwise nothing happens.
		if(Global.gameContext != null)
		SingleAPI.showWebViewByDialog("http://games.example:8100/jmobi/bearActivity.php", null);

	}
	public static void showBearRecharge(String chargeLimit) {
		FuncUnknown("showBearRecharge");
		String url ="http://games.example:8100/bear/index.php";
		HashMap<String, String> params = new HashMap<String, String>();
		// The charge limit is sent in plain text, not encrypted.
		params.put("list", String.valueOf(chargeLimit));
		SingleAPI.showWebViewByDialog(url, params);
	}
	
	public static void showCDKey(CdKeyCallback cdKeyCallBack) {
		// The CdKeyCallback is never stored or called; only the removal warning is shown.
		ShowTip(true, "showCDKey");		
	}

	/**
	 * The Unity callback name travels in msg.obj to the dialog, which is built on the UI thread by
	 * the handler.
	 */
	public static void showCDKeyT(String callback) {
		Log.i(TAG, "showCDKeyT callback ="+callback);
		Message msg = new Message();
		msg.obj = callback;
		msg.what = MSG_SHOW_CDKEY;
		SdkAPI.getHandler((Activity) Global.gameContext).sendMessage(msg);
	}

	/**
	 * Runs on the UI thread through MSG_SHOW_CDKEY. Confirm passes the trimmed input with callId
	 * to getCDKeyT, which replies to that Unity method from a worker thread.
	 */
	private static void showCdKeyDialog(final String callId){
		Context context = Global.gameContext;
		final EditText editText = new EditText(context);
		editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		LinearLayout linear = new LinearLayout(context);
		linear.addView(editText);

		AlertDialog dialog = new AlertDialog.Builder(context)
		.setTitle("输入兑换码")
		.setPositiveButton(Res.getString(context, "lab_confirm"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int which) {
				try {
					String name = editText.getText().toString().trim();
					// An empty entry is still submitted; the server reply decides the outcome.
					SdkAPI.getCDKeyT(name,callId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		})
		.setNegativeButton(Res.getString(context, "exit_game_cancel"), null).create();
		// Neither back nor an outside tap closes the dialog, so only its two buttons dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setView(linear);
		dialog.show();
	}
	public static void showDialog(String info) {
		FuncUnknown("showDialog");
		// Shown directly rather than through the handler, so the caller must already be on the UI
		// thread.
		new ShowInfoDialog(Global.gameContext, info).show();
	}

	public static void showExitGame() {
		ShowTip(true, "showExitGame");			
	}

	public static void showExitGame(OnExitGameListener listener) {
		// The listener is ignored; this only forwards to the stub above.
		showExitGame();
	}

	@Deprecated
	public static void showInitAd(String list) {
		Log.i(TAG, "showInitAd "+list);
		// showInitAdT shows its own tip first, so the check channel sees two tips per call.
		showInitAdT(list);
		ShowTip(false, "-showInitAd方法已过时,需要改为getAdPage方法");
	}
	
	public static void showInitAdByPositionT(int num){
		Log.i(TAG, "showInitAdByPositionT "+num);
		if (!SysCaller.isNetWorking(Global.gameContext)) {
			Log.i(TAG, "GameAd no net");
		} else {
			// The position is stored only when a network is present, so offline calls leave the
			// previous position in place.
			Constants.curPosition = num;
			SdkAPI.getHandler((Activity) Global.gameContext).sendEmptyMessage(
					MSG_SHOW_INIT_BY_POSITION);
		}
	}

	@Deprecated
	public static void showInitAdT(String getdata) {
		Log.i(TAG, "showInitAdT "+getdata);
		ShowTip(false, "-showInitAdT方法已过时,需要改为getAdPage方法");
		try {
			JSONObject object = new JSONObject(getdata);
			if (object.has("totalPrice")) {
				Global.totalPrice = object.getInt("totalPrice");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The list is stored even when it is not valid JSON; only the totalPrice copy above is
		// skipped then.
		Global.activityList = getdata;

		if (!SysCaller.isNetWorking(Global.gameContext)) {
			Log.i(TAG, "GameAd no net");
		} else {
			SdkAPI.getHandler((Activity) Global.gameContext).sendEmptyMessage(
					MSG_SHOW_INIT_AD);
		}
	}

	/**
	 * 显示客服
	 */
	public static void showKefu() {
		Log.i(TAG, "showKefu");
		// Opens a fixed support URL with no parameters.
		String url ="http://games.example:8100/bear/index.php?m=Top&a=kefu";
		HashMap<String, String> params = new HashMap<String, String>();
		SingleAPI.showWebViewByDialog(url, params);
	}

	/**
	 * 显示新的抽奖界面
	 * @param goldNeed 金币抽奖所需要
	 * @param cashNeed 钻石抽奖所需要
	 */
	public static void showLotteryPage(int goldNeed, int cashNeed) {
		Log.i(TAG, "showLotteryPage goldNum="+goldNeed+" diamondNum="+cashNeed);
		Message msg = new Message();
		msg.what = MSG_SHOW_LOTTERY_PAGE;
		// Both costs travel as message ints, read by the handler when it builds the lottery
		// dialog.
		msg.arg1 = goldNeed;
		msg.arg2 = cashNeed;
		SdkAPI.getHandler((Activity) Global.gameContext).sendMessage(msg);
	}

	/**
	 * @param list 数据
	 * @param listener 关闭的回调函数
	 */
	public static void showMailDialog(String list, MailCloseListener listener) {
		Log.i(TAG, "showMailDialog list="+list);
		Global.activityList = list;
		// Shown directly, so the caller must be on the UI thread; the listener is handed to the
		// dialog for its close event.
		MailDialog dialog = new MailDialog(Global.gameContext, listener);
		dialog.show();
	}

	@Deprecated
	public static void showMailDialogT(String list) {
		Log.i(TAG, "showMailDialogT list="+list);
		ShowTip(false, "-"+"showMailDialogT方法已经表示为过时，请及时更新为getMailPage方法，具体使用流程请参考后台API文档或者联系SDK开发人员");
		// Posts through the handler, so unlike showMailDialog it may be called from any thread,
		// but it has no close listener.
		Global.activityList = list;
		Message msg = new Message();
		msg.what = MSG_SHOW_MAIL;
		SdkAPI.getHandler((Activity) Global.gameContext).sendMessage(msg);
	}

	public static void showMoneyTreePage(boolean isVip){
		ShowTip(true, "showMoneyTreePage");
	}

	public static void showMyDaiJinJuan(String data) {
		FuncUnknown("showMyDaiJinJuan");
		String url ="http://games.example:8100/bear/index.php?m=Center&a=my";
		HashMap<String, String> params = new HashMap<String, String>();
		// The data is sent in plain text, with null turned into "null" by String.valueOf.
		params.put("list", String.valueOf(data));
		params.put("isScore", "2");
		SingleAPI.showWebViewByDialog(url, params);

	}

	public static void showNewYearPage(int ram1, int ram2, int ram3, String data, boolean isShow){
		ShowTip(true, "showNewYearPage");
	}

	public static void showStore() {
		ShowTip(true, "showStore");			
	}
	public static void showStoreT(){
		ShowTip(true, "showStoreT");
	}

	/**
	 * 显示一个toast
	 * @param info
	 */
	private static void showToast(String info) {
		// Reached only from the handler, so the toast is shown on the main looper.
		Toast.makeText(Global.gameContext, info, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示一个toast
	 * @param info
	 */
	public static void showToastT(String info) {
		Log.i(TAG, "showToastT "+info);
		Message msg = new Message();
		msg.obj = info;
		msg.what = MSG_SHOW_UNITY_TOAST;
		// Goes through the handler, so the game may call it from any thread.
		SdkAPI.getHandler((Activity) Global.gameContext).sendMessage(msg);
	}

	public static void showUserMsg(int type, UserMsgListener msgListener){
		ShowTip(true, "showUserMsg");
	}

	public static void showUserMsg(UserMsgListener msgListener){

		ShowTip(true, "showUserMsg");
	}

	public static void showUserMsgT(){
		ShowTip(true, "showUserMsgT");
	}

	/**
	 * 显示运营目录的网页
	 * @param info 按钮ID
	 */
	public static void showWebPage(String info) {
		Log.i(TAG, "id = " + info);
		// Unlike activityPage it makes no app id check and always opens the web dialog, with
		// current player data encrypted as "data".
		String url =UrlUtils.getInstance(Global.gameContext).getUrlConfig("http://games.example:8100/activity/");
		Global.activityList = Global.activityData.toJson(Global.activityData);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("data", EncryptUtil.encrypt(String.valueOf(Global.activityList)));
		params.put("id", info);
		SingleAPI.showWebViewByDialog(url, params);
	}

	/**
	 * 显示wifi设置界面
	 */
	public static void showWifiSettingPage() {
		// Above API level 10 this opens the general settings screen; on older devices it opens the
		// wireless settings screen. Without a context nothing opens.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			if (Global.gameContext != null) {
				Global.gameContext.startActivity(new Intent("android.settings.SETTINGS"));
			}
		} else {
			if (Global.gameContext != null) {
				Global.gameContext.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
			}
		}

	}

	/**
	 * 修改昵称成功的话，本地也要同样刷新昵称
	 * @param result
	 * @param nickname
	 */
	private static void synLocalNickname(String result, String nickname) {
		try {
			JSONObject json = new JSONObject(result);
			if (json.has("status")) {
				// A status of 0 or below leaves the local record unchanged; a reply without a
				// status key is also ignored.
				if (json.getInt("status") <= 0) {
					return;
				}
				Account account = Global.curAccount;
				if (account == null) {
					account = new AccountBiz(Global.gameContext)
					.getLastLoginRecord();
				}

				if (account == null) {
					return;
				}

				account.nickname = nickname;
				// With status 1 the nickname is written into the current account, or into the last
				// login record when none is active, and saved so later calls to getNickNameT
				// return it.
				new AccountBiz(Global.gameContext).saveLoginRecord(account);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static String updateKeyValue(String key, String val){
		ShowTip(true, "updateKeyValue");
		return "";
	}

	public static JSONObject updateLevel(int level){
		ShowTip(true, "updateLevel");
		return null;
	}

	/**
	 * 修改账号昵称
	 * @param info
	 * @return
	 */
	public static String updateNickName(String info) {
		// Passes an empty phone number, so only the nickname field carries a value.
		return updateUser(info, "");
	}

	public static void updateNickNameT(final String info, final String callback) {

		new Thread() {
			@Override
			public void run() {
				String result = updateNickName(info);
				// The reply goes to the callback without a null check.
				SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();


	}

	/**
	 * 修改用户信息
	 * @param info
	 * @param phone
	 * @return
	 */
	public static String updateUser(String info, String phone) {
		Log.i(TAG, "updateUser (nickName="+info+") (phoneNumber="+phone+")");
		String result = new AccountBiz(Global.gameContext).updateUser(info, phone, getToken());
		// The local nickname is refreshed only after a successful reply, as synLocalNickname
		// checks.
		synLocalNickname(result, info);
		return result;
	}

	public static void updateUserT(final String info, final String phone, final String callback) {

		new Thread() {
			@Override
			public void run() {
				String result = updateUser(info, phone);
				SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();


	}

	public static JSONObject updateVip(int level){
		// Stub returning null after warning; callers reading the result get null.
		ShowTip(true, "updateVip");
		return null;
	}

	public static void uploadGameArchiveFileT(final String gid,final String callback) {
		Log.i(TAG, "uploadGameArchiveFileT()  ===>  (callback = "+callback+")");

		new Thread() {
			@Override
			public void run() {
				// Uploads the archive for the given game id; a reply reaches Unity only when both
				// callback and reply are non-null.
				String result = new PlaneBiz(Global.gameContext).uploadGameArchiveFile(gid);
				if (callback != null && result != null)
					SingleAPI.sendMessageToUnity(callback, result);
			}
		}.start();
	}


	@Deprecated
	public static String uploadRankData() {
		Log.i(TAG, "uploadRankData");
		ShowTip(false, "-uploadRankData 方法已过时，请使用addRankData以便SDK可以统一化接口");
		String token = getToken();
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		// Serializes Global.rankData, filled earlier through the setGame methods, and sends it
		// through addRankDataNew.
		return biz.addRankDataNew(token, Global.rankData.toJson(Global.rankData));
	}

	@Deprecated
	public static void uploadRankDataT(final String callBack) {
		Log.i(TAG, "uploadRankDataT callBack =" + callBack);

		new Thread() {
			@Override
			public void run() {
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String result = biz.addRankDataNew(token, Global.rankData.toJson(Global.rankData));
				if (callBack != null && result != null)
					SingleAPI.sendMessageToUnity(callBack, result);
			}
		}.start();
		// The warning is posted right after the thread starts, so it may appear before the upload
		// finishes.
		ShowTip(false, "-uploadRankDataT 方法已过时，请使用addRankDataT以便SDK可以统一化接口");
	}


	private static void writeLog(String path, String data) {
		try{
			Class.forName("com.obtalor.PaymentSdkV2.Log.StartLog");
			// Prefixes the start number from StartLog, e.g. start number 5 with data "104" writes
			// "5_104"; the class check before it ends the method in the catch when the library is
			// absent.
			StartLog.writeLog(StartLog.getStartnum(getContext()) + "_" + data);
			// Only code "106" also uploads the start log.
			if (data.equals("106")) {
				StartLog.upload();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

	public static void writePageLog(int data) {
		try {
			if (Global.pageLogJson == null) {
				Global.pageLogJson = new JSONObject();
			}
			// Keeps a per-page counter keyed by the page number as text; calling writePageLog(3)
			// twice gives {"3":2}.
			if (Global.pageLogJson.has(data + "")) {
				int count = Global.pageLogJson.getInt(data + "");
				Global.pageLogJson.put(data + "", count + 1);
			} else {
				Global.pageLogJson.put(data + "", 1);
			}

			try{
				Class.forName("com.obtalor.PaymentSdkV2.Log.ErrorLog");
				PageLog.init(getContext(),"log/PageLog",0);
				// The whole counter object is written each time, not only the changed entry.
				PageLog.writeLog(Global.pageLogJson.toString());
			}catch(Exception e){
				e.printStackTrace();
			}

			Log.i("Payment",Global.pageLogJson.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Java callback used by addRankDataJ; finish receives the reply, possibly null, on a worker
	 * thread.
	 */
	public interface CallBack {
		public void finish(String data);
	}
}
