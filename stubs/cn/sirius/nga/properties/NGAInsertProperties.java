// Stand-in for the NGA ad SDK: an interstitial request.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAInsertProperties extends NGAdProperties {

    public NGAInsertProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, posId, container);
    }

    @Override
    public NGAdController newController() {
        return new NGAInsertController(this);
    }
}
