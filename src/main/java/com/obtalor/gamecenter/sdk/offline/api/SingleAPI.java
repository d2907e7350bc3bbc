/*
 * Connects SDK results and web pages to the game. When Constants.curDeveloperType is 1, messages
 * go to a Unity object; otherwise they are only logged. Web dialogs open on the UI thread of the
 * Activity held in Global.gameContext.
 */
package com.obtalor.gamecenter.sdk.offline.api;

import android.app.Activity;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.config.Constants;
import com.obtalor.gamecenter.sdk.offline.ui.brower.BrowserDialog;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

public class SingleAPI {
	private static final String TAG = "SingleAPI";

	/**
	 * 把结果发给游戏的回调方法，Unity游戏走UnitySendMessage
	 */
	public static void sendMessageToUnity(String callback, String msg) {
		if (Constants.curDeveloperType == 1) {
			UnityPlayer.UnitySendMessage(Constants.UNITY_OBJECT, callback, msg);
		} else {
			Log.i(TAG, "sendMessageToUnity callback=" + callback + " msg=" + msg);
		}
	}

	/**
	 * 在UI线程上用对话框打开网页，有参数时以POST方式带上
	 */
	public static void showWebViewByDialog(final String url, final HashMap<String, String> params) {
		Log.i(TAG, "showWebViewByDialog url=" + url + " params=" + params);
		final Activity activity = (Activity) Global.gameContext;
		// runOnUiThread lets callers on worker threads open the dialog, because views must be
		// created and shown on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new BrowserDialog(activity, url, params).show();
			}
		});
	}
}
