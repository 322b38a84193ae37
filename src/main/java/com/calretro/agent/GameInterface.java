/*
 * Keeps one shared instance, created on the first getInstance call, which stores the activity
 * given to init and logs that call; a later init replaces the stored activity.
 */
package com.calretro.agent;

import android.app.Activity;

import com.calretro.log.LogUtils;

/**
 * Keeps the activity that the game's calls run against.
 */
public class GameInterface {

    private static GameInterface mInstance;
    private Activity mActivity;

    public static GameInterface getInstance() {
        if (mInstance == null) {
            mInstance = new GameInterface();
        }
        return mInstance;
    }

    public void init(Activity activity) {
        mActivity = activity;
        LogUtils.d("GameInterface init");
    }
}
