/*
 * Builds game event logs as JSON objects, keeping one pending object per type, and sends them.
 * initLogT starts a fresh object holding logid, the setters add fields to it, and sendLogT removes
 * it and posts it on a background thread. The map is guarded by the class lock. A setter called
 * before initLogT, or after sendLogT for that type, only logs an error.
 */
package com.obtalor.gamecenter.sdk.offline.api;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.biz.PlaneBiz;
import com.obtalor.gamecenter.sdk.offline.config.Constants;
import com.obtalor.gamecenter.sdk.offline.log.LogManager;
import com.obtalor.gamecenter.sdk.offline.utils.Log;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 游戏日志：initLogT建一条日志，set*填字段，sendLogT发送。
 * 类型：1 死亡，2 消费，3 充值，5 产出，8 跳转
 */
public class LogAPI {
	private static final String TAG = "LogAPI";
	/**
	 * Holds at most one pending log per type, so calling initLogT again discards any fields set
	 * since the previous call.
	 */
	private static final HashMap<Integer, JSONObject> logs = new HashMap<Integer, JSONObject>();

	public static synchronized void initLogT(int type) {
		JSONObject log = new JSONObject();
		try {
			log.put("logid", type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		logs.put(type, log);
	}

	private static synchronized void put(int type, String key, Object value) {
		JSONObject log = logs.get(type);
		if (log == null) {
			Log.e(TAG, "log " + type + " not init");
			return;
		}
		try {
			// On Android, JSONObject rejects non-finite numbers, so setChargeMoney with NaN or
			// infinity throws here and the field is skipped.
			log.put(key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 死亡日志
	public static void setDeathScore(int value) {
		// Keys such as distance, path, HeroID and diamondNum recur across types without clashing,
		// because each type has its own object.
		put(1, "score", value);
	}

	public static void setDeathDistance(int value) {
		put(1, "distance", value);
	}

	public static void setDeathRoadName(int value) {
		put(1, "roadName", value);
	}

	public static void setDeathRevieveCount(int value) {
		put(1, "revieveCount", value);
	}

	public static void setDeathItemCosts(String value) {
		put(1, "itemCosts", value);
	}

	public static void setDeathDiamondNum(int value) {
		put(1, "diamondNum", value);
	}

	public static void setDeathResult(int value) {
		put(1, "result", value);
	}

	public static void setDeathItems(String value) {
		put(1, "items", value);
	}

	public static void setDeathGameStar(int value) {
		put(1, "gameStar", value);
	}

	public static void setDeathCoinCollection(int value) {
		put(1, "coinCollection", value);
	}

	public static void setDeathGameTime(int value) {
		put(1, "gameTime", value);
	}

	public static void setDeathPath(int value) {
		put(1, "path", value);
	}

	public static void setDeathHeroId(String value) {
		put(1, "HeroID", value);
	}

	// 消费日志
	public static void setConsumeItemId(int value) {
		put(2, "itemId", value);
	}

	public static void setConsumeDistance(int value) {
		put(2, "distance", value);
	}

	public static void setConsumeCardNum(int value) {
		put(2, "cardNum", value);
	}

	public static void setConsumeDiamondNum(int value) {
		put(2, "diamondNum", value);
	}

	public static void setConsumeHeroId(String value) {
		put(2, "HeroID", value);
	}

	public static void setConsumePath(int value) {
		put(2, "path", value);
	}

	// 充值日志
	public static void setChargeHeroId(String value) {
		put(3, "HeroID", value);
	}

	public static void setChargeId(int value) {
		put(3, "chargeId", value);
	}

	public static void setChargeLevel(int value) {
		put(3, "level", value);
	}

	public static void setChargeMaxLevel(int value) {
		put(3, "maxLevel", value);
	}

	public static void setChargeMoney(float value) {
		put(3, "money", value);
	}

	public static void setChargeParam(String value) {
		put(3, "param", value);
	}

	public static void setChargeParam2(String value) {
		put(3, "param2", value);
	}

	public static void setChargePath(int value) {
		put(3, "path", value);
	}

	// 产出日志
	public static void setOutPutType(int value) {
		// This "type" field lives inside the log and is separate from the log type 5 stored in
		// logid; the same holds for setPageType under type 8.
		put(5, "type", value);
	}

	public static void setOutPutItems(String value) {
		put(5, "items", value);
	}

	public static void setOutPutGamemode(int value) {
		put(5, "gamemode", value);
	}

	public static void setOutPutParam(String value) {
		put(5, "param", value);
	}

	public static void setOutPutParam2(String value) {
		put(5, "param2", value);
	}

	// 跳转日志
	public static void setPageFrom(String value) {
		put(8, "from", value);
	}

	public static void setPageTo(String value) {
		put(8, "to", value);
	}

	public static void setPageType(int value) {
		put(8, "type", value);
	}

	public static void setPageRemark(String value) {
		put(8, "remark", value);
	}

	public static void setPageParam(String value) {
		put(8, "param", value);
	}

	/**
	 * 发送一条日志，服务器的日志开关关掉该类型时不发送，发送失败的交给LogManager
	 */
	public static void sendLogT(final int type, final String callback) {
		final JSONObject log;
		synchronized (LogAPI.class) {
			// Removing the object under the lock hands it to this call alone. Later setters no
			// longer reach it, and a repeated sendLogT without a new initLogT only logs an error.
			log = logs.remove(type);
		}
		if (log == null) {
			Log.e(TAG, "sendLogT " + type + " not init");
			return;
		}
		new Thread() {
			@Override
			public void run() {
				// The switch is checked at send time, so switches that arrive after initLogT still
				// apply. A switched-off log is dropped, not kept.
				if (!isLogOn(type)) {
					Log.i(TAG, "log " + type + " is off");
					return;
				}
				String result = new PlaneBiz(Global.gameContext).addRechargeLog(SdkAPI.getToken(), log.toString());
				// A null reply counts as a failure, and the JSON text goes to LogManager. Any
				// non-null reply, whatever its status, is passed to the callback when one was
				// given.
				if (result == null) {
					LogManager.addLog(log.toString());
				} else if (callback != null) {
					SingleAPI.sendMessageToUnity(callback, result);
				}
			}
		}.start();
	}

	/**
	 * Reads Constants.logInitJson as type-to-flag pairs. For example, with {"1":0,"2":1}, type 1
	 * is off, type 2 is on, and type 3 is absent, so it defaults to 1 and is on.
	 */
	private static boolean isLogOn(int type) {
		try {
			return new JSONObject(Constants.logInitJson).optInt(String.valueOf(type), 1) != 0;
		} catch (Exception e) {
			// 开关还没有下发
			return true;
		}
	}
}
