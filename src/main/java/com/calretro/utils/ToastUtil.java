package com.calretro.utils;

import android.app.Activity;

/**
 * Keeps the activity that toasts are shown on.
 */
public class ToastUtil {

    private static Activity mActivity;

    /**
     * Replaces any activity registered before; only the last is kept.
     */
    public static void register(Activity activity) {
        mActivity = activity;
    }
}
