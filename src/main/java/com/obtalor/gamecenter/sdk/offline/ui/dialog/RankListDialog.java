/*
 * Shows the ranking for a key. The dialog opens with only a close button, a background thread asks
 * PlaneBiz.getAddRank for the data, and the reply is drawn on the main thread. The reply's data
 * field becomes numbered lines when it is an array, or name: value lines when it is an object; any
 * other kind adds nothing.
 */
package com.obtalor.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obtalor.gamecenter.sdk.offline.Res;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.biz.PlaneBiz;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 排行榜：按key向服务器取排行，列出每一项
 */
public class RankListDialog extends BaseDialog {

	public RankListDialog(final Context context, final String key) {
		super(context, Res.getString(context, "rank_title"));
		// The close button is added first, so the ranking lines appear below it when they arrive.
		addCloseButton(Res.getString(context, "lab_close"));
		new Thread() {
			@Override
			public void run() {
				final String result = new PlaneBiz(context).getAddRank(SdkAPI.getToken(), key);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						showRank(result);
					}
				});
			}
		}.start();
	}

	private void showRank(String result) {
		Object data;
		try {
			// Any exception while parsing the reply adds the network-error text instead of a
			// ranking.
			data = new JSONObject(result).opt("data");
		} catch (Exception e) {
			addText(Res.getString(getContext(), "lab_net_error"));
			return;
		}
		if (data instanceof JSONArray) {
			JSONArray list = (JSONArray) data;
			for (int i = 0; i < list.length(); i++) {
				// Numbering starts at 1, so the first element is shown as "1. " followed by its
				// values.
				addText((i + 1) + ". " + entryText(list.opt(i)));
			}
		} else if (data instanceof JSONObject) {
			JSONObject entries = (JSONObject) data;
			for (Iterator<String> keys = entries.keys(); keys.hasNext();) {
				String name = keys.next();
				addText(name + ": " + entries.opt(name));
			}
		}
	}

	/**
	 * 一项排行的各个值，以空格隔开
	 */
	private static String entryText(Object entry) {
		// An entry that is not a JSONObject is printed as it is. For an object, its values are
		// joined with two spaces in keys() order and the end is trimmed, so {name: a, score: 9}
		// gives "a  9".
		if (!(entry instanceof JSONObject)) {
			return String.valueOf(entry);
		}
		JSONObject item = (JSONObject) entry;
		StringBuilder text = new StringBuilder();
		for (Iterator<String> keys = item.keys(); keys.hasNext();) {
			text.append(item.opt(keys.next())).append("  ");
		}
		return text.toString().trim();
	}
}
