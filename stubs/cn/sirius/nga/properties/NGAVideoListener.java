// Stand-in for the NGA ad SDK: the video ad's callbacks.
package cn.sirius.nga.properties;

public interface NGAVideoListener extends NGAdListener {
    void onCompletedAd();
}
