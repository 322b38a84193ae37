// Stand-in for the NGA ad SDK: a loaded banner, a blue bar.
package cn.sirius.nga.properties;

public class NGABannerController extends NGAdController {

    NGABannerController(NGAdProperties properties) {
        super(properties, 0xFF1565C0, "Banner ad");
    }
}
