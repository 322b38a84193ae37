// Stand-in for the NGA ad SDK: what an ad request carries.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public abstract class NGAdProperties {

    public final Activity activity;
    public final String posId;
    /** Where the ad is shown; null shows it over the whole window. */
    public final ViewGroup container;
    public NGAdListener listener;

    NGAdProperties(Activity activity, String posId, ViewGroup container) {
        this.activity = activity;
        this.posId = posId;
        this.container = container;
    }

    public void setListener(NGAdListener listener) {
        this.listener = listener;
    }

    public abstract NGAdController newController();
}
