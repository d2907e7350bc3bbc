/*
 * Told whether a check passed; CertificationDialog calls it after every confirm press.
 */
package com.obtalor.gamecenter.sdk.offline.listener;

public interface CheckCodeListener {
	void onResult(boolean isSuccess);
}
