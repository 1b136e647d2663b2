/* Stand-in for the ad SDK, which can't be had here: a video ad "plays" its placeholder in a dialog over the
 * activity, full screen in the slot's orientation, for PLAY_MS; its control skips the video while it plays, then closes it. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.widget.Button;

abstract class StubVideoAd extends StubAd {
    static final long PLAY_MS = 5000;

    private final Runnable mComplete = () -> {
        stop();
        onComplete();
    };
    private Button mControl;
    private boolean mPlaying;

    StubVideoAd(Context context, AdSlot slot, String kind, int color) {
        super(context, slot, kind, color);
    }

    abstract void onSkip();

    abstract void onComplete();

    abstract void onClose();

    void play(Activity activity) {
        int orientation = activity.getRequestedOrientation();
        activity.setRequestedOrientation(slot.orientation == TTAdConstant.HORIZONTAL
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mControl = button("Skip");
        Dialog dialog = dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen,
                placeholder(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), mControl, () -> {
            handler.removeCallbacks(mComplete);
            activity.setRequestedOrientation(orientation);
            onClose();
        });
        mControl.setOnClickListener(view -> {
            if (mPlaying) {
                stop();
                onSkip();
            } else {
                dialog.dismiss();
            }
        });
        mPlaying = true;
        handler.postDelayed(mComplete, PLAY_MS);
    }

    private void stop() {
        mPlaying = false;
        handler.removeCallbacks(mComplete);
        mControl.setText("Close");
    }
}
