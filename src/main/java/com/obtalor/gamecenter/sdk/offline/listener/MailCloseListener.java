/*
 * Told when the mail list closes; MailDialog passes close type 0.
 */
package com.obtalor.gamecenter.sdk.offline.listener;

public interface MailCloseListener {
	void onClose(int closeType);
}
