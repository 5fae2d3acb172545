/*
 * Robolectric tests for JdAdModel covering SDK init, feed, splash and banner flows, lifecycle
 * teardown, and failed loads. Each test builds its model with model(), which calls initApplication
 * before initActivity. Each test then checks the listener calls recorded by the AdTestBase event
 * log, and the mJadFeed, mJadSplash and mJadBanner objects the model keeps. The tests invoke the
 * listeners stored on those objects directly to act out clicks and dismissals.
 */
package com.valdanor.xmads.admodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jd.ad.sdk.JadYunSdk;
import com.valdanor.xmads.AdTestBase;
import com.valdanor.xmads.inter.XMBannerNative;
import com.valdanor.xmads.inter.XMFeedInfoNative;
import com.valdanor.xmads.inter.XMSplashNative;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

public class JdAdModelTest extends AdTestBase {

    private JdAdModel model() {
        JdAdModel model = new JdAdModel();
        model.initApplication(app, "MyApp", "jd-app");
        model.initActivity(activity);
        return model;
    }

    @Test
    public void jdInit() {
        // Init stores the application and the third argument as the app id in JadYunSdk, with
        // logging off.
        model();
        assertSame(app, JadYunSdk.application);
        assertEquals("jd-app", JadYunSdk.config.appId);
        assertFalse(JadYunSdk.config.enableLog);
    }

    @Test
    @Config(qualifiers = "w360dp-h710dp")
    public void jdFeed() {
        JdAdModel model = model();
        model.loadFeedInfoAd("feed-pos", activity, 360, 0, events.as(XMFeedInfoNative.LoadFeedListener.class));
        // Under the 360dp by 710dp screen, the feed request params come out as 237 by 170. A
        // requested height of 0 still gives a non-zero height.
        assertEquals(237f, model.mJadFeed.params.width, 0f);
        assertEquals(170f, model.mJadFeed.params.height, 0f);
        idle();
        // mended: loaded once, on the render (it came on the load too)
        assertEquals(List.of("onFeedLoadered(jd)"), events.take());
        // mended: the holder carries the rendered view, which the caller displays
        container.addView((View) events.holders.get(0).getAdObj());
        idle();
        // Calling the stored feed listener acts out a click and a dismissal.
        model.mJadFeed.listener.onAdClicked();
        model.mJadFeed.listener.onAdDismissed();
        assertEquals(List.of("onFeedShow(jd)", "onFeedClicked(jd)", "onFeedClose(jd)"), events.take());
    }

    @Test
    public void jdSplash() {
        JdAdModel model = model();
        List<String> modes = new ArrayList<>();
        model.adCallBackListener = (mode, code, msg, holder) -> modes.add(mode);
        // The container starts hidden, and showSplashAd makes it visible synchronously.
        container.setVisibility(View.GONE);
        model.loadSplashAd("splash-pos", activity, container, events.as(XMSplashNative.LoadSplashListener.class));
        model.showSplashAd(activity, container, events.as(XMSplashNative.ShowSplashListener.class));
        assertEquals(View.VISIBLE, container.getVisibility());
        idle();
        assertSame(model.mJadSplash.view, container.getChildAt(0));
        // mended: end only at dismissal, and the mode is "jd"
        assertEquals(List.of("onSplashLoaded", "onSplashTick(0)", "onSplashShow(jd)", "onSplashStart", "onSplashEnd",
                "onSplashDismiss(jd)"), events.take());
        // The model callback fires four times across load and show, each time with mode "jd".
        assertEquals(List.of("jd", "jd", "jd", "jd"), modes);
    }

    @Test
    public void jdBanner() {
        JdAdModel model = model();
        model.showBannerView(activity, container, "banner-pos", events.as(XMBannerNative.ShowBannerListener.class));
        idle();
        assertSame(model.mJadBanner.view, container.getChildAt(0));
        assertEquals(List.of("onBannerLoadered", "onBannerStart", "onBannerEnd", "onBannerShow(jd)"), events.take());
        // Removal detaches the banner view and destroys it.
        model.removeBannerView(container);
        assertEquals(0, container.getChildCount());
        assertTrue(model.mJadBanner.destroyed);
    }

    @Test
    public void jdLifecycle() {
        JdAdModel model = model();
        // All three loads accept null listeners.
        model.loadFeedInfoAd("feed-pos", activity, 360, 0, null);
        model.loadSplashAd("splash-pos", activity, container, null);
        model.showBannerView(activity, container, "banner-pos", null);
        idle();
        model.onPause(activity);
        model.onResume(activity);
        // Pause and resume destroy nothing. onDestroy destroys the feed, splash and banner
        // objects.
        assertFalse(model.mJadFeed.destroyed || model.mJadSplash.destroyed || model.mJadBanner.destroyed);
        model.onDestroy(activity);
        assertTrue(model.mJadFeed.destroyed && model.mJadSplash.destroyed && model.mJadBanner.destroyed);
    }

    @Test
    public void jdLoadFailed() {
        JdAdModel model = model();
        model.loadFeedInfoAd("", activity, 360, 0, events.as(XMFeedInfoNative.LoadFeedListener.class));
        model.loadSplashAd("", activity, container, events.as(XMSplashNative.LoadSplashListener.class));
        model.showBannerView(activity, container, "", events.as(XMBannerNative.ShowBannerListener.class));
        idle();
        assertEquals(List.of("onFeedError(4, feed error:20001::no ad)", "onSplashError(4, splash error:20001::no ad)",
                "onBannerError(4, banner error:20001:no ad)"), events.take());
        // The failed banner adds no view to the container.
        assertEquals(0, container.getChildCount());
    }
}
