package com.calretro.config;

/**
 * Ad position ids, one for each ad type; replace the placeholders with the real ones.
 */
public class PayConfig {
    public static String bannerPosId = "YOUR_BANNER_POS_ID";
    public static String insertPosId = "YOUR_INSERT_POS_ID";
    /**
     * AgentBaseTest sets this empty for a failure case, then restores it.
     */
    public static String videoPosId = "YOUR_VIDEO_POS_ID";
}
