/*
 * A single-method callback that receives a result code, a message and a payload.
 */
package com.obtalor.PaymentSdkV2.Logic;

public interface PaymentCallback {
	void onCallback(int code, String msg, Object data);
}
