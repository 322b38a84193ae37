package com.calretro.utils;

import android.app.Activity;

import java.util.UUID;

public class Utility {

    /**
     * A new order id at each call, made of the good's id and a random UUID.
     */
    public static String createMgParam(Activity activity, String goodId) {
        // For example, goodId "001" gives "001-" followed by 36 UUID characters.
        return goodId + "-" + UUID.randomUUID();
    }
}
