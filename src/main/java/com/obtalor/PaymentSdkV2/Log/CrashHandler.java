/*
 * Records each uncaught exception's stack trace through ErrorLog, then passes the same exception
 * to the default handler that was installed before. One shared instance is created lazily, and
 * init installs it as the process-wide default.
 */
package com.obtalor.PaymentSdkV2.Log;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 闪退时把堆栈写进ErrorLog，再交给原来的处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance;
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// This check stops a second init from saving this handler as its own predecessor, which
		// would make uncaughtException call itself.
		if (handler != this) {
			mDefaultHandler = handler;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter trace = new StringWriter();
		ex.printStackTrace(new PrintWriter(trace));
		ErrorLog.writeLog(trace.toString());
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
