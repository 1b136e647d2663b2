/*
 * Connects JavaScript calls from a UZModule web view to an ad SDK. Each jsmethod_ command records
 * its name in curCmd. Most then call parseParam, which stores the call's context, code ID and
 * orientation and creates a fresh mTTAdNative, and then start an asynchronous load. Each load
 * copies the command name and context into final locals, so its listeners report events to the JS
 * callback that started it, through calljs helpers that wrap cmd, data and, for errors, code and
 * message in a JSON object. Banners render into a FrameLayout placed in the current window from
 * the "rect" parameter. Reward, full-screen and interstitial ads are shown from ttad.activity()
 * once they load or cache.
 */
package com.valratro.chuanshanjia;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.union_test.toutiao.activity.BannerActivity;
import com.union_test.toutiao.activity.DrawNativeVideoActivity;
import com.union_test.toutiao.activity.SplashActivity;
import com.union_test.toutiao.config.TTAdManagerHolder;
import com.union_test.toutiao.utils.TToast;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One module instance is bound to one web view. Its per-call fields (codeId, isVertical,
 * mTTAdNative, the held ads, mBannerContainer) are overwritten by each command, while curCmd and
 * myMc are static and so are shared by every instance.
 */
public class TTAd extends UZModule {
    /* ****************************************************************************************************************
     * 类内部成员变量/对象声明
      *****************************************************************************************************************/
    private FrameLayout mBannerContainer = null;
    /**
     * Shared by every instance and read by the static calljs overloads. It holds the most recent
     * jsmethod_ command. Each load keeps the command that it starts under, and its ad's events
     * are reported under that one.
     */
    private static String curCmd;
    /**
     * Set by parseParam from the "codeId" parameter on every command that parses. It goes into
     * every AdSlot built here and into the splash intent.
     */
    private String codeId; //广告位ID
    /**
     * Holds the first express ad of the latest bannerExp or interactionExp load. A later express
     * load replaces it, and close clears it.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * “下载中”的提示只展示一次
     */
    boolean mHasShowDownloadActive = false;
    /**
     * Stamped just before each express render, so the render callbacks can log how long rendering
     * took. Both express loads write it, so it always reflects the latest render start.
     */
    private long startTime = 0;
    /**
     * Filled by the full-screen load callback, then shown and cleared by the cache callback.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    /**
     * Recreated by every parseParam. Each load method calls through it, so a load must follow
     * parseParam or preBanner, which calls it.
     */
    TTAdNative mTTAdNative;
    /**
     * Carries the loaded reward ad from the load callback to the cache callback. It is shown there
     * only if it is still non-null.
     */
    TTRewardVideoAd mttRewardVideoAd;

    /**
     * Static, and replaced by every parseParam call. Each load keeps the context that it starts
     * with, so the events of its ad reach its own JS caller.
     */
    public static UZModuleContext myMc = null;
    /**
     * Its activity() is the host for full-screen, reward and interstitial shows. Both init and
     * parseParam set it to this.
     */
    TTAd ttad;
    /**
     * Taken from "isVertical" (default true) and turned into VERTICAL or HORIZONTAL orientation
     * for the reward and full-screen AdSlots.
     */
    private boolean isVertical = true; // true 是竖屏，false是横屏



    /* ****************************************************************************************************************
     * 穿山甲SDK基本函数
     *****************************************************************************************************************/
    public TTAd(UZWebView webView) {
        super(webView);
    }

    /* Sdk 基本功能
     *****************************************************************************************************************/
    public void jsmethod_close(UZModuleContext mc){
        // Because close also sets curCmd, later events sent through the static calljs(data) forms
        // are tagged "close" until another command runs.
        curCmd= "close";
        // A null container means no banner was prepared on this instance, so there is nothing to
        // take out of the window.
        if (mBannerContainer != null) {
            removeViewFromCurWindow(mBannerContainer);
        }
        // Drops references only. Ads already showing or loading can still fire callbacks, which
        // report to the context of their own request.
        mTTAdNative = null;
        mttRewardVideoAd = null;
        mttFullVideoAd = null;
        mTTAd = null;
        mBannerContainer = null;
        // With a null context the cleanup still runs, but no reply is sent.
        if (null != mc) {
            calljs("close","success", mc);
        }
    }

