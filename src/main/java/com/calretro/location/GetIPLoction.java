package com.calretro.location;

import com.calretro.log.LogUtils;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class GetIPLoction {

    /**
     * The IP-location service; the ip asked for is appended to it ("" asks for the caller's own).
     */
    public static String mServiceUrl = "http://YOUR_IP_SERVICE/ip?ip=";

    /**
     * Asks the service off the calling thread and hands its answer to the listener; on a failure
     * it only logs, and the listener is not called.
     */
    public static void getResult(final String ip, final IpResultListener listener) {
        // Each call starts its own thread, so the listener runs off the caller's thread and must
        // move any UI work back itself.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // ip is appended to the URL exactly as given.
                try (Reader reader = new InputStreamReader(new URL(mServiceUrl + ip).openStream(),
                        StandardCharsets.UTF_8)) {
                    // An empty answer body makes Gson return null, which the listener then
                    // receives.
                    listener.onResult(new Gson().fromJson(reader, LocationIPResult.class));
                } catch (Exception e) {
                    // This also catches anything the listener itself throws.
                    LogUtils.e("GetIPLoction: " + e);
                }
            }
        }).start();
    }
}
