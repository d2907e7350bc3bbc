/*
 * Turns the entries loaded by LogoConfig into ImageLogo objects keyed by name, held by one lazily
 * created instance. If loadConfigFile has not run before initLogos, the map comes out empty.
 */
package com.obtalor.PaymentSdkV2.Logo;

import java.util.HashMap;
import java.util.Properties;

public class LogoManager {
	private static LogoManager instance;
	private HashMap<String, AbsLogo> mLogoMap = new HashMap<String, AbsLogo>();

	public static synchronized LogoManager getInstance() {
		if (instance == null) {
			instance = new LogoManager();
		}
		return instance;
	}

	/**
	 * 按LogoConfig为每个配置的名字建一个启动图
	 */
	public static void initLogos() {
		HashMap<String, AbsLogo> logoMap = new HashMap<String, AbsLogo>();
		Properties logos = LogoConfig.getInstance().getLogos();
		for (String name : logos.stringPropertyNames()) {
			logoMap.put(name, new ImageLogo(logos.getProperty(name).trim()));
		}
		// Building a new map and swapping it in drops earlier entries, so names removed from the
		// config disappear.
		getInstance().mLogoMap = logoMap;
	}

	public HashMap<String, AbsLogo> getLogoMap() {
		return mLogoMap;
	}
}
