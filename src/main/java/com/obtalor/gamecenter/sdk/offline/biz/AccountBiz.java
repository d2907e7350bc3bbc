/*
 * Handles fast login and the locally stored login record. When no account is passed, fastLogin
 * falls back to the saved record and sends its token to the server. On status 1, it builds a new
 * Account from the reply, makes it Global's current account and saves it as the new record.
 * clearAllLoginRecord wipes the private preferences file and the current account together.
 */
package com.obtalor.gamecenter.sdk.offline.biz;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.models.Account;
import com.obtalor.gamecenter.sdk.offline.models.Protocol;
import com.obtalor.gamecenter.sdk.offline.net.PlanNet;
import com.obtalor.gamecenter.sdk.offline.utils.Log;

import org.json.JSONObject;

public class AccountBiz {
	private static final String TAG = "AccountBiz";
	// 登录记录
	private static final String RECORD_FILE = "login_record";
	private Context mContext;

	public AccountBiz(Context context) {
		mContext = context;
	}

	/**
	 * 快速登录，account为空时用最后一次的登录记录
	 */
	public Protocol<Account> fastLogin(Account account) {
		if (account == null) {
			account = getLastLoginRecord();
		}
		Protocol<Account> protocol = new Protocol<Account>();
		// With no account and no saved record, an empty token is sent, and the server's reply
		// decides the outcome.
		String result = new PlanNet(mContext).request("login", "token", account == null ? "" : account.token.value);
		try {
			JSONObject json = new JSONObject(result);
			protocol.status = json.optInt("status");
			protocol.msg = json.optString("msg");
			if (protocol.status == 1) {
				JSONObject data = json.getJSONObject("data");
				Account login = new Account();
				// If status is 1 but uid or token is missing, getInt or getString throws after
				// status was set. The result then reports status 1 with null data, and Global and
				// the record stay unchanged.
				login.uid = data.getInt("uid");
				login.nickname = data.optString("nickname");
				login.token.value = data.getString("token");
				protocol.data = login;
				Global.curAccount = login;
				saveLoginRecord(login);
			}
		} catch (Exception e) {
			Log.e(TAG, "fastLogin " + result + " " + e);
		}
		Log.i(TAG, "fastLogin status=" + protocol.status);
		return protocol;
	}

	private SharedPreferences getRecord() {
		return mContext.getSharedPreferences(RECORD_FILE, Context.MODE_PRIVATE);
	}

	public Account getLastLoginRecord() {
		SharedPreferences record = getRecord();
		// The presence of uid marks a saved record, since saveLoginRecord always writes uid,
		// nickname and token together.
		if (!record.contains("uid")) {
			return null;
		}
		Account account = new Account();
		account.uid = record.getInt("uid", 0);
		account.nickname = record.getString("nickname", "");
		account.token.value = record.getString("token", "");
		return account;
	}

	public void saveLoginRecord(Account account) {
		// commit writes synchronously, so the record is on disk before fastLogin returns.
		getRecord().edit().putInt("uid", account.uid).putString("nickname", account.nickname)
		.putString("token", account.token.value).commit();
	}

	public void clearAllLoginRecord() {
		getRecord().edit().clear().commit();
		Global.curAccount = null;
	}

	public String updateUser(String nickname, String phone, String token) {
		return new PlanNet(mContext).request("updateUser", "nickname", nickname, "phone", phone, "token", token);
	}
}
