/*
 * Writes info, debug and error messages to the Android log only when debugEnabled is true. The
 * caller's class, method and line are read from the stack, formatted with the VERSION prefix, and
 * used as the log tag. Single-message variants split long text into maxLogLength chunks so each
 * Log call stays bounded.
 */
package com.ch.ddczj.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {
	public static String VERSION = "1.6.2";
	/**
	 * Defaults to false, so nothing is logged until this is set to true.
	 */
	static boolean debugEnabled;

	private static final String CALLBACK_TAG = "callback";
	private static final boolean VERBOSE = false;
	static int maxLogLength = 3000;

	private static String formatLocation(StackTraceElement caller) {
		String clsName = caller.getClassName();
		int pos = clsName.lastIndexOf(".");
		clsName = clsName.substring(pos + 1);
		String location = String.format("%s.%s(L:%d)", clsName, caller.getMethodName(), caller.getLineNumber());
		if(!TextUtils.isEmpty(VERSION)){
			location = VERSION + ":" + location;
		}
		return location;
	}

	public static void logInfo(String msg) {
		// Null or empty messages are dropped before the debug check, so they never reach the log.
		if (msg == null || "".equals(msg))
			return;
		if(!debugEnabled) return;
		String fname = formatLocation(callerElement());
		// split long messages into chunks of maxLogLength
		int loop = msg.length() / maxLogLength;
		for (int i = 0; i <= loop; i++) {
			int start = i * maxLogLength;
			int end = (i + 1) * maxLogLength;
			end = (end > msg.length())? msg.length() : end;
			Log.i(fname, msg.substring(start, end));
		}
	}

	/**
	 * The caller supplies the tag here, so no stack lookup is done and the message is not split.
	 */
	public static void logInfo(String fname, String msg) {
		if (msg == null || "".equals(msg))
			return;
		if(!debugEnabled) return;
		Log.i(fname, msg);
	}

	public static void logInfo(String msg, Throwable error) {
		if(msg == null || "".equals(msg)) return;
		if(!debugEnabled) return;
		String fname = formatLocation(callerElement());
		Log.i(fname, msg, error);
	}

	public static void logDebug(String msg) {
		if (msg == null || "".equals(msg))
			return;
		if(!debugEnabled) return;
		String fname = formatLocation(callerElement());
		int loop = msg.length() / maxLogLength;
		for (int i = 0; i <= loop; i++) {
			int start = i * maxLogLength;
			int end = (i + 1) * maxLogLength;
			end = (end > msg.length())? msg.length() : end;
			Log.d(fname, msg.substring(start, end));
		}
	}

	public static void logDebug(String msg, Throwable error) {
		if (msg == null || "".equals(msg))
			return;
		if(!debugEnabled) return;
		Log.d(formatLocation(callerElement()), msg, error);
	}

	public static void logError(String msg) {
		if (msg == null || "".equals(msg))
			return;
		if(!debugEnabled) return;
		String fname = formatLocation(callerElement());
		int loop = msg.length() / maxLogLength;
		for (int i = 0; i <= loop; i++) {
			int start = i * maxLogLength;
			int end = (i + 1) * maxLogLength;
			end = (end > msg.length())? msg.length() : end;
			Log.e(fname, msg.substring(start, end));
		}
	}

	public static void logError(String msg, Throwable error) {
		if (msg == null || "".equals(msg))
			return;
		if(!debugEnabled) return;
		Log.e(formatLocation(callerElement()), msg, error);
	}

	/**
	 * Unlike the other variants, this one passes msg straight to Log.e without checking for null
	 * or empty.
	 */
	public static void logError(String fname, String msg) {
		if(!debugEnabled) return;
		Log.e(fname, msg);
	}

	public static void log(String msg) {}

	public static void log(String fname, String msg) {}

	public static void log(String fname, int priority, String msg) {}

	public static void log(String fname, int priority, String msg, Throwable error) {}

	// index 4 is the caller of the public logging method
	private static StackTraceElement callerElement() {
		// The fixed index holds only while callerElement is called directly from a public logging
		// method. Adding another wrapper layer would shift the caller to a deeper index.
		final StackTraceElement[] ste = Thread.currentThread().getStackTrace();
		return ste[4];
	}
}
