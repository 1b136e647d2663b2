/* Stand-in for the ad SDK, which can't be had here: a draw video ad, whose caller lays out its view. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TTDrawFeedAd extends StubAd {
    private AdInteractionListener mListener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    TTDrawFeedAd(Context context, AdSlot slot) {
        super(context, slot, "Draw video", 0xFF37474F);
    }

    public View getAdView() {
        return plainView(slot.imageWidth, slot.imageHeight);
    }

    /** Shown when container is in a window; clicked when clickView is tapped. */
    public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener) {
        mListener = listener;
        track(container, clickView);
    }

    @Override
    void onShow(View view) {
        mListener.onAdShow(view, getInteractionType());
    }

    @Override
    void onTap(View view) {
        mListener.onAdClicked(view, getInteractionType());
    }
}
