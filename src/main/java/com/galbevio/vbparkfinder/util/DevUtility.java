package com.galbevio.vbparkfinder.util;

import android.util.Log;

import androidx.annotation.Keep;

/**
 * Centralized Class for holding the methods used to find/fix little things.
 */
@Keep
public class DevUtility {
    /**
     * Public and mutable; every error line is logged under this tag.
     */
    public static String LOG_TAG = "GALBEVIO";

    /**
     * Traces a message prefixed with the class name.
     *
     * @param c   The class this message occurred in.
     * @param msg The message to trace.
     */
    public static void trace(Class c, String msg) {
        // The message is built and then dropped, because trace(String) does nothing.
        DevUtility.trace(DevUtility.buildMsg(c, msg));
    }

    /**
     * Trace hook; messages are currently dropped.
     *
     * @param msg The actual message to trace.
     */
    public static void trace(String msg) {
    }

    public static void error(Class c, String msg) {
        DevUtility.error(DevUtility.buildMsg(c, msg));
    }

    /**
     * Write a message to the error logs. A null message is logged as "null", since the logger
     * takes none.
     *
     * @param msg The actual message to log.
     */
    public static void error(String msg) {
        Log.e(LOG_TAG, String.valueOf(msg));
    }

    public static void crashLog(Class c, String msg) {
        // The message is built and then dropped, because crashLog(String) does nothing.
        DevUtility.crashLog(DevUtility.buildMsg(c, msg));
    }

    /**
     * Crash log hook; messages are currently dropped.
     *
     * @param msg The actual message to log.
     */
    public static void crashLog(String msg) {
    }

    public static String buildMsg(Class c, String msg) {
        // buildMsg(ParkProvider.class, "x") gives "[ParkProvider] x".
        return new StringBuilder("[").append(c.getSimpleName()).append("] ").append(msg).toString();
    }

    public static void printStackTrace(Exception e) {
        DevUtility.error(e.getLocalizedMessage());
        StackTraceElement[] st = e.getStackTrace();
        short count = 0;

        for (StackTraceElement s : st) {
            // Post-increment stops the loop once count reaches 21, so at most 21 frames are
            // logged.
            if (count++ > 20) break;
            DevUtility.error(new StringBuilder("Class: ").append(s.getClassName())
                            .append(" Method: ").append(s.getMethodName()).append(" LN: ")
                            .append(s.getLineNumber()).toString()
            );
        }
    }
}
