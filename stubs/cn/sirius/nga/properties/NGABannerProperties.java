// Stand-in for the NGA ad SDK: a banner request, shown in the container it is given.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGABannerProperties extends NGAdProperties {

    public NGABannerProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, posId, container);
    }

    @Override
    public NGAdController newController() {
        return new NGABannerController(this);
    }
}
