/*
 * Drives BdAdModel the way an app would through init, reward and splash loads and shows, failures
 * and the lifecycle calls. Each test checks the exact, ordered listener events taken from Events.
 * bdInit checks that the third initApplication argument ends up in AdView.appSid.
 */
package com.valdanor.xmads.admodel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.baidu.mobads.AdView;
import com.valdanor.xmads.AdTestBase;

import org.junit.Test;

import java.util.List;

public class BdAdModelTest extends AdTestBase {

    /**
     * Every test starts with initApplication, then initActivity, the order an app uses.
     */
    private BdAdModel initBd() {
        BdAdModel model = new BdAdModel();
        model.initApplication(app, "bdApp", "bdSid");
        model.initActivity(activity);
        return model;
    }

    @Test
    public void bdInit() {
        initBd();
        assertEquals("bdSid", AdView.appSid);
    }

    @Test
    public void bdReward() {
        BdAdModel model = initBd();
        model.loadRewardAd(false, "r1", "user", activity, loadReward());
        idle();
        // A reward load reports loaded, then cached, before any show.
        assertEquals(List.of("onRewardLoaded", "onRewardVideoCached"), events.take());
        model.showRewardAd(activity, showReward());
        idle();
        // Unlike the CSJ reward, this adapter also reports onSkippedVideo before dismiss.
        assertEquals(List.of("onRewardShow(bd)", "onRewardStart", "onRewardEnd", "onRewardVerify(bd)",
                "onSkippedVideo", "onRewardDismiss(bd)"), events.take());
    }

    @Test
    public void bdSplash() {
        BdAdModel model = initBd();
        model.loadSplashAd("s1", activity, container, loadSplash());
        idle();
        assertEquals(List.of("onSplashLoaded"), events.take());
        model.showSplashAd(activity, container, showSplash());
        idle();
        // The show puts exactly one view into the container.
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("onSplashShow(bd)", "onSplashStart", "onSplashTick(0)", "onSplashEnd",
                "onSplashDismiss(bd)"), events.take());
    }

    /**
     * A show before any load (splash: both overloads), and loads the service fails (a failed splash
     * reaches the load listener and the show listener left by the earlier show).
     */
    @Test
    public void bdErrors() {
        BdAdModel model = recordCallBacks(initBd());
        model.showRewardAd(activity, showReward());
        model.showSplashAd(activity, container, showSplash());
        model.showSplashAd((Activity) activity, container, showSplash());
        // Each failure reaches the listener first with code 4, then the app's callback with code 1
        // and a prefixed message. Both splash overloads behave the same.
        assertEquals(List.of("onRewardError(4, mRewardVideoAd not init)", "cb(1, loaderror:mRewardVideoAd not init)",
                "onSplashError(4, mSplashAd not init)", "cb(1, splash showerror:mSplashAd not init)",
                "onSplashError(4, mSplashAd not init)", "cb(1, splash showerror:mSplashAd not init)"), events.take());
        // An empty position id is the case the service answers with no ad.
        model.loadRewardAd(false, "", "user", activity, loadReward());
        idle();
        model.loadSplashAd("", activity, container, loadSplash());
        idle();
        // The app's splash callback here carries an empty reason, unlike the listeners.
        assertEquals(List.of("onRewardError(4, no ad)", "cb(1, loaderror:no ad)",
                "onSplashError(4, no ad)", "onSplashError(4, no ad)", "cb(1, splash showerror:)"), events.take());
    }

    @Test
    public void bdLifecycle() {
        BdAdModel model = initBd();
        model.loadRewardAd(false, "r1", "user", activity, loadReward());
        model.loadSplashAd("s1", activity, container, loadSplash());
        idle();
        // Throws away the load events, so only what follows the lifecycle calls is checked.
        events.take();
        model.onPause(activity);
        model.onResume(activity);
        // After onDestroy both loaded ads are gone, so the shows fail as if nothing had been
        // loaded.
        model.onDestroy(activity);
        model.showRewardAd(activity, showReward());
        model.showSplashAd(activity, container, showSplash());
        idle();
        assertEquals(List.of("onRewardError(4, mRewardVideoAd not init)", "onSplashError(4, mSplashAd not init)"),
                events.take());
    }
}
