package com.igaworks.adpopcorn.cores.common;

import android.util.Log;

public class Logger {

	/** level is an android.util.Log priority, e.g. 2 for Log.VERBOSE. */
	public void log(String tag, String msg, int level) {
		// Writes at the given level whatever the tag's isLoggable setting.
		Log.println(level, tag, msg);
	}
}
