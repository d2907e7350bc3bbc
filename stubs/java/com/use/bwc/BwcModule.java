// Stand-in for the outside BWC module: records that it was loaded.
package com.use.bwc;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class BwcModule {

	public static void logLoad(Context context, HashMap params) {
		Log.i("BwcModule", "load " + context.getPackageName() + " " + params);
	}
}
