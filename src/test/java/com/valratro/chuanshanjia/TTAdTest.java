/*
 * Drives the module end to end under Robolectric through Engine, which plays the app engine's
 * part. Each test opens a window and runs init with showLog on, then makes JS-style calls, taps
 * on-screen text and lets time pass. Replies gather in engine.replies as a label plus JSON, and
 * events and lastReply parse them. The asserts compare the data words each callback received, the
 * views in the window or dialog, requested orientations and toasts. Order matters: an event list
 * pins down both which callback got each event and the sequence in which the events came.
 */
package com.valratro.chuanshanjia;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.union_test.toutiao.activity.BannerActivity;
import com.union_test.toutiao.activity.DrawNativeVideoActivity;
import com.union_test.toutiao.activity.SplashActivity;
import com.uzmap.pkg.uzcore.UZWebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each job through TTAd as the start joins it: a window with a UZWebView, the module, a context per call. */
@RunWith(RobolectricTestRunner.class)
public class TTAdTest {
    /**
     * x and y become the banner container's left and top margins in the window, and w and h become
     * its size, so the expected values are 10, 100, 600 and 257.
     */
    private static final String BANNER = "{codeId: '800000020', rect: {x: 10, y: 100, w: 600, h: 257}}";
    private final Engine engine = new Engine();

    /**
     * Each test starts with an opened window and an init whose showLog true turns toasts on; that
     * init's success reply is already in engine.replies.
     */
    @Before
    public void setUp() throws Exception {
        engine.open();
        engine.call("init", "{appId: '5000001', appName: 'Demo', showLog: true}");
    }

    /** The data of the replies that reach the callback of the call name, labelled name. */
    private List<String> events(String name) throws JSONException {
        List<String> events = new ArrayList<>();
        for (String reply : engine.replies) {
            // Replies read as "name json"; cutting at the first space leaves the JSON with a
            // leading space, which JSONObject skips. For "banner {cmd:'banner',data:'onShow'}"
            // this yields onShow.
            JSONObject ret = new JSONObject(reply.substring(reply.indexOf(' ')));
            // Both checks are needed: the label says whose callback got the reply and cmd says
            // which job sent it, so a reply from another job on this callback is left out.
            if (reply.startsWith(name + " ") && ret.getString("cmd").equals(name)) {
                events.add(ret.getString("data"));
            }
        }
        return events;
    }

    private JSONObject lastReply() throws JSONException {
        // Throws if no reply has arrived yet.
        String reply = engine.replies.get(engine.replies.size() - 1);
        return new JSONObject(reply.substring(reply.indexOf(' ')));
    }

    private static Context overWhich(Dialog dialog) {
        // A Dialog wraps the activity in a theme wrapper, so the base context is what names the
        // activity it was shown over.
        return ((ContextWrapper) dialog.getContext()).getBaseContext();
    }

