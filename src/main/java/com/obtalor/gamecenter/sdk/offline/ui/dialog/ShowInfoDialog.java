/*
 * An untitled dialog showing one text and a lab_confirm button that closes it; MailDialog uses it
 * to show mail content.
 */
package com.obtalor.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;

import com.obtalor.gamecenter.sdk.offline.Res;

/**
 * 显示一段文字和确定按钮
 */
public class ShowInfoDialog extends BaseDialog {

	public ShowInfoDialog(Context context, String info) {
		super(context, "");
		addText(info);
		addCloseButton(Res.getString(context, "lab_confirm"));
	}
}
