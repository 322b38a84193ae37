// Stand-in for the NGA ad SDK: the banner ad's callbacks.
package cn.sirius.nga.properties;

public interface NGABannerListener extends NGAdListener {
}