    @Test
    public void initStartsTheSdkWithTheAppAndShowLogDecidesTheToasts() throws Exception {
        // A second init also replies success, and the SDK config now holds its app id and name.
        engine.call("init", "{appId: '5000002', appName: 'Other'}");
        assertEquals(asList("success", "success"), events("init"));
        assertEquals("5000002", TTAdSdk.getConfig().getAppId());
        assertEquals("Other", TTAdSdk.getConfig().getAppName());
        engine.call("banner", BANNER);
        // This init left showLog out, and the banner's events then raise no toast; the init after
        // it turns toasts back on.
        assertEquals(0, ShadowToast.shownToastCount());
        engine.call("init", "{showLog: true}");
        engine.call("banner", BANNER);
        assertTrue(ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void closeTakesTheBannerFromTheWindow() throws Exception {
        engine.call("banner", BANNER);
        engine.call("banner", BANNER);
        int replies = engine.replies.size();
        // A null context still takes the banner away but sends no reply, so the reply count stays
        // as it was.
        engine.module.jsmethod_close(null);
        assertEquals(replies, engine.replies.size());
        // Child 0 is the UZWebView, so a count of one means no banner container is left.
        assertEquals(1, engine.window.getChildCount());
        engine.call("close", "{}");
        assertEquals(asList("success"), events("close"));
        // request lets no time pass, so close runs before the banner has loaded; the window must
        // still end up with only the web view.
        engine.request("banner", BANNER);
        engine.call("close", "{}");
        assertEquals(1, engine.window.getChildCount());
    }

    @Test
    public void bannerShowsAtTheRectUntilAReasonIsChosen() throws Exception {
        engine.call("banner", BANNER);
        // The banner container is added after the web view, at index 1.
        ViewGroup container = (ViewGroup) engine.window.getChildAt(1);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        assertEquals(asList(10, 100, 600, 257), asList(params.leftMargin, params.topMargin, params.width, params.height));
        engine.tap("Banner ad 800000020");
        engine.tap("Dislike");
        engine.tap("Cancel");
        engine.tap("Dislike");
        engine.tap("Seen too often");
        assertEquals(0, container.getChildCount());
        // A cancelled dislike keeps the banner, and only the chosen reason empties the container.
        assertEquals(asList("success", "onShow", "onClicked", "onDownloadActive", "onCancel", "onClicked"), events("banner"));
    }

    @Test
    public void bannerExpRendersIntoTheContainer() throws Exception {
        engine.call("bannerExp", "{codeId: '800000030', count: 2, rect: {x: 0, y: 0, w: 600, h: 90}}");
        // The express view takes the rect's w and h as its size; count 2 is asked for, but only
        // the first child is checked.
        View ad = ((ViewGroup) engine.window.getChildAt(1)).getChildAt(0);
        assertEquals(asList(600, 90), asList(ad.getLayoutParams().width, ad.getLayoutParams().height));
        engine.tap("Express ad 800000030");
        assertEquals(asList("success", "onRenderSuccess", "onShow", "onClicked", "onDownloadActive"), events("bannerExp"));
    }

    @Test
    public void interactionShowsOverTheActivity() throws Exception {
        engine.call("interaction", "{codeId: '800000040'}");
        // The interstitial is a dialog over the engine's activity, not a view in its window.
        assertSame(engine.activity, overWhich(ShadowDialog.getLatestDialog()));
        engine.tap("Interstitial ad 800000040");
        engine.tap("Close");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(asList("success", "onShow", "onClicked", "onClosed"), events("interaction"));
        engine.module = new TTAd(new UZWebView(engine.activity)); // another window's, which init didn't run on
        engine.call("interaction", "{codeId: '800000041'}");
        // A module whose window never ran init can still show an interstitial, because the SDK
        // started by the earlier init serves it too.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void interactionExpRendersOverTheActivity() throws Exception {
        engine.call("interactionExp", "{codeId: '800000050', rect: {w: 300, h: 300}}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSame(engine.activity, overWhich(dialog));
        assertTrue(dialog.isShowing());
        // The express interstitial lives only in the dialog, so the window keeps just the web
        // view.
        assertEquals(1, engine.window.getChildCount());
        engine.tap("Close");
        assertEquals(asList("success", "onRenderSuccess", "onShow", "onClosed"), events("interactionExp"));
    }

    @Test
    public void requestsAtOnceEachShowTheirOwnAdAndReplyToTheirOwnCallback() throws Exception {
        // request lets no time pass, so both jobs load together, and each must reply only to its
        // own context.
        engine.request("interactionExp", "{codeId: '800000050', rect: {w: 300, h: 300}}");
        engine.call("bannerExp", "{codeId: '800000030', rect: {x: 0, y: 0, w: 600, h: 90}}");
        View banner = ((ViewGroup) engine.window.getChildAt(1)).getChildAt(0);
        assertTrue(((TextView) banner).getText().toString().contains("800000030"));
        engine.tap("Express ad 800000050");
        assertEquals(asList("success", "onRenderSuccess", "onShow", "onClicked", "onDownloadActive"),
                events("interactionExp"));
        // The tap on the interstitial adds no event to the banner's list.
        assertEquals(asList("success", "onRenderSuccess", "onShow"), events("bannerExp"));
    }

    @Test
    public void rewardVideoPlaysUprightAndVerifiesTheReward() throws Exception {
        engine.call("rewardVideo", "{codeId: '800000060', rName: 'gold', rAmount: 3}");
        // rewardVideo asks for portrait while the video plays.
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, engine.activity.getRequestedOrientation());
        // Two more steps of two seconds each let the video run to its end, so the reward check
        // comes back.
        engine.step();
        engine.step();
        assertEquals("verify:true amount:3 name:gold", ShadowToast.getTextOfLatestToast());
        // rName and rAmount come back in the last reply as rewardName and rewardAmount.
        assertEquals(asList(3, "gold"), asList(lastReply().get("rewardAmount"), lastReply().get("rewardName")));
        engine.tap("Close");
        assertEquals(asList("success", "onRewardVideoAdLoad", "onRewardVideoCached", "onShow", "onCompleted",
                "onVerifyed", "onClosed"), events("rewardVideo"));
    }

    @Test
    public void fullScreenVideoPlaysSidewaysUntilSkippedAndClosed() throws Exception {
        // isVertical false asks for landscape, and closing puts the orientation back to
        // unspecified.
        engine.call("fullScreenVideo", "{codeId: '800000070', isVertical: false}");
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, engine.activity.getRequestedOrientation());
        engine.tap("Skip");
        engine.tap("Close");
        assertEquals(SCREEN_ORIENTATION_UNSPECIFIED, engine.activity.getRequestedOrientation());
        assertEquals(asList("success", "onFullScreenVideoCached", "onShow", "onSkipped", "onAdClose"),
                events("fullScreenVideo"));
    }

    @Test
    public void mistakesReachJsWithCodeAndMessage() throws Exception {
        // An empty codeId fails the load with ERROR_NO_CODE_ID and a message.
        engine.call("interaction", "{codeId: ''}");
        JSONObject error = lastReply();
        assertEquals(asList("interaction", "onError", TTAdNative.ERROR_NO_CODE_ID), asList(error.get("cmd"),
                error.get("data"), error.get("code")));
        assertFalse(error.getString("message").isEmpty());
        // A rect without w and h fails rendering, which is reported as onRenderFail with
        // ERROR_RENDER.
        engine.call("bannerExp", "{codeId: '800000030', rect: {x: 0, y: 0}}");
        JSONObject fail = lastReply();
        assertEquals(asList("onRenderFail", TTNativeExpressAd.ERROR_RENDER), asList(fail.get("data"), fail.get("code")));
    }

    @Test
    public void splashShowsTheAdOfItsCodeIdUntilSkippedOrItsTimeIsOver() throws Exception {
        engine.call("splash", "{codeId: '800000010'}");
        Activity splash = engine.screen.get();
        // An interstitial requested while the splash is up must leave the splash's event list
        // untouched.
        engine.request("interaction", "{codeId: '800000040'}");
        assertTrue(splash instanceof SplashActivity);
        engine.tap("Splash ad 800000010");
        engine.tap("Skip");
        assertTrue(splash.isFinishing());
        engine.call("splash", "{codeId: '800000011'}");
        // Two steps let the second splash's countdown run out, which finishes it with onTimeOver.
        engine.step();
        engine.step();
        assertTrue(engine.screen.get().isFinishing());
        assertEquals(asList("success", "onShow", "onClicked", "onSkipped", "success", "onShow", "onTimeOver"),
                events("splash"));
    }

    @Test
    public void drawFeedShowsItsAds() throws Exception {
        engine.call("drawFeed", "{}");
        assertTrue(engine.screen.get() instanceof DrawNativeVideoActivity);
        engine.tap("Draw video ad");
        // One onShow for each of the three ads that DrawNativeVideoActivity asks for, then the
        // tapped ad's click.
        assertEquals(asList("success", "onShow", "onShow", "onShow", "onClicked"), events("drawFeed"));
    }

    @Test
    public void dislikeRemovesTheBannerOfItsScreen() throws Exception {
        engine.call("dislike", "{}");
        assertTrue(engine.screen.get() instanceof BannerActivity);
        // The content view's first child is the activity's banner container, and choosing a reason
        // must leave it empty.
        ViewGroup container = (ViewGroup) engine.screen.get().findViewById(android.R.id.content);
        engine.tap("Banner ad");
        engine.tap("Dislike");
        engine.tap("Poor quality");
        assertEquals(0, ((ViewGroup) container.getChildAt(0)).getChildCount());
        assertEquals(asList("success", "onShow", "onClicked", "onClosed"), events("dislike"));
    }
}
