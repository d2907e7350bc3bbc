// Stand-in for the MM billing service: it is not rebuilt. pay asks the game server for an order,
// then always answers unpaid.
package com.obtalor.PaymentSdkV2.model;

import android.content.Context;

import com.obtalor.PaymentSdkV2.Log.FALog;
import com.obtalor.PaymentSdkV2.Logic.PaymentCallback;
import com.obtalor.gamecenter.sdk.offline.config.Constants;
import com.obtalor.gamecenter.sdk.offline.utils.UrlUtils;

public class PlatformMM extends PlatformAdapter {
	// The billing service's failure code: the charge was not paid.
	public static final int CODE_UNPAID = 102;

	public static void attachBaseContextOfApplication(Context context) {
		FALog.i("PlatformMM attachBaseContextOfApplication");
	}

	public static void onCreateOfApplication(Context context) {
		FALog.i("PlatformMM onCreateOfApplication");
	}

	@Override
	protected void pay(final PaymentCallback callback) {
		new Thread() {
			@Override
			public void run() {
				String url = UrlUtils.getInstance(getActivity()).getUrlConfig(Constants.SERVER_ROOT + "/order");
				String order = getOrderinfo(url, null);
				callback.onCallback(CODE_UNPAID, "未支付", order);
			}
		}.start();
	}
}
