/*
 * Requests AD_COUNT draw video ads at screen size and stacks them in a vertical scrolling list,
 * each item one screen tall. onCreate sets up a ScrollView holding one vertical LinearLayout, then
 * starts the load. On success, each ad's view is wrapped in its own FrameLayout, registered for
 * clicks and shows, and appended to mFeed. Errors, shows and clicks are toasted and passed to
 * TTAd.calljs under the name drawFeed with the caller context mMc.
 */
package com.union_test.toutiao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.union_test.toutiao.config.TTAdManagerHolder;
import com.union_test.toutiao.utils.TToast;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.valratro.chuanshanjia.TTAd;

import java.util.List;

/**
 * 沉浸式视频广告：竖向滚动的列表，每条广告占一屏
 */
public class DrawNativeVideoActivity extends Activity {
    private static final String CODE_ID = "900000001"; //广告位ID
    /**
     * Asked for in one request; the list grows by one screen-tall item for each ad the load
     * actually returns.
     */
    private static final int AD_COUNT = 3;
    private LinearLayout mFeed;
    //打开本页的调用，本页广告的事件都回给它
    private final UZModuleContext mMc = TTAd.myMc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        mFeed = new LinearLayout(this);
        mFeed.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView takes a single child, so every ad goes into mFeed rather than into the
        // ScrollView itself.
        scrollView.addView(mFeed);
        setContentView(scrollView);
        // Read once and kept final so the listener can use the same width and height for the slot
        // and for each item.
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CODE_ID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(dm.widthPixels, dm.heightPixels)
                .setAdCount(AD_COUNT)
                .build();
        TTAdManagerHolder.get().createAdNative(this).loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                TToast.show(DrawNativeVideoActivity.this, message);
                TTAd.calljs("drawFeed", code, message, "onError", mMc);
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                // An empty list adds nothing and sends no event.
                for (TTDrawFeedAd ad : ads) {
                    FrameLayout item = new FrameLayout(DrawNativeVideoActivity.this);
                    View adView = ad.getAdView();
                    item.addView(adView);
                    // 先注册再加入列表，展示回调才不会错过
                    ad.registerViewForInteraction(item, adView, new TTDrawFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            TToast.show(DrawNativeVideoActivity.this, "广告被点击");
                            TTAd.calljs("drawFeed", "onClicked", mMc);
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            TToast.show(DrawNativeVideoActivity.this, "广告展示");
                            TTAd.calljs("drawFeed", "onShow", mMc);
                        }
                    });
                    // Height dm.heightPixels makes each item one screen tall; on a 1920-pixel-high
                    // screen, three ads give a 5760-pixel column to scroll.
                    mFeed.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dm.heightPixels));
                }
            }
        });
    }
}
