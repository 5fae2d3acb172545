/*
 * Robolectric tests for GDTAdModel covering SDK init, splash, banner, reward and full-screen
 * flows, unsupported formats, lifecycle, and shows with no ad. Each test builds its model with
 * model(), which calls initApplication before initActivity. Each test then checks the listener
 * calls recorded by the AdTestBase event log, the holders the event log keeps, and fields such as
 * splashAD, bannerView and iad. Posted callbacks run only when the test idles the main looper. The
 * one exception is gdtReward, which runs a single task so it can show before all load callbacks
 * have run.
 */
package com.valdanor.xmads.admodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.GDTADManager;
import com.valdanor.xmads.AdTestBase;
import com.valdanor.xmads.adbean.XMAdHolder;
import com.valdanor.xmads.adbean.XMGdtSplashAd;
import com.valdanor.xmads.inter.XMBannerNative;
import com.valdanor.xmads.inter.XMContentNative;
import com.valdanor.xmads.inter.XMDrawNative;
import com.valdanor.xmads.inter.XMFeedInfoNative;
import com.valdanor.xmads.inter.XMFullScreenNative;
import com.valdanor.xmads.inter.XMRewardNative;
import com.valdanor.xmads.inter.XMSplashNative;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

public class GDTAdModelTest extends AdTestBase {

    /**
     * The third argument is the app id that GDTADManager stores, as gdtInit checks.
     */
    private GDTAdModel model() {
        GDTAdModel model = new GDTAdModel();
        model.initApplication(app, "gdt-key", "gdt-app");
        model.initActivity(activity);
        return model;
    }

    @Test
    public void gdtInit() {
        model();
        assertEquals("gdt-app", GDTADManager.getInstance().appId);
        assertSame(app, GDTADManager.getInstance().context);
    }

