/*
 * Fetches the mail list with Global.gameContext and keeps the parsed entries, while
 * getNeverReadMailNum counts those whose isRead is 0. A failed request, or a reply without a data
 * array, keeps the previous list.
 */
package com.obtalor.gamecenter.sdk.offline.biz;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.net.PlanNet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 站内信列表，每封有id、title、content、isRead
 */
public class MailBiz {
	private static MailBiz instance;
	private ArrayList<JSONObject> mMails = new ArrayList<JSONObject>();

	public static synchronized MailBiz getInstance() {
		if (instance == null) {
			instance = new MailBiz();
		}
		return instance;
	}

	public void getMailList(String token) {
		JSONObject json = new PlanNet(Global.gameContext).getMailList(token);
		JSONArray list = json == null ? null : json.optJSONArray("data");
		if (list == null) {
			return;
		}
		ArrayList<JSONObject> mails = new ArrayList<JSONObject>();
		for (int i = 0; i < list.length(); i++) {
			mails.add(list.optJSONObject(i));
		}
		mMails = mails;
	}

	public ArrayList<JSONObject> getMails() {
		return mMails;
	}

	public int getNeverReadMailNum() {
		int count = 0;
		for (JSONObject mail : mMails) {
			// A missing isRead reads as 0 and counts as unread. For example, isRead values 1, 0
			// and absent give a count of 2.
			if (mail.optInt("isRead") == 0) {
				count++;
			}
		}
		return count;
	}
}
