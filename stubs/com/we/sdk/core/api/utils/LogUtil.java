package com.we.sdk.core.api.utils;

import android.util.Log;

/**
 * Stand-in for the mediation host's logger: hands on to android.util.Log.
 */
public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
