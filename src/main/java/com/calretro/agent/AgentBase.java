/*
 * Holds app-wide state in static fields: the current Activity, the player's province and city, and
 * the loaded payment table. Around that state it provides initialization, lifecycle forwarding, a
 * location lookup, a payment request and an exit dialog. initBase must run first, because it
 * stores the Activity that the ad SDK, the payment loader and the exit dialog all read. AgentAdSdk
 * extends this class and so shares the same static fields. Lifecycle calls report to Statistics,
 * and onDestroy tears down every ad.
 */
package com.calretro.agent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.rsg.natives.MTPayData;
import com.rsg.natives.Statistics;
import com.calretro.config.AssetReader;
import com.calretro.listener.NativeCallBack;
import com.calretro.listener.SendMessageToUnityListener;
import com.calretro.location.GetIPLoction;
import com.calretro.location.IpResultListener;
import com.calretro.location.LocationIPResult;
import com.calretro.log.LogUtils;
import com.calretro.utils.ToastUtil;
import com.calretro.utils.Utility;

import java.util.Map;

public class AgentBase {

    private static AgentBase mInstance;
    /**
     * Static, so AgentAdSdk and the static lifecycle methods all read the one Activity that
     * initBase set.
     */
    public static Activity mActivity;
    /**
     * Empty until the getCityInfo callback fills it in.
     */
    public static String mProvinceId = "";
    public static String mCity = "";
    public static MTPayData mPayData;
    /**
     * Payment entries keyed by the int passed to requestPay, loaded from assets on first use.
     */
    public static Map<Integer, MTPayData> mArrPayData;


    public static AgentBase getInstance() {
        if (mInstance == null) {
            mInstance = new AgentBase();
        }
        return mInstance;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Order matters: the listener and the Activity are set before the ad SDK starts, because
     * initAdSdk reads mActivity. Writing through this still assigns the static field.
     */
    public void initBase(Activity mActivity, SendMessageToUnityListener listener) {
        NativeCallBack.setSendMsgToUnityListener(listener);
        this.mActivity = mActivity;
        ToastUtil.register(this.mActivity);
        // 初始化广告sdk
        AgentAdSdk.getInstance().initAdSdk();
        GameInterface.getInstance().init(mActivity);

        Statistics.onAccount(mActivity);
        
    }

    /**
     * Resume and pause are forwarded to Statistics. onDestroy releases all ads, and start and stop
     * do nothing.
     */
    public static void onResume(Activity mActivity) {
        Statistics.onResume(mActivity);
    }

    public static void onPause(Activity mActivity) {
        Statistics.onPause(mActivity);
    }

    public static void onDestroy(Activity mActivity) {
        AgentAdSdk.getInstance().destroyAd();
    }

    public static void onStart(Activity mActivity) {
    }

    public static void onStop(Activity mActivity) {
    }

    /**
     * Only starts the lookup. The fields change when the listener is called, so code that reads
     * them earlier still sees the previous values.
     */
    public void getCityInfo() {
        IpResultListener ipListener = new IpResultListener() {
            @Override
            public void onResult(LocationIPResult result) {
                mProvinceId = result.getProvince_id();
                mCity = result.getCity_name();
                LogUtils.e("mProvinceId=" + mProvinceId + ",mCity=" + mCity);
            }
        };
        GetIPLoction.getResult("", ipListener);
    }

    /**
     * Reads and parses the asset only while the map is null, so later requests reuse the first
     * result.
     */
    private void initPayData() {
        if (mArrPayData == null) {
            String payJsonStr = AssetReader.getString(mActivity.getBaseContext(), "metoodata.dat");
            LogUtils.e("payJsonStr:" + payJsonStr);
            mArrPayData = AssetReader.jsonToMap(payJsonStr);
        }
    }

	public void requestPay(int value) {
		
	    initPayData();
	    // An unknown value gives null and the next line throws.
	    mPayData = mArrPayData.get(value);
	    
        // A new order id is created for the item and stored on mPayData, which is then what gets
        // logged and reported.
        String orderId = Utility.createMgParam(mActivity, mPayData.getGood_id());
        mPayData.setPay_order_id(orderId);
        LogUtils.e("mPayData = " + mPayData.toString());
        // Passing through String.valueOf keeps the short decimal form of the quotient. With a
        // float quotient, a price of 199 gives "1.99" and so 1.99, where widening the float
        // directly would give 1.9900000095367432.
        double currencyAmount = Double.parseDouble(String.valueOf(mPayData.getPrice() / 100.0f));
        LogUtils.e("currencyAmount" + currencyAmount);

        // The reported item name is the good name and id joined by a dash, and the amount is given
        // in CNY, the ISO 4217 code for yuan.
        Statistics.onChargeRequest(mPayData.getPay_order_id(), mPayData.getGood_name()+"-" + mPayData.getGood_id(), currencyAmount, "CNY", mPayData.getVirtual_currency(), mPayData.getPay_type());
    }

    /**
     * The dialog is built on the UI thread, so this can be called from any thread. Cancel only
     * reports onExitCancel; confirm reports onExitOk and then finishes the Activity.
     */
    public void exitApp() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder dlg = new AlertDialog.Builder(mActivity);
                dlg.setMessage("退出游戏");
                dlg.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NativeCallBack.onExitCancel();
                    }
                });
                dlg.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NativeCallBack.onExitOk();
                        mActivity.finish();
                    }
                });
                dlg.show();
            }
        });
    }

}
