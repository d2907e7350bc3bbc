// Stand-in for the outside MM log library: only the member that this project calls.
package com.winter.mdm;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.util.List;

public class MMLogManager {

	/** Returns the name of the current process, "" when it is not among the running ones. */
	public static String init(Application application) {
		ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		if (processes == null) {
			return "";
		}
		for (ActivityManager.RunningAppProcessInfo info : processes) {
			if (info.pid == android.os.Process.myPid()) {
				return info.processName;
			}
		}
		return "";
	}
}
