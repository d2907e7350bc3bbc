/*
 * A full-screen page dialog whose address is AllParamBiz's fullPageUrl, passed through UrlUtils to
 * use the configured server. It loads with GET because no parameters are passed.
 */
package com.obtalor.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;

import com.obtalor.gamecenter.sdk.offline.biz.AllParamBiz;
import com.obtalor.gamecenter.sdk.offline.ui.brower.BrowserDialog;
import com.obtalor.gamecenter.sdk.offline.utils.UrlUtils;

/**
 * 全屏广告，地址由AllParamBiz下发
 */
public class FullDialog extends BrowserDialog {

	public FullDialog(Context context) {
		super(context, UrlUtils.getInstance(context).getUrlConfig(AllParamBiz.getInstance(context).fullPageUrl), null);
	}
}
