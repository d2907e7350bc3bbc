// Stand-in for the outside fxlib utility: a JSON file from the app's assets, read by dotted path.
package com.fxlib.util.android;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

public class FAJson {
	private JSONObject json;

	public FAJson(Context context, String path) {
		try {
			InputStream in = context.getAssets().open(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			json = new JSONObject(out.toString("UTF-8"));
		} catch (Exception e) {
			json = null;
		}
	}

	/** Walks "a.b" through nested objects; null when any step is absent. */
	public JSONObject optJSONObject(String path) {
		JSONObject node = json;
		for (String key : path.split("\\.")) {
			if (node == null) {
				return null;
			}
			node = node.optJSONObject(key);
		}
		return node;
	}
}