    public void jsmethod_init(UZModuleContext mc){
        curCmd= "init";
        // The defaults apply when JS omits appName or appId. Both values are stored in static
        // holder fields before init is called with the call's context.
        TTAdManagerHolder.appName = mc.optString("appName", "APP测试媒体");
        TTAdManagerHolder.appId = mc.optString("appId", "YOUR_APP_ID");
        TTAdManagerHolder.init(mc.getContext());
        // Stores this instance for later use of ttad.activity() in the show calls. Any command
        // that shows a reward, full-screen, interaction or express interstitial sets it again in
        // parseParam, so none needs init to have run first on this instance.
        ttad = this;
        // Defaults to false when JS sends no "showLog" flag.
        TToast.showLog = mc.optBoolean("showLog", false);
        // The reply follows init synchronously; no load is involved.
        calljs("init","success", mc);
    }

    public void jsmethod_splash(UZModuleContext mc){
        curCmd= "splash";
        // Of everything parseParam records, this command passes only codeId on, through the
        // "codeId" extra to SplashActivity.
        parseParam(mc);
        Intent intent = new Intent(context(), SplashActivity.class);
        intent.putExtra("codeId", codeId);
        startActivity(intent);
        calljs("splash","success", mc);
    }

    /* 条幅广告
     *****************************************************************************************************************/
    public void jsmethod_banner(UZModuleContext mc){
        curCmd= "banner";
        // Must run before the load: it parses the parameters and builds the container that the
        // load then copies into its local.
        preBanner(mc);
        // The classic banner uses a fixed 600x257 image size. The express variant instead requests
        // a view of the rect's size.
        loadBannerAd();
        // Sent right after the request is issued. Load, show and click events arrive later on the
        // same callback.
        calljs("banner","success", mc);
    }

    public void jsmethod_bannerExp(UZModuleContext mc){
        curCmd= "bannerExp";
        preBanner(mc);
        loadBannerExpAd();
        calljs("bannerExp","success", mc);
    }

    /* 插屏广告
     *****************************************************************************************************************/
    public void jsmethod_interaction(UZModuleContext mc){
        curCmd= "interaction";
        // parseParam sets myMc and mTTAdNative, both of which loadInteractionAd reads at once.
        parseParam(mc);
        loadInteractionAd();
        calljs("interaction","success", mc);
    }

    public void jsmethod_interactionExp(UZModuleContext mc){
        curCmd= "interactionExp";
        // Also supplies the "rect" and "count" values that loadInteractionExpAd reads from myMc.
        parseParam(mc);
        loadInteractionExpAd();
        calljs("interactionExp","success", mc);
    }

    /* 激励视频广告
     *****************************************************************************************************************/
    public void jsmethod_rewardVideo(UZModuleContext mc){
        curCmd= "rewardVideo";
        // Stores the reward fields' source context in myMc, which loadRewardVideoAd reads when
        // building its AdSlot.
        parseParam(mc);
        loadRewardVideoAd();
        calljs("rewardVideo","success", mc);
    }


    /* 全屏视频广告
     *****************************************************************************************************************/
    public void jsmethod_fullScreenVideo(UZModuleContext mc){
        curCmd= "fullScreenVideo";
        parseParam(mc);
        // Success goes to JS before the load starts. Here and in every other command, "success"
        // means only that the request was issued, not that an ad loaded. Results come later
        // as events to this call's callback.
        calljs("fullScreenVideo","success", mc);
        // Although the load starts after the reply, it copies curCmd and myMc as they are now, so
        // its events still carry "fullScreenVideo" and reach this call.
        loadFullScreenVideoAd();
    }

