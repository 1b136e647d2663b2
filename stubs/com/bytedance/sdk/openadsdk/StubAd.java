/* Stand-in for the ad SDK, which can't be had here: what its ads share. An ad is a solid placeholder that names
 * its kind and code id; it promotes an app, whose download runs through when the ad is tapped. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

abstract class StubAd {
    private static final long APK_BYTES = 4 << 20;
    private static final int PADDING = 8;

    final Context context;
    final AdSlot slot;
    final Handler handler = new Handler(Looper.getMainLooper());
    private final String mKind;
    private final int mColor;
    private TTAppDownloadListener mDownloadListener;

    StubAd(Context context, AdSlot slot, String kind, int color) {
        this.context = context;
        this.slot = slot;
        mKind = kind;
        mColor = color;
    }

    /** Called once the ad is in a window. */
    void onShow(View view) {
    }

    /** Called when the ad is tapped, before the download. */
    void onTap(View view) {
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        mDownloadListener = listener;
        listener.onIdle();
    }

    /** The placeholder, of the given size. */
    TextView plainView(int width, int height) {
        TextView view = new TextView(context);
        view.setText(mKind + " ad " + slot.codeId);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.BOTTOM | Gravity.START);
        view.setPadding(PADDING, PADDING, PADDING, PADDING);
        view.setBackgroundColor(mColor);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }

    /** The placeholder, reporting when it is shown and tapped. */
    View placeholder(int width, int height) {
        View view = plainView(width, height);
        track(view, view);
        return view;
    }

    void track(View shown, View tapped) {
        shown.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                handler.post(() -> onShow(view));
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
        tapped.setOnClickListener(view -> {
            onTap(view);
            download();
        });
    }

    private void download() {
        if (mDownloadListener != null) {
            String file = slot.codeId + ".apk";
            mDownloadListener.onDownloadActive(APK_BYTES, 0, file, mKind);
            mDownloadListener.onDownloadFinished(APK_BYTES, file, mKind);
            mDownloadListener.onInstalled(file, mKind);
        }
    }

    Button button(String word) {
        Button button = new Button(context);
        button.setText(word);
        return button;
    }

    /** Puts control over the top end corner of frame. */
    static void corner(FrameLayout frame, View control) {
        frame.addView(control, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** Shows ad in a dialog of the theme over the activity, with control in its corner to close it. */
    Dialog dialog(Activity activity, int theme, View ad, Button control, Runnable onDismiss) {
        Dialog dialog = new Dialog(activity, theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(ad);
        corner(frame, control);
        control.setOnClickListener(view -> dialog.dismiss());
        dialog.setContentView(frame);
        dialog.setOnDismissListener(d -> onDismiss.run());
        dialog.show();
        return dialog;
    }
}
