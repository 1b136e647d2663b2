/* Stand-in for the ad SDK, which can't be had here: a banner ad, with a dislike mark that offers reasons. */
package com.bytedance.sdk.openadsdk;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

public class TTBannerAd extends StubAd {
    /**
     * These reasons are fixed in this stub, whereas the SDK's dislike dialog offers reasons that
     * come with the ad.
     */
    static final String[] DISLIKE_REASONS = {"Not interested", "Seen too often", "Poor quality"};

    private final FrameLayout mView;
    private AdInteractionListener mListener;
    private int mSlideIntervalTime;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    TTBannerAd(Context context, AdSlot slot) {
        super(context, slot, "Banner", 0xFF1565C0);
        mView = new FrameLayout(context);
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mView.addView(placeholder(slot.imageWidth, slot.imageHeight));
    }

    public View getBannerView() {
        return mView;
    }

    /** Kept only: the stand-in loads one ad, so nothing rotates. */
    public void setSlideIntervalTime(int intervalTime) {
        mSlideIntervalTime = intervalTime;
    }

    public void setBannerInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    public void setShowDislikeIcon(TTAdDislike.DislikeInteractionCallback callback) {
        Button mark = button("Dislike");
        mark.setOnClickListener(view -> new AlertDialog.Builder(view.getContext())
                .setItems(DISLIKE_REASONS, (dialog, which) -> callback.onSelected(which, DISLIKE_REASONS[which]))
                .setNegativeButton("Cancel", (dialog, which) -> callback.onCancel())
                .setOnCancelListener(dialog -> callback.onCancel())
                .show());
        corner(mView, mark);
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
