// Stand-in for the analytics service, which is not rebuilt: each call writes one log line, under
// the tag "Statistics", with the values it was given.
package com.rsg.natives;

import android.app.Activity;
import android.util.Log;

public class Statistics {

    private static final String TAG = "Statistics";

    public static void onAccount(Activity activity) {
        Log.i(TAG, "onAccount " + activity);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity);
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity);
    }

    public static void onChargeRequest(String orderId, String iapId, double currencyAmount,
            String currencyType, double virtualCurrencyAmount, String paymentType) {
        Log.i(TAG, "onChargeRequest " + orderId + " " + iapId + " " + currencyAmount + " "
                + currencyType + " " + virtualCurrencyAmount + " " + paymentType);
    }
}
