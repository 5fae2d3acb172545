/*
 * Adapts one ad SDK to the AdModel contract for four formats: splash, banner, reward video and
 * full-screen interstitial. For each format a load method builds an SDK object, keeps it in a
 * field and attaches a listener; a show method later uses that field. Each SDK callback is passed
 * on to the caller's load or show listener, reported through Util.postSomething with a position id
 * read from SpHelper, and echoed to showAdCallBack with a status code: 0 for loaded or rewarded, 1
 * for errors, 2 for events, -1 for a missing ad or an unsupported call, and -2 for ticks. Load
 * must come before show, because the show methods check the field and report an error when it is
 * null. Content, feed and draw ads are refused at once with "not support", and onDestroy lets go
 * of the held ad objects.
 */
package com.valdanor.xmads.admodel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;
import com.valdanor.xmads.adbean.XMAdHolder;
import com.valdanor.xmads.adbean.XMGdtSplashAd;
import com.valdanor.xmads.callback.AdModel;
import com.valdanor.xmads.inter.XMBannerNative;
import com.valdanor.xmads.inter.XMContentNative;
import com.valdanor.xmads.inter.XMDrawNative;
import com.valdanor.xmads.inter.XMFeedInfoNative;
import com.valdanor.xmads.inter.XMFullScreenNative;
import com.valdanor.xmads.inter.XMRewardNative;
import com.valdanor.xmads.inter.XMSplashNative;
import com.valdanor.xmads.utils.Log;
import com.valdanor.xmads.utils.SpHelper;
import com.valdanor.xmads.utils.Util;

import java.util.Map;

public class GDTAdModel extends AdModel {

    /**
     * Splash holders take their mode from modeName; the banner, reward and full-screen holders set
     * the literal "gdt" instead.
     */
    public GDTAdModel() {
        super();
        this.modeName = "gdt";// 初始化执行渠道的名字
    }

    //---------------------------初始化--------------------------

    @Override
    public void initApplication(Context applicationContext, String gdtKey,String appId) {
        super.initApplication(applicationContext, gdtKey,appId);
        // The SDK is started with appId alone; gdtKey goes only to the superclass.
        GDTADManager.getInstance().initWith(applicationContext, appId);// gdt 初始化
    }



    /**
     * Adds nothing beyond the superclass; the SDK needs no per-activity setup here.
     */
    @Override
    public void initActivity(Activity activity) {
        super.initActivity(activity);
    }


    //---------------------------开屏--------------------------

    public long fetchSplashADTime = 0L;
    /**
     * Holds the fetched splash between loadSplashAd and showSplashAd. Every load, every dismiss
     * and onDestroy set it to null, so showing again after a dismiss takes the error path in
     * showSplash.
     */
    public SplashAD splashAD;
    /**
     * Replaced on each loadSplashAd; only onADLoaded reads the field, while onNoAD uses the
     * listener captured for that load.
     */
    public XMSplashNative.LoadSplashListener loadlistener = null;
    /**
     * Set only by showSplashAd and kept across loads, so callbacks from a later load also reach
     * the last show listener.
     */
    public XMSplashNative.ShowSplashListener showlistener = null;

