/*
 * Runs one whole session in the order Unity would: initialise and resume, two pay requests, then
 * banner, interstitial and video ads. After those come a video with an empty position id, a city
 * lookup against a local server, and finally exit, pause and destroy. Messages to Unity are
 * printed as they arrive, and the log is echoed to standard output as well. Nothing is asserted;
 * the printed output is the result.
 */
package com.calretro.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.calretro.agent.AgentAdSdk;
import com.calretro.agent.AgentBase;
import com.calretro.config.PayConfig;
import com.calretro.location.GetIPLoction;
import com.sun.net.httpserver.HttpServer;

import iplocation.IpLocationServer;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Plays Unity's part under Robolectric, printing each message to Unity and the log. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        // Sends every log line, including the Statistics calls, to standard output.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AgentBase agent = AgentBase.getInstance();
        AgentAdSdk ads = AgentAdSdk.getInstance();
        agent.initBase(activity, (method, message) -> System.out.println("Unity <- " + method + "(" + message + ")"));
        AgentBase.onResume(activity);

        agent.requestPay(1);
        agent.requestPay(2);

        ads.showBannerAd(1);
        // The banner is the last view added to the window; its first child is clicked to trigger a
        // click report.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        ((ViewGroup) windows.get(windows.size() - 1)).getChildAt(0).performClick();
        ads.closeBannerAd();
        ads.showInsertAd(2);
        ads.closeAd(activity);
        ads.showVideoAd(3);
        // Five seconds lets the video's 3 s play timer and its posted close run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // An empty position id makes showVideoAd(4) report onVideoAdFailed; the field stays empty
        // after this point.
        PayConfig.videoPosId = "";
        ads.showVideoAd(4);
        shadowOf(Looper.getMainLooper()).idle();

        // Port 0 picks a free port, which then goes into the service URL.
        HttpServer server = IpLocationServer.start(0);
        GetIPLoction.mServiceUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/?ip=";
        agent.getCityInfo();
        // Waits up to 5 s for the background lookup to fill mCity.
        for (int i = 0; i < 100 && AgentBase.mCity.isEmpty(); i++) {
            Thread.sleep(50);
        }
        System.out.println("mProvinceId=" + AgentBase.mProvinceId + " mCity=" + AgentBase.mCity);
        server.stop(0);

        agent.exitApp();
        // Confirming exit sends onExitOk, and the activity should then report that it is
        // finishing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("activity finishing: " + activity.isFinishing());
        AgentBase.onPause(activity);
        AgentBase.onDestroy(activity);
    }
}
