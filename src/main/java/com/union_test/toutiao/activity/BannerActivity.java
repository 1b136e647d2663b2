/*
 * Shows one banner ad in a full-screen FrameLayout and forwards its events to the caller context
 * captured when the activity object is built. onCreate builds the slot, gets a loader from the SDK
 * manager that TTAdManagerHolder hands out, and loads the ad. The listener either reports the
 * error or, on success, wires the interaction and dislike callbacks before putting the banner view
 * into the container. Each event is toasted and passed to TTAd.calljs under the name dislike with
 * mMc, so JS hears onError, onShow, onClicked, onCancel or onClosed.
 */
package com.union_test.toutiao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.union_test.toutiao.config.TTAdManagerHolder;
import com.union_test.toutiao.utils.TToast;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.valratro.chuanshanjia.TTAd;

/**
 * 条幅广告：用户选择不喜欢原因后移除广告
 */
public class BannerActivity extends Activity {
    private static final String CODE_ID = "900000002"; //广告位ID
    private FrameLayout mBannerContainer;
    //打开本页的调用，本页广告的事件都回给它
    private final UZModuleContext mMc = TTAd.myMc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBannerContainer = new FrameLayout(this);
        setContentView(mBannerContainer);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CODE_ID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .build();
        // The container stays empty until onBannerAdLoad adds the banner view; on error nothing is
        // added and the activity stays open.
        TTAdManagerHolder.get().createAdNative(this).loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                TToast.show(BannerActivity.this, "load error : " + code + ", " + message);
                // Unlike the other events, an error carries the SDK's code and message through to
                // JS.
                TTAd.calljs("dislike", code, message, "onError", mMc);
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ad) {
                ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        TToast.show(BannerActivity.this, "广告被点击");
                        TTAd.calljs("dislike", "onClicked", mMc);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        TToast.show(BannerActivity.this, "广告展示");
                        TTAd.calljs("dislike", "onShow", mMc);
                    }
                });
                // Choosing a reason empties the container but leaves the activity running;
                // cancelling keeps the banner where it is.
                ad.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        TToast.show(BannerActivity.this, "点击 " + value);
                        //用户选择不喜欢原因后，移除广告展示
                        mBannerContainer.removeAllViews();
                        TTAd.calljs("dislike", "onClosed", mMc);
                    }

                    @Override
                    public void onCancel() {
                        TToast.show(BannerActivity.this, "点击取消 ");
                        TTAd.calljs("dislike", "onCancel", mMc);
                    }
                });
                // Clearing first means a later load replaces the shown banner instead of stacking
                // a second one beside it.
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(ad.getBannerView());
            }
        });
    }
}
