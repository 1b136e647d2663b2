/*
 * Keeps the app id and name as static fields and starts the ad SDK with them; get hands out the
 * SDK's manager.
 */
package com.union_test.toutiao.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 持有穿山甲SDK的应用信息，并启动SDK
 */
public class TTAdManagerHolder {
    public static String appId;
    public static String appName;

    /**
     * Set appId and appName first, since they are only read when this runs.
     */
    public static void init(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(appId)
                .appName(appName)
                .build());
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