    @Test
    public void gdtSplash() {
        GDTAdModel model = model();
        List<XMAdHolder> loaded = new ArrayList<>();
        // adCallBackListener receives mode, code, message and holder. Code 0 marks a loaded ad, so
        // only those holders are kept.
        model.adCallBackListener = (mode, code, msg, holder) -> {
            if (code == 0) {
                loaded.add(holder);
            }
        };
        model.loadSplashAd("splash-pos", activity, container, events.as(XMSplashNative.LoadSplashListener.class));
        idle();
        assertEquals(List.of("onSplashLoaded"), events.take());
        assertEquals("gdt", loaded.get(0).getAdMode());
        SplashAD splash = model.splashAD;
        // The load holder wraps the same SplashAD instance the model keeps in splashAD.
        assertSame(splash, ((XMGdtSplashAd) loaded.get(0).getAdObj()).getAd());

        model.showSplashAd(activity, container, events.as(XMSplashNative.ShowSplashListener.class));
        idle();
        assertEquals(1, container.getChildCount());
        // onSplashShow(gdt) is expected twice: once before start and once before the first tick.
        assertEquals(List.of("onSplashShow(gdt)", "onSplashStart", "onSplashShow(gdt)", "onSplashTick(2000)",
                "onSplashTick(1000)", "onSplashTick(0)", "onSplashEnd", "onSplashDismiss(gdt)"), events.take());
        // The last holder the show listener received still wraps the loaded SplashAD.
        assertSame(splash, ((XMGdtSplashAd) events.holders.get(events.holders.size() - 1).getAdObj()).getAd());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void gdtBanner() {
        GDTAdModel model = model();
        XMBannerNative.ShowBannerListener listener = events.as(XMBannerNative.ShowBannerListener.class);
        model.showBannerView(activity, container, "banner-pos", listener);
        idle();
        UnifiedBannerView banner = model.bannerView;
        assertSame(banner, container.getChildAt(0));
        // 360dp times density 3 gives the 1080 px width.
        assertEquals(1080, banner.getLayoutParams().width);
        assertEquals(169, banner.getLayoutParams().height);
        assertEquals(List.of("onBannerLoadered", "onBannerStart", "onBannerEnd", "onBannerShow(gdt)"), events.take());

        // Calling the banner's stored listener acts out a close. The model then detaches and
        // destroys the view.
        banner.listener.onADClosed();
        assertEquals(0, container.getChildCount());
        assertTrue(banner.destroyed);
        assertEquals(List.of("onBannerStop", "onBannerClose(gdt)"), events.take());

        model.showBannerView(activity, container, "banner-pos", listener);
        idle();
        // bannerView is read again after the second show, so the removal is checked on the view
        // that show left.
        banner = model.bannerView;
        model.removeBannerView(container);
        assertEquals(0, container.getChildCount());
        assertTrue(banner.destroyed);
    }

    @Test
    public void gdtReward() {
        GDTAdModel model = model();
        model.loadRewardAd(false, "reward-pos", "", activity, events.as(XMRewardNative.LoadRewardListener.class));
        idle();
        assertEquals(List.of("onRewardLoaded", "onRewardVideoCached"), events.take());

        XMRewardNative.ShowRewardListener listener = events.as(XMRewardNative.ShowRewardListener.class);
        model.showRewardAd(activity, listener);
        idle();
        // mended: the exposure no longer tells end + skipped as the video starts
        assertEquals(List.of("onRewardShow(gdt)", "onRewardVerify(gdt)", "onRewardEnd", "onSkippedVideo",
                "onRewardDismiss(gdt)"), events.take());

        // A second show of the same loaded ad reports code 3 "already showed".
        model.showRewardAd(activity, listener);
        idle();
        assertEquals(List.of("onRewardError(3, already showed)"), events.take());

        // mended: a loaded video not yet cached is shown (nothing happened)
        model.loadRewardAd(false, "reward-pos", "", activity, events.as(XMRewardNative.LoadRewardListener.class));
        // runOneTask runs one posted task only, so the show is called before all of the load's
        // posted work has run. The expected list still puts loaded and cached ahead of the show
        // events.
        shadowOf(Looper.getMainLooper()).runOneTask();
        model.showRewardAd(activity, listener);
        idle();
        assertEquals(List.of("onRewardLoaded", "onRewardVideoCached", "onRewardShow(gdt)", "onRewardVerify(gdt)",
                "onRewardEnd", "onSkippedVideo", "onRewardDismiss(gdt)"), events.take());
    }

    @Test
    public void gdtFull() {
        GDTAdModel model = model();
        model.loadFullScreenAd("full-pos", false, activity, events.as(XMFullScreenNative.LoadFullScreenListener.class));
        idle();
        // mended: loaded when the ad is received (it came only on exposure, after a show)
        assertEquals(List.of("onFullScreenLoaded", "onFullScreenVideoCached"), events.take());

        model.showFullScreenAd(activity, events.as(XMFullScreenNative.ShowFullScreenListener.class));
        idle();
        assertEquals(List.of("onFullScreenStart", "onFullScreenShow(gdt)", "onFullScreenDismiss(gdt)"), events.take());
        // mended: the holders carry the ad
        assertEquals(2, events.holders.size());
        for (XMAdHolder holder : events.holders) {
            assertSame(model.iad, holder.getAdObj());
        }
    }

    @Test
    public void gdtUnsupported() {
        GDTAdModel model = model();
        // Content returns null, and each other unsupported call reports code 0 synchronously.
        assertNull(model.showContentView(activity, "content-pos", events.as(XMContentNative.ShowContentListener.class)));
        model.loadFeedNativeAd("feed-pos", activity, 1, events.as(XMFeedInfoNative.LoadFeedListener.class));
        model.loadFeedInfoAd("feed-pos", activity, 1, 1, events.as(XMFeedInfoNative.LoadFeedListener.class));
        model.loadDrawAd("draw-pos", activity, 1, events.as(XMDrawNative.LoadDrawListener.class));
        model.showDrawAd(activity, container, events.as(XMDrawNative.ShowDrawListener.class));
        assertEquals(List.of("onLoadError(0, not support)", "onFeedError(0, not support)", "onFeedError(0, not support)",
                "onDrawError(0, not support)", "onDrawError(0, not support)"), events.take());
    }

    @Test
    public void gdtLifecycle() {
        GDTAdModel model = model();
        // A null listener is accepted for the banner show.
        model.showBannerView(activity, container, "banner-pos", null);
        idle();
        model.onPause(activity);
        // Pause and resume leave the banner alive. Only onDestroy destroys it.
        model.onResume(activity);
        assertFalse(model.bannerView.destroyed);
        model.onDestroy(activity);
        assertTrue(model.bannerView.destroyed);
    }

    @Test
    public void gdtShowWithoutLoad() {
        // recordCallBacks returns the model with its callback recorded as cb(code, msg) entries.
        GDTAdModel model = recordCallBacks(model());
        // mended: the splash show listener hears the error too
        model.showSplashAd(activity, container, events.as(XMSplashNative.ShowSplashListener.class));
        model.showRewardAd(activity, events.as(XMRewardNative.ShowRewardListener.class));
        model.showFullScreenAd(activity, events.as(XMFullScreenNative.ShowFullScreenListener.class));
        // The reward show without a load reaches only its listener, and no cb entry is recorded.
        // Splash and full-screen also report code -1 to the model callback.
        assertEquals(List.of("onSplashError(4, splash is null)", "cb(-1, splash is null)", "onRewardError(3, reward not init)",
                "onFullScreenError(3, no ad now)", "cb(-1, fullad no ad)"), events.take());
    }

    @Test
    public void gdtNoAd() {
        GDTAdModel model = model();
        // With an empty position id no ad is found. Both the splash load and the later show report
        // code 3 with 3001.
        model.loadSplashAd("", activity, container, events.as(XMSplashNative.LoadSplashListener.class));
        model.showSplashAd(activity, container, events.as(XMSplashNative.ShowSplashListener.class));
        idle();
        model.loadRewardAd(false, "", "", activity, events.as(XMRewardNative.LoadRewardListener.class));
        model.loadFullScreenAd("", false, activity, events.as(XMFullScreenNative.LoadFullScreenListener.class));
        model.showBannerView(activity, container, "", events.as(XMBannerNative.ShowBannerListener.class));
        idle();
        assertEquals(List.of("onSplashError(3, no ad now:no ad  3001)", "onSplashError(3, no ad now:no ad  3001)",
                "onRewardError(4, loaderror:no ad,3001)", "onFullScreenError(3, no ad now)",
                "onBannerError(3, no ad now)"), events.take());
    }
}
