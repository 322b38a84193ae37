/*
 * Drives AgentBase and AgentAdSdk as Unity would, starting a fresh activity and calling initBase
 * before each test. Every message to Unity is recorded as "method:message" in one list, and the
 * tests compare against that list. Log lines written under the tags "Statistics" and "calretro"
 * are checked for the calls that only log. Dialogs, ad views and timers are run by advancing
 * Robolectric's main looper. The city lookup instead waits on real time, because it runs on its
 * own thread against a local HTTP server.
 */
package com.calretro.agent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.calretro.config.PayConfig;
import com.calretro.location.GetIPLoction;
import com.sun.net.httpserver.HttpServer;

import iplocation.IpLocationServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Each call Unity makes to AgentBase and AgentAdSdk, after initBase as Unity starts them. */
@RunWith(RobolectricTestRunner.class)
public class AgentBaseTest {

    /**
     * Every message sent to Unity since start, in the order sent.
     */
    private final List<String> unity = new ArrayList<>();
    private Activity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // initBase must come first, because it registers this recorder as the listener that
        // NativeCallBack calls.
        AgentBase.getInstance().initBase(activity, (method, message) -> unity.add(method + ":" + message));
    }

    /**
     * Runs main-looper tasks due within the given time, such as dialog clicks and the video's
     * delayed completion.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns the first log message under the tag that begins with the given prefix, or null if
     * none does.
     */
    private static String logged(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                return item.msg;
            }
        }
        return null;
    }

    /**
     * Opens the exit dialog, presses one of its buttons, and then lets the looper run what the
     * click posted.
     */
    private void clickExitButton(int button) {
        AgentBase.getInstance().exitApp();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(0);
    }

    @Test
    public void startRegistersUnityAndExitCancelOnlyTellsIt() {
        // initBase is expected to have logged onAccount with this activity.
        assertEquals("onAccount " + activity, logged("Statistics", "onAccount"));
        clickExitButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("onExitCancel:"), unity);
        // Cancel only reports to Unity; the activity keeps running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitConfirmTellsUnityAndFinishes() {
        clickExitButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("onExitOk:"), unity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesStatistics() {
        AgentBase.onResume(activity);
        AgentBase.onPause(activity);
        assertNotNull(logged("Statistics", "onResume " + activity));
        assertNotNull(logged("Statistics", "onPause " + activity));
    }

    @Test
    public void requestPayReportsChargeWithNewOrderIdAndYuan() {
        AgentBase.getInstance().requestPay(1);
        String orderId = AgentBase.mPayData.getPay_order_id();
        // The order id is expected to begin with good id "001". The second call must give a
        // different id, because each call draws a new random UUID.
        assertTrue(orderId.startsWith("001"));
        assertEquals("onChargeRequest " + orderId + " 60 gems-001 6.0 CNY 60.0 alipay",
                logged("Statistics", "onChargeRequest"));
        AgentBase.getInstance().requestPay(1);
        assertNotEquals(orderId, AgentBase.mPayData.getPay_order_id());
    }

    @Test
    public void cityFromTheServiceOrEmptyWhenUnreachable() throws Exception {
        // Port 0 lets the server pick a free port, which is then put into the service URL.
        HttpServer server = IpLocationServer.start(0);
        GetIPLoction.mServiceUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/?ip=";
        // The static fields are cleared so the loops below wait for a fresh answer rather than a
        // leftover one.
        AgentBase.mCity = AgentBase.mProvinceId = "";
        AgentBase.getInstance().getCityInfo();
        // The lookup runs on its own thread, so this polls for up to 100 × 50 ms = 5 s.
        for (int i = 0; i < 100 && AgentBase.mCity.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("110000", AgentBase.mProvinceId);
        assertEquals("Beijing", AgentBase.mCity);

        server.stop(0);
        AgentBase.mCity = AgentBase.mProvinceId = "";
        AgentBase.getInstance().getCityInfo();
        // With the server stopped the connection fails, GetIPLoction logs under "calretro" and
        // never calls its listener, so both fields stay "".
        for (int i = 0; i < 100 && logged("calretro", "GetIPLoction") == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(logged("calretro", "GetIPLoction"));
        assertEquals("", AgentBase.mProvinceId);
        assertEquals("", AgentBase.mCity);
    }

    private ViewGroup banner() {
        // The banner's window is taken to be the last view added to the activity's window manager.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        return (ViewGroup) views.get(views.size() - 1);
    }

    @Test
    public void bannerShowsClicksAndCloses() {
        AgentAdSdk.getInstance().showBannerAd(1);
        ViewGroup banner = banner();
        // Clicking the first child of that window is expected to report onBannerAdClick with id 1.
        banner.getChildAt(0).performClick();
        assertEquals(List.of("onBannerAdShow:1", "onBannerAdClick:1"), unity);
        AgentAdSdk.getInstance().closeBannerAd();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void destroyAdTakesTheBannerOffTheWindow() {
        AgentAdSdk.getInstance().showBannerAd(1);
        ViewGroup banner = banner();
        AgentAdSdk.getInstance().destroyAd();
        idle(0);
        assertFalse(banner.isAttachedToWindow());
    }

    @Test
    public void insertIsReadyShownAndClosed() {
        AgentAdSdk.getInstance().showInsertAd(2);
        AgentAdSdk.getInstance().closeAd(activity);
        assertEquals(List.of("onInsertAdReady:2", "onInsertAdShow:2", "onInsertAdClose:2"), unity);
    }

    @Test
    public void videoPlaysToItsEnd() {
        AgentAdSdk.getInstance().showVideoAd(3);
        // 5000 ms covers the video's 3000 ms play time and the close posted after completion.
        idle(5000);
        assertEquals(List.of("onVideoAdReady:3", "onVideoAdPlayStart:3", "onVideoAdPlayComplete:3,true",
                "onVideoAdClose:3"), unity);
    }

    @Test
    public void emptyVideoPositionIdFails() {
        String posId = PayConfig.videoPosId;
        // PayConfig.videoPosId is static, so it is restored in finally to keep other tests on the
        // normal id.
        PayConfig.videoPosId = "";
        try {
            AgentAdSdk.getInstance().showVideoAd(3);
            idle(0);
        } finally {
            PayConfig.videoPosId = posId;
        }
        assertEquals(List.of("onVideoAdFailed:3,false"), unity);
    }
}
