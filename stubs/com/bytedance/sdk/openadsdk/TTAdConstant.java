/* Stand-in for the ad SDK, which can't be had here: the constants that the module uses. */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;
    /** The ad promotes an app to download. */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    /** The scene in which a video ad is shown. */
    public enum RitScenes { CUSTOMIZE_SCENES, GAME_GIFT_BONUS }
}
