/*
 * Makes blocking HTTP POST calls to the game server on the calling thread, so LogManager,
 * LotteryDialog and RankListDialog reach it from worker threads. request turns key-value arguments
 * into form parameters, adds the app id, channel id and uid, and builds the address from
 * SERVER_ROOT through UrlUtils. post then writes the URL-encoded body and returns the reply as
 * UTF-8 text, or null on any failure. BrowserDialog also uses formBody to build POST data for a
 * WebView.
 */
package com.obtalor.gamecenter.sdk.offline.net;

import android.content.Context;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.config.Constants;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.offline.utils.UrlUtils;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 游戏服务器的请求，在调用的线程上执行
 */
public class PlanNet {
	private static final String TAG = "PlanNet";
	private Context mContext;

	public PlanNet(Context context) {
		mContext = context;
	}

	/**
	 * 请求服务器的接口name，参数为键值对，附带应用id、渠道id和uid
	 * @return 应答文本，请求失败时为null
	 */
	public String request(String name, String... keyValues) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Reads the arguments as key and value pairs. A trailing key without a value is dropped:
		// (a, 1, b) puts only a=1.
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			params.put(keyValues[i], keyValues[i + 1]);
		}
		// These keys are added after the caller's pairs, so they replace any caller value with the
		// same name.
		params.put("app_id", String.valueOf(Global.appId));
		params.put("channel_id", Utils.getChannelId(mContext));
		// With no signed-in account, uid is sent as an empty string.
		params.put("uid", Global.curAccount == null ? "" : String.valueOf(Global.curAccount.uid));
		// The address is built from SERVER_ROOT so that getUrlConfig can swap in the configured
		// server_url. For example, getMailList becomes SERVER_ROOT/api/getMailList before the
		// swap.
		return post(UrlUtils.getInstance(mContext).getUrlConfig(Constants.SERVER_ROOT + "/api/" + name), params);
	}

	/**
	 * Any exception while turning the reply into JSON is logged and gives null.
	 */
	public JSONObject getMailList(String token) {
		try {
			return new JSONObject(request("getMailList", "token", token));
		} catch (Exception e) {
			Log.e(TAG, "getMailList " + e);
			return null;
		}
	}

	/**
	 * 以表单方式POST参数
	 * @return 应答文本，失败时为null
	 */
	public String post(String url, Map<String, String> params) {
		Log.i(TAG, "post " + url + " " + params);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and reading may each wait up to 10 seconds before failing.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// The body is written and the stream closed before the response code is read, which
			// sends the request.
			OutputStream out = conn.getOutputStream();
			out.write(formBody(params).getBytes("UTF-8"));
			out.close();
			// Every status other than 200 gives null, including other 2xx codes such as 204.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.e(TAG, "post failed " + conn.getResponseCode());
				return null;
			}
			String result = readText(conn.getInputStream());
			Log.i(TAG, "result " + result);
			return result;
		} catch (Exception e) {
			Log.e(TAG, "post " + url + " " + e);
			return null;
		} finally {
			// Disconnect runs on success, on the early return and after any exception.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Joins URL-encoded key=value pairs with & in the map's iteration order. For example, {a: "x
	 * y"} gives a=x+y. A null value is sent as the text null, and an empty map gives an empty
	 * string.
	 */
	public static String formBody(Map<String, String> params) throws Exception {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
			.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
		}
		return body.toString();
	}

	/**
	 * Copies the stream 4096 bytes at a time until read returns -1, then decodes all the bytes
	 * together as UTF-8. Because of that, a character split across two reads still decodes whole.
	 * The stream is closed afterwards.
	 */
	public static String readText(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
