/*
 * Robolectric tests for KsAdModel covering SDK init with per-model app ids, draw, feed, native,
 * full-screen, reward, splash and content ads, lifecycle, shows without an ad, and event
 * reporting. Most tests build the model with model(appId), which calls initApplication before
 * initActivity, load, idle the main looper, and then compare the listener calls recorded by the
 * AdTestBase event log. Splash and content ads are also shown as fragments, so their tests drive
 * the activity's FragmentManager. The last test points XMADConfig.XMAD_REPORT_URL at a local
 * ReportServer and reads the reports the reward flow sends.
 */
package com.valdanor.xmads.admodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.valdanor.xmads.AdTestBase;
import com.valdanor.xmads.adbean.XMFeedAd;
import com.valdanor.xmads.adbean.XMNativeAd;
import com.valdanor.xmads.constant.XMADConfig;
import com.valdanor.xmads.inter.XMBannerNative;
import com.valdanor.xmads.inter.XMContentNative;
import com.valdanor.xmads.inter.XMDrawNative;
import com.valdanor.xmads.inter.XMFeedInfoNative;
import com.valdanor.xmads.inter.XMFullScreenNative;
import com.valdanor.xmads.inter.XMRewardNative;
import com.valdanor.xmads.inter.XMSplashNative;

import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import reportserver.ReportServer;

/**
 * This covers the unchecked casts of holder ad objects to lists of XMFeedAd or XMNativeAd.
 */
@SuppressWarnings("unchecked")
public class KsAdModelTest extends AdTestBase {

    private KsAdModel model(String appId) {
        KsAdModel model = new KsAdModel();
        model.initApplication(app, "demo", appId);
        model.initActivity(activity);
        return model;
    }

    @Test
    public void ksInit() {
        KsAdModel first = model("1001");
        assertSame(app, KsAdSDK.context);
        assertEquals("demo", KsAdSDK.config.appName);
        // The second init changes the SDK's app id to 2002. Ads loaded by the first model still
        // carry 1001, so an ad's app id follows the model that loaded it.
        KsAdModel second = model("2002");
        assertEquals("2002", KsAdSDK.getAppId());
        first.loadRewardAd(false, "11", "user", activity, null);
        second.loadFullScreenAd("12", false, activity, null);
        first.loadSplashAd("13", activity, container, null);
        idle();
        assertEquals("1001", first.mRewardVideoAd.appId);
        assertEquals("2002", second.mFullScreenVideoAd.appId);
        assertEquals("1001", first.mSplashAd.appId);
    }

    @Test
    public void ksDraw() {
        KsAdModel model = model("1001");
        XMDrawNative.ShowDrawListener show = events.as(XMDrawNative.ShowDrawListener.class);
        model.loadDrawAd("21", activity, 2, events.as(XMDrawNative.LoadDrawListener.class));
        idle();
        assertEquals(List.of("onDrawLoaded"), events.take());
        // Each show uses up one of the two loaded ads and adds its view. The child count grows 1
        // then 2, because views are not replaced.
        for (int shown = 1; shown <= 2; shown++) {
            model.showDrawAd(activity, container, show);
            assertEquals(shown, container.getChildCount());
            idle();
            assertEquals(List.of("onDrawEnd", "onDrawShow(ks)", "onVideoAdStartPlay(ks)", "onProgressUpdate(0, 0)",
                    "onVideoAdEndPlay(ks)"), events.take());
        }
        // Both ads are used up, so a third show reports code 3.
        model.showDrawAd(activity, container, show);
        assertEquals(List.of("onDrawError(3, no ad now)"), events.take());

        // mended: an ad of a load with no listener starts playing after a later load set one (it threw)
        model.loadDrawAd("21", activity, 1, null);
        idle();
        // The first ad is captured before the second load replaces the list's contents.
        KsDrawAd first = model.mDrawAdList.get(0);
        model.loadDrawAd("21", activity, 1, events.as(XMDrawNative.LoadDrawListener.class));
        idle();
        // The callback is fired directly on the earlier ad, and progress 0, 0 follows the start.
        first.listener.onVideoPlayStart();
        assertEquals(List.of("onDrawLoaded", "onVideoAdStartPlay(ks)", "onProgressUpdate(0, 0)"), events.take());
    }

