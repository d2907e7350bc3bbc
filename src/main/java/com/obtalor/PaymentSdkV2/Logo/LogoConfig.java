/*
 * Holds the lazily created shared set of splash entries, each mapping a name to an asset image
 * path, read through FAProperty from a named asset.
 */
package com.obtalor.PaymentSdkV2.Logo;

import android.app.Activity;

import com.fxlib.util.android.FAProperty;

import java.util.Properties;

/**
 * 启动图配置：名字=assets里的图片路径
 */
public class LogoConfig {
	private static LogoConfig instance;
	private Properties mLogos = new Properties();

	public static synchronized LogoConfig getInstance() {
		if (instance == null) {
			instance = new LogoConfig();
		}
		return instance;
	}

	public void loadConfigFile(String assetName, Activity activity) {
		Properties logos = FAProperty.getProperty(activity, assetName);
		// A null result leaves an empty set, so LogoManager builds no logos instead of failing.
		mLogos = logos == null ? new Properties() : logos;
	}

	Properties getLogos() {
		return mLogos;
	}
}
