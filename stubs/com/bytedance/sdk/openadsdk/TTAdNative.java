/* Stand-in for the ad SDK, which can't be had here: the loader of ads. Each load answers on the main looper
 * after LOAD_MS, with ads made from the slot, or with onError when the SDK is not started or the code id is empty. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    public static final int ERROR_NOT_STARTED = 40000;
    public static final int ERROR_NO_CODE_ID = 40001;
    static final long LOAD_MS = 200;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    interface ErrorListener {
        void onError(int code, String message);
    }

    public interface BannerAdListener extends ErrorListener {
        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface InteractionAdListener extends ErrorListener {
        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface DrawFeedAdListener extends ErrorListener {
        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    TTAdNative(Context context) {
        mContext = context;
    }

    public void loadBannerAd(AdSlot slot, BannerAdListener listener) {
        load(slot, listener, () -> listener.onBannerAdLoad(new TTBannerAd(mContext, slot)));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds(slot, listener);
    }

    public void loadInteractionAd(AdSlot slot, InteractionAdListener listener) {
        load(slot, listener, () -> listener.onInteractionAdLoad(new TTInteractionAd(mContext, slot)));
    }

    /** The video is cached LOAD_MS after the ad loads. */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        load(slot, listener, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(mContext, slot));
            mHandler.postDelayed(listener::onRewardVideoCached, LOAD_MS);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        load(slot, listener, () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(mContext, slot));
            mHandler.postDelayed(listener::onFullScreenVideoCached, LOAD_MS);
        });
    }

    /** A timeout shorter than the load answers onTimeout when it runs out. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        // Unlike the SDK, which races the timeout against a real load, this stub decides up front.
        // A timeout under LOAD_MS (200) gives only onTimeout and skips the start and code id
        // checks; any other timeout gives a normal load.
        if (timeout < LOAD_MS) {
            mHandler.postDelayed(listener::onTimeout, timeout);
        } else {
            load(slot, listener, () -> listener.onSplashAdLoad(new TTSplashAd(mContext, slot)));
        }
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        load(slot, listener, () -> {
            List<TTDrawFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTDrawFeedAd(mContext, slot));
            }
            listener.onDrawFeedAdLoad(ads);
        });
    }

    private void loadExpressAds(AdSlot slot, NativeExpressAdListener listener) {
        load(slot, listener, () -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(mContext, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    private void load(AdSlot slot, ErrorListener listener, Runnable onLoad) {
        boolean started = TTAdSdk.getConfig() != null;
        boolean hasCodeId = slot.codeId != null && !slot.codeId.isEmpty();
        // Apart from these two checks, every load succeeds here, and list loads give adCount ads.
        // The SDK can also fail for network or fill reasons and reports its own error codes.
        mHandler.postDelayed(() -> {
            if (!started) {
                listener.onError(ERROR_NOT_STARTED, "the ad SDK is not started: call TTAdSdk.init first");
            } else if (!hasCodeId) {
                listener.onError(ERROR_NO_CODE_ID, "the ad slot has no code id");
            } else {
                onLoad.run();
            }
        }, LOAD_MS);
    }
}
