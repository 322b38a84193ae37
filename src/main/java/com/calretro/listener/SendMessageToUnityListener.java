package com.calretro.listener;

/**
 * Implemented by Unity: each call is one UnitySendMessage, a method name and its message.
 */
public interface SendMessageToUnityListener {
    /**
     * NativeCallBack passes "" rather than null when there is nothing to send.
     */
    void sendMessageToUnity(String methodName, String message);
}
