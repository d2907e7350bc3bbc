/*
 * Shows an asset image in a full-screen dialog on a white background and dismisses it SHOW_TIME
 * milliseconds later.
 */
package com.obtalor.PaymentSdkV2.Logo;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.obtalor.PaymentSdkV2.Log.FALog;

import java.io.InputStream;

/**
 * 全屏显示assets里的一张图片，过一会儿自己关闭
 */
public class ImageLogo extends AbsLogo {
	private final String mPath;

	public ImageLogo(String path) {
		mPath = path;
	}

	@Override
	public void showLogo(Activity activity) {
		ImageView image = new ImageView(activity);
		// If opening or reading the asset throws, only a log line is written and no dialog
		// appears.
		try {
			InputStream in = activity.getAssets().open(mPath);
			image.setImageBitmap(BitmapFactory.decodeStream(in));
			in.close();
		} catch (Exception e) {
			FALog.i("logo not found: " + mPath);
			return;
		}
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setBackgroundColor(Color.WHITE);
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setContentView(image);
		dialog.show();
		// The handler is bound to the main looper, so the dismissal runs on the UI thread that
		// owns the dialog.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
			}
		}, SHOW_TIME);
	}
}
