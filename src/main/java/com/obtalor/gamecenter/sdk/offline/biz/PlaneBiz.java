/*
 * Wraps game-server endpoints. Each method passes its own name and key/value pairs to
 * PlanNet.request and returns the raw reply, or a parsed JSONObject where toJson is used. Int
 * arguments become decimal strings before sending. Three methods do more: uploadGameArchiveFile
 * reads a file first, downloadGameArchiveFile writes the reply's data to the archive path, and
 * shareApp also opens the system share chooser. Every request runs on the caller's thread.
 */
package com.obtalor.gamecenter.sdk.offline.biz;

import android.content.Context;
import android.content.Intent;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.net.PlanNet;
import com.obtalor.gamecenter.sdk.offline.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.json.JSONObject;

/**
 * 游戏服务器的各个接口，每个方法以自己的名字请求服务器并返回应答
 */
public class PlaneBiz {
	private static final String TAG = "PlaneBiz";
	// AllParamBiz保存的参数
	static final String PARAM_FILE = "all_param";
	private Context mContext;

	/**
	 * The context serves PlanNet requests, the parameter file and starting the share chooser.
	 */
	public PlaneBiz(Context context) {
		mContext = context;
	}

	/**
	 * keyValues alternate between key and value. For example, post("getRate", "token", t, "rate",
	 * r) sends token=t and rate=r.
	 */
	private String post(String name, String... keyValues) {
		return new PlanNet(mContext).request(name, keyValues);
	}

	/**
	 * Logs and returns null for any reply that is not a JSON object, including a null reply, and
	 * getGameInfo and luckyWheelResult pass that null on to their callers.
	 */
	private JSONObject toJson(String result) {
		try {
			return new JSONObject(result);
		} catch (Exception e) {
			Log.e(TAG, "bad reply " + result);
			return null;
		}
	}

	public String activityConfig(String data, String payLimit, String token) {
		return post("activityConfig", "data", data, "payLimit", payLimit, "token", token);
	}

	public String addChenJiu(int score) {
		return post("addChenJiu", "score", String.valueOf(score));
	}

	public String addJingJiScore(String token, String data) {
		return post("addJingJiScore", "token", token, "data", data);
	}

	public String addPkScore(String token, String score) {
		return post("addPkScore", "token", token, "score", score);
	}

	public String addPvpScore(String type, String score, String result) {
		return post("addPvpScore", "type", type, "score", score, "result", result);
	}

	public String addRankData(String token, String score) {
		return post("addRankData", "token", token, "score", score);
	}

	public String addRankDataNew(String token, String data) {
		return post("addRankDataNew", "token", token, "data", data);
	}

	/**
	 * LogAPI sends every game event log through this endpoint, with the log's JSON text as data.
	 */
	public String addRechargeLog(String token, String data) {
		return post("addRechargeLog", "token", token, "data", data);
	}

	public String addRewards(String token, String type) {
		return post("addRewards", "token", token, "type", type);
	}

	public String checkHeart() {
		return post("checkHeart");
	}

	public String commonMethod(String methodKey, String methodValue, String token) {
		return post("commonMethod", "methodKey", methodKey, "methodValue", methodValue, "token", token);
	}

	public String gameArchive(String gameData) {
		return post("gameArchive", "gameData", gameData);
	}

	public String get3V3RandomByRange(String group, String floor, String ceil) {
		return post("get3V3RandomByRange", "group", group, "floor", floor, "ceil", ceil);
	}

	public String get3V3Rank(String rankType, int count) {
		return post("get3V3Rank", "rankType", rankType, "count", String.valueOf(count));
	}

	public String get3V3Top10(String rankType) {
		return post("get3V3Top10", "rankType", rankType);
	}

	public String getAddRank(String token, String type) {
		return post("getAddRank", "token", token, "type", type);
	}

	public String getAllRanks(String type) {
		return post("getAllRanks", "type", type);
	}

	public String getCDKey(String token, String cdkey) {
		return post("getCDKey", "token", token, "cdkey", cdkey);
	}

	public String getChenJiu() {
		return post("getChenJiu");
	}

	public String getCollectionData() {
		return post("getCollectionData");
	}

	public String getCommonData(String gameCode) {
		return post("getCommonData", "gameCode", gameCode);
	}

	public JSONObject getGameInfo(String token, String fuid) {
		return toJson(post("getGameInfo", "token", token, "fuid", fuid));
	}

	public String getGameParam(String token, String gameJson) {
		return post("getGameParam", "token", token, "gameJson", gameJson);
	}