    @Test
    public void ksFeed() {
        KsAdModel model = model("1001");
        model.loadFeedInfoAd("22", activity, 2, 320, events.as(XMFeedInfoNative.LoadFeedListener.class));
        idle();
        assertEquals(List.of("onFeedLoadered(ks)"), events.take());
        // The holder's ad object is a list with one XMFeedAd per requested ad, here 2.
        List<XMFeedAd> ads = (List<XMFeedAd>) events.holders.get(0).getAdObj();
        assertEquals(2, ads.size());
        for (XMFeedAd ad : ads) {
            KsFeedAd feedAd = ad.getAd();
            // Attaching each ad's feed view records onFeedShow. A dislike click records
            // onFeedClose, and each event's holder is that ad's own XMFeedAd.
            container.addView(feedAd.getFeedView(activity));
            feedAd.listener.onAdClicked();
            feedAd.listener.onDislikeClicked();
            assertEquals(List.of("onFeedShow(ks)", "onFeedClicked(ks)", "onFeedClose(ks)"), events.take());
            assertSame(ad, events.holders.get(events.holders.size() - 1).getAdObj());
        }
    }

    @Test
    public void ksNative() {
        KsAdModel model = model("1001");
        model.loadFeedNativeAd("23", activity, 3, events.as(XMFeedInfoNative.LoadFeedListener.class));
        idle();
        assertEquals(List.of("onFeedLoadered(ks)"), events.take());
        List<XMNativeAd> ads = (List<XMNativeAd>) events.holders.get(0).getAdObj();
        assertEquals(3, ads.size());
        assertNotNull(ads.get(2).getAd());
    }

    @Test
    public void ksFull() {
        KsAdModel model = model("1001");
        // Passing true as the second argument sets the full-screen ad's playConfig.showLandscape,
        // as the last assertion checks.
        model.loadFullScreenAd("24", true, activity, events.as(XMFullScreenNative.LoadFullScreenListener.class));
        idle();
        model.showFullScreenAd(activity, events.as(XMFullScreenNative.ShowFullScreenListener.class));
        idle();
        assertEquals(List.of("onFullScreenLoaded", "onFullScreenShow(ks)", "onFullScreenStart", "onFullScreenVideoCached",
                "onFullScreenEnd", "onFullScreenDismiss(ks)"), events.take());
        assertTrue(model.mFullScreenVideoAd.playConfig.showLandscape);
    }

    @Test
    public void ksReward() {
        KsAdModel model = model("1001");
        model.loadRewardAd(true, "25", "user", activity, events.as(XMRewardNative.LoadRewardListener.class));
        idle();
        model.showRewardAd(activity, events.as(XMRewardNative.ShowRewardListener.class));
        idle();
        assertEquals(List.of("onRewardLoaded", "onRewardShow(ks)", "onRewardStart", "onRewardVideoCached",
                "onRewardVerify(ks)", "onRewardEnd", "onSkippedVideo", "onRewardDismiss(ks)"), events.take());
        assertTrue(model.mRewardVideoAd.playConfig.showLandscape);
    }

    @Test
    public void ksSplash() {
        KsAdModel model = model("1001");
        XMSplashNative.ShowSplashListener show = events.as(XMSplashNative.ShowSplashListener.class);
        model.loadSplashAd("26", activity, container, events.as(XMSplashNative.LoadSplashListener.class));
        idle();
        // The cast selects the showSplashAd overload whose parameter is Activity. Its splash view
        // is added straight into the container.
        model.showSplashAd((Activity) activity, container, show);
        assertEquals(1, container.getChildCount());
        idle();
        // The shown splash is used up, so a second show reports code 4 "splash null".
        model.showSplashAd((Activity) activity, container, show);
        assertEquals(List.of("onSplashLoaded", "onSplashShow(ks)", "onSplashStart", "onSplashTick(0)", "onSplashEnd",
                "onSplashError(4, splash null)"), events.take());

        // The splash fragment is placed by container id, so the container needs one.
        container.setId(View.generateViewId());
        model.loadSplashAd("26", activity, container, null);
        idle();
        model.showSplashAd(activity, container, show);
        activity.getSupportFragmentManager().executePendingTransactions(); // the splash goes on screen
        idle();
        model.showSplashAd(activity, container, show);
        // The fragment path records start and end but no show or ticks, and its repeat show also
        // reports code 4.
        assertEquals(List.of("onSplashStart", "onSplashEnd", "onSplashError(4, splash null)"), events.take());
        // The splash fragment sits under the container's id, and its view is parented by the
        // container.
        Fragment splash = activity.getSupportFragmentManager().findFragmentById(container.getId());
        assertSame(container, splash.getView().getParent());
    }

