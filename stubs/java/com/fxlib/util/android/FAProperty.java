// Stand-in for the outside fxlib utility: reads a Properties file from the app's assets.
package com.fxlib.util.android;

import android.content.Context;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class FAProperty {

	/** The properties of the asset at path, null when the file is missing or context is null. */
	public static Properties getProperty(Context context, String path) {
		if (context == null) {
			return null;
		}
		try {
			InputStream in = context.getAssets().open(path);
			Properties properties = new Properties();
			properties.load(new InputStreamReader(in, "UTF-8"));
			in.close();
			return properties;
		} catch (Exception e) {
			return null;
		}
	}
}
