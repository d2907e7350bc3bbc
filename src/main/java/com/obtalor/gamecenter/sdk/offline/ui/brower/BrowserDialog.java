/*
 * A full-screen dialog with a close button above a WebView that has JavaScript on. It loads the
 * page by GET, or by POST with a form body from PlanNet.formBody when parameters are given. The
 * static instance field points at the dialog most recently shown and goes back to null when that
 * same dialog is dismissed.
 */
package com.obtalor.gamecenter.sdk.offline.ui.brower;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obtalor.gamecenter.sdk.offline.Res;
import com.obtalor.gamecenter.sdk.offline.net.PlanNet;
import com.obtalor.gamecenter.sdk.offline.utils.Log;

import java.util.Map;

/**
 * 全屏打开网页的对话框，有参数时以POST方式带上
 */
public class BrowserDialog extends Dialog {
	private static final String TAG = "BrowserDialog";
	// 正在显示的网页对话框
	public static BrowserDialog instance = null;

	public BrowserDialog(Context context, String url, Map<String, String> params) {
		// The full-screen, no-title theme makes the page cover the whole screen.
		super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);

		Button close = new Button(context);
		close.setText(Res.getString(context, "lab_close"));
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		layout.addView(close);

		WebView webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		// A height of 0 with weight 1 makes the WebView take all the space below the close button.
		layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
		Log.i(TAG, "url=" + url + " params=" + params);
		try {
			// A null or empty map loads with GET. Otherwise the parameters go as a form POST body,
			// and an encoding failure is only printed.
			if (params == null || params.isEmpty()) {
				webView.loadUrl(url);
			} else {
				webView.postUrl(url, PlanNet.formBody(params).getBytes("UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(layout);
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Only the dialog that is still registered clears the field. Dismissing an older
				// dialog after a newer one was shown leaves the newer one in place.
				if (instance == BrowserDialog.this) {
					instance = null;
				}
			}
		});
	}

	@Override
	public void show() {
		super.show();
		// The dialog is registered only after super.show() returns.
		instance = this;
	}
}
