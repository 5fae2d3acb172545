/*
 * Connects the JadYun ad SDK to the app's AdModel base class for feed, splash and banner ads.
 * initApplication initialises the SDK with the app id. Each load or show call builds placement
 * params, creates an SDK ad object, keeps it in a field and starts loading. The SDK callbacks pass
 * each event to the caller's listener, to the base class through showAdCallBack, and to
 * Util.postSomething with an event name and a position id read from SpHelper. Splash display
 * events go to a separate listener that showSplashAd stores, and onDestroy releases the stored ad
 * objects.
 */
package com.valdanor.xmads.admodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.jd.ad.sdk.JadYunSdk;
import com.jd.ad.sdk.JadYunSdkConfig;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.banner.JadBanner;
import com.jd.ad.sdk.imp.feed.JadFeed;
import com.jd.ad.sdk.imp.splash.JadSplash;
import com.jd.ad.sdk.work.JadPlacementParams;
import com.valdanor.xmads.adbean.XMAdHolder;
import com.valdanor.xmads.callback.AdModel;
import com.valdanor.xmads.inter.XMBannerNative;
import com.valdanor.xmads.inter.XMFeedInfoNative;
import com.valdanor.xmads.inter.XMSplashNative;
import com.valdanor.xmads.utils.ScreenUtils;
import com.valdanor.xmads.utils.SpHelper;
import com.valdanor.xmads.utils.Util;

/**
 * Takes the SDK's callbacks and turns them into the xmads listener calls, using status 0 for
 * loaded, 1 for errors and 2 for other events in showAdCallBack.
 */
public class JdAdModel extends AdModel {

    /**
     * Each field holds the ad object from the latest call of its load method; a new call replaces
     * the reference, so onDestroy reaches only the objects held at that moment.
     */
    public JadFeed mJadFeed;
    public JadSplash mJadSplash;
    public JadBanner mJadBanner;
    public String myAppName;
    /**
     * Only the showSplashAd overloads set this; splash render-failure, tick, exposure, dismissal
     * and click events are dropped while it is null.
     */
    public XMSplashNative.ShowSplashListener showSplashListener;

    public JdAdModel() {
        super();
        // This tag goes into every feed and splash holder made here; the banner path sets the same
        // literal "jd" directly.
        this.modeName = "jd";
    }

    @Override
    public void initActivity(Activity activity) {
        super.initActivity(activity);
    }

    @Override
    public void initApplication(Context context, String appName, String appId) {
        super.initApplication(context, appName, appId);
        myAppName = appName;
        //初始化SDK
        JadYunSdkConfig config = new JadYunSdkConfig.Builder()
                .setAppId(appId)//设置APPID
                .setEnableLog(false)//关闭日志
                .build();
        // The cast requires the passed context to be an Application instance; any other Context,
        // such as an Activity, throws ClassCastException here.
        JadYunSdk.init((Application) context, config);
    }

