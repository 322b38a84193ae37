/*
 * Turns exit and ad events into calls on the one registered Unity listener, so
 * setSendMsgToUnityListener must run before any event method, because each one calls mListener
 * directly. setAdId records the id of the ad now in use for each type, and every ad callback reads
 * it back when it sends. A later setAdId therefore changes the id carried by all messages sent
 * after it. The two exit methods bypass send and carry an empty message with no id.
 */
package com.calretro.listener;

import com.calretro.config.ADType;

import java.util.EnumMap;
import java.util.Map;

/**
 * Sends each result to Unity as a message named after the method, carrying the current id of its
 * ad type and the text it was given, if any, as "id" or "id,text".
 */
public class NativeCallBack {

    private static SendMessageToUnityListener mListener;
    /**
     * One slot per ad type; a type that was never given an id sends the text "null" as its id,
     * since String.valueOf of a null Integer gives that.
     */
    private static final Map<ADType, Integer> mAdIds = new EnumMap<>(ADType.class);

    public static void setSendMsgToUnityListener(SendMessageToUnityListener listener) {
        mListener = listener;
    }

    public static void setAdId(int value, ADType type) {
        mAdIds.put(type, value);
    }

    private static void send(String methodName, ADType type, String text) {
        // Example: after setAdId(3, VIDEO_AD), text "true" gives "3,true", and text "" gives just
        // "3".
        String id = String.valueOf(mAdIds.get(type));
        // The text must not be null, because isEmpty is called on it; callers with nothing to add
        // pass "".
        mListener.sendMessageToUnity(methodName, text.isEmpty() ? id : id + "," + text);
    }

    /**
     * Exit results carry no ad id, only an empty message.
     */
    public static void onExitOk() {
        mListener.sendMessageToUnity("onExitOk", "");
    }

    public static void onExitCancel() {
        mListener.sendMessageToUnity("onExitCancel", "");
    }

    public static void onBannerAdShow() {
        send("onBannerAdShow", ADType.BANNER_AD, "");
    }

    public static void onBannerAdClick() {
        send("onBannerAdClick", ADType.BANNER_AD, "");
    }

    public static void onBannerAdFailed(String msg) {
        send("onBannerAdFailed", ADType.BANNER_AD, msg);
    }

    public static void onInsertAdReady() {
        send("onInsertAdReady", ADType.INSERT_AD, "");
    }

    public static void onInsertAdShow(String msg) {
        send("onInsertAdShow", ADType.INSERT_AD, msg);
    }

    public static void onInsertAdClick() {
        send("onInsertAdClick", ADType.INSERT_AD, "");
    }

    public static void onInsertAdClose() {
        send("onInsertAdClose", ADType.INSERT_AD, "");
    }

    public static void onVideoAdReady() {
        send("onVideoAdReady", ADType.VIDEO_AD, "");
    }

    public static void onVideoAdPlayStart() {
        send("onVideoAdPlayStart", ADType.VIDEO_AD, "");
    }

    public static void onVideoAdClick() {
        send("onVideoAdClick", ADType.VIDEO_AD, "");
    }

    public static void onVideoAdPlayComplete(String msg) {
        send("onVideoAdPlayComplete", ADType.VIDEO_AD, msg);
    }

    public static void onVideoAdClose(String msg) {
        send("onVideoAdClose", ADType.VIDEO_AD, msg);
    }

    public static void onVideoAdFailed(String msg) {
        send("onVideoAdFailed", ADType.VIDEO_AD, msg);
    }
}
