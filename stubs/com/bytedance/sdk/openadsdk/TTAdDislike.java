/* Stand-in for the ad SDK, which can't be had here: the answer to an ad's dislike mark. */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
