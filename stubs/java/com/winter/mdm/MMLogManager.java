// Stand-in for the outside MM log library: only the member that this project calls.
package com.winter.mdm;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

public class MMLogManager {

	/** Returns the name of the current process, "" when it is not among the running ones. */
	public static String init(Application application) {
		ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
		if (manager.getRunningAppProcesses() == null) {
			return "";
		}
		for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
			if (info.pid == android.os.Process.myPid()) {
				return info.processName;
			}
		}
		return "";
	}
}
