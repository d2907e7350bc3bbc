/*
 * Asks for a name and an 18-character ID number and checks them each time confirm is pressed. Each
 * press saves the result under isCertification in the IDCardUtil_file preferences, shows a success
 * or failure toast and reports the result to the listener. Only a pass closes the dialog. isIdCard
 * checks the format and the weighted check character.
 */
package com.obtalor.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.obtalor.gamecenter.sdk.offline.Res;
import com.obtalor.gamecenter.sdk.offline.listener.CheckCodeListener;

/**
 * 实名认证：填写姓名和身份证号，校验身份证号的校验位，结果存下并通知listener
 */
public class CertificationDialog extends BaseDialog {
	private static final String ID_FILE = "IDCardUtil_file";
	private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final String CHECK_CODES = "10X98765432";

	public CertificationDialog(final Context context, int type, String msg, final CheckCodeListener listener) {
		super(context, Res.getString(context, "cert_title"));
		if (msg != null && !"".equals(msg)) {
			addText(msg);
		}
		final EditText name = new EditText(context);
		name.setHint(Res.getString(context, "cert_name"));
		content.addView(name);
		final EditText idCard = new EditText(context);
		idCard.setHint(Res.getString(context, "cert_id"));
		content.addView(idCard);
		addButton(Res.getString(context, "lab_confirm"), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String id = idCard.getText().toString().trim();
				boolean isSuccess = name.getText().toString().trim().length() > 0 && isIdCard(id);
				// The flag is written on every press, so a failed try overwrites an earlier true.
				// commit writes synchronously on the main thread.
				context.getSharedPreferences(ID_FILE, Context.MODE_PRIVATE).edit()
				.putBoolean("isCertification", isSuccess).commit();
				Toast.makeText(context, Res.getString(context, isSuccess ? "cert_success" : "cert_failed"), Toast.LENGTH_SHORT).show();
				if (isSuccess) {
					dismiss();
				}
				// On a pass the listener runs after dismiss. It also runs on every failed press,
				// so it can receive false many times.
				listener.onResult(isSuccess);
			}
		});
	}

	/**
	 * 18位身份证号：前17位为数字，最后一位是按权重算出的校验码
	 */
	static boolean isIdCard(String id) {
		// Needs exactly 17 digits followed by a digit or X in either case. Any other length or
		// character fails before the sum is computed.
		if (!id.matches("\\d{17}[0-9Xx]")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			// The weights add up to 100, so the sum ranges from 0 to 900.
			sum += (id.charAt(i) - '0') * WEIGHTS[i];
		}
		// The remainder of the sum divided by 11 picks the expected last character from
		// CHECK_CODES. For example, a sum of 134 gives 134 % 11 = 2, which is X, so only a final X
		// or x passes.
		return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
	}
}
