// Stand-in for the NGA ad SDK: hands out its one shared NGASDK.
package cn.sirius.nga;

public class NGASDKFactory {

    private static final NGASDK mSdk = new NGASDK();

    public static NGASDK getNGASDK() {
        return mSdk;
    }
}
