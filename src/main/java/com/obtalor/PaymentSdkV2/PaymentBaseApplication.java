/*
 * Bootstraps the app process in two stages that share static state. attachBaseContext runs first:
 * it stores the Application, starts logging and resolves the current process name. In the main
 * process it then bumps a stored launch counter, uploads saved crash logs, writes a start log
 * entry and calls a static hook on each supported platform class by reflection. onCreate relies on
 * those fields to install the crash handler and call a second per-platform hook.
 */
package com.obtalor.PaymentSdkV2;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.obtalor.PaymentSdkV2.Log.CrashHandler;
import com.obtalor.PaymentSdkV2.Log.ErrorLog;
import com.obtalor.PaymentSdkV2.Log.FALog;
import com.obtalor.PaymentSdkV2.Log.StartLog;
import com.obtalor.PaymentSdkV2.model.PlatformAdapter;
import com.use.bwc.BwcModule;
import com.winter.mdm.MMLogManager;
import com.winter.util.Logger;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

/**
 * SDK抽象类的Application
 */
public class PaymentBaseApplication extends Application {

	private static Application mApplication;
	/**
	 * Set only in onCreate, so getAppContext returns null until onCreate has run.
	 */
	private static Context mAppContext;
	private static Logger logger;

	public static SharedPreferences pre = null;
	public static String Startupnum = "";
	public static String currentProcessName = "";

	public static Context getAppContext() {
		return mAppContext;
	}

	public static Application getApplication() {
		return mApplication;
	}

	/**
	 * 在Application初始化的时候做些初始化操作
	 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		mApplication = this;
		FALog.initLog(base);
		FALog.setbankeycm(base);
		FALog.i("111112");
		// Gates all later work: the counter, logs and platform hooks run only when this name
		// equals the package name.
		currentProcessName = MMLogManager.init(this);
		FALog.i("111113");
		try {
			// The catch is empty, so a missing module or a failure in logLoad does not stop
			// startup.
			Class.forName("com.use.bwc.BwcModule");
			BwcModule.logLoad(base, new HashMap());
		} catch (Exception e) {
		}

		if (getPackageName().equals(currentProcessName)) {
			if (pre == null) {
				pre = base.getSharedPreferences("paygame_time", Context.MODE_PRIVATE);
			}
			// The count is kept as a string: "4" becomes 5. A non-numeric stored value makes
			// parseInt throw out of attachBaseContext.
			int num = Integer.parseInt(pre.getString("timenum", "0")) + 1;
			// commit writes synchronously, so the read on the next line sees the new value.
			pre.edit().putString("timenum", num + "").commit(); //存储新的数值
			Startupnum = pre.getString("timenum", "0");

			if (getProcessName(base, android.os.Process.myPid()).equals(getPackageName())) {

				ErrorLog.init(base, "log/ErrorLog", 0); // 闪退先存储本地
				ErrorLog.upload();

				StartLog.init(base, "log/StartLog", 0);
				// With Startupnum "5" this writes "5_100"; onCreate later writes "5_101" for the
				// same launch.
				StartLog.writeLog(Startupnum + "_" + "100");

				List<String> platforms = PlatformAdapter.getSupportPlatform();
				for (String item : platforms) {
					if (!"".equals(item)) {
						// Item "X" gives com.obtalor.PaymentSdkV2.model.PlatformX. invoke(null,
						// ...) needs a static method. Any failure is printed and the loop moves
						// on.
						String classPath = "com.obtalor.PaymentSdkV2.model." + "Platform" + item;
						Method methodCreate;
						try {
							methodCreate = Class.forName(classPath).getMethod(
									"attachBaseContextOfApplication", Context.class);
							if (methodCreate != null) {
								methodCreate.invoke(null, base);
							}
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * Returns "" if the list is null or has no entry for the pid, so the callers' equality checks
	 * fail and their work is skipped.
	 */
	public String getProcessName(Context context, int pid) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningApps = am
				.getRunningAppProcesses();
		if (runningApps == null) {
			return "";
		}
		for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
			if (procInfo.pid == pid) {
				return procInfo.processName;
			}
		}
		return "";
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Depends on mApplication having been set in attachBaseContext.
		mAppContext = mApplication.getApplicationContext();

		if (getPackageName().equals(currentProcessName)) {

			try {
				CrashHandler crashHandler = CrashHandler.getInstance();
				crashHandler.init(mAppContext);
			} catch (Throwable e) {
				e.printStackTrace();
			}

			FALog.i( "mApplication："
					+ getProcessName(mAppContext, android.os.Process.myPid()));
			if (getProcessName(mAppContext, android.os.Process.myPid()).equals(getPackageName())) {

				StartLog.writeLog(Startupnum + "_" + "101");

				List<String> platforms = PlatformAdapter.getSupportPlatform();
				FALog.i( "platforms：" + platforms.toString());
				for (String item : platforms) {
					FALog.i( "初始化Application：" + item);
					if (!"".equals(item)) {
						String classPath = "com.obtalor.PaymentSdkV2.model." + "Platform" + item;
						Method methodCreate;
						try {
							methodCreate = Class.forName(classPath).getMethod(
									"onCreateOfApplication", Context.class);
							if (methodCreate != null) {
								// Passes the application context here, whereas the attach-stage
								// hook receives the base context.
								methodCreate.invoke(null, getApplicationContext());
							}
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
				}

			}

		}

	}

}
