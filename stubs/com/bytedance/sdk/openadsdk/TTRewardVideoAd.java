/* Stand-in for the ad SDK, which can't be had here: a reward video, whose reward is verified when it completes. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTRewardVideoAd extends StubVideoAd {
    private RewardAdInteractionListener mListener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    TTRewardVideoAd(Context context, AdSlot slot) {
        super(context, slot, "Reward video", 0xFFBF360C);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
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
        // This stub always passes true, whereas with server-side verification the SDK passes the
        // server's answer, which can be false.
        mListener.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
    }

    @Override
    void onClose() {
        mListener.onAdClose();
    }
}