    /* 沉浸式视频广告
     *****************************************************************************************************************/
    public void jsmethod_drawFeed(UZModuleContext mc){
        curCmd= "drawFeed";
        // parseParam runs for its side effects, but the intent below carries no code ID.
        parseParam(mc);
        Intent intent = new Intent(context(), DrawNativeVideoActivity.class);
        // The intent carries only the fixed "appParam" extra.
        intent.putExtra("appParam", "xx");
        startActivity(intent);
        calljs("drawFeed","success", mc);
    }

    public void jsmethod_dislike(UZModuleContext mc){
        curCmd= "dislike";
        parseParam(mc);
        // Like drawFeed, this only starts an activity and replies; no ad is loaded on this
        // instance.
        Intent intent = new Intent(context(), BannerActivity.class);
        intent.putExtra("appParam", "xx");
        startActivity(intent);
        calljs("dislike","success", mc);
    }



    /* ****************************************************************************************************************
     * 穿山甲SDK功能函数
     *****************************************************************************************************************/
    /**
     * 解析传入的参数。
     * @param mc
     */
    private void parseParam(UZModuleContext mc) {
        // These two are set first so that both the load that follows and the static calljs forms
        // target this call and this instance.
        myMc = mc;
        ttad = this;
        codeId = mc.optString("codeId", "");
        // When a key is missing the defaults apply; for example, an absent "isVertical" gives
        // portrait orientation.
        isVertical = mc.optBoolean("isVertical", true);
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //申请部分权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(mc.getContext());
        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = ttAdManager.createAdNative(mc.getContext());
    }

    /**
     * Builds a fresh container on every call and inserts it into the current window. A second
     * banner call takes the earlier container out of the window first, so close removes the only
     * one.
     */
    private void preBanner(UZModuleContext mc){
        parseParam(mc);
        // Removing the earlier container keeps at most one banner container in the window.
        // Otherwise a second banner call would leave an orphan that close could not reach.
        if (mBannerContainer != null) {
            removeViewFromCurWindow(mBannerContainer);
        }
        //点亮屏幕并在锁屏上显示
        activity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // The new container is empty; the load callback fills it later.
        mBannerContainer = new FrameLayout(mc.getContext());

        // The defaults are x 0, y 0, w 300, h 200. A rect of {"w":320} therefore gives a 320x200
        // box at the top-left corner, and {"x":10,"y":50} gives 300x200 placed 10 pixels right and
        // 50 pixels down.
        int x = mc.optJSONObject("rect").optInt("x", 0);
        int y = mc.optJSONObject("rect").optInt("y", 0);
        int w = mc.optJSONObject("rect").optInt("w", 300);
        int h = mc.optJSONObject("rect").optInt("h", 200);
        // Width and height are set directly in pixels, and the left and top margins offset the box
        // from the parent's top-left corner.
        RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(w, h);
        flp.leftMargin = x;
        flp.topMargin = y;
        mBannerContainer.setLayoutParams(flp);

        // The same params object is passed on insertion, so the position set above takes effect.
        insertViewToCurWindow(mBannerContainer, flp);
    }

