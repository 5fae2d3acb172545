/*
 * Drives CsjAdModel the way an app would on each ad kind: splash, reward, full-screen, banner,
 * draw, the unsupported kinds and the lifecycle calls. ready() runs initApplication and then
 * initActivity. Each test asserts the exact, ordered events taken from Events, the views placed in
 * the container, and the adapter's fields mSplashAd, mTTAd and mDrawAdList. The XMADConfig CSJ
 * switches are static and outlive a test, so resetSwitches restores them after each one.
 */
package com.valdanor.xmads.admodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valdanor.xmads.AdTestBase;
import com.valdanor.xmads.adbean.XMCsjSplashAd;
import com.valdanor.xmads.constant.XMADConfig;
import com.valdanor.xmads.inter.XMBannerNative;
import com.valdanor.xmads.inter.XMContentNative;
import com.valdanor.xmads.inter.XMDrawNative;
import com.valdanor.xmads.inter.XMFeedInfoNative;
import com.valdanor.xmads.inter.XMFullScreenNative;
import com.valdanor.xmads.inter.XMRewardNative;
import com.valdanor.xmads.inter.XMSplashNative;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CsjAdModelTest extends AdTestBase {

    /**
     * Puts back the values XMADConfig starts with, because csjInit sets all four switches to the
     * opposite value.
     */
    @After
    public void resetSwitches() {
        XMADConfig.CSJ_USE_TEXTUREVIEW = true;
        XMADConfig.CSJ_ALLOWSHOW_NOTIFY = true;
        XMADConfig.CSJ_DEBUG = false;
        XMADConfig.CSJ_MUTILSUPPORT = false;
    }

    /**
     * Loads need both init steps; loadsBeforeInitActivityReportNotInit shows what happens when
     * initActivity is left out.
     */
    private CsjAdModel ready() {
        CsjAdModel model = new CsjAdModel();
        model.initApplication(app, "Demo", "5001234");
        model.initActivity(activity);
        return model;
    }

    @Test
    public void csjInit() {
        XMADConfig.CSJ_USE_TEXTUREVIEW = false;
        XMADConfig.CSJ_ALLOWSHOW_NOTIFY = false;
        XMADConfig.CSJ_DEBUG = true;
        XMADConfig.CSJ_MUTILSUPPORT = true;
        CsjAdModel model = ready();
        // Reads back what init handed the SDK: the Application, the app id, the name and the four
        // switches.
        TTAdConfig config = TTAdSdk.config;
        assertSame(app, TTAdSdk.context);
        // The third initApplication argument becomes the app id and the second becomes the app
        // name.
        assertEquals(List.of("5001234", "Demo"), List.of(config.appId, config.appName));
        // Each switch is passed through as set, so the four non-default values show up here.
        assertEquals(List.of(false, false, true, true),
                List.of(config.useTextureView, config.allowShowNotify, config.debug, config.supportMultiProcess));
        // initActivity has opened the loader: a load is answered
        model.loadSplashAd("887001", activity, container, events.as(XMSplashNative.LoadSplashListener.class));
        idle();
        assertEquals(List.of("onSplashLoaded"), events.take());
    }

    @Test
    public void loadsBeforeInitActivityReportNotInit() {
        // With recordCallBacks, the app's callbacks land in the same ordered list as the listener
        // events.
        CsjAdModel model = recordCallBacks(new CsjAdModel());
        model.initApplication(app, "Demo", "5001234");
        // the splash loader's listener used to hear nothing here
        model.loadSplashAd("887001", activity, container, events.as(XMSplashNative.LoadSplashListener.class));
        model.loadRewardAd(false, "945001", "user1", activity, events.as(XMRewardNative.LoadRewardListener.class));
        model.showBannerView(activity, container, "947001", events.as(XMBannerNative.ShowBannerListener.class));
        // the full-screen and draw loaders used to throw here
        model.loadFullScreenAd("946001", true, activity, events.as(XMFullScreenNative.LoadFullScreenListener.class));
        model.loadDrawAd("948001", activity, 3, events.as(XMDrawNative.LoadDrawListener.class));
        idle();
        // For each load, in call order, the app hears code -1 first and then the listener hears
        // code 4. The banner places nothing in the container.
        assertEquals(List.of("cb(-1, not init)", "onSplashError(4, not init)", "cb(-1, not init)",
                "onRewardError(4, not init)", "cb(-1, not init)", "onBannerError(4, not init)", "cb(-1, not init)",
                "onFullScreenError(4, not init)", "cb(-1, not init)", "onDrawError(4, not init)"), events.take());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void csjSplash() {
        CsjAdModel model = ready();
        // An empty position id gets no ad, and the error text carries the SDK's code and message.
        model.loadSplashAd("", activity, container, events.as(XMSplashNative.LoadSplashListener.class));
        idle();
        assertEquals(List.of("onSplashError(4, splash error:1001:no ad)"), events.take());
        model.loadSplashAd("887001", activity, container, events.as(XMSplashNative.LoadSplashListener.class));
        idle();
        assertEquals(List.of("onSplashLoaded"), events.take());
        model.showSplashAd(activity, container, events.as(XMSplashNative.ShowSplashListener.class));
        // The splash view goes into the container at once, before the looper runs.
        assertSame(model.mSplashAd.getSplashView(), container.getChildAt(0));
        idle();
        assertEquals(List.of("onSplashShow(csj)", "onSplashStart", "onSplashEnd", "onSplashDismiss(csj)"), events.take());
        // The holder's XMCsjSplashAd wraps the same TTSplashAd the adapter loaded.
        assertSame(model.mSplashAd, ((XMCsjSplashAd) events.holders.get(0).getAdObj()).getAd());
    }

    @Test
    public void csjReward() {
        CsjAdModel model = ready();
        model.loadRewardAd(false, "945001", "user1", activity, events.as(XMRewardNative.LoadRewardListener.class));
        idle();
        // Cached follows loaded once the looper has run.
        assertEquals(List.of("onRewardLoaded", "onRewardVideoCached"), events.take());
        XMRewardNative.ShowRewardListener show = events.as(XMRewardNative.ShowRewardListener.class);
        model.showRewardAd(activity, show);
        idle();
        assertEquals(List.of("onRewardShow(csj)", "onRewardStart", "onRewardEnd", "onRewardVerify(csj)",
                "onRewardDismiss(csj)"), events.take());
        // a second show without a new load
        model.showRewardAd(activity, show);
        idle();
        // A shown reward ad is used up, so the second show reports code 3 instead of replaying it.
        assertEquals(List.of("onRewardError(3, no ad now)"), events.take());
    }

    @Test
    public void csjFull() {
        CsjAdModel model = ready();
        XMFullScreenNative.LoadFullScreenListener load = events.as(XMFullScreenNative.LoadFullScreenListener.class);
        XMFullScreenNative.ShowFullScreenListener show = events.as(XMFullScreenNative.ShowFullScreenListener.class);
        // A load with an empty position id fails with code 4 and leaves nothing to show. The show
        // then fails with code 3 at once, with no looper run before the check.
        model.loadFullScreenAd("", true, activity, load);
        idle();
        model.showFullScreenAd(activity, show);
        assertEquals(List.of("onFullScreenError(4, fullad error:no ad,1001)", "onFullScreenError(3, no ad now)"),
                events.take());
        model.loadFullScreenAd("946001", true, activity, load);
        idle();
        // Loaded and then cached, the same as for a reward load.
        assertEquals(List.of("onFullScreenLoaded", "onFullScreenVideoCached"), events.take());
        model.showFullScreenAd(activity, show);
        idle();
        // No skip and no click occur here, so only show, start, end and dismiss appear.
        assertEquals(List.of("onFullScreenShow(csj)", "onFullScreenStart", "onFullScreenEnd", "onFullScreenDismiss(csj)"),
                events.take());
    }

    @Test
    public void csjBanner() {
        CsjAdModel model = ready();
        XMBannerNative.ShowBannerListener listener = events.as(XMBannerNative.ShowBannerListener.class);
        model.showBannerView(activity, container, "947001", listener);
        idle();
        // mTTAd is the banner's express ad, and its view is the container's first child.
        TTNativeExpressAd ad = model.mTTAd;
        assertSame(ad.getExpressAdView(), container.getChildAt(0));
        assertEquals(List.of("onBannerLoadered", "onBannerStart", "onBannerEnd", "onBannerShow(csj)"), events.take());
        // the viewer opens the SDK's dislike dialog and picks a reason
        FilterWord word = ad.getDislikeInfo().getFilterWords().get(1);
        // Opening the dislike dialog reports onBannerShow once more. Picking a reason empties the
        // container and then reports stop and close.
        ad.dislikeCallback.onShow();
        ad.dislikeCallback.onSelected(1, word.getName(), false);
        assertEquals(0, container.getChildCount());
        assertEquals(List.of("onBannerShow(csj)", "onBannerStop", "onBannerClose(csj)"), events.take());
        // A show after a close puts a new banner in the emptied container.
        model.showBannerView(activity, container, "947001", listener);
        idle();
        assertEquals(1, container.getChildCount());
        // removeBannerView empties the container and destroys the current express ad.
        model.removeBannerView(container);
        assertEquals(0, container.getChildCount());
        assertTrue(model.mTTAd.destroyed);
    }

    @Test
    public void csjDraw() {
        CsjAdModel model = ready();
        model.loadDrawAd("948001", activity, 3, events.as(XMDrawNative.LoadDrawListener.class));
        idle();
        assertEquals(List.of("onDrawLoaded"), events.take());
        // Three ads are loaded. Each show places the next one in load order, and this copy keeps
        // that order for the checks below.
        List<TTNativeExpressAd> ads = new ArrayList<>(model.mDrawAdList);
        XMDrawNative.ShowDrawListener show = events.as(XMDrawNative.ShowDrawListener.class);
        for (int i = 0; i < 3; i++) {
            model.showDrawAd(activity, container, show);
            idle();
            // Each shown view is appended, so show i puts ad i at child index i.
            assertSame(ads.get(i).getExpressAdView(), container.getChildAt(i));
            // The play events arrive through the load listener; both listeners write into the same
            // Events.
            assertEquals(List.of("onDrawShow(csj)", "onVideoAdStartPlay(csj)", "onVideoAdEndPlay(csj)"), events.take());
        }
        model.showDrawAd(activity, container, show);
        // A fourth show finds no ad left: it reports code 3 at once and adds no view.
        assertEquals(List.of("onDrawError(3, no ad now)"), events.take());
        assertEquals(3, container.getChildCount());
    }

    @Test
    public void csjUnsupported() {
        CsjAdModel model = ready();
        XMFeedInfoNative.LoadFeedListener feed = events.as(XMFeedInfoNative.LoadFeedListener.class);
        // Feed, native feed and content views are not supported: each listener gets code 0, and
        // showContentView returns null.
        model.loadFeedInfoAd("949001", activity, 300, 200, feed);
        model.loadFeedNativeAd("949002", activity, 300, feed);
        assertNull(model.showContentView(activity, "950001", events.as(XMContentNative.ShowContentListener.class)));
        assertEquals(List.of("onFeedError(0, not support)", "onFeedError(0, not support)", "onLoadError(0, not support)"),
                events.take());
    }

    @Test
    public void lifecycle() {
        CsjAdModel model = ready();
        // loadDrawAd runs with a null listener, and the two loaded ads stay through pause and
        // resume.
        model.loadDrawAd("948001", activity, 2, null);
        idle();
        model.onPause(activity);
        model.onResume(activity);
        assertEquals(2, model.mDrawAdList.size());
        // onDestroy clears the loaded draw ads, so the next show reports no ad and adds nothing.
        model.onDestroy(activity);
        model.showDrawAd(activity, container, events.as(XMDrawNative.ShowDrawListener.class));
        assertEquals(List.of("onDrawError(3, no ad now)"), events.take());
        assertEquals(0, container.getChildCount());
    }
}
