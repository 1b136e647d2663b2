/* Stand-in for the app engine's web view, which can't be had here: a plain WebView of one window. */
package com.uzmap.pkg.uzcore;

import android.content.Context;
import android.webkit.WebView;

public class UZWebView extends WebView {
    public UZWebView(Context context) {
        super(context);
    }
}