    @Override
    public void loadSplashAd(String posid, Activity ctx, ViewGroup skipContainer, XMSplashNative.LoadSplashListener listener) {
        super.loadSplashAd(posid, ctx, skipContainer, listener);

        // Read once per load from shared preferences, with an empty default, and captured by every
        // callback below for event reporting.
        String xmPosId = SpHelper.getInstance(ctx).getString("SPLASH_XMPOSID", "");

        loadlistener = listener;
        // Cleared first; fetchSplashAD assigns the new instance straight after, before any
        // callback can run.
        splashAD = null;
        // A fetch delay of 0 is passed, and the callbacks close over ctx, posid and xmPosId from
        // this call.
        fetchSplashAD(ctx, null, appID, posid, new SplashADListener() {
            // The holder wraps splashAD before the field is cleared below, so the dismiss listener
            // still gets the ad object; onSplashEnd comes before onSplashDismiss.
            @Override
            public void onADDismissed() {
                Util.postSomething(ctx, "gdt", xmPosId, posid, "CloseSplash");
                if (showlistener != null) {
                    XMGdtSplashAd xmGdtSplashAd = new XMGdtSplashAd();
                    xmGdtSplashAd.setAd(splashAD);
                    XMAdHolder holder = new XMAdHolder();
                    holder.setAdMode(modeName);
                    holder.setAdObj(xmGdtSplashAd);
                    showlistener.onSplashEnd();
                    showlistener.onSplashDismiss(holder);
                }
                splashAD = null;
                showAdCallBack(2,"splash onAdShowEnd");
            }

            // Both listeners hear error 3. The callback text carries the code twice, for example
            // "splash error:4005:msg  4005".
            @Override
            public void onNoAD(AdError adError) {
                Log.e("xmad","code======" + adError.getErrorCode());
                Log.e("xmad","msg======" + adError.getErrorMsg());
                // Code 4005 also logs a size warning through the platform logger, beside the two
                // project Log lines above.
                if (adError.getErrorCode() == 4005) {
                    android.util.Log.e("xmad","开屏广告的高度不低于400dp,否则将不进行曝光上报和计费");
                }
                if (listener != null) {
                    listener.onSplashError(3, "no ad now:"+adError.getErrorMsg() + "  " + adError.getErrorCode());
                }
                if (showlistener != null) {
                    showlistener.onSplashError(3, "no ad now:"+adError.getErrorMsg() + "  " + adError.getErrorCode());
                }
                showAdCallBack(1,"splash error:"+adError.getErrorCode()+":"+adError.getErrorMsg() + "  " + adError.getErrorCode());
            }

            // onSplashShow is called here and again in onADExposure, so a show listener can get it
            // twice for one splash; onSplashStart follows it here.
            @Override
            public void onADPresent() {
                if (showlistener != null) {
                    XMGdtSplashAd xmGdtSplashAd = new XMGdtSplashAd();
                    xmGdtSplashAd.setAd(splashAD);
                    XMAdHolder holder = new XMAdHolder();
                    holder.setAdMode(modeName);
                    holder.setAdObj(xmGdtSplashAd);
                    showlistener.onSplashShow(holder);
                    showlistener.onSplashStart();
                }
                showAdCallBack(2,"splash onAdShowStart");
            }

            @Override
            public void onADClicked() {
                Util.postSomething(ctx, "gdt", xmPosId, posid, "ClickSplash");
                if (showlistener != null) {
                    XMGdtSplashAd xmGdtSplashAd = new XMGdtSplashAd();
                    xmGdtSplashAd.setAd(splashAD);
                    XMAdHolder holder = new XMAdHolder();
                    holder.setAdMode(modeName);
                    holder.setAdObj(xmGdtSplashAd);
                    showlistener.onSplashClick(holder);
                }
                showAdCallBack(2,"splash onAdClicked");
            }

            // expireTimestamp is not kept. This is the only splash path that passes a holder to
            // showAdCallBack, with code 0.
            @Override
            public void onADLoaded(long expireTimestamp) {
                Util.postSomething(ctx, "gdt", xmPosId, posid, "RequestSplash");
                XMGdtSplashAd xmGdtSplashAd = new XMGdtSplashAd();
                xmGdtSplashAd.setAd(splashAD);
                XMAdHolder holder = new XMAdHolder();
                holder.setAdMode(modeName);
                holder.setAdObj(xmGdtSplashAd);
                if (loadlistener != null) {
                    loadlistener.onSplashLoaded();
                }

                showAdCallBack(0,"splash onADLoaded",holder);
            }

            // Each tick goes to the show listener and to showAdCallBack with -2, so that callback
            // fires many times during one countdown.
            @Override
            public void onADTick(long millisUntilFinished) {
                if (showlistener != null) {
                    showlistener.onSplashTick(millisUntilFinished);
                }

                showAdCallBack(-2,"splash tick");
            }

            // Reports "ShowSplash" and calls onSplashShow; unlike onADPresent it does not call
            // onSplashStart.
            @Override
            public void onADExposure() {
                Util.postSomething(ctx, "gdt", xmPosId, posid, "ShowSplash");
                XMGdtSplashAd xmGdtSplashAd = new XMGdtSplashAd();
                xmGdtSplashAd.setAd(splashAD);
                XMAdHolder holder = new XMAdHolder();
                holder.setAdMode(modeName);
                holder.setAdObj(xmGdtSplashAd);
                if (showlistener != null) {
                    showlistener.onSplashShow(holder);
                }

                showAdCallBack(2,"splash onADExposure");
            }
        }, 0);

    }

