package com.calretro.log;

import android.util.Log;

/**
 * Logging for the plug-in, under one tag.
 */
public class LogUtils {

    /**
     * Tests look up the plug-in's messages under this tag.
     */
    private static final String TAG = "calretro";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