    private void loadBannerExpAd(){
        // The command name, context and container are copied now. A later command overwrites
        // curCmd, myMc and mBannerContainer, but it cannot redirect this ad's events or move its
        // view into another container.
        final String cmd = curCmd;
        final UZModuleContext mc = myMc;
        // The express view size comes from rect w and h without fallbacks, unlike preBanner.
        // "count" (default 1) sets how many ads to request, but only the first is used.
        final FrameLayout container = mBannerContainer;
        //创建AdSlot对象
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(myMc.optInt("count", 1))
                .setExpressViewAcceptedSize(myMc.optJSONObject("rect").optInt("w"),
                        myMc.optJSONObject("rect").optInt("h"))
                .setImageAcceptedSize(640, 320)
                .build();
        //请求广告信息
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The toast uses the latest myMc's context, while the JS report goes to the copied
                // mc.
                TToast.show(myMc.getContext(), "load error : " + code + ", " + message);
                calljs(cmd, code, message, "onError", mc);
                // Clearing empties the container, but the container itself stays in the window
                // until close or the next banner call.
                container.removeAllViews();
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list ends silently; JS gets no event for it.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Stored in the shared field, so a later express load replaces the reference to
                // this ad.
                mTTAd = ads.get(0);
                // The container is passed on so that onRenderSuccess can place the rendered view
                // into it.
                bindAdListener(mTTAd, container, cmd, mc);
                // Set just before render, so the time logged by the render callbacks covers
                // rendering only.
                startTime = System.currentTimeMillis();
                // The outcome arrives through the listener bound above, as onRenderSuccess or
                // onRenderFail.
                mTTAd.render();
            }
        });
    }

    /**
     * 加载Banner广告
     */
    private void loadBannerAd() {
        // Copies the command name, context and container for the same reason as in
        // loadBannerExpAd.
        final String cmd = curCmd;
        final UZModuleContext mc = myMc;
        final FrameLayout container = mBannerContainer;
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .build();

        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {

            @Override
            public void onError(int code, String message) {
                TToast.show(myMc.getContext(), "load error : " + code + ", " + message);
                calljs(cmd, code, message, "onError", mc);
                container.removeAllViews();
            }

            @Override
            public void onBannerAdLoad(final TTBannerAd ad) {
                // A null ad or a null banner view ends the callback with no event sent to JS.
                if (ad == null) {
                    return;
                }
                //获取广告view
                View bannerView = ad.getBannerView();
                if (bannerView == null) {
                    return;
                }
                //设置轮播的时间间隔
                ad.setSlideIntervalTime(30 * 1000);

                // Clearing before adding keeps exactly one banner view in the container.
                container.removeAllViews();
                //把Banner View 添加到ViewGroup中
                container.addView(bannerView);

                //设置广告互动监听回调
                ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {

                    // The clicked view and type are not forwarded; JS receives only "onClicked".
                    @Override
                    public void onAdClicked(View view, int type) {
                        TToast.show(mContext, "广告被点击");
                        calljs(cmd, "onClicked", mc);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        TToast.show(mContext, "广告展示");
                        calljs(cmd, "onShow", mc);
                    }
                });
                // The listener gets the copied cmd and mc, so its events reach this banner's
                // caller.
                bindDownloadListener(ad, cmd, mc);
                // This callback both installs the dislike icon and receives the user's choice.
                ad.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        TToast.show(mContext, "点击 " + value);
                        //用户选择不喜欢原因后，移除广告展示
                        container.removeAllViews();
                        // Reported as "onClicked", the same data string that an ad click sends.
                        calljs(cmd, "onClicked", mc);
                    }

                    @Override
                    public void onCancel() {
                        TToast.show(mContext, "点击取消 ");
                        calljs(cmd, "onCancel", mc);
                    }
                });
            }
        });
    }

    /**
     * 绑定下载监听器
     */
    private void bindDownloadListener(TTBannerAd ad, final String cmd, final UZModuleContext mc) {
        // Only the active, paused and failed states are reported to JS. Idle, finished and
        // installed only show toasts.
        ad.setDownloadListener(new TTAppDownloadListener() {

            @Override
            public void onIdle() {
                TToast.show(myMc.getContext(), "点击图片开始下载", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The flag is shared by every download listener on this instance, and only the
                // reward ad's onIdle clears it. After the first active event sets it, later active
                // events here send nothing until then.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    TToast.show(myMc.getContext(), "下载中，点击图片暂停", Toast.LENGTH_LONG);
                    calljs(cmd, "onDownloadActive", mc);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(myMc.getContext(), "下载暂停，点击图片继续", Toast.LENGTH_LONG);
                calljs(cmd, "onDownloadPaused", mc);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(myMc.getContext(), "下载失败，点击图片重新下载", Toast.LENGTH_LONG);
                calljs(cmd, "onDownloadFailed", mc);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                TToast.show(myMc.getContext(), "安装完成，点击图片打开", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                TToast.show(myMc.getContext(), "点击图片安装", Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * 加载激励视频广告
     */
    private void loadRewardVideoAd() {
        // Copies the command name and context so reward events reach this call even if another
        // command runs meanwhile.
        final String cmd = curCmd;
        // The reward name, amount, user ID and extra data are read from "rName", "rAmount",
        // "userId" and "extra" on the latest context, and the orientation from isVertical.
        final UZModuleContext mc = myMc;
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName(myMc.optString("rName")) //奖励的名称
                .setRewardAmount(myMc.optInt("rAmount"))  //奖励的数量
                .setUserID(myMc.optString("userId"))//用户id
                .setMediaExtra(myMc.optString("extra")) //附加参数
                .setOrientation(isVertical? TTAdConstant.VERTICAL: TTAdConstant.HORIZONTAL) //期望视频的播放方向
                .build();
        //请求广告，调用激励视频广告异步请求接口
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The error message is toasted, and the numeric code and message go to JS in the
                // error form.
                TToast.show(myMc.getContext(), message);
                calljs(cmd, code, message, "onError", mc);
            }

            //视频资源缓存到本地的回调
            @Override
            public void onRewardVideoCached() {
                TToast.show(myMc.getContext(), "rewardVideoAd video cached");
                // The cache event reaches JS before the show starts.
                calljs(cmd, "onRewardVideoCached", mc);
                //缓存完成后展示广告
                if (mttRewardVideoAd != null) {
                    //展示广告，并传入广告展示的场景
                    mttRewardVideoAd.showRewardVideoAd(ttad.activity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    // Clearing after the show means a second cache callback cannot show the same
                    // ad again.
                    mttRewardVideoAd = null;
                }
            }

            //视频广告素材加载到,如title,视频素材等
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                TToast.show(myMc.getContext(), "rewardVideoAd loaded");
                calljs(cmd, "onRewardVideoAdLoad", mc);
                // Kept in the field so the cache callback can show it; the show depends on this
                // load callback coming first.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        TToast.show(myMc.getContext(), "rewardVideoAd show");
                        calljs(cmd, "onShow", mc);
                    }
                    @Override
                    public void onAdVideoBarClick() {
                        TToast.show(myMc.getContext(), "rewardVideoAd bar click");
                        calljs(cmd, "onAdVideoBarClick", mc);
                    }
                    @Override
                    public void onAdClose() {
                        TToast.show(myMc.getContext(), "rewardVideoAd close");
                        // The reward close is reported as "onClosed", while the full-screen ad's
                        // close is reported as "onAdClose".
                        calljs(cmd, "onClosed", mc);
                    }
                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        TToast.show(myMc.getContext(), "rewardVideoAd complete");
                        calljs(cmd, "onCompleted", mc);
                    }
                    @Override
                    public void onVideoError() {
                        TToast.show(myMc.getContext(), "rewardVideoAd error");
                        // A playback error uses the plain form, with no code or message.
                        calljs(cmd, "onError", mc);
                    }
                    //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        TToast.show(myMc.getContext(), "verify:" + rewardVerify + " amount:" +
                                rewardAmount + " name:" + rewardName);
                        // Only verified rewards reach JS; a failed verification only shows a
                        // toast.
                        if (rewardVerify) {
                            try {
                                // Built directly because it carries extra fields. Amount 10 with
                                // name "coin", for example, sends
                                // {"cmd":cmd,"data":"onVerifyed","rewardAmount":10,"rewardName":"coin"}.
                                mc.success(new JSONObject().put("cmd", cmd).put("data", "onVerifyed")
                                        .put("rewardAmount", rewardAmount).put("rewardName", rewardName), false);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        TToast.show(myMc.getContext(), "rewardVideoAd has onSkippedVideo");
                        calljs(cmd, "onSkipped", mc);
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Clearing the flag here lets the next active download report once more,
                        // here or in the other listeners that share it.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            TToast.show(myMc.getContext(), "下载中，点击下载区域暂停", Toast.LENGTH_LONG);
                            calljs(cmd, "onDownloadActive", mc);
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        TToast.show(myMc.getContext(), "下载暂停，点击下载区域继续", Toast.LENGTH_LONG);
                        calljs(cmd, "onDownloadPaused", mc);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        TToast.show(myMc.getContext(), "下载失败，点击下载区域重新下载", Toast.LENGTH_LONG);
                        calljs(cmd, "onDownloadFailed", mc);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        // The finished state is reported to JS here, while the banner listener
                        // only shows a toast for it.
                        TToast.show(myMc.getContext(), "下载完成，点击下载区域重新下载", Toast.LENGTH_LONG);
                        calljs(cmd, "onDownloadFinished", mc);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        // The install event only shows a toast; nothing goes to JS.
                        TToast.show(myMc.getContext(), "安装完成，点击下载区域打开", Toast.LENGTH_LONG);
                    }
                });
            }
        });
    }

    /**
     * 加载全屏视频广告
     */
    private void loadFullScreenVideoAd() {
        // Copies the command name and context so full-screen events reach this call.
        final String cmd = curCmd;
        final UZModuleContext mc = myMc;
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(isVertical? TTAdConstant.VERTICAL: TTAdConstant.HORIZONTAL) //期望视频的播放方向
                .build();
        //请求广告，调用全屏视频广告异步请求接口
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                TToast.show(myMc.getContext(), message);
                calljs(cmd, code, message, "onError", mc);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The load itself is only toasted; JS first hears from this ad at the cache event.
                TToast.show(myMc.getContext(), "FullVideoAd loaded");
                // Kept in the field until onFullScreenVideoCached shows it.
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        TToast.show(myMc.getContext(), "FullVideoAd show");
                        calljs(cmd, "onShow", mc);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        TToast.show(myMc.getContext(), "FullVideoAd bar click");
                        calljs(cmd, "onAdVideoBarClick", mc);
                    }

                    @Override
                    public void onAdClose() {
                        TToast.show(myMc.getContext(), "FullVideoAd close");
                        calljs(cmd, "onAdClose", mc);
                    }

                    @Override
                    public void onVideoComplete() {
                        TToast.show(myMc.getContext(), "FullVideoAd complete");
                        calljs(cmd, "onCompleted", mc);
                    }

                    @Override
                    public void onSkippedVideo() {
                        TToast.show(myMc.getContext(), "FullVideoAd skipped");
                        calljs(cmd, "onSkipped", mc);
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                TToast.show(myMc.getContext(), "FullVideoAd video cached");
                calljs(cmd, "onFullScreenVideoCached", mc);
                if (mttFullVideoAd != null) {
                    // Uses the GAME_GIFT_BONUS scene with a null scene tag, whereas the reward ad
                    // uses CUSTOMIZE_SCENES with a named tag.
                    mttFullVideoAd.showFullScreenVideoAd(ttad.activity(), TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    // Cleared so the ad is shown at most once from this field.
                    mttFullVideoAd = null;
                }
            }
        });
    }

    private void loadInteractionAd(){
        // Copies the command name and context so interstitial events reach this call.
        final String cmd = curCmd;
        final UZModuleContext mc = myMc;
        // The image size is a fixed 600x600; this path reads no "rect".
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 600)
                .build();
        mTTAdNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                TToast.show(myMc.getContext(), "code: " + code + "  message: " + message);
                calljs(cmd, code, message, "onError", mc);
            }

            @Override
            public void onInteractionAdLoad(final TTInteractionAd ttInteractionAd) {
                // Shows the interaction type as a toast; the same type is checked below to decide
                // whether to attach a download listener.
                TToast.show(myMc.getContext(), "type:  " + ttInteractionAd.getInteractionType());
                //设置广告交互监听回调
                ttInteractionAd.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        TToast.show(mContext, "广告被点击");
                        calljs(cmd, "onClicked", mc);
                    }

                    @Override
                    public void onAdShow() {
                        TToast.show(mContext, "广告被展示");
                        calljs(cmd, "onShow", mc);
                    }

                    @Override
                    public void onAdDismiss() {
                        TToast.show(mContext, "广告消失");
                        // The dismiss event is reported as "onClosed", like the reward close.
                        calljs(cmd, "onClosed", mc);
                    }
                });

                // A download listener is attached only for download-type ads, and its events are
                // shown only as toasts; none reach JS.
                if (ttInteractionAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    //可选，下载监听设置
                    ttInteractionAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            TToast.show(mContext, "点击开始下载");
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            TToast.show(mContext, "下载中");
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            TToast.show(mContext, "下载暂停");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            TToast.show(mContext, "下载失败");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            TToast.show(mContext, "下载完成");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            TToast.show(mContext, "安装完成");
                        }
                    });
                }
                // Shown as soon as it loads; unlike the video ads, this path waits for no cache
                // callback.
                ttInteractionAd.showInteractionAd(ttad.activity());
            }
        });
    }

    private void loadInteractionExpAd(){
        final String cmd = curCmd;
        final UZModuleContext mc = myMc;
        // Unlike bannerExp, the size has defaults: a rect of {} gives a requested express view of
        // 350x200.
        int x = myMc.optJSONObject("rect").optInt("x", 0);
        int y = myMc.optJSONObject("rect").optInt("y", 0);
        int w = myMc.optJSONObject("rect").optInt("w", 350);
        int h = myMc.optJSONObject("rect").optInt("h", 200);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(myMc.optInt("count", 1))
                .setExpressViewAcceptedSize(w, h)
                .setImageAcceptedSize(640, 320)
                .build();
        // Only w and h go into the slot; the ad is shown full screen from onRenderSuccess.
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                TToast.show(myMc.getContext(), "load error : " + code + ", " + message);
                calljs(cmd, code, message, "onError", mc);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list ends silently, with no event sent to JS.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // A null container is passed, and the cmd here is "interactionExp", so
                // onRenderSuccess takes the path that shows the ad and never touches the
                // container.
                bindAdListener(mTTAd, null, cmd, mc);
                startTime = System.currentTimeMillis();
                // Rendering starts the show sequence; the ad appears only after onRenderSuccess.
                mTTAd.render();
            }
        });
    }

    /**
     * 绑定广告按钮交互监听
     */
    private void bindAdListener(final TTNativeExpressAd ad, final FrameLayout container, final String cmd, final UZModuleContext mc) {
            // Each event is reported with the cmd and mc copied by the load, so the listener does
            // not depend on curCmd or myMc afterwards.
            ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                @Override
                public void onAdDismiss() {
                    TToast.show(mContext, "广告关闭");
                    calljs(cmd, "onClosed", mc);
                }

                @Override
                public void onAdClicked(View view, int type) {
                    TToast.show(mContext, "广告被点击");
                    calljs(cmd, "onClicked", mc);
                }

                @Override
                public void onAdShow(View view, int type) {
                    TToast.show(mContext, "广告展示");
                    calljs(cmd, "onShow", mc);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    // Logs the milliseconds since startTime. For example, a render that fails 1250
                    // ms after render() was called logs "render fail:1250".
                    Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                    TToast.show(mContext, msg + " code:" + code);
                    // A failed render is reported in the error form but tagged "onRenderFail"
                    // rather than "onError".
                    calljs(cmd, code, msg, "onRenderFail", mc);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                    TToast.show(mContext, "渲染成功");
                    calljs(cmd, "onRenderSuccess", mc);
                    //渲染成功后展示条幅或插屏广告。
                    if (cmd.equals("bannerExp")){
                        // Clearing first leaves only the newly rendered view in the banner
                        // container.
                        container.removeAllViews();
                        container.addView(view);
                    }else{
                        // The express interstitial's load, which passes no container, lands here.
                        ad.showInteractionExpressAd(ttad.activity());
                    }
                }
            });

        // As in the other listeners, the shared mHasShowDownloadActive limits the
        // "onDownloadActive" report to once until the reward ad's onIdle clears it.
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ad.setDownloadListener(new TTAppDownloadListener() {

                @Override
                public void onIdle() {
                    TToast.show(myMc.getContext(), "点击开始下载", Toast.LENGTH_LONG);
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!mHasShowDownloadActive) {
                        mHasShowDownloadActive = true;
                        TToast.show(myMc.getContext(), "下载中，点击暂停", Toast.LENGTH_LONG);
                        calljs(cmd, "onDownloadActive", mc);
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    TToast.show(myMc.getContext(), "下载暂停，点击继续", Toast.LENGTH_LONG);
                    calljs(cmd, "onDownloadPaused", mc);
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    TToast.show(myMc.getContext(), "下载失败，点击重新下载", Toast.LENGTH_LONG);
                    calljs(cmd, "onDownloadFailed", mc);
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    TToast.show(myMc.getContext(), "安装完成，点击图片打开", Toast.LENGTH_LONG);
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    TToast.show(myMc.getContext(), "点击安装", Toast.LENGTH_LONG);
                }
            }); }
    }

    /**
     * 调用js函数的封装函数
     */
    public static void calljs(String cmd, String data, UZModuleContext _mc){
        // The JS receives {"cmd":cmd,"data":data}, for example {"cmd":"banner","data":"onShow"}.
        JSONObject ret = new JSONObject();
        try{
            ret.put("cmd", cmd);
            ret.put("data", data);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        // A null context drops the event silently.
        if (null != _mc) {
            _mc.success(ret, false);
        }
    }

    /**
     * The error form of the one above: code and message are added beside data.
     */
    public static void calljs(String cmd, int code, String msg, String data, UZModuleContext _mc){
        // The JS receives {"cmd":cmd,"code":code,"message":msg,"data":data}, so an error can be
        // told apart by its data string and read through code and message.
        JSONObject ret = new JSONObject();
        try{
            ret.put("cmd", cmd);
            ret.put("code", code);
            ret.put("message", msg);
            ret.put("data", data);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        // A null context drops the event silently.
        if (null != _mc) {
            _mc.success(ret, false);
        }
    }

    /**
     * Static, so an event sent through it from any instance goes to the last myMc, tagged with the current
     * curCmd. Nothing is sent before a parse sets myMc.
     */
    public static void calljs(String data){
        // Unlike the forms above, this one takes no command or context from its caller and reads
        // curCmd and myMc at the moment it is called.
        JSONObject ret = new JSONObject();
        try{
            ret.put("cmd", curCmd);
            ret.put("data", data);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        if (null != myMc) {
            myMc.success(ret, false);
        }
    }

    /**
     * The error form of the static variant: it adds code and message, with the same curCmd tag and
     * myMc target.
     */
    public static void calljs(int code, String msg, String data){
        JSONObject ret = new JSONObject();
        try{
            ret.put("cmd", curCmd);
            ret.put("code", code);
            ret.put("message", msg);
            ret.put("data", data);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends nothing while myMc is null, that is, before any command has run parseParam.
        if (null != myMc) {
            myMc.success(ret, false);
        }
    }
}