    /**
     * Records the fetch time and builds the SplashAD with fetchAdOnly, so the ad is downloaded but
     * not drawn; drawing waits for showSplash to call showAd(container).
     */
    private void fetchSplashAD(Activity activity, View adContainer, String appId, String posId, SplashADListener adListener, int fetchDelay) {
        fetchSplashADTime = System.currentTimeMillis();
        splashAD = new SplashAD(activity, posId, adListener, fetchDelay);
        splashAD.fetchAdOnly();
    }

    /**
     * Both overloads store the listener before showSplash, so callbacks set off by showAd reach
     * the new listener.
     */
    @Override
    public void showSplashAd(FragmentActivity activity, ViewGroup container, XMSplashNative.ShowSplashListener listener) {
        super.showSplashAd(activity, container, listener);

        showlistener = listener;
        showSplash(container);
    }

    /**
     * Same steps as the FragmentActivity overload, for a plain Activity.
     */
    @Override
    public void showSplashAd(Activity activity, ViewGroup container, XMSplashNative.ShowSplashListener listener) {
        super.showSplashAd(activity, container, listener);

        showlistener = listener;
        showSplash(container);
    }

    /**
     * With no fetched ad, the show listener hears error 4 and showAdCallBack(-1) is told.
     */
    private void showSplash(ViewGroup container) {
        // Reached when no load ran, the load failed, the splash was dismissed or onDestroy cleared
        // the field.
        if (splashAD == null) {
            if (showlistener != null) {
                showlistener.onSplashError(4, "splash is null");
            }
            showAdCallBack(-1,"splash is null");
        } else {
            // The fetched ad is drawn into the caller's container; the listener callbacks above
            // follow from here.
            splashAD.showAd(container);
        }
    }

    //----------------------------横幅------------------------
    public UnifiedBannerView bannerView;

