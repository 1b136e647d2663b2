/* Stand-in for the ad SDK, which can't be had here: an interstitial ad, shown in a dialog over an activity. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTInteractionAd extends StubAd {
    private AdInteractionListener mListener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }

    TTInteractionAd(Context context, AdSlot slot) {
        super(context, slot, "Interstitial", 0xFF6A1B9A);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    public void showInteractionAd(Activity activity) {
        dialog(activity, 0, placeholder(slot.imageWidth, slot.imageHeight), button("Close"), () -> mListener.onAdDismiss());
    }

    @Override
    void onShow(View view) {
        mListener.onAdShow();
    }

    @Override
    void onTap(View view) {
        mListener.onAdClicked();
    }
}
