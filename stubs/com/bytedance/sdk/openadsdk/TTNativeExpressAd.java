/* Stand-in for the ad SDK, which can't be had here: an express ad, rendered at the slot's accepted size, that
 * goes into the caller's view or over an activity. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd extends StubAd {
    public static final int ERROR_RENDER = 40002;

    private final View mView;
    private AdInteractionListener mListener;

    public interface AdInteractionListener {
        void onAdDismiss();

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, AdSlot slot) {
        super(context, slot, "Express", 0xFF00695C);
        mView = placeholder(slot.expressWidth, slot.expressHeight);
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    public void render() {
        handler.post(() -> {
            // Only a non-positive size fails here. The SDK renders a template that can also fail
            // for other reasons, and it reports its own codes rather than ERROR_RENDER.
            if (slot.expressWidth <= 0 || slot.expressHeight <= 0) {
                mListener.onRenderFail(mView, "nothing to render at " + slot.expressWidth + "x"
                        + slot.expressHeight, ERROR_RENDER);
            } else {
                mListener.onRenderSuccess(mView, slot.expressWidth, slot.expressHeight);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        dialog(activity, 0, mView, button("Close"), () -> mListener.onAdDismiss());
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
