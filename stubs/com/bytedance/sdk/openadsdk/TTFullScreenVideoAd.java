/* Stand-in for the ad SDK, which can't be had here: a full-screen video. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTFullScreenVideoAd extends StubVideoAd {
    private FullScreenVideoAdInteractionListener mListener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    TTFullScreenVideoAd(Context context, AdSlot slot) {
        super(context, slot, "Full-screen video", 0xFF4E342E);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * The scene and sceneName are ignored in this stub, whereas the SDK records them with the
     * show.
     */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        play(activity);
    }

    @Override
    void onShow(View view) {
        mListener.onAdShow();
    }

    @Override
    void onTap(View view) {
        mListener.onAdVideoBarClick();
    }

    @Override
    void onSkip() {
        mListener.onSkippedVideo();
    }

    @Override
    void onComplete() {
        mListener.onVideoComplete();
    }

    @Override
    void onClose() {
        mListener.onAdClose();
    }
}
