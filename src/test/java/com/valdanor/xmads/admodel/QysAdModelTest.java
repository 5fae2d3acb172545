/*
 * Exercises QysAdModel by calling its load and show methods with listeners taken from events, then
 * comparing the exact sequence of recorded callback names with the expected list. Posted work is
 * run by idle() before most assertions, so the lists also fix the order in which callbacks arrive.
 * Every test starts from initQys, which calls initApplication before initActivity. The splash
 * tests share loadAndShowSplash, and qysLifecycle adds pause, resume and destroy on top of it.
 */
package com.valdanor.xmads.admodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.quys.libs.QYSdk;
import com.valdanor.xmads.AdTestBase;
import com.valdanor.xmads.inter.XMBannerNative;
import com.valdanor.xmads.inter.XMContentNative;
import com.valdanor.xmads.inter.XMDrawNative;
import com.valdanor.xmads.inter.XMFeedInfoNative;
import com.valdanor.xmads.inter.XMFullScreenNative;
import com.valdanor.xmads.inter.XMRewardNative;
import com.valdanor.xmads.inter.XMSplashNative;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

public class QysAdModelTest extends AdTestBase {

    /**
     * Application init comes before activity init. qysInit checks that the app and key given here
     * end up in QYSdk's static fields.
     */
    private QysAdModel initQys() {
        QysAdModel model = new QysAdModel();
        model.initApplication(app, "qysSid", "qysKey");
        model.initActivity(activity);
        return model;
    }

    /** Loads a splash into the hidden container and shows it at once, as the adapter expects. */
    private QysAdModel loadAndShowSplash() {
        QysAdModel model = initQys();
        // Hidden first, so that qysSplash's VISIBLE assertion proves the splash made the container
        // visible.
        container.setVisibility(View.GONE);
        model.loadSplashAd("s1", activity, container, events.as(XMSplashNative.LoadSplashListener.class));
        // Show is called before any idle(), so it is requested while the load answer is still
        // pending.
        model.showSplashAd(activity, container, events.as(XMSplashNative.ShowSplashListener.class));
        return model;
    }

    @Test
    public void qysInit() {
        initQys();
        assertEquals(app, QYSdk.application);
        assertEquals("qysKey", QYSdk.appKey);
    }

    @Test
    public void qysSplash() {
        loadAndShowSplash();
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        // One tick, at 0, falls between start and end. Dismiss comes last and carries the network
        // name "qys", as show does.
        assertEquals(List.of("onSplashLoaded", "onSplashShow(qys)", "onSplashStart", "onSplashTick(0)",
                "onSplashEnd", "onSplashDismiss(qys)"), events.take());
    }

    /** With showAdCallBack recorded: a close reaches it as "onAdClose" (it read "onAdClicked"). */
    @Test
    public void qysReward() {
        QysAdModel model = recordCallBacks(initQys());
        model.loadRewardAd(false, "r1", "user", activity, events.as(XMRewardNative.LoadRewardListener.class));
        idle();
        // Each load gives two entries: the listener's onRewardLoaded and the recorded callback
        // cb(0, onRewardVideoAdLoad).
        assertEquals(List.of("onRewardLoaded", "cb(0, onRewardVideoAdLoad)"), events.take());
        model.showRewardAd(activity, events.as(XMRewardNative.ShowRewardListener.class));
        idle();
        // Listener events and recorded cb(...) entries interleave. The close arrives as cb(2,
        // onAdClose) after onRewardDismiss.
        assertEquals(List.of("onRewardShow(qys)", "onRewardStart", "onRewardVideoCached", "cb(2, onVideoPlayStart)",
                "onRewardVerify(qys)", "cb(0, onRewardVerify)", "onRewardEnd", "onSkippedVideo", "cb(2, onVideoPlayEnd)",
                "onRewardDismiss(qys)", "cb(2, onAdClose)"), events.take());
    }

    @Test
    public void qysUnsupported() {
        QysAdModel model = initQys();
        model.loadFullScreenAd("f1", false, activity, events.as(XMFullScreenNative.LoadFullScreenListener.class));
        model.showFullScreenAd(activity, events.as(XMFullScreenNative.ShowFullScreenListener.class));
        model.loadDrawAd("d1", activity, 1, events.as(XMDrawNative.LoadDrawListener.class));
        model.loadFeedInfoAd("i1", activity, 1, 0, events.as(XMFeedInfoNative.LoadFeedListener.class));
        model.loadFeedNativeAd("n1", activity, 1, events.as(XMFeedInfoNative.LoadFeedListener.class));
        model.showBannerView(activity, container, "b1", events.as(XMBannerNative.ShowBannerListener.class));
        // showContentView returns null, unlike the other six calls, which return nothing. No
        // idle() runs before the assertion, so all seven "not support" errors, each with code 0,
        // are reported at once on the calling thread.
        assertNull(model.showContentView(activity, "c1", events.as(XMContentNative.ShowContentListener.class)));
        assertEquals(List.of("onFullScreenError(0, not support)", "onFullScreenError(0, not support)",
                "onDrawError(0, not support)", "onFeedError(0, not support)", "onFeedError(0, not support)",
                "onBannerError(0, not support)", "onLoadError(0, not support)"), events.take());
    }

    /** A reward show without a load; loads that find no ad. */
    @Test
    public void qysErrors() {
        QysAdModel model = initQys();
        // Calling show with nothing loaded reports code 4 with "init error".
        model.showRewardAd(activity, events.as(XMRewardNative.ShowRewardListener.class));
        // An empty position id makes the load find no ad. The reward message reads "loaderror:no
        // ad,404" while the splash message reads "splash error:404:no ad".
        model.loadRewardAd(false, "", "user", activity, events.as(XMRewardNative.LoadRewardListener.class));
        model.loadSplashAd("", activity, container, events.as(XMSplashNative.LoadSplashListener.class));
        idle();
        assertEquals(List.of("onRewardError(4, init error)", "onRewardError(4, loaderror:no ad,404)",
                "onSplashError(4, splash error:404:no ad)"), events.take());
    }

    @Test
    public void qysLifecycle() {
        QysAdModel model = loadAndShowSplash();
        // Only tasks on the main looper are run here. The events they produce are then dropped
        // with take(), so the next assertions see only what pause and resume add.
        shadowOf(Looper.getMainLooper()).idle();
        events.take();
        model.onPause(activity);
        idle();
        // Pausing adds no events.
        assertEquals(Collections.emptyList(), events.take());
        model.onResume(activity);
        idle();
        // After resume, the splash ends and is dismissed. This is the same tail qysSplash sees
        // after a plain idle().
        assertEquals(List.of("onSplashEnd", "onSplashDismiss(qys)"), events.take());
        model.onDestroy(activity);
        // Destroy empties the container, which held the one splash view that qysSplash counts.
        assertEquals(0, container.getChildCount());
    }
}
