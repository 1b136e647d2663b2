/*
 * Shows one full-screen splash ad for the code id given in the starting intent, and closes itself
 * once the ad is done. onCreate builds the slot at screen size and loads it with a time limit. A
 * failure or running out of time finishes the activity straight away, while a loaded ad gets its
 * interaction listener and then replaces the container's content. Skipping and the end of the ad's
 * countdown also finish it, whereas show and click only report. Every outcome is toasted and sent
 * to TTAd.calljs under the name splash with mMc.
 */
package com.union_test.toutiao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.union_test.toutiao.config.TTAdManagerHolder;
import com.union_test.toutiao.utils.TToast;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.valratro.chuanshanjia.TTAd;

/**
 * 开屏广告：全屏展示 intent 中 codeId 的开屏广告，跳过或倒计时结束后关闭
 */
public class SplashActivity extends Activity {
    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3000;
    private FrameLayout mSplashContainer;
    //打开本页的调用，本页广告的事件都回给它
    private final UZModuleContext mMc = TTAd.myMc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSplashContainer = new FrameLayout(this);
        setContentView(mSplashContainer);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // A missing codeId extra gives null here, and that null is handed to the SDK unchanged.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getIntent().getStringExtra("codeId"))
                .setSupportDeepLink(true)
                .setImageAcceptedSize(dm.widthPixels, dm.heightPixels)
                .build();
        // The last argument, AD_TIME_OUT, bounds the load at 3000 milliseconds; the onTimeout path
        // reports that and closes the activity.
        TTAdManagerHolder.get().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                TToast.show(SplashActivity.this, message);
                TTAd.calljs("splash", code, message, "onError", mMc);
                // Finishing here keeps a failed splash from leaving an empty screen up.
                finish();
            }

            @Override
            public void onTimeout() {
                TToast.show(SplashActivity.this, "开屏广告加载超时");
                TTAd.calljs("splash", "onTimeout", mMc);
                finish();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                ad.setSplashInteractionListener(new TTSplashAd.SplashInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        TToast.show(SplashActivity.this, "开屏广告点击");
                        TTAd.calljs("splash", "onClicked", mMc);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        TToast.show(SplashActivity.this, "开屏广告展示");
                        TTAd.calljs("splash", "onShow", mMc);
                    }

                    @Override
                    public void onAdSkip() {
                        TToast.show(SplashActivity.this, "开屏广告跳过");
                        TTAd.calljs("splash", "onSkipped", mMc);
                        finish();
                    }

                    @Override
                    public void onAdTimeOver() {
                        TToast.show(SplashActivity.this, "开屏广告倒计时结束");
                        TTAd.calljs("splash", "onTimeOver", mMc);
                        finish();
                    }
                });
                // Clearing before adding keeps only the newest splash view in the container.
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(ad.getSplashView());
            }
        }, AD_TIME_OUT);
    }
}
