/*
 * Robolectric tests that drive FSAdModel through the init, load, show and lifecycle calls a host
 * app makes. Each test checks the listener calls recorded by the AdTestBase event log, and the
 * fields the model exposes. Every test except fsInit builds its model with initFs, which calls
 * initApplication before initActivity. Callbacks that arrive later are posted to the main looper,
 * so a test calls idle() before it reads those events.
 */
package com.valdanor.xmads.admodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.fun.xm.ad.FSAD;
import com.valdanor.xmads.AdTestBase;
import com.valdanor.xmads.inter.XMBannerNative;
import com.valdanor.xmads.inter.XMContentNative;
import com.valdanor.xmads.inter.XMDrawNative;
import com.valdanor.xmads.inter.XMFeedInfoNative;
import com.valdanor.xmads.inter.XMFullScreenNative;

import org.junit.Test;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

public class FSAdModelTest extends AdTestBase {

    /**
     * initApplication comes first because it sets FSAD.context. initActivity then creates
     * activity-bound loaders such as mFSSplashAdLoader.
     */
    private FSAdModel initFs() {
        FSAdModel model = new FSAdModel();
        model.initApplication(app, "fs", "fsApp");
        model.initActivity(activity);
        return model;
    }

    /** Includes the splash load before initActivity. */
    @Test
    public void fsInit() {
        FSAdModel model = new FSAdModel();
        model.initApplication(app, "fs", "fsApp");
        assertSame(app, FSAD.context);
        // With no activity init yet, the splash load reports code 4 at once, with no idle()
        // needed. A later initActivity still creates the splash loader.
        model.loadSplashAd("s1", activity, container, loadSplash());
        assertEquals(List.of("onSplashError(4, splash null)"), events.take());
        model.initActivity(activity);
        assertNotNull(model.mFSSplashAdLoader);
    }

    /** Includes the second show without a load, and a load after a show (the shown ad's listener heard show, start). */
    @Test
    public void fsReward() {
        FSAdModel model = initFs();
        model.loadRewardAd(true, "r1", "user", activity, loadReward());
        // idle() runs the posted load callbacks, so both loaded and cached are recorded before any
        // show.
        idle();
        assertEquals(List.of("onRewardLoaded", "onRewardVideoCached"), events.take());
        model.showRewardAd(activity, showReward());
        idle();
        // This second show has no fresh load, so it is refused with code 3. That error lands after
        // the first show's whole sequence, which idle() has already run.
        model.showRewardAd(activity, showReward());
        assertEquals(List.of("onRewardShow(fs)", "onRewardStart", "onRewardEnd", "onRewardVerify(fs)",
                "onRewardDismiss(fs)", "onSkippedVideo", "onRewardError(3, no ad now)"), events.take());
        // The reload after a show reports only to the new load listener. The expected list holds
        // load events only.
        model.loadRewardAd(true, "r1", "user", activity, loadReward());
        idle();
        assertEquals(List.of("onRewardLoaded", "onRewardVideoCached"), events.take());
    }

    /** The load leaves the view out of its container (it was attached there, so no show could add it). */
    @Test
    public void fsSplash() {
        FSAdModel model = initFs();
        // A separate container lets the test see whether the load itself attaches a view.
        FrameLayout loadContainer = new FrameLayout(activity);
        model.loadSplashAd("s1", activity, loadContainer, loadSplash());
        idle();
        assertEquals(0, loadContainer.getChildCount());
        assertEquals(List.of("onSplashLoaded"), events.take());
        // The show attaches model.splashAD to the show container synchronously, before any idle().
        model.showSplashAd(activity, container, showSplash());
        assertSame(model.splashAD, container.getChildAt(0));
        idle();
        // The countdown ticks down in 1000 ms steps, 2000 to 0, before end and dismiss.
        assertEquals(List.of("onSplashShow(fs)", "onSplashStart", "onSplashTick(2000)", "onSplashTick(1000)",
                "onSplashTick(0)", "onSplashEnd", "onSplashDismiss(fs)"), events.take());
    }

    @Test
    public void fsUnsupported() {
        FSAdModel model = initFs();
        model.loadDrawAd("d1", activity, 1, events.as(XMDrawNative.LoadDrawListener.class));
        model.loadFeedInfoAd("i1", activity, 1, 0, events.as(XMFeedInfoNative.LoadFeedListener.class));
        model.loadFeedNativeAd("n1", activity, 1, events.as(XMFeedInfoNative.LoadFeedListener.class));
        model.loadFullScreenAd("f1", false, activity, events.as(XMFullScreenNative.LoadFullScreenListener.class));
        model.showBannerView(activity, container, "b1", events.as(XMBannerNative.ShowBannerListener.class));
        // Every unsupported call reports code 0 "not support" synchronously. showContentView also
        // returns null.
        assertNull(model.showContentView(activity, "c1", events.as(XMContentNative.ShowContentListener.class)));
        assertEquals(List.of("onDrawError(0, not support)", "onFeedError(0, not support)",
                "onFeedError(0, not support)", "onFullScreenError(0, not support)", "onBannerError(0, not support)",
                "onLoadError(0, not support)"), events.take());
    }

    /** Loads that find no ad: a failed reward load reaches the load listener (it went to the show one). */
    @Test
    public void fsErrors() {
        FSAdModel model = initFs();
        // Empty position ids get no ad. The reward error carries 404 under code 4.
        model.loadRewardAd(true, "", "user", activity, loadReward());
        model.loadSplashAd("", activity, container, loadSplash());
        idle();
        assertEquals(List.of("onRewardError(4, loaderror:no ad,404)", "onSplashError(4, splash error:404:no ad)"),
                events.take());
    }

    @Test
    public void fsLifecycle() {
        FSAdModel model = initFs();
        model.loadSplashAd("s1", activity, container, loadSplash());
        idle();
        model.showSplashAd(activity, container, showSplash());
        events.take();
        // While paused, idling runs no countdown, so no tick is recorded.
        model.onPause(activity);
        idle();
        assertEquals(Collections.emptyList(), events.take());
        model.onResume(activity);
        // idleFor advances the looper clock by one second. The first tick after resume is 2000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("onSplashTick(2000)"), events.take());
        // Destroy removes the splash view and records no dismiss.
        model.onDestroy(activity);
        idle();
        assertEquals(0, container.getChildCount());
        assertEquals(Collections.emptyList(), events.take());
    }
}
