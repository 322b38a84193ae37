// Stand-in for the NGA ad SDK, which is not rebuilt: no ad service is asked, and a plain
// placeholder view stands for each ad.
package cn.sirius.nga;

import android.app.Activity;

import cn.sirius.nga.properties.NGAdListener;
import cn.sirius.nga.properties.NGAdProperties;

import java.util.Map;

public class NGASDK {

    public interface InitCallback {
        void success();

        void fail(Throwable e);
    }

    private boolean mInitialised;

    /**
     * Succeeds when the map holds a non-empty "appId".
     */
    public void init(Activity activity, Map<String, Object> config, InitCallback callback) {
        Object appId = config.get("appId");
        mInitialised = appId != null && !appId.toString().isEmpty();
        if (mInitialised) {
            callback.success();
        } else {
            callback.fail(new IllegalArgumentException("appId is empty"));
        }
    }

    public void loadAd(NGAdProperties properties) {
        NGAdListener listener = properties.listener;
        listener.onRequestAd();
        if (!mInitialised) {
            listener.onErrorAd(1, "SDK not initialised");
        } else if (properties.posId.isEmpty()) {
            listener.onErrorAd(2, "position id is empty");
        } else {
            listener.onReadyAd(properties.newController());
        }
    }
}
