// Stand-in for the NGA ad SDK: a rewarded video request, shown over the whole window.
package cn.sirius.nga.properties;

import android.app.Activity;

public class NGAVideoProperties extends NGAdProperties {

    public NGAVideoProperties(Activity activity, String appId, String posId) {
        super(activity, posId, null);
    }

    @Override
    public NGAdController newController() {
        return new NGAVideoController(this);
    }
}
