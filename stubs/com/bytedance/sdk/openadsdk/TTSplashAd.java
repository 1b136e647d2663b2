/* Stand-in for the ad SDK, which can't be had here: a splash ad with a skip button, whose time is over
 * COUNTDOWN_MS after it shows. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public class TTSplashAd extends StubAd {
    static final long COUNTDOWN_MS = 5000;

    private final FrameLayout mView;
    private SplashInteractionListener mListener;
    private final Runnable mTimeOver = () -> mListener.onAdTimeOver();

    public interface SplashInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context, AdSlot slot) {
        super(context, slot, "Splash", 0xFF2E7D32);
        mView = new FrameLayout(context);
        mView.addView(placeholder(slot.imageWidth, slot.imageHeight));
        Button skip = button("Skip");
        skip.setOnClickListener(view -> {
            handler.removeCallbacks(mTimeOver);
            mListener.onAdSkip();
        });
        corner(mView, skip);
    }

    public View getSplashView() {
        return mView;
    }

    public void setSplashInteractionListener(SplashInteractionListener listener) {
        mListener = listener;
    }

    @Override
    void onShow(View view) {
        mListener.onAdShow(view, getInteractionType());
        handler.postDelayed(mTimeOver, COUNTDOWN_MS);
    }

    @Override
    void onTap(View view) {
        mListener.onAdClicked(view, getInteractionType());
    }
}
