/* Stand-in for the app engine's module base class, which can't be had here: it ties a module to the window of
 * one web view, whose parent RelativeLayout takes the views that the module inserts. */
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {
    protected Context mContext;
    private final UZWebView mWebView;

    public UZModule(UZWebView webView) {
        mWebView = webView;
        mContext = webView.getContext();
    }

    public Context context() {
        return mContext;
    }

    /** The activity that holds the web view. */
    public Activity activity() {
        return (Activity) mContext;
    }

    public void startActivity(Intent intent) {
        mContext.startActivity(intent);
    }

    public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params) {
        ((ViewGroup) mWebView.getParent()).addView(view, params);
    }

    public void removeViewFromCurWindow(View view) {
        ((ViewGroup) mWebView.getParent()).removeView(view);
    }
}
