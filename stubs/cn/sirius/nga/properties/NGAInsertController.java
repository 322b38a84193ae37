// Stand-in for the NGA ad SDK: a loaded interstitial, green over the whole window.
package cn.sirius.nga.properties;

public class NGAInsertController extends NGAdController {

    NGAInsertController(NGAdProperties properties) {
        super(properties, 0xFF2E7D32, "Insert ad");
    }
}