    @Override
    public void loadFeedInfoAd(String posID, Activity activity, int count, int width, XMFeedInfoNative.LoadFeedListener listener) {
        super.loadFeedInfoAd(posID, activity, count, width, listener);
        // The stored id is read once when loading starts and captured by the callbacks below; it
        // is used only in the event reports.
        String xmPosID = SpHelper.getInstance(activity).getString("FEED_XMPOSID", "");
        //广告尺寸按屏幕宽高(dp)的比例计算
        float screenWidthDip = ScreenUtils.getScreenWidthDip(activity);
        // Width is a fixed share of the screen width in dp, truncated by the int cast. For example,
        // 360 dp gives 360 × 0.65833336 ≈ 237.00001, so 237 dp.
        int adWidth = (int) (screenWidthDip * 0.65833336F);
        // Height is scaled the same way from the screen height in dp; for example 760 dp ×
        // 0.23943663 ≈ 181.97, which the cast truncates to 181 dp.
        float screenHeightDip = ScreenUtils.getScreenHeightDip(activity);
        int adHeight = (int) (screenHeightDip * 0.23943663F);
        //创建广告位对象
        final JadPlacementParams slot = new JadPlacementParams.Builder()
                .setPlacementId(posID) //广告位id
                .setSize(adWidth, adHeight) //单位dp
                .setSupportDeepLink(true)//支持deeplink
                .setCloseHide(true)    //点击关闭后隐藏广告
                .build();
        // One holder serves each load, and every callback shares it; its ad object is set only
        // once rendering succeeds.
        final XMAdHolder xmAdHolder = new XMAdHolder();
        xmAdHolder.setAdMode(modeName);
        mJadFeed = new JadFeed(activity, slot, new JadListener() {
                    //广告加载失败时的回调
                    @Override
                    public void onAdLoadFailed(int code, String message) {
                        if (null != listener) {
                            // Load and render failures both report code 4 to the listener and
                            // status 1 to showAdCallBack, with the SDK's code and message joined
                            // into the text.
                            listener.onFeedError(4, "feed error:" + code + "::" + message);
                        }
                        showAdCallBack(1, "fnative error:" + code + "," + message);
                    }

                    //广告物料加载成功后回调
                    @Override
                    public void onAdLoadSuccess() {
                        Util.postSomething(activity,"jd",xmPosID,posID,"RequestFeed");
                        // Load success does not call the listener, which hears onFeedLoadered only
                        // after rendering, once the holder carries the view; showAdCallBack
                        // therefore gets status 0 from both this callback and the render callback.
                        showAdCallBack(0, "fnative loaded", xmAdHolder);
                    }

                    //广告渲染失败时回调
                    @Override
                    public void onAdRenderFailed(int code, String message) {
                        if (null != listener) {
                            listener.onFeedError(4, "feed error:" + code + "::" + message);
                        }
                        showAdCallBack(1, "fnative error:" + code + "," + message);
                    }

                    //广告渲染成功时回调
                    @Override
                    public void onAdRenderSuccess(View view) {
                        // The rendered view goes back to the caller inside the holder instead of
                        // into a container, so the caller decides where to place it.
                        xmAdHolder.setAdObj(view);
                        if (null != listener) {
                            listener.onFeedLoadered(xmAdHolder);
                        }
                        showAdCallBack(0, "fnative loaded", xmAdHolder);
                    }

                    @Override
                    public void onAdExposure() {
                        Util.postSomething(activity,"jd",xmPosID,posID,"ShowFeed");
                        if (null != listener) {
                            listener.onFeedShow(xmAdHolder);
                        }
                        showAdCallBack(2, "feed onAdShow");

                    }

                    @Override
                    public void onAdClicked() {
                        Util.postSomething(activity,"jd",xmPosID,posID,"ClickFeed");
                        if (null != listener) {
                            listener.onFeedClicked(xmAdHolder);
                        }
                        showAdCallBack(2, "feed onAdClicked");
                    }

                    @Override
                    public void onAdDismissed() {
                        if (null != listener) {
                            // Dismissal notifies the listener only; no event is posted and
                            // showAdCallBack is not called.
                            listener.onFeedClose(xmAdHolder);
                        }
                    }
                }
        );
        // Loading starts at once, and its results arrive only through the callbacks above.
        mJadFeed.loadAd();
    }

