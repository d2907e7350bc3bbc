/*
 * The base of the SDK dialogs: a titled dialog whose body is a vertical LinearLayout inside a
 * ScrollView, so long content scrolls. Subclasses add views from top to bottom in call order with
 * addText, addButton and addCloseButton, or by adding to content directly.
 */
package com.obtalor.gamecenter.sdk.offline.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * SDK对话框的公共部分：标题和一列可滚动的内容
 */
public class BaseDialog extends Dialog {
	/**
	 * Every added view goes here, below the one before it. Content added to the dialog must go
	 * into this layout, since a ScrollView holds only one direct child.
	 */
	protected LinearLayout content;

	public BaseDialog(Context context, String title) {
		super(context);
		setTitle(title);
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		ScrollView root = new ScrollView(context);
		root.addView(content);
		setContentView(root);
	}

	protected TextView addText(String text) {
		TextView view = new TextView(getContext());
		view.setText(text);
		content.addView(view);
		return view;
	}

	/**
	 * Returns the button so callers can change its text or listener afterwards, as MailDialog
	 * does.
	 */
	protected Button addButton(String text, View.OnClickListener listener) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(listener);
		content.addView(button);
		return button;
	}

	/**
	 * 关闭对话框的按钮
	 */
	protected void addCloseButton(String text) {
		addButton(text, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
