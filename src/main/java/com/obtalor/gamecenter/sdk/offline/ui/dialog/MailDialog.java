/*
 * Lists the mails from MailBiz as buttons, with unread ones prefixed by the mail_unread text, and
 * adds a close button. Tapping a mail sets isRead to 1 in that mail's JSONObject, relabels its
 * button and opens the mail content in a ShowInfoDialog. Dismissing the list calls the optional
 * listener with close type 0.
 */
package com.obtalor.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.obtalor.gamecenter.sdk.offline.Res;
import com.obtalor.gamecenter.sdk.offline.biz.MailBiz;
import com.obtalor.gamecenter.sdk.offline.listener.MailCloseListener;

import org.json.JSONObject;

/**
 * 站内信列表，点开一封显示内容并标为已读
 */
public class MailDialog extends BaseDialog {

	public MailDialog(Context context) {
		// Passes no listener, so closing this dialog notifies no one.
		this(context, null);
	}

	public MailDialog(final Context context, final MailCloseListener listener) {
		super(context, Res.getString(context, "mail_title"));
		for (final JSONObject mail : MailBiz.getInstance().getMails()) {
			// The button starts with a null listener because the click handler has to refer to the
			// button itself through item.
			final Button item = addButton(mailTitle(context, mail), null);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						mail.put("isRead", 1);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Relabelling after marking the mail read removes the unread prefix from this
					// button.
					item.setText(mailTitle(context, mail));
					new ShowInfoDialog(context, mail.optString("content")).show();
				}
			});
		}
		addCloseButton(Res.getString(context, "lab_close"));
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (listener != null) {
					listener.onClose(0);
				}
			}
		});
	}

	private static String mailTitle(Context context, JSONObject mail) {
		String title = mail.optString("title");
		// optInt reads a missing isRead as 0, so such mails show as unread.
		return mail.optInt("isRead") == 0 ? Res.getString(context, "mail_unread") + title : title;
	}
}