    @Override
    public void loadSplashAd(String posID, Activity activity, final ViewGroup container, XMSplashNative.LoadSplashListener listener) {
        super.loadSplashAd(posID, activity, container, listener);
        // The splash path reads its own key, so its reports use a different stored position id
        // than the feed and banner paths.
        String xmPosID = SpHelper.getInstance(activity).getString("SPLASH_XMPOSID", "");
        //创建广告位对象
        final JadPlacementParams slot = new JadPlacementParams.Builder()
                .setPlacementId(posID) //广告位id
                .setSize(780, 780)//开屏广告宽高
                .setSupportDeepLink(true)//支持deeplink
                .setTolerateTime(3.5f) //单位秒
                .build();
        final XMAdHolder xmAdHolder = new XMAdHolder();
        xmAdHolder.setAdMode(modeName);
        // The load listener passed to this method gets only load success and load failure; render
        // failure, exposure, dismissal and click go to showSplashListener, which holds whatever
        // showSplashAd last stored.
        mJadSplash = new JadSplash(activity, slot, new JadListener() {
                    @Override
                    public void onAdRenderSuccess(View view) {
                        Util.postSomething(activity,"jd",xmPosID,posID,"SplashShowEnd");
                        // The view goes into the container given to this call, while showSplashAd
                        // only changes the visibility of the container it receives.
                        container.addView(view);
                        showAdCallBack(2, "splash onAdShowEnd");
                    }

                    @Override
                    public void onAdRenderFailed(int code, String message) {
                        Util.postSomething(activity,"jd",xmPosID,posID,"ErrorSplash");
                        if (null != showSplashListener) {
                            // A render failure reaches showSplashListener, not the load listener,
                            // so if showSplashAd was never called, only showAdCallBack learns of
                            // it, with status 1.
                            showSplashListener.onSplashError(4, "splash error:" + code + "::" + message);
                        }
                        showAdCallBack(1, "splash error:" + code + ":" + message);
                    }

                    @Override
                    public void onAdLoadFailed(int code, String message) {
                        Util.postSomething(activity,"jd",xmPosID,posID,"ErrorSplash");
                        if (null != listener) {
                            listener.onSplashError(4, "splash error:" + code + "::" + message);
                        }
                        showAdCallBack(1, "splash error:" + code + ":" + message);
                    }

                    @Override
                    public void onAdLoadSuccess() {
                        Util.postSomething(activity,"jd",xmPosID,posID,"RequestSplash");
                        if (null != listener) {
                            listener.onSplashLoaded();
                        }
                        if (null != showSplashListener) {
                            // A tick of 0 goes to the show listener as soon as loading succeeds,
                            // before any exposure.
                            showSplashListener.onSplashTick(0);
                        }
                        showAdCallBack(0, "splash onADLoaded", xmAdHolder);
                    }

                    @Override
                    public void onAdExposure() {
                        Util.postSomething(activity,"jd",xmPosID,posID,"ShowSplash");
                        if (null != showSplashListener) {
                            showSplashListener.onSplashShow(xmAdHolder);
                            // Exposure calls onSplashShow and then onSplashStart, and both share
                            // the null check.
                            showSplashListener.onSplashStart();
                        }
                        showAdCallBack(2, "splash onAdShowStart");
                    }

                    @Override
                    public void onAdDismissed() {
                        Util.postSomething(activity,"jd",xmPosID,posID,"CloseSplash");
                        if (null != showSplashListener) {
                            showSplashListener.onSplashEnd();
                            // Dismissal calls onSplashEnd before onSplashDismiss; the status-2
                            // text passed to showAdCallBack names it a skip, whether or not the
                            // user skipped.
                            showSplashListener.onSplashDismiss(xmAdHolder);
                        }
                        showAdCallBack(2, "splash onSkippedAd");
                    }

                    @Override
                    public void onAdClicked() {
                        Util.postSomething(activity,"jd",xmPosID,posID,"ClickSplash");
                        if (null != showSplashListener) {
                            showSplashListener.onSplashClick(xmAdHolder);
                        }
                        showAdCallBack(2, "splash onAdClicked");
                    }
                }
        );
        mJadSplash.loadAd();
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // Each ad kind is destroyed only if it was created; the fields keep their references
        // afterward.
        if (mJadBanner != null) {
            mJadBanner.destroy();
        }
        if (mJadFeed != null) {
            mJadFeed.destroy();
        }
        if (mJadSplash != null) {
            mJadSplash.destroy();
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
    }

    @Override
    public void removeBannerView(ViewGroup container) {
        super.removeBannerView(container);
        if (mJadBanner != null) {
            // Only the banner object is destroyed here, and the field keeps its reference, so
            // onDestroy later calls destroy on the same object again.
            mJadBanner.destroy();
        }
    }

    @Override
    public void showBannerView(Activity activity, ViewGroup container, String posID, XMBannerNative.ShowBannerListener listener) {
        super.showBannerView(activity, container, posID, listener);
        // The banner position id comes from its own key and is used only in the event reports.
        String xmPosID = SpHelper.getInstance(activity).getString("BANNER_XMPOSID", "");
        final JadPlacementParams slot = new JadPlacementParams.Builder()
                .setPlacementId(posID) //广告位id
                .setSize(600, 60)
                .setSupportDeepLink(true)//支持deeplink
                .setCloseHide(true)    //点击关闭后隐藏广告
                .build();
        final XMAdHolder xmAdHolder = new XMAdHolder();
        // Sets the same "jd" tag that modeName holds, given here as a literal.
        xmAdHolder.setAdMode("jd");
        mJadBanner = new JadBanner(activity, slot, new JadListener() {
                    @Override
                    public void onAdLoadSuccess() {
                        // Load success calls both onBannerLoadered and onBannerStart and gives
                        // showAdCallBack status 2, where the feed and splash paths use 0 on load.
                        Util.postSomething(activity,"jd",xmPosID,posID,"RequestBanner");
                        if (null != listener) {
                            listener.onBannerLoadered();
                            listener.onBannerStart();
                        }
                        showAdCallBack(2, "banner onADReceive");
                    }

                    @Override
                    public void onAdLoadFailed(int code, String message) {
                        // The event name here is BannerError, which render failure below also
                        // uses, so the posted reports cannot tell the two failures apart.
                        Util.postSomething(activity,"jd",xmPosID,posID,"BannerError");
                        if (null != listener) {
                            listener.onBannerError(4, "banner error:" + code + ":" + message);
                        }
                        showAdCallBack(1, "banner error=" + code + ":" + message);

                    }

                    @Override
                    public void onAdClicked() {
                        Util.postSomething(activity,"jd",xmPosID,posID,"ClickBanner");
                        if (null != listener) {
                            listener.onBannerClicked(xmAdHolder);
                        }
                        showAdCallBack(2, "banner onADClicked");
                    }

                    @Override
                    public void onAdExposure() {
                        Util.postSomething(activity,"jd",xmPosID,posID,"ShowBanner");
                        if (null != listener) {
                            listener.onBannerShow(xmAdHolder);
                        }
                        showAdCallBack(2, "banner onAdShow");
                    }

                    @Override
                    public void onAdDismissed() {
                        // Dismissal calls onBannerStop and then onBannerClose, with no posted
                        // event and no showAdCallBack.
                        if (null != listener) {
                            listener.onBannerStop();
                            listener.onBannerClose(xmAdHolder);
                        }
                    }

                    @Override
                    public void onAdRenderSuccess(View view) {
                        Util.postSomething(activity,"jd",xmPosID,posID,"BannerEnd");
                        // The rendered banner is added straight to the caller's container, and
                        // onBannerEnd follows; this callback does not call showAdCallBack.
                        container.addView(view);
                        if (null != listener) {
                            listener.onBannerEnd();
                        }
                    }

                    @Override
                    public void onAdRenderFailed(int code, String message) {
                        // Render failure repeats the load-failure handling, giving code 4 to the
                        // listener and status 1 to showAdCallBack.
                        Util.postSomething(activity,"jd",xmPosID,posID,"BannerError");
                        if (null != listener) {
                            listener.onBannerError(4, "banner error:" + code + ":" + message);
                        }
                        showAdCallBack(1, "banner error=" + code + ":" + message);
                    }
                }
        );
        mJadBanner.loadAd();
    }

    @Override
    public void showSplashAd(FragmentActivity activity, ViewGroup container, XMSplashNative.ShowSplashListener listener) {
        super.showSplashAd(activity, container, listener);
        // Each call replaces the stored listener, so events from a splash ad loaded earlier also
        // go to the newest listener.
        this.showSplashListener = listener;
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSplashAd(Activity activity, ViewGroup container, XMSplashNative.ShowSplashListener listener) {
        super.showSplashAd(activity, container, listener);
        // This overload does the same as the FragmentActivity one for a plain Activity: it stores
        // the listener and makes the container visible.
        this.showSplashListener = listener;
        container.setVisibility(View.VISIBLE);
    }

}
