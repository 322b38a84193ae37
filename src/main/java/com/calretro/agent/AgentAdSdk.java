/*
 * Shows banner, interstitial ("insert") and video ads through the cn.sirius.nga SDK and passes
 * each ad event on to NativeCallBack. A show call first records the caller's id, then builds
 * properties with a listener and asks the SDK to load. The SDK later calls onReadyAd, where the
 * listener keeps the controller in a static field and calls showAd. onCloseAd, and for video also
 * onErrorAd, clears that controller again. closeAd, closeBannerAd and destroyAd act only on the
 * controllers that are set at that moment. initBase in AgentBase must already have set mActivity
 * and run initAdSdk before any show call is made.
 */
package com.calretro.agent;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGABannerListener;
import cn.sirius.nga.properties.NGABannerProperties;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;

import com.calretro.config.ADType;
import com.calretro.config.PayConfig;
import com.calretro.listener.NativeCallBack;
import com.calretro.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class AgentAdSdk extends  AgentBase {
    /**
     * Created on first use; all ad state below is static, so it is shared no matter which instance
     * is used.
     */
    private static AgentAdSdk mInstance;
    /**
     * Overlay container added straight to the window, which the SDK draws the banner into. The
     * field keeps the view after it is removed, so loadBannerAd checks the parent before removing
     * it again.
     */
    private static RelativeLayout mBannerView;
    /**
     * The window manager the container was added through, kept so that the same one removes it; it
     * is null after destroyAd.
     */
    private static ViewManager mWindowManager;
    private static NGABannerProperties mBannerProperties;
    private static NGAInsertProperties mInsertProperties;
    /**
     * Each controller is set in its listener's onReadyAd and cleared on close (video also on
     * error), so a non-null value means an ad that was loaded and not yet closed.
     */
    private static NGABannerController mBannerController;
    private static NGAVideoController mVideoController;
    private static NGAInsertController mInsertController;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AgentAdSdk getInstance() {
        if (mInstance == null) {
            mInstance = new AgentAdSdk();
        }
        return mInstance;
    }

    /**
     * Reads mActivity, so it only works after initBase has assigned it. A failed init is only
     * logged, and nothing stops later load calls from running.
     */
    public void initAdSdk() {
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        Map<String, Object> customMap = new HashMap<>();
        customMap.put("appId", "YOUR_APP_ID");
        ngasdk.init(mActivity, customMap, new NGASDK.InitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(Throwable e) {
                LogUtils.d(e.getMessage());
            }
        });

    }

    /**
     * Static listener for interstitials, shared by every loadInsertAd call.
     */
    private static NGAInsertListener mInsertAdListener = new NGAInsertListener() {
        @Override
        public void onRequestAd() {
            LogUtils.d("onRequestAd");
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {
            // Kept so that closeAd and destroyAd can cancel this ad while it is on screen.
            mInsertController = (NGAInsertController) controller;
            LogUtils.d("onReadyAd");

            NativeCallBack.onInsertAdReady();
            // 全屏广告需在获取成功后调用此方法显示
            if (mInsertController != null) {
                mInsertController.showAd();
            }
        }

        @Override
        public void onShowAd() {
            LogUtils.d("onShowAd");
            NativeCallBack.onInsertAdShow("");
        }

        @Override
        public void onClickAd() {
            NativeCallBack.onInsertAdClick();
            LogUtils.d("onClickAd");
        }

        @Override
        public void onCloseAd() {
            LogUtils.d("onCloseAd");
            NativeCallBack.onInsertAdClose();
            // Cleared so that a later closeAd or destroyAd does not act on an ad that has already
            // closed.
            mInsertController = null;
        }

        // Only logs. Unlike the banner and video paths, a failed interstitial sends nothing to
        // NativeCallBack.
        @Override
        public void onErrorAd(int code, String msg) {
            LogUtils.d("onErrorAd errorCode:" + code + ", message:"
                    + msg);
        }

    };
    /**
     * Video completion and failure are posted here as codes instead of calling NativeCallBack
     * inside the SDK callback. The no-argument Handler uses the Looper of the thread that first
     * initializes this class.
     */
    private static Handler adHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only mVideoAdListener sends these codes: onCompletedAd sends 2, which reports
            // "true", and onErrorAd sends 3, which reports "false". Any other code is ignored.
            switch (msg.what) {
                case 2://视频广告播放完
                    NativeCallBack.onVideoAdPlayComplete("true");
                    break;
                case 3://视频广告播放失败，或加载失败
                    NativeCallBack.onVideoAdFailed("false");
                    break;
                default:
                    break;
            }
        }

    };


    private void loadBannerAd(Activity activity) {
        // A banner from an earlier call is still attached. Removing it first keeps repeated show
        // calls from stacking overlays on top of each other.
        if (mBannerView != null && mBannerView.getParent() != null) {
            mWindowManager.removeView(mBannerView);
        }

        mBannerView = new RelativeLayout(activity);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                | Gravity.BOTTOM;
        // Not focusable, so key input stays with the activity window underneath while the banner
        // is shown.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // The overlay goes through the activity's own window manager, so it sits above the
        // activity content at bottom centre, sized to wrap its content.
        mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.addView(mBannerView, layoutParams);

        // The new container is passed in as the host view, so the SDK renders into the overlay
        // that was just added.
        mBannerProperties = new NGABannerProperties(activity, "YOUR_APP_ID", PayConfig.bannerPosId,
                mBannerView);
        // 设置广告事件监听器
        mBannerProperties.setListener(mBannerAdListener);
        NGASDKFactory.getNGASDK().loadAd(mBannerProperties);
        mBannerView.setVisibility(View.VISIBLE);

    }

    /**
     * An instance field, but because there is a single instance, one listener serves every banner
     * load.
     */
    NGABannerListener mBannerAdListener = new NGABannerListener() {

        @Override
        public void onRequestAd() {
            LogUtils.d("onRequestAd");
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {
            // Stored so that closeBannerAd and destroyAd can close it later.
            mBannerController = (NGABannerController) controller;
            LogUtils.d("onReadyAd");

            if (mBannerController != null) {
                mBannerController.showAd();
                mBannerView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onShowAd() {
            // Banner广告展示时回调
            LogUtils.d("onShowAd");
            NativeCallBack.onBannerAdShow();
        }

        @Override
        public void onCloseAd() {
            // Banner广告被用户关闭时回调
            mBannerController = null;
            // Only hides the container. It stays attached to the window until the next
            // loadBannerAd or destroyAd removes it.
            mBannerView.setVisibility(View.GONE);
            LogUtils.d("onCloseAd");
        }

        @Override
        public void onErrorAd(int errorCode, String msg) {
            // The SDK's message is passed on as the failure reason.
            NativeCallBack.onBannerAdFailed(msg);
            LogUtils.d("onErrorAd errorCode:" + errorCode + ", message:"
                    + msg);
        }


        @Override
        public void onClickAd() {
            // Banner广告点击时回调
            NativeCallBack.onBannerAdClick();
            LogUtils.d("onClickAd");
        }
    };

    private void loadInsertAd(Activity activity) {
        // No container view is given here, unlike the banner. The interstitial is shown through
        // its controller in onReadyAd.
        mInsertProperties = new NGAInsertProperties(activity, "YOUR_APP_ID", PayConfig.insertPosId,
                null
        );
        // 设置广告事件监听器
        mInsertProperties.setListener(mInsertAdListener);
        NGASDKFactory.getNGASDK().loadAd(mInsertProperties);
    }

    /**
     * Most video events go straight to NativeCallBack, but completion and errors go through
     * adHandler.
     */
    NGAVideoListener mVideoAdListener = new NGAVideoListener() {

        @Override
        public void onRequestAd() {
            LogUtils.d("onRequestAd");
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {
            mVideoController = (NGAVideoController) controller;
            NativeCallBack.onVideoAdReady();
            // 全屏广告需在获取成功后调用此方法显示
            if (mVideoController != null) {
                mVideoController.showAd();
            }
            LogUtils.d("onReadyAd");
        }

        @Override
        public void onShowAd() {
            LogUtils.d("onShowAd");
            NativeCallBack.onVideoAdPlayStart();
        }

        @Override
        public void onClickAd() {
            NativeCallBack.onVideoAdClick();
            LogUtils.d("onClickAd");
        }

        @Override
        public void onCloseAd() {
            mVideoController = null;
            NativeCallBack.onVideoAdClose("");
            LogUtils.d("onCloseAd");
        }

        @Override
        public void onErrorAd(int code, String msg) {
            // The controller is dropped on error so that destroyAd does not try to destroy an ad
            // that failed.
            mVideoController = null;
            adHandler.sendEmptyMessage(3);
            LogUtils.d(String.format("onErrorAd code=%s, message=%s", code, msg));
        }

        @Override
        public void onCompletedAd() {
            adHandler.sendEmptyMessage(2);
            LogUtils.d("onCompletedAd");
        }

    };


    public void loadVideoAd(Activity activity) {
        // Unlike the banner and insert properties, these are a local and are not kept in a static
        // field.
        NGAVideoProperties videoProperties = new NGAVideoProperties(activity, "YOUR_APP_ID", PayConfig.videoPosId);
        // 设置广告事件监听器
        videoProperties.setListener(mVideoAdListener);
        NGASDKFactory.getNGASDK().loadAd(videoProperties);
    }

    public void showBannerAd(int value) {
        // The id is stored before the load starts, so it is in place before any listener callback
        // for this ad can run. Every call loads a new ad; nothing is preloaded.
        NativeCallBack.setAdId(value, ADType.BANNER_AD);
        loadBannerAd(mActivity);
    }

    public void showInsertAd(int value) {
        NativeCallBack.setAdId(value, ADType.INSERT_AD);
        loadInsertAd(mActivity);
    }

    public void showVideoAd(int value) {
        NativeCallBack.setAdId(value, ADType.VIDEO_AD);
        loadVideoAd(mActivity);
    }

    /**
     * Cancels and then closes the current interstitial, if one is loaded. The field itself is
     * cleared only when the SDK reports onCloseAd.
     */
    public void closeAd(Activity mActivity) {
        if (mInsertController != null) {
            mInsertController.cancelAd();
            mInsertController.closeAd();
        }

    }

    /**
     * Does nothing before a banner is ready. The controller stays set until onCloseAd clears it,
     * and the container stays in the window.
     */
    public void closeBannerAd() {
        if (mBannerController != null) {
            mBannerView.setVisibility(View.GONE);
            mBannerController.closeAd();
        }
    }

    /**
     * Called from AgentBase.onDestroy. Each branch nulls its field, so a second call does nothing.
     * mBannerView is kept but no longer has a parent, so the next loadBannerAd skips the removal.
     */
    public void destroyAd() {
        if (mInsertController != null) {
            mInsertController.cancelAd();
            mInsertController.closeAd();
            mInsertController = null;
        }
        if (mVideoController != null) {
            mVideoController.destroyAd();
            mVideoController = null;
        }
        // mWindowManager is only set once a banner has been added, so this branch runs only after
        // loadBannerAd.
        if (mWindowManager != null) {
            mWindowManager.removeView(mBannerView);
            mWindowManager = null;
        }
        if (mBannerController != null) {
            mBannerController.closeAd(); // 移除控制器并释放相关资源
            mBannerController = null;
        }

    }
}
