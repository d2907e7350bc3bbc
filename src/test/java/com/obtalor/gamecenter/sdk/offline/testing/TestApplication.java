package com.obtalor.gamecenter.sdk.offline.testing;

import android.content.Context;

import com.obtalor.PaymentSdkV2.PaymentBaseApplication;
import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.config.Constants;

/**
 * The manifest's Application, started as in a new process: Robolectric keeps one class loader
 * for all tests, so the process-wide fields a fresh process starts with are set back first, and
 * the SDK is pointed at the test server.
 */
public class TestApplication extends PaymentBaseApplication {

	@Override
	protected void attachBaseContext(Context base) {
		PaymentBaseApplication.pre = null;
		SdkAPI.pre = null;
		SdkAPI.mPrefer = null;
		Global.gameContext = null;
		Global.curAccount = null;
		Global.loginType = -1;
		Global.isShowFullPage = false;
		Global.pageLogJson = null;
		Constants.logInitJson = "";
		FakeServer.get().reset();
		FakeServer.get().pointSdkAtMe(base);
		super.attachBaseContext(base);
	}
}