	public String getJingJiConfig(String token) {
		return post("getJingJiConfig", "token", token);
	}

	public String getJingJiRank(String limit) {
		return post("getJingJiRank", "limit", limit);
	}

	public String getJingJiReward(String token) {
		return post("getJingJiReward", "token", token);
	}

	public String getModelConfig(String token, String type) {
		return post("getModelConfig", "token", token, "type", type);
	}

	public String getMonthList() {
		return post("getMonthList");
	}

	public String getPacksList() {
		return post("getPacksList");
	}

	public String getPkUserCount(String token) {
		return post("getPkUserCount", "token", token);
	}

	public String getPuzzlePieces(String token) {
		return post("getPuzzlePieces", "token", token);
	}

	public String getPvpRank(String offset) {
		return post("getPvpRank", "offset", offset);
	}

	public String getPvpUserData(String fuid) {
		return post("getPvpUserData", "fuid", fuid);
	}

	public String getPvpUserList(String score) {
		return post("getPvpUserList", "score", score);
	}

	public String getRate(String token, String rate) {
		return post("getRate", "token", token, "rate", rate);
	}

	public String getScoreList(String token, String mode) {
		return post("getScoreList", "token", token, "mode", mode);
	}

	public String getTotelPrice(String token, String startStamp, String endStamp) {
		return post("getTotelPrice", "token", token, "startStamp", startStamp, "endStamp", endStamp);
	}

	public String isSendShiWu(String gid, String data, String payLimit, int type, String token) {
		return post("isSendShiWu", "gid", gid, "data", data, "payLimit", payLimit, "type", String.valueOf(type), "token", token);
	}

	public JSONObject luckyWheelResult(String data, String payLimit, String token) {
		return toJson(post("luckyWheelResult", "data", data, "payLimit", payLimit, "token", token));
	}

	public String pkBaomin(String token, String offset) {
		return post("pkBaomin", "token", token, "offset", offset);
	}

	public String rechargeGoods(String token, String key, String name) {
		return post("rechargeGoods", "token", token, "key", key, "name", name);
	}

	public String save3V3Archive(String data) {
		return post("save3V3Archive", "data", data);
	}

	public String save3V3Score(String rankType, String increment) {
		return post("save3V3Score", "rankType", rankType, "increment", increment);
	}

	public String setAllRanks(String type, String value) {
		return post("setAllRanks", "type", type, "value", value);
	}

	/**
	 * 登录类型，由AllParamBiz保存，没有时为0
	 */
	public int getLoginType() {
		// Returns 0 until a successful getAllParam has stored a value, while Global.loginType
		// meanwhile still holds -1.
		return mContext.getSharedPreferences(PARAM_FILE, Context.MODE_PRIVATE).getInt("loginType", 0);
	}

	/**
	 * 上传存档文件的内容
	 */
	public String uploadGameArchiveFile(String path) {
		String content;
		// If the file cannot be opened or read, null is returned and no request is sent.
		try {
			content = PlanNet.readText(new FileInputStream(path));
		} catch (Exception e) {
			Log.e(TAG, "uploadGameArchiveFile " + e);
			return null;
		}
		return post("uploadGameArchiveFile", "data", content);
	}

	/**
	 * 下载存档，应答的data写到存档路径
	 */
	public String downloadGameArchiveFile() {
		// The reply is returned whether or not the file was written. A status other than 1, or an
		// unparsable reply, leaves the archive untouched.
		String result = post("downloadGameArchiveFile");
		JSONObject json = toJson(result);
		if (json != null && json.optInt("status") == 1) {
			try {
				File file = new File(SdkAPI.getGameArchivePath());
				// Creating the parent folders first lets the write succeed when the archive folder
				// does not exist yet.
				file.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(file);
				// The file is overwritten, not appended, with the UTF-8 text of data, so a missing
				// data field writes an empty file.
				out.write(json.optString("data").getBytes("UTF-8"));
				out.close();
			} catch (Exception e) {
				Log.e(TAG, "downloadGameArchiveFile " + e);
			}
		}
		return result;
	}

	/**
	 * 分享：通知服务器，并打开系统的分享选择
	 */
	public String shareApp(String data) {
		String result = post("shareApp", "data", data);
		// The chooser opens after the request returns, whatever its reply.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, data);
		Intent chooser = Intent.createChooser(intent, "分享");
		// NEW_TASK lets the chooser start from a context that is not an Activity, which Android
		// otherwise refuses.
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(chooser);
		return result;
	}
}
