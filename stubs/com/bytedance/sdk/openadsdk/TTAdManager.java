/* Stand-in for the ad SDK, which can't be had here: it hands out the loaders of ads. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The stand-in needs no permission. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
