/* Stand-in for the ad SDK, which can't be had here: its start, and the one manager. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager sManager = new TTAdManager();
    private static TTAdConfig sConfig;

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    /** The config of the last init, or null before it. */
    public static TTAdConfig getConfig() {
        return sConfig;
    }

    public static TTAdManager getAdManager() {
        return sManager;
    }
}
