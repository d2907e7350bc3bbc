/*
 * Owns one local log file under the app's files directory and uploads it. init must run first,
 * because until then write and upload do nothing. write either appends a line or replaces the file
 * with it. upload posts the whole text on a background thread and empties the file only when the
 * server replies with status 1. init, write and send share the instance lock, so a write waits
 * while an upload is in progress.
 */
package com.obtalor.PaymentSdkV2.Log;

import android.content.Context;

import com.obtalor.gamecenter.sdk.offline.config.Constants;
import com.obtalor.gamecenter.sdk.offline.net.PlanNet;
import com.obtalor.gamecenter.sdk.offline.utils.UrlUtils;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 一个本地日志文件：写入，上传到服务器的/log/名字，服务器收下后清空
 */
class LogFile {
	private final String name;
	private Context mContext;
	private File file;

	LogFile(String name) {
		this.name = name;
	}

	synchronized void init(Context context, String path, int mode) {
		mContext = context;
		file = new File(context.getFilesDir(), path);
		file.getParentFile().mkdirs();
	}

	synchronized void write(String line, boolean append) {
		if (file == null) {
			return;
		}
		try {
			FileOutputStream out = new FileOutputStream(file, append);
			out.write((line + "\n").getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void upload() {
		if (file == null) {
			return;
		}
		new Thread() {
			@Override
			public void run() {
				send();
			}
		}.start();
	}

	private synchronized void send() {
		try {
			if (!file.exists() || file.length() == 0) {
				return;
			}
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("app_id", Utils.getAppId(mContext));
			params.put("channel_id", Utils.getChannelId(mContext));
			params.put("log", PlanNet.readText(new FileInputStream(file)));
			String url = UrlUtils.getInstance(mContext).getUrlConfig(Constants.SERVER_ROOT + "/log/" + name);
			String result = new PlanNet(mContext).post(url, params);
			// A null reply, or any status other than 1, keeps the content, so the next upload
			// sends it again.
			if (result != null && new JSONObject(result).optInt("status") == 1) {
				new FileOutputStream(file).close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
