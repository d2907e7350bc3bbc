/*
 * The base type for splash screens; ImageLogo uses SHOW_TIME as its delay in milliseconds.
 */
package com.obtalor.PaymentSdkV2.Logo;

import android.app.Activity;

public abstract class AbsLogo {
	// 启动图显示的时间
	protected static final long SHOW_TIME = 2000;

	public abstract void showLogo(Activity activity);
}
