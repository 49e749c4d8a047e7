/*
 * Sends tagged messages to Logcat and, when writeToFile is true, appends each one with a timestamp
 * to a per-day text file under external storage. All output depends on logEnabled, which starts
 * false and is not changed by any code here, so log and logError return at once until it is.
 */
package com.calvevo.util;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtil {
	private static Boolean logEnabled = false;
	private static Boolean writeToFile = true;
	private static char logLevel = 'v'; // verbose, debug, info, warn, error
	private static String logDir = Environment.getExternalStorageDirectory()
			.getAbsolutePath()
			+ "/ty/log/";

	private static int logIndex = 0;
	private static String logFileName = "Log.txt";
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	private static String videoDir = Environment.getExternalStorageDirectory()
			.getAbsolutePath()
			+ "/mp/video/";

	private static String videoFileName = "Video.raw";

	public static void logError(String TAG, String msg) {
		log(TAG, msg, 'e');
	}

	public static void log(String tag, String msg, char level) {
		if (logEnabled) {
			// A message goes to its own Log method only when logLevel equals its level or is 'v';
			// otherwise, e.g. level 'w' with logLevel 'e', it falls through to Log.v and is still
			// written to the file.
			if ('e' == level && ('e' == logLevel ||
					'v' == logLevel))
				Log.e(tag, msg);
			else if ('w' == level && ('w' == logLevel || 'v' == logLevel))
				Log.w(tag, msg);
			else if ('d' == level && ('d' == logLevel || 'v' == logLevel))
				Log.d(tag, msg);
			else if ('i' == level && ('i' == logLevel || 'v' == logLevel))
				Log.i(tag, msg);
			else
				Log.v(tag, msg);
			if (writeToFile)
				writeToFile(String.valueOf(level), tag, msg);
		}
	}

	private static void writeToFile(String level, String tag, String text) {
		Date now = new Date();
		String date = dateFormat.format(now);
		String time = timeFormat.format(now);
		String logString = time + "    " + level + "    " + tag
				+ "    " + text;

		File dirs = new File(logDir);
		if (!dirs.exists()) {
			dirs.mkdirs();
		}

		// One file per day, named by the yyyy-MM-dd date followed by Log.txt; each line joins
		// time, level, tag and text with four spaces.
		File logFile = new File(logDir, date + LogUtil.logFileName);

		// The file is opened in append mode and closed on every call, a failed write too. An
		// IOException is printed and not rethrown to the caller.
		try (FileWriter fileWriter = new FileWriter(logFile, true);
				BufferedWriter bufferWriter = new BufferedWriter(fileWriter)) {
			bufferWriter.write(logString);
			bufferWriter.newLine();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