    /**
     * Only one banner is kept. Each call takes the previous view out of the new container,
     * destroys it and builds a fresh one, and the callbacks close over activity, posID, xmPosId,
     * bannerContainer and bannerListener.
     */
    @Override
    public void showBannerView(Activity activity, ViewGroup bannerContainer, String posID, XMBannerNative.ShowBannerListener bannerListener) {
        super.showBannerView(activity, bannerContainer, posID, bannerListener);
        // The reporting id comes from the "BANNER_XMPOSID" preference, read once per call.
        String xmPosId = SpHelper.getInstance(activity).getString("BANNER_XMPOSID", "");
        if (bannerView != null) {
            bannerContainer.removeView(bannerView);
            bannerView.destroy();
        }
        // This holder carries only the mode, with no ad object, and is shared by all callbacks of
        // this banner.
        XMAdHolder holder = new XMAdHolder();
        holder.setAdMode("gdt");
        bannerView = new UnifiedBannerView(activity, posID, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Util.postSomething(activity, "gdt", xmPosId, posID, "ErrorBanner");
                if (bannerListener != null) {
                    bannerListener.onBannerError(3, "no ad now");
                }

                showAdCallBack(1,"banner error="+adError.getErrorCode()+":"+adError.getErrorMsg());
            }

            // On receipt the listener hears onBannerLoadered and then onBannerStart in one step.
            @Override
            public void onADReceive() {
                Util.postSomething(activity, "gdt", xmPosId, posID, "RequestBanner");
                if (bannerListener != null) {
                    bannerListener.onBannerLoadered();
                    bannerListener.onBannerStart();
                }

                showAdCallBack(2,"banner onADReceive");
            }

            @Override
            public void onADClicked() {
                Util.postSomething(activity, "gdt", xmPosId, posID, "ClickBanner");
                if (bannerListener != null) {
                    bannerListener.onBannerClicked(holder);
                }

                showAdCallBack(2,"banner onADClicked");
            }

            // Closing an overlay is reported as "CloseBanner" with stop and close, but the view
            // stays in the container.
            @Override
            public void onADCloseOverlay() {
                Util.postSomething(activity, "gdt", xmPosId, posID, "CloseBanner");
                if (bannerListener != null) {
                    bannerListener.onBannerStop();
                    bannerListener.onBannerClose(holder);
                }

                showAdCallBack(2,"banner onADCloseOverlay");
            }

            // The only close path that takes the banner out of its container; removeBannerView
            // also destroys it and nulls the field before the listener is told.
            @Override
            public void onADClosed() {
                Util.postSomething(activity, "gdt", xmPosId, posID, "CloseBanner");
                removeBannerView(bannerContainer);
                if (bannerListener != null) {
                    bannerListener.onBannerStop();
                    bannerListener.onBannerClose(holder);
                }

                showAdCallBack(2,"banner onADClosed");
            }

            // Exposure calls onBannerEnd and then onBannerShow, in that order.
            @Override
            public void onADExposure() {
                Util.postSomething(activity, "gdt", xmPosId, posID, "ShowBanner");
                if (bannerListener != null) {
                    bannerListener.onBannerEnd();
                    bannerListener.onBannerShow(holder);
                }

                showAdCallBack(2,"banner onAdShow");
            }

            // Leaving the app is reported as a close, as onADCloseOverlay is, and the view is
            // kept.
            @Override
            public void onADLeftApplication() {
                Util.postSomething(activity, "gdt", xmPosId, posID, "CloseBanner");
                if (bannerListener != null) {
                    bannerListener.onBannerStop();
                    bannerListener.onBannerClose(holder);
                }

                showAdCallBack(2,"banner onADLeftApplication");
            }

            // Opening an overlay calls onBannerShow again and posts no report.
            @Override
            public void onADOpenOverlay() {
                if (bannerListener != null) {
                    bannerListener.onBannerShow(holder);
                }

                showAdCallBack(2,"banner onADOpenOverlay");
            }
        });
        // The view is added with computed size before loadAD, so the ad fills a slot that already
        // sits in the layout.
        bannerContainer.addView(bannerView, getUnifiedBannerLayoutParams(activity));
        bannerView.loadAD();
    }

    /**
     * Full screen width, with height set to width divided by 6.4 and rounded: a 1080-pixel-wide
     * display gives 1080 by 169, since 168.75 rounds up.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Activity activity) {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 6.4F));
    }

    /**
     * Clears every child of the container, not only the banner. Nulling the field stops the next
     * showBannerView from destroying the same view again.
     */
    @Override
    public void removeBannerView(ViewGroup bannerContainer) {
        bannerContainer.removeAllViews();
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }

    //----------------------------激励------------------------

    public ExpressRewardVideoAD expressRewardVideoAD;
    /**
     * Replaced on each loadRewardAd. onVideoCached and onAdLoaded read this field, while onError
     * uses the listener passed to the load that made the ad.
     */
    public XMRewardNative.LoadRewardListener loadRewardListener = null;
    /**
     * Set by showRewardAd and read by the show callbacks at the time they fire.
     */
    public XMRewardNative.ShowRewardListener showRewardListener = null;

    @Override
    public void loadRewardAd(boolean isLandscape, String posID, String extraInfo, Activity activity, XMRewardNative.LoadRewardListener loadRewardListener) {
        super.loadRewardAd(isLandscape, posID, extraInfo, activity, loadRewardListener);

        // The reporting id comes from the "REWARD_XMPOSID" preference, read once per load.
        String xmPosId = SpHelper.getInstance(activity).getString("REWARD_XMPOSID", "");

        this.loadRewardListener = loadRewardListener;
        // The old reference is dropped before the new ad is built; the constructor result then
        // replaces it.
        expressRewardVideoAD = null;
        expressRewardVideoAD = new ExpressRewardVideoAD(activity, posID, new ExpressRewardVideoAdListener() {
            @Override
            public void onVideoCached() {
                if (GDTAdModel.this.loadRewardListener != null) {
                    GDTAdModel.this.loadRewardListener.onRewardVideoCached();
                }

                showAdCallBack(2,"onRewardVideoCached");
            }

            // A show posts two report events, "ShowVedio" and "ShowNative", before the show
            // listener is told.
            @Override
            public void onShow() {
                Util.postSomething(activity, "gdt", xmPosId, posID, "ShowVedio");
                Util.postSomething(activity, "gdt", xmPosId, posID, "ShowNative");

                if (showRewardListener != null) {
                    XMAdHolder holder = new XMAdHolder();
                    holder.setAdMode("gdt");
                    showRewardListener.onRewardShow(holder);
                }

                showAdCallBack(2,"onVideoPlayStart");
            }

            @Override
            public void onExpose() {
                showAdCallBack(2,"onADExpose");
            }

            // Load and play errors both come here and are sent to the load listener as code 4, for
            // example "loaderror:msg,5004" when the error code is 5004.
            @Override
            public void onError(AdError adError) {
                Log.e("xmad", "adError：" + adError.getErrorMsg());
                Util.postSomething(activity, "gdt", xmPosId, posID, "NativeVideoPlayError");
                if (loadRewardListener != null) {
                    loadRewardListener.onRewardError(4, "loaderror:" + adError.getErrorMsg()+","+adError.getErrorCode());
                }

                showAdCallBack(1,"loaderror:" + adError.getErrorMsg()+","+adError.getErrorCode());
            }

            // The reward map is not read; any reward callback is passed on as onRewardVerify and
            // reported with code 0.
            @Override
            public void onReward(Map<String, Object> map) {
                Log.e("xmad", "下发奖励");
                if (showRewardListener != null) {
                    XMAdHolder holder = new XMAdHolder();
                    holder.setAdMode("gdt");
                    showRewardListener.onRewardVerify(holder);
                }

                showAdCallBack(0,"onRewardVerify");
            }

            @Override
            public void onClick() {
                Log.e("xmad", "onClick");
                Util.postSomething(activity, "gdt", xmPosId, posID, "ClickNative");
                if (showRewardListener != null) {
                    XMAdHolder holder = new XMAdHolder();
                    holder.setAdMode("gdt");
                    showRewardListener.onRewardClick(holder);
                }

                showAdCallBack(2,"onAdClicked");
            }

            // Completion calls onRewardEnd and then onSkippedVideo on the show listener.
            @Override
            public void onVideoComplete() {
                Log.e("xmad", "onVideoComplete");
                Util.postSomething(activity, "gdt", xmPosId, posID, "NativeVideoPlayComplete");
                if (showRewardListener != null) {
                    showRewardListener.onRewardEnd();
                    showRewardListener.onSkippedVideo();
                }

                showAdCallBack(2,"onVideoPlayEnd");
            }

            // The ad object is kept after close; checkValidity in showRewardAd then decides
            // whether a second show is allowed.
            @Override
            public void onClose() {
                if (showRewardListener != null) {
                    XMAdHolder holder = new XMAdHolder();
                    holder.setAdMode("gdt");
                    showRewardListener.onRewardDismiss(holder);
                }
                showAdCallBack(2,"onAdClose");
            }

            // The else branch runs only if the field is null when this fires, as after onDestroy;
            // it then reports error 3 rather than success.
            @Override
            public void onAdLoaded() {
                Log.e("xmad", "onAdLoaded");
                Util.postSomething(activity, "gdt", xmPosId, posID, "RequestVedio");
                if (expressRewardVideoAD != null) {
                    if (GDTAdModel.this.loadRewardListener != null) {
                        GDTAdModel.this.loadRewardListener.onRewardLoaded();
                    }
                    showAdCallBack(0,"onRewardVideoAdLoad");
                } else {
                    if(GDTAdModel.this.loadRewardListener != null) {
                        GDTAdModel.this.loadRewardListener.onRewardError(3, "no ad now");
                    }
                    showAdCallBack(1,"no ad now");
                }
            }
        });
        // loadAD is started only after the field holds the new instance, so the null check in
        // onAdLoaded sees this ad.
        expressRewardVideoAD.loadAD();
    }

    /**
     * The listener is stored before any check, so later reward events reach it. A missing ad
     * reports error 3 to it without calling showAdCallBack.
     */
    @Override
    public void showRewardAd(Activity activity, XMRewardNative.ShowRewardListener showRewardListener) {
        super.showRewardAd(activity, showRewardListener);
        this.showRewardListener = showRewardListener;
        if (expressRewardVideoAD == null) {
            if (showRewardListener != null) {
                showRewardListener.onRewardError(3, "reward not init");
            }
        } else {
            // The ad's state decides the branch: an expired ad gives error 1, an already shown one
            // gives error 3, and only the remaining states call showAD.
            VideoAdValidity videoAdValidity = expressRewardVideoAD.checkValidity();
            // A video not cached yet (NONE_CACHE) is shown as a valid one is.
            switch (videoAdValidity) {
                case OVERDUE:
                    if (showRewardListener != null) {
                        showRewardListener.onRewardError(1, "ad expired");
                    }

                    showAdCallBack(1,"ad expired");
                    break;
                case NONE_CACHE:
                case VALID:
                    expressRewardVideoAD.showAD(activity);
                    break;
                case SHOWED:
                    if (showRewardListener != null) {
                        showRewardListener.onRewardError(3, "already showed");
                    }

                    showAdCallBack(1,"already showed");
                    break;
            }
        }
    }

    //----------------------------全屏------------------------

    public UnifiedInterstitialAD iad;
    /**
     * Set by showFullScreenAd and read by the display callbacks; load results go to the listener
     * captured in loadFullScreenAd.
     */
    public XMFullScreenNative.ShowFullScreenListener showFullListener = null;

    @Override
    public void loadFullScreenAd(String posID, boolean isLandscape, Activity activity,  XMFullScreenNative.LoadFullScreenListener loadFullScreenListener) {
        super.loadFullScreenAd(posID, isLandscape, activity,loadFullScreenListener);
        // A previous interstitial is closed and destroyed so that only one instance stays alive.
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        // One holder is shared by all callbacks; its ad object is set just after the constructor
        // returns.
        XMAdHolder holder = new XMAdHolder();
        holder.setAdMode("gdt");
        // The load listener hears success on onADReceive and on onVideoCached.
        iad = new UnifiedInterstitialAD(activity, posID, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                if (loadFullScreenListener != null) {
                    loadFullScreenListener.onFullScreenLoaded();
                }
                showAdCallBack(2,"fullad onADReceive");
            }

            @Override
            public void onADExposure() {
                if (showFullListener != null) {
                    showFullListener.onFullScreenShow(holder);
                }
                showAdCallBack(2,"fullad onADExposure");
            }

            @Override
            public void onADClicked() {
                if (showFullListener != null) {
                    showFullListener.onFullScreenClick(holder);
                }
                showAdCallBack(2,"fullad onAdClicked");
            }

            // Leaving the app is reported as dismiss and then skip.
            @Override
            public void onADLeftApplication() {
                if (showFullListener != null) {
                    showFullListener.onFullScreenDismiss(holder);
                    showFullListener.onFullScreenSkip(holder);
                }
                showAdCallBack(2,"fullad onPageDismiss");
            }

            // The SDK error text goes only to showAdCallBack; the load listener gets the fixed
            // text "no ad now" with code 3.
            @Override
            public void onNoAD(AdError adError) {
                if (loadFullScreenListener != null) {
                    loadFullScreenListener.onFullScreenError(3, "no ad now");
                }
                showAdCallBack(1,"fullad error:"+adError.getErrorMsg() + "," + adError.getErrorCode());
            }

            @Override
            public void onADOpened() {
                if (showFullListener != null) {
                    showFullListener.onFullScreenStart();
                }
                showAdCallBack(2,"fullad onVideoPlayStart");
            }

            // Closing tells the listener but keeps iad; only the next load or onDestroy destroys
            // it.
            @Override
            public void onADClosed() {
                if (showFullListener != null) {
                    showFullListener.onFullScreenDismiss(holder);
                }
                showAdCallBack(2,"fullad onVideoPlayEnd");
            }

            // Here showAdCallBack gets code 0, while onADReceive used code 2, so that callback
            // treats cached video as the loaded state.
            @Override
            public void onVideoCached() {
                if (loadFullScreenListener != null) {
                    loadFullScreenListener.onFullScreenVideoCached();
                }

                showAdCallBack(0,"fullad loaded");
            }


        });
        // Set before loadFullScreenAD, so any callback that hands the holder out already finds the
        // new iad inside it.
        holder.setAdObj(iad);

        // Video options and the 30 and 60 duration bounds are applied to iad before the load call.
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .build();
        iad.setVideoOption(option);
        iad.setMinVideoDuration(30);
        iad.setMaxVideoDuration(60);
        iad.loadFullScreenAD();
    }

    /**
     * Only a null check is made, with no validity check; the listener is stored first so display
     * callbacks reach it.
     */
    @Override
    public void showFullScreenAd(Activity activity, XMFullScreenNative.ShowFullScreenListener listener) {
        super.showFullScreenAd(activity, listener);
        this.showFullListener = listener;
        if (iad != null) {
            iad.showFullScreenAD(activity);
        } else {
            if(listener != null) {
                listener.onFullScreenError(3, "no ad now");
            }

            showAdCallBack(-1,"fullad no ad");
        }
    }

    //----------------------------详情页------------------------

    @Override
    public Fragment showContentView(Activity context, String posID, XMContentNative.ShowContentListener listener) {
        if (listener != null) {
            listener.onLoadError(0, "not support");
        }

        showAdCallBack(-1,"not support");
        return super.showContentView(context, posID, listener);
    }

    //---------------------------信息流------------------------

    @Override
    public void loadFeedNativeAd(String posID, Activity activity, int count, XMFeedInfoNative.LoadFeedListener loadfeedListener) {
        // Feed ads are refused at once; showAdCallBack is told before the listener here, the
        // reverse of the other refusals.
        super.loadFeedNativeAd(posID, activity, count, loadfeedListener);

        showAdCallBack(-1,"not support");
        if (loadfeedListener != null) {
            loadfeedListener.onFeedError(0, "not support");
        }
    }

    //---------------------------视频信息流------------------------

    @Override
    public void loadFeedInfoAd(String posID, Activity activity, int count, int width, XMFeedInfoNative.LoadFeedListener loadfeedListener) {
        // Video feed ads are refused with code 0 "not support" and showAdCallBack -1.
        super.loadFeedInfoAd(posID, activity, count, width, loadfeedListener);
        if(loadfeedListener != null) {
            loadfeedListener.onFeedError(0, "not support");
        }

        showAdCallBack(-1,"not support");
    }

    //---------------------------信息流视频------------------------

    @Override
    public void loadDrawAd(String posID, Activity activity, int count, XMDrawNative.LoadDrawListener loadDrawListener) {
        // Draw ads cannot be loaded; the listener hears code 0 and showAdCallBack -1.
        super.loadDrawAd(posID, activity, count, loadDrawListener);
        if(loadDrawListener != null) {
            loadDrawListener.onDrawError(0, "not support");
        }

        showAdCallBack(-1,"not support");
    }

    /**
     * Showing a draw ad is refused the same way, so no draw ad is ever displayed.
     */
    @Override
    public void showDrawAd(Activity activity, ViewGroup container, XMDrawNative.ShowDrawListener showDrawListener) {
        super.showDrawAd(activity, container, showDrawListener);
        if(showDrawListener != null) {
            showDrawListener.onDrawError(0, "not support");
        }

        showAdCallBack(-1,"not support");
    }

    /**
     * The load and show listener fields are not cleared here and keep their last values.
     */
    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // The banner and the full-screen ad are destroyed; the splash and reward ads are released.
        if (bannerView != null) {
            bannerView.destroy();
        }
        if (iad != null) {
            iad.destroy();
            iad = null;
        }
        splashAD = null;
        expressRewardVideoAD = null;
    }
}