    @Test
    public void ksContent() {
        KsAdModel model = model("1001");
        Fragment page = model.showContentView(activity, "27", events.as(XMContentNative.ShowContentListener.class));
        // The content page is a Fragment, so the container needs an id for the transaction.
        container.setId(View.generateViewId());
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.beginTransaction().add(container.getId(), page).commitNow();
        shadowOf(Looper.getMainLooper()).idle(); // what is due now: the page loads, its video starts
        // Capping the page at STARTED pauses it, which records page pause and video pause.
        fm.beginTransaction().setMaxLifecycle(page, Lifecycle.State.STARTED).commitNow();
        assertEquals(List.of("onLoadStart(ks)", "onLoadFinish(ks)", "onPageEnter(ks)", "onVideoPlayStart(ks)",
                "onPagePause(ks)", "onVideoPlayPaused(ks)"), events.take());
        // From here on, each content event also reaches the model callback as a code 2 entry.
        recordCallBacks(model);
        fm.beginTransaction().setMaxLifecycle(page, Lifecycle.State.RESUMED).commitNow();
        idle();
        fm.beginTransaction().remove(page).commitNow();
        // Page resume reaches only the model callback, with no listener entry. Removing the page
        // records pause, then leave.
        assertEquals(List.of("cb(2, content onPageResume)", "onVideoPlayResume(ks)", "cb(2, content onVideoPlayResume)",
                "onVideoPlayCompleted(ks)", "cb(2, content onVideoPlayCompleted)", "onPagePause(ks)",
                "cb(2, content onPagePause)", "onPageLeave(ks)", "cb(2, content onPageLeave)"), events.take());
    }

    @Test
    public void ksUnsupported() {
        KsAdModel model = recordCallBacks(model("1001"));
        model.showBannerView(activity, container, "28", events.as(XMBannerNative.ShowBannerListener.class));
        // The listener gets code 0 and the model callback gets -1 for the unsupported banner.
        assertEquals(List.of("onBannerError(0, not support)", "cb(-1, not support)"), events.take());
    }

    @Test
    public void ksLifecycle() {
        KsAdModel model = model("1001");
        model.loadDrawAd("29", activity, 2, null);
        idle();
        model.onPause(activity);
        // Pause and resume keep both draw ads.
        model.onResume(activity);
        assertEquals(2, model.mDrawAdList.size());
        model.onDestroy(activity);
        // After onDestroy, the show finds no ad and adds no view.
        model.showDrawAd(activity, container, events.as(XMDrawNative.ShowDrawListener.class));
        assertEquals(List.of("onDrawError(3, no ad now)"), events.take());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void ksShowsWithoutAnAd() {
        KsAdModel model = model("1001");
        XMRewardNative.ShowRewardListener reward = events.as(XMRewardNative.ShowRewardListener.class);
        XMFullScreenNative.ShowFullScreenListener full = events.as(XMFullScreenNative.ShowFullScreenListener.class);
        XMSplashNative.ShowSplashListener splash = events.as(XMSplashNative.ShowSplashListener.class);
        model.showRewardAd(activity, reward);
        model.showFullScreenAd(activity, full);
        model.showSplashAd((Activity) activity, container, splash);
        // Both splash overloads report code 4 when nothing was loaded.
        model.showSplashAd(activity, container, splash);
        // position 0 has no ad
        model.loadRewardAd(false, "0", "user", activity, events.as(XMRewardNative.LoadRewardListener.class));
        model.loadFullScreenAd("0", false, activity, events.as(XMFullScreenNative.LoadFullScreenListener.class));
        idle();
        // After the failed loads, the shows still find no ad and report code 3.
        model.showRewardAd(activity, reward);
        model.showFullScreenAd(activity, full);
        assertEquals(List.of("onRewardError(3, no ad now)", "onFullScreenError(3, no ad now)",
                "onSplashError(4, splash null)", "onSplashError(4, splash null)",
                "onRewardError(4, loaderror:no ad for position 0,1)", "onFullScreenError(4, fullad error:no ad for position 0,1)",
                "onRewardError(3, no ad now)", "onFullScreenError(3, no ad now)"), events.take());
    }

    @Test
    public void ksRewardReportsItsPositionId() throws Exception {
        // The try and finally make sure the report server is stopped even when an assertion fails.
        ReportServer server = new ReportServer();
        try {
            XMADConfig.XMAD_REPORT_URL = server.url();
            // The stored reward position id is the posId that each report must carry.
            putPref("REWARD_POSID", "25");
            KsAdModel model = model("1001");
            model.loadRewardAd(false, "25", "user", activity, null);
            idle();
            model.showRewardAd(activity, null);
            idle();
            for (int i = 0; i < 5; i++) { // requested, started, verified (2 events), completed
                // Each report is awaited for up to ten seconds. Its event name serves as the
                // assertion message, so a failure names the event.
                Map<String, String> report = server.reports.poll(10, TimeUnit.SECONDS);
                assertEquals(report.get("event"), "25", report.get("posId"));
            }
        } finally {
            server.stop();
        }
    }
}
