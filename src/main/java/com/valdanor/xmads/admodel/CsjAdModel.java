/*
 * Adapts one ad SDK, TTAdSdk, to the app's common AdModel contract for splash, reward-video,
 * full-screen video, banner and draw-feed ads. Loading and showing are separate steps. Each load
 * method builds an AdSlot, asks the shared TTAdNative for ads and stores the result in a field
 * (mSplashAd, mttRewardVideoAd, mttFullVideoAd, mTTAd, mDrawAdList). The matching show method
 * later reads that field. Every event is sent three ways: to the caller's listener with an integer
 * code, to the base class through showAdCallBack, and to a reporting call, Util.postSomething,
 * tagged with position IDs read back from SpHelper. initApplication and then initActivity must run
 * first, because each loader refuses to work while mTTAdNative is null.
 */
package com.valdanor.xmads.admodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.valdanor.xmads.adbean.XMAdHolder;
import com.valdanor.xmads.adbean.XMCsjSplashAd;
import com.valdanor.xmads.callback.AdModel;
import com.valdanor.xmads.constant.XMADConfig;
import com.valdanor.xmads.inter.XMBannerNative;
import com.valdanor.xmads.inter.XMContentNative;
import com.valdanor.xmads.inter.XMDrawNative;
import com.valdanor.xmads.inter.XMFeedInfoNative;
import com.valdanor.xmads.inter.XMFullScreenNative;
import com.valdanor.xmads.inter.XMRewardNative;
import com.valdanor.xmads.inter.XMSplashNative;
import com.valdanor.xmads.utils.DislikeDialog;
import com.valdanor.xmads.utils.Log;
import com.valdanor.xmads.utils.SpHelper;
import com.valdanor.xmads.utils.Util;

import java.util.List;

/**
 * 描述:穿山甲广告的各项实现
 */
public class CsjAdModel extends AdModel {
    /**
     * Null until initActivity runs. The splash, reward, full-screen, banner and draw loaders check
     * it first and report "not init" with code -1.
     */
    public TTAdNative mTTAdNative = null;
    /**
     * 广告对象
     */
    public TTNativeExpressAd mTTAd;
    /**
     * Draw广告列表
     */
    public List<TTNativeExpressAd> mDrawAdList = null;
    /**
     * 全屏广告对象
     */
    public TTFullScreenVideoAd mttFullVideoAd;
    /**
     * 激励广告对象
     */
    public TTRewardVideoAd mttRewardVideoAd;
    /**
     * 闪屏广告对象
     */
    public TTSplashAd mSplashAd;
    /**
     * Log tag used only by the "not init" and "init error" paths. It is public and static, so
     * other code can read or reassign it.
     */
    public static String TAG = "xmad";

    /**
     * modeName is stamped into the XMAdHolder built by the splash and draw paths through
     * setAdMode(modeName). The reward, full-screen and banner paths write the literal "csj"
     * instead, which is the same value.
     */
    public CsjAdModel(){
        modeName = "csj";
    }

    /**
     * app入口函数
     */
    @Override
    public void initApplication(Context context, String name, String id) {
        // The base class is told first, then the SDK is set up from the XMADConfig flags. The
        // theme number and the download network-type array are passed to the SDK as they stand.
        // This must happen before initActivity, which asks TTAdSdk for its ad manager.
        super.initApplication(context, name, id);
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(id)
                .useTextureView(XMADConfig.CSJ_USE_TEXTUREVIEW)
                .appName(name)
                .titleBarTheme(1)
                .allowShowNotify(XMADConfig.CSJ_ALLOWSHOW_NOTIFY)
                .allowShowPageWhenScreenLock(true)
                .debug(XMADConfig.CSJ_DEBUG)
                .directDownloadNetworkType(new int[]{4, 3})
                .supportMultiProcess(XMADConfig.CSJ_MUTILSUPPORT)
                .build());
    }

    /**
     * activity初始化
     */
    @Override
    public void initActivity(Activity activity) {
        super.initActivity(activity);
        // requestPermissionIfNecessary and createAdNative both receive the application context
        // rather than the Activity, so the stored TTAdNative does not keep the Activity itself
        // alive.
        TTAdManager mTTAdManager = TTAdSdk.getAdManager();
        mTTAdManager.requestPermissionIfNecessary(activity.getApplicationContext());
        mTTAdNative = mTTAdManager.createAdNative(activity.getApplicationContext());
    }

    /**
     * 开屏广告
     */
    @Override
    public void loadSplashAd(String posID, final Activity activity, final ViewGroup splashContainer, final XMSplashNative.LoadSplashListener listener) {
        // The SPLASH_XMPOSID value, empty if unset, is used only as a tag in Util.postSomething
        // reports, together with the SDK posID. showSplash reads it again from SpHelper because
        // the load does not keep it in a field.
        final String xmPosID = SpHelper.getInstance(activity).getString("SPLASH_XMPOSID", "");

        // This check runs before super.loadSplashAd, so the base class is not told of the request.
        // As in the reward and banner loaders, the listener hears code 4 "not init".
        if (mTTAdNative == null) {
            // Status -1 goes to the base callback while the listener gets 4, so a caller can tell
            // "not init" apart from an SDK error only by the message text.
            showAdCallBack(-1, "not init");
            if (listener != null) {
                listener.onSplashError(4, "not init");
            }
            Log.e(TAG, "not init");
            return;
        }
        super.loadSplashAd(posID, activity, splashContainer, listener);
        // The splash slot asks for a 1080x1920 image with deep-link support. The third argument to
        // loadSplashAd below, 3000, is the wait in milliseconds before onTimeout fires instead of
        // onSplashAdLoad.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @Override
            public void onError(int code, String message) {
                // On an SDK error the listener gets code 4 and the SDK's own code and message
                // joined by colons. For example, code 7 with message "net" becomes "splash
                // error:7:net". The base callback gets status 1 with the same text.
                Util.postSomething(activity, "csj", xmPosID, posID, "ErrorSplash");
                if (listener != null) {
                    listener.onSplashError(4, "splash error:" + code + ":" + message);
                }
                showAdCallBack(1, "splash error:" + code + ":" + message);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // The request is reported before the null check, so an empty response still counts
                // as a request in the statistics.
                Util.postSomething(activity, "csj", xmPosID, posID, "RequestSplash");
                if (ad == null) {
                    if (listener != null) {
                        // A null ad means nothing was filled. The listener gets code 3 here, the
                        // same code the reward, banner and draw paths use for "no ad now".
                        listener.onSplashError(3, "no ad now");
                    }
                    showAdCallBack(1, "splash ad=null");
                    return;
                }

                //获取SplashView
                View view = ad.getSplashView();
                // An ad is kept only when it can produce a view. The ad without a view goes to the
                // listener as code 4 and is never stored, so showSplash cannot pick it up.
                if (view != null) {
                    XMCsjSplashAd csjSplashAd = new XMCsjSplashAd();
                    csjSplashAd.setAd(ad);
                    XMAdHolder adHolder = new XMAdHolder();
                    adHolder.setAdMode(modeName);
                    adHolder.setAdObj(csjSplashAd);
                    // Each successful load overwrites mSplashAd. An earlier splash that was never
                    // shown is dropped here.
                    mSplashAd = ad;
                    if (listener != null) {
                        listener.onSplashLoaded();
                    }
                    // Only this success path hands the XMAdHolder to showAdCallBack. The error
                    // paths send status and text alone.
                    showAdCallBack(0, "splash onADLoaded", adHolder);
                } else {
                    if (listener != null) {
                        listener.onSplashError(4, "no ad view");
                    }
                    showAdCallBack(1, "splash view=null");
                }
            }

            @Override
            public void onTimeout() {
                Util.postSomething(activity, "csj", xmPosID, posID, "ErrorSplash");
                if (listener != null) {
                    listener.onSplashError(4, "splash error:time out");
                }
                showAdCallBack(1, "splash timeout");
            }
        }, 3000);
    }

    /**
     * Shared body of both showSplashAd overloads. It needs an earlier successful loadSplashAd,
     * because it reads the ad only from mSplashAd. Both position IDs come from SpHelper, so
     * reports made at show time carry whatever IDs are stored there now, which may differ from
     * those used at load.
     */
    private void showSplash(final Activity activity, final ViewGroup splashContainer, final XMSplashNative.ShowSplashListener listener) {
        final String xmPosID = SpHelper.getInstance(activity).getString("SPLASH_XMPOSID", "");
        final String posID = SpHelper.getInstance(activity).getString("SPLASH_POSID", "");
        if (mSplashAd == null) {
            showAdCallBack(-1, "splash is null");
            if (listener != null) {
                listener.onSplashError(4, "splash is null");
            }
            Log.e(TAG, "init error");
            return;
        } else {
            // The view is fetched before the interaction listener is attached, but it is added to
            // the container only after attaching, so no show or click event can arrive before the
            // listener is in place.
            View view = mSplashAd.getSplashView();
            XMCsjSplashAd csjSplashAd = new XMCsjSplashAd();
            csjSplashAd.setAd(mSplashAd);
            XMAdHolder adHolder = new XMAdHolder();
            adHolder.setAdMode(modeName);
            adHolder.setAdObj(csjSplashAd);

            // The interaction listener is set at show time. Showing the same stored ad again
            // replaces it, so only the latest ShowSplashListener receives events.
            mSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    Util.postSomething(activity, "csj", xmPosID, posID, "ClickSplash");
                    if (listener != null) {
                        listener.onSplashClick(adHolder);
                    }
                    showAdCallBack(2, "splash onAdClicked");
                }

                @Override
                public void onAdShow(View view, int type) {
                    Util.postSomething(activity, "csj", xmPosID, posID, "ShowSplash");
                    if (listener != null) {
                        listener.onSplashShow(adHolder);
                        // A show is reported to the listener as onSplashShow followed by
                        // onSplashStart.
                        listener.onSplashStart();
                    }
                    showAdCallBack(2, "splash onAdShowStart");
                }

                @Override
                public void onAdSkip() {
                    Util.postSomething(activity, "csj", xmPosID, posID, "SplashSkip");
                    if (listener != null) {
                        // On skip the listener gets onSplashDismiss first and then a final tick of
                        // 0.
                        listener.onSplashDismiss(adHolder);
                        listener.onSplashTick(0L);
                    }
                    showAdCallBack(2, "splash onSkippedAd");
                }

                @Override
                public void onAdTimeOver() {
                    if (listener != null) {
                        // On natural time-out the order is onSplashEnd and then onSplashDismiss,
                        // so both skip and time-out end with a dismiss, but in a different order.
                        listener.onSplashEnd();
                        listener.onSplashDismiss(adHolder);
                    }
                    showAdCallBack(2, "splash onAdShowEnd");

                }
            });

            if (view != null) {
                // splashContainer is used without a null check, so callers must pass a real
                // container. The ad view is added on top of any children already there.
                splashContainer.addView(view);
            } else {
                if (listener != null) {
                    listener.onSplashError(4, "splash view error");
                }
                // A missing view is reported with status -1, like the missing-ad case above, not
                // with the 1 used by load errors.
                showAdCallBack(-1, "splash view=null");
            }
        }
    }

    @Override
    public void showSplashAd(Activity activity, final ViewGroup splashContainer, final XMSplashNative.ShowSplashListener listener) {
        // The Activity and FragmentActivity overloads differ only in which base method they call.
        // Both then run the same showSplash.
        super.showSplashAd(activity, splashContainer, listener);
        showSplash(activity, splashContainer, listener);
    }

    @Override
    public void showSplashAd(FragmentActivity activity, final ViewGroup splashContainer, final XMSplashNative.ShowSplashListener listener) {
        super.showSplashAd(activity, splashContainer, listener);
        showSplash(activity, splashContainer, listener);
    }

    /**
     * 激励广告
     */
    @Override
    public void loadRewardAd(boolean isLandscape, String posID, final String xmUserId, final Activity activity, final XMRewardNative.LoadRewardListener listener) {
        // The REWARD_XMPOSID reporting tag is read before the init check, unlike the full-screen
        // and draw loaders, which read theirs after it.
        final String xmPosID = SpHelper.getInstance(activity).getString("REWARD_XMPOSID", "");


        if (mTTAdNative == null) {
            showAdCallBack(-1, "not init");
            if (listener != null) {
                listener.onRewardError(4, "not init");
            }
            return;
        }
        super.loadRewardAd(isLandscape, posID, xmUserId, activity, listener);
        // The same string is used as both the reward name and the media extra. With a clock of
        // 1234567 ms both become "ad_1234567". Orientation below is 2 when isLandscape is true and
        // 1 otherwise, and the reward amount is fixed at 1.
        String exterStr = "ad_" + System.currentTimeMillis();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName(exterStr) //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID(xmUserId)//用户id
                .setMediaExtra(exterStr) //附加参数
                .setOrientation(isLandscape ? 2 : 1) //期望视频播放的方向
                .build();
        // The previous ad is cleared before the request. If this load fails, showRewardAd then
        // finds null and answers "no ad now" instead of replaying an old ad.
        mttRewardVideoAd = null;
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Util.postSomething(activity, "csj", xmPosID, posID, "NativeVideoPlayError");
                if (listener != null) {
                    listener.onRewardError(4, "loaderror:" + message + "," + code);
                }
                showAdCallBack(1, "loaderror:" + message + "," + code);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Util.postSomething(activity, "csj", xmPosID, posID, "RequestVedio");
                // Only this callback fills the field that showRewardAd consumes.
                // onRewardVideoCached below only notifies the caller and stores nothing.
                mttRewardVideoAd = ad;
                if (listener != null) {
                    listener.onRewardLoaded();
                }
                showAdCallBack(0, "onRewardVideoAdLoad");
            }

            @Override
            public void onRewardVideoCached() {
                if (listener != null) {
                    listener.onRewardVideoCached();
                }
                showAdCallBack(2, "onRewardVideoCached");
            }
        });
    }

    @Override
    public void showRewardAd(Activity activity, final XMRewardNative.ShowRewardListener listener) {
        super.showRewardAd(activity, listener);
        // Reporting tags are read from SpHelper at show time, not carried over from the load.
        final String xmPosID = SpHelper.getInstance(activity).getString("REWARD_XMPOSID", "");
        final String posID = SpHelper.getInstance(activity).getString("REWARD_POSID", "");


        // The holder wraps the current ad, or null when none is loaded. Every interaction callback
        // below passes this same holder to the listener.
        XMAdHolder adHolder = new XMAdHolder();
        adHolder.setAdMode("csj");
        adHolder.setAdObj(mttRewardVideoAd);
        if (mttRewardVideoAd != null) {
            // The interaction listener must be attached before showRewardVideoAd, so the show
            // event of this play is caught.
            mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdShow() {
                    // One show posts two statistic events, one for video and one for native.
                    Util.postSomething(activity, "csj", xmPosID, posID, "ShowVedio");
                    Util.postSomething(activity, "csj", xmPosID, posID, "ShowNative");
                    if (listener != null) {
                        listener.onRewardShow(adHolder);
                        listener.onRewardStart();
                    }
                    showAdCallBack(2, "onVideoPlayStart");
                }

                @Override
                public void onAdVideoBarClick() {
                    Util.postSomething(activity, "csj", xmPosID, posID, "ClickNative");
                    if (listener != null) {
                        listener.onRewardClick(adHolder);
                    }
                    showAdCallBack(2, "onAdClicked");
                }

                @Override
                public void onAdClose() {
                    if (listener != null) {
                        listener.onRewardDismiss(adHolder);
                    }
                    showAdCallBack(2, "onAdClose");
                }

                @Override
                public void onVideoComplete() {
                    Util.postSomething(activity, "csj", xmPosID, posID, "NativeVideoPlayComplete");
                    if (listener != null) {
                        listener.onRewardEnd();
                    }
                    showAdCallBack(2, "onVideoPlayEnd");
                }

                @Override
                public void onVideoError() {
                    Util.postSomething(activity, "csj", xmPosID, posID, "NativeVideoPlayError");
                    if (listener != null) {
                        listener.onRewardError(4, "reward error");
                    }
                    showAdCallBack(1, "onVideoPlayError:");
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    // Only a verified reward reaches listener.onRewardVerify, with status 0.
                    // Otherwise the details are folded into an error. For example, amount 1, name
                    // "ad_5", code 3 and message "m" give "onRewardVerify faild:1,ad_5,3,m" with
                    // listener code 4 and status 1.
                    if (rewardVerify) {
                        if (listener != null) {
                            listener.onRewardVerify(adHolder);
                        }
                        showAdCallBack(0, "onRewardVerify");
                    } else {
                        if (listener != null) {
                            listener.onRewardError(4, "onRewardVerify faild:" + rewardAmount + "," + rewardName + "," + errorCode + "," + errorMsg);
                        }
                        showAdCallBack(1, "onRewardVerify faild:" + rewardAmount + "," + rewardName + "," + errorCode + "," + errorMsg);
                    }

                }

                @Override
                public void onSkippedVideo() {
                    if (listener != null) {
                        listener.onSkippedVideo();
                    }
                    showAdCallBack(2, "onSkippedVideo");
                }

            });
            // The field is cleared right after showing, so each loaded reward ad plays once. A
            // second showRewardAd without a new load ends in the code 3 branch below.
            mttRewardVideoAd.showRewardVideoAd(activity);
            mttRewardVideoAd = null;
        } else {
            if (listener != null) {
                // Code 3 here matches the "no ad now" code used by the other show paths when
                // nothing is loaded.
                listener.onRewardError(3, "no ad now");
            }
            showAdCallBack(1, "no ad now");
        }
    }

    /**
     * 全屏广告
     */
    @Override
    public void loadFullScreenAd(String posID, boolean isLandscape, final Activity activity, final XMFullScreenNative.LoadFullScreenListener listener) {
        // The init check comes before the base call and before SpHelper is read, so an
        // uninitialised request leaves no trace in the base class.
        if (mTTAdNative == null) {
            showAdCallBack(-1, "not init");
            if (listener != null) {
                listener.onFullScreenError(4, "not init");
            }
            return;
        }
        super.loadFullScreenAd(posID, isLandscape, activity, listener);
        final String xmPosID = SpHelper.getInstance(activity).getString("FULL_XMPOSID", "");

        // The old ad is cleared first, so a failed load makes showFullScreenAd report "no ad now".
        mttFullVideoAd = null;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(isLandscape ? 2 : 1)
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Util.postSomething(activity, "csj", xmPosID, posID, "ErrorFullsreen");
                if (listener != null) {
                    listener.onFullScreenError(4, "fullad error:" + message + "," + code);
                }
                showAdCallBack(1, "fullad error:" + message + "," + code);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The interaction listener is attached at load time, but it forwards to the
                // showFullListener field, not to a listener passed here. Events therefore reach
                // whichever listener the most recent showFullScreenAd stored, or none if that
                // field is null.
                Util.postSomething(activity, "csj", xmPosID, posID, "RequstFullscreen");
                if (listener != null) {
                    listener.onFullScreenLoaded();
                }
                XMAdHolder adHolder = new XMAdHolder();
                adHolder.setAdMode("csj");
                adHolder.setAdObj(ad);
                // The stored ad is what showFullScreenAd plays. A new load replaces it and
                // attaches a fresh interaction listener.
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Util.postSomething(activity, "csj", xmPosID, posID, "ShowFullscreen");
                        if (showFullListener != null) {
                            showFullListener.onFullScreenShow(adHolder);
                            showFullListener.onFullScreenStart();
                        }
                        showAdCallBack(2, "fullad onVideoPlayStart");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Util.postSomething(activity, "csj", xmPosID, posID, "ClickFullscreen");
                        if (showFullListener != null) {
                            showFullListener.onFullScreenClick(adHolder);
                        }
                        showAdCallBack(2, "fullad onAdClicked");
                    }

                    @Override
                    public void onAdClose() {
                        // Close and skip report the holder built at load time, which wraps this
                        // exact ad object.
                        Util.postSomething(activity, "csj", xmPosID, posID, "CloseFullscreen");
                        if (showFullListener != null) {
                            showFullListener.onFullScreenDismiss(adHolder);
                        }
                        showAdCallBack(2, "fullad onPageDismiss");
                    }

                    @Override
                    public void onVideoComplete() {
                        Util.postSomething(activity, "csj", xmPosID, posID, "FullsreenEnd");
                        if (showFullListener != null) {
                            showFullListener.onFullScreenEnd();
                        }
                        showAdCallBack(2, "fullad onVideoPlayEnd");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Util.postSomething(activity, "csj", xmPosID, posID, "FullsreenSkip");
                        if (showFullListener != null) {
                            showFullListener.onFullScreenSkip(adHolder);
                        }
                        showAdCallBack(2, "fullad onSkippedVideo");
                    }
                });

            }

            @Override
            public void onFullScreenVideoCached() {
                if (listener != null) {
                    listener.onFullScreenVideoCached();
                }
                // Unlike the reward path, the cached event reports status 0, the same status the
                // other paths use for a finished load.
                showAdCallBack(0, "fullad loaded");
            }
        });

    }

    public XMFullScreenNative.LoadFullScreenListener loadFullListener = null;
    /**
     * Written by showFullScreenAd and read by the interaction listener attached in
     * loadFullScreenAd, so the load-time callbacks reach the listener given at show time.
     */
    public XMFullScreenNative.ShowFullScreenListener showFullListener = null;

    @Override
    public void showFullScreenAd(Activity activity, XMFullScreenNative.ShowFullScreenListener listener) {
        super.showFullScreenAd(activity, listener);
        // The listener is stored before the null check, so even a failed show replaces the
        // listener that earlier ads report to.
        showFullListener = listener;
        if (mttFullVideoAd == null) {
            if (listener != null) {
                listener.onFullScreenError(3, "no ad now");
            }
            showAdCallBack(-1, "fullad no ad");
        } else {
            // The ad is not cleared after showing, unlike the reward path. A second call shows the
            // same object again until a new load replaces it.
            mttFullVideoAd.showFullScreenVideoAd(activity);
        }
    }

    /**
     * banner
     */
    @Override
    public void showBannerView(final Activity activity, final ViewGroup bannerContainer, String posID, final XMBannerNative.ShowBannerListener listener) {
        // BANNER_XMPOSID is read here. The bind helpers read it again, together with BANNER_POSID,
        // when they attach listeners.
        final String xmPosID = SpHelper.getInstance(activity).getString("BANNER_XMPOSID", "");

        if (mTTAdNative == null) {
            showAdCallBack(-1, "not init");
            if (listener != null) {
                listener.onBannerError(4, "not init");
            }
            return;
        }
        super.showBannerView(activity, bannerContainer, posID, listener);

        // One express banner is requested, with both the view and the image sized at 600x180.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posID) //广告槽位的id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(600, 180) //期望模板广告view的size
                .setImageAcceptedSize(600, 180)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Util.postSomething(activity, "csj", xmPosID, posID, "BannerError");
                // An error clears the container, so a failed reload removes the banner that was
                // showing before.
                bannerContainer.removeAllViews();
                if (listener != null) {
                    listener.onBannerError(4, "banner error=" + code + ":" + message);
                }
                showAdCallBack(1, "banner error=" + code + ":" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Util.postSomething(activity, "csj", xmPosID, posID, "RequestBanner");
                // A null or empty list counts as no fill. The listener gets code 3 and the
                // container is left as it was.
                if (ads == null || ads.size() == 0) {
                    if (listener != null) {
                        listener.onBannerError(3, "no ad now");
                    }
                    showAdCallBack(1, "ads null");
                    return;
                }
                // Only the first ad is used, and mTTAd is overwritten. removeBannerView destroys
                // only the ad stored here last.
                mTTAd = ads.get(0);
                // Listeners are bound before render() so that the render success or failure
                // callback is not missed.
                bindAdListener(mTTAd, bannerContainer, activity, listener);
                mTTAd.render();
                if (listener != null) {
                    // onBannerLoadered and onBannerStart fire right after render() is called. The
                    // view enters the container only later, in onRenderSuccess, and onBannerEnd
                    // marks that point.
                    listener.onBannerLoadered();
                    listener.onBannerStart();
                }
                showAdCallBack(2, "banner onADReceive");
            }
        });
    }

    /**
     * banner监听
     */
    private void bindAdListener(TTNativeExpressAd ad, final ViewGroup bannerContainer, final Activity activity, final XMBannerNative.ShowBannerListener listener) {
        // Position IDs are read again from SpHelper because the load callback passes only the ad,
        // container, activity and listener.
        final String posID = SpHelper.getInstance(activity).getString("BANNER_POSID", "");
        final String xmPosID = SpHelper.getInstance(activity).getString("BANNER_XMPOSID", "");

        XMAdHolder adHolder = new XMAdHolder();
        adHolder.setAdMode("csj");
        // For banners the holder wraps the ad's dislike filter-word list, not the ad itself, so
        // callers get those words from getAdObj.
        adHolder.setAdObj(ad.getDislikeInfo().getFilterWords());
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Util.postSomething(activity, "csj", xmPosID, posID, "ClickBanner");
                if (listener != null) {
                    listener.onBannerClicked(adHolder);
                }
                showAdCallBack(2, "banner onADClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Util.postSomething(activity, "csj", xmPosID, posID, "ShowBanner");
                if (listener != null) {
                    listener.onBannerShow(adHolder);
                }
                showAdCallBack(2, "banner onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Util.postSomething(activity, "csj", xmPosID, posID, "ErrorBanner");
                if (listener != null) {
                    listener.onBannerError(4, "banner error=" + code + ":" + msg);
                }
                showAdCallBack(1, "banner error=" + code + ":" + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Util.postSomething(activity, "csj", xmPosID, posID, "BannerEnd");
                // Clearing before adding keeps at most this one rendered view in the container,
                // replacing any earlier banner.
                bannerContainer.removeAllViews();
                bannerContainer.addView(view);
                if (listener != null) {
                    listener.onBannerEnd();
                }
                showAdCallBack(2, "banner onRenderSuccess");

            }
        });
        // false selects the SDK's default dislike pop-up. The custom DislikeDialog branch is
        // reached only when true is passed.
        bindDislike(ad, false, activity, bannerContainer, listener);
    }

    /**
     * banner关闭监听
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle, final Activity activity, final ViewGroup bannerContainer, final XMBannerNative.ShowBannerListener listener) {
        // The holder built here wraps the filter words, as in bindAdListener, and is handed to
        // onBannerShow and onBannerClose.
        final String posID = SpHelper.getInstance(activity).getString("BANNER_POSID", "");
        final String xmPosID = SpHelper.getInstance(activity).getString("BANNER_XMPOSID", "");

        XMAdHolder adHolder = new XMAdHolder();
        adHolder.setAdMode("csj");
        adHolder.setAdObj(ad.getDislikeInfo().getFilterWords());
        // In the custom style an empty or null word list returns without setting any dislike
        // handling, so the user gets no close choice.
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getDislikeInfo().getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(activity, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    Util.postSomething(activity, "csj", xmPosID, posID, "CloseBanner");
                    // Picking a reason removes the banner and then tells the listener onBannerStop
                    // followed by onBannerClose.
                    bannerContainer.removeAllViews();
                    if (listener != null) {
                        listener.onBannerStop();
                        listener.onBannerClose(adHolder);
                    }
                    showAdCallBack(2, "banner onItemClick");
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
                if (listener != null) {
                    // When the dislike dialog opens, the listener receives onBannerShow again, the
                    // same call the ad's own show event makes.
                    listener.onBannerShow(adHolder);
                }
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Util.postSomething(activity, "csj", xmPosID, posID, "CloseBanner");
                // Selecting a reason empties the container.
                bannerContainer.removeAllViews();
                if (listener != null) {
                    listener.onBannerStop();
                    listener.onBannerClose(adHolder);
                }
                showAdCallBack(2, "banner onSelected");
            }

            @Override
            public void onCancel() {
                // Cancel reports a close and onBannerStop just like a selection, but leaves the
                // banner view in the container.
                Util.postSomething(activity, "csj", xmPosID, posID, "CloseBanner");
                if (listener != null) {
                    listener.onBannerStop();
                    listener.onBannerClose(adHolder);
                }
                showAdCallBack(2, "banner onCancel");
            }
        });
    }

    /**
     * 移除banner
     */
    @Override
    public void removeBannerView(ViewGroup container) {
        // The views are removed before the last loaded banner is destroyed. mTTAd keeps its
        // reference afterwards, and if no banner was loaded only the views are cleared.
        container.removeAllViews();
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    /**
     * 信息流视图，注意与原生广告的区分
     */
    @Override
    public void loadFeedInfoAd(String codeId, Activity activity, int count, int width, XMFeedInfoNative.LoadFeedListener listener) {
        // Feed ads are not provided by this model. After the base call the listener gets code 0
        // and the base callback gets status -1.
        super.loadFeedInfoAd(codeId, activity, count, width, listener);
        if (listener != null) {
            listener.onFeedError(0, "not support");
        }
        showAdCallBack(-1, "not support");
    }

    /**
     * 信息流原生广告
     */
    @Override
    public void loadFeedNativeAd(String codeId, Activity activity, int count, XMFeedInfoNative.LoadFeedListener listener) {
        super.loadFeedNativeAd(codeId, activity, count, listener);
        // Same answer as loadFeedInfoAd: listener code 0 and status -1, with nothing requested
        // from the SDK.
        if (listener != null) {
            listener.onFeedError(0, "not support");
        }
        showAdCallBack(-1, "not support");
    }

    /**
     * 内容推荐
     */
    @Override
    public Fragment showContentView(Activity activity, String contentId, XMContentNative.ShowContentListener listener) {
        // The error is reported first, and the fragment returned is whatever the base class
        // produces.
        if (listener != null) {
            listener.onLoadError(0, "not support");
        }
        showAdCallBack(-1, "not support");
        return super.showContentView(activity, contentId, listener);
    }

    /**
     * 视频Draw流
     */
    @Override
    public void loadDrawAd(String posID, final Activity activity, int needCount, final XMDrawNative.LoadDrawListener listener) {
        // Same guard as the other loaders: without initActivity nothing is requested and the
        // listener gets 4 "not init".
        if (mTTAdNative == null) {
            showAdCallBack(-1, "not init");
            if (listener != null) {
                listener.onDrawError(4, "not init");
            }
            return;
        }
        super.loadDrawAd(posID, activity, needCount, listener);
        final String xmPosID = SpHelper.getInstance(activity).getString("DRAW_XMPOSID", "");


        // needCount is passed straight through as the ad count, and each express view is sized at
        // 1080x1920.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posID)
                .setExpressViewAcceptedSize(1080, 1920)
                .setAdCount(needCount)
                .build();
        mTTAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onDrawError(4, "drawad onError:" + code + "," + message);
                }
                showAdCallBack(1, "drawad onError:" + code + "," + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Util.postSomething(activity, "csj", xmPosID, posID, "RequestDrawad");
                // The holder wraps the whole list as returned by the SDK. It is shared by every
                // ad's callbacks, so a listener cannot tell from it which ad fired.
                final XMAdHolder adHolder = new XMAdHolder();
                adHolder.setAdMode(modeName);
                adHolder.setAdObj(ads);

                // An empty result gets code 3, and mDrawAdList keeps whatever the last successful
                // load left in it.
                if (ads == null || ads.isEmpty()) {
                    if (listener != null) {
                        listener.onDrawError(3, "no ad now");
                    }
                    showAdCallBack(1, "drawad loadadnull");
                    return;
                }
                // Every returned ad gets its own video and interaction listeners and is rendered
                // before the list is stored.
                for (TTNativeExpressAd ad : ads) {
                    ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                        @Override
                        public void onVideoLoad() {
                            if (listener != null) {
                                // onDrawLoaded is called from here for each ad whose video loads,
                                // and once more after the loop, so a listener may receive it
                                // several times for one request.
                                listener.onDrawLoaded();
                            }
                            showAdCallBack(2, "drawad onVideoLoad");

                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {
                            if (listener != null) {
                                listener.onDrawError(4, "drawad onError:" + errorCode + "," + extraCode);
                            }
                            showAdCallBack(1, "drawad onError:" + errorCode + "," + extraCode);
                        }

                        @Override
                        public void onVideoAdStartPlay() {
                            if (listener != null) {
                                listener.onVideoAdStartPlay(adHolder);
                            }
                            showAdCallBack(2, "drawad onVideoPlayStart");
                        }

                        @Override
                        public void onVideoAdPaused() {
                            if (listener != null) {
                                listener.onVideoAdPaused(adHolder);
                            }
                            showAdCallBack(2, "drawad onVideoPlayPause");

                        }

                        @Override
                        public void onVideoAdContinuePlay() {
                            if (listener != null) {
                                listener.onVideoAdContinuePlay(adHolder);
                            }
                            showAdCallBack(2, "drawad onVideoPlayResume");
                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {
                            if (listener != null) {
                                listener.onProgressUpdate(current, duration);
                            }
                            // Progress updates use status -2, which this file also uses for draw
                            // render success. All other draw events use 0, 1 or 2.
                            showAdCallBack(-2, "drawad onProgressUpdate:" + current + "," + duration);
                        }

                        @Override
                        public void onVideoAdComplete() {
                            if (listener != null) {
                                listener.onVideoAdEndPlay(adHolder);
                            }
                            showAdCallBack(2, "drawad onVideoPlayEnd");
                        }

                        @Override
                        public void onClickRetry() {
                            if (listener != null) {
                                listener.onClickRetry(adHolder);
                            }
                            showAdCallBack(2, "drawad onClickRetry");
                        }
                    });
                    // This lets the user interrupt playback of the draw video.
                    ad.setCanInterruptVideoPlay(true);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                        @Override
                        public void onAdClicked(View view, int type) {
                            Util.postSomething(activity, "csj", xmPosID, posID, "ClickDrawab");
                            // The interaction events go through the showDrawListener field. They
                            // reach the listener from the latest showDrawAd, or nobody if none was
                            // given yet.
                            if (showDrawListener != null) {
                                showDrawListener.onDrawClick(adHolder);
                            }
                            showAdCallBack(2, "drawad onAdClicked");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            Util.postSomething(activity, "csj", xmPosID, posID, "ShowDrawad");
                            if (showDrawListener != null) {
                                showDrawListener.onDrawShow(adHolder);
                            }
                            showAdCallBack(2, "drawad onAdShow");
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            if (showDrawListener != null) {
                                showDrawListener.onDrawError(4, "draw error:" + code + "====" + msg);
                            }
                            showAdCallBack(2, "drawad onRenderFail");
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            if (showDrawListener != null) {
                                showDrawListener.onDrawEnd();
                            }
                            showAdCallBack(-2, "drawad onRenderSuccess");

                        }
                    });
                    ad.render();
                }
                // The list is kept as returned, after every ad in it has been rendered. showDrawAd
                // consumes it from the front.
                mDrawAdList = ads;
                if (listener != null) {
                    listener.onDrawLoaded();
                }
                showAdCallBack(0, "drawad loaded", adHolder);
            }
        });

    }

    /**
     * Set by showDrawAd and read by the express listeners attached during loadDrawAd.
     */
    public XMDrawNative.ShowDrawListener showDrawListener = null;

    @Override
    public void showDrawAd(Activity activity, ViewGroup container, XMDrawNative.ShowDrawListener listener) {
        super.showDrawAd(activity, container, listener);
        // The listener is stored before the empty check, so a failed show still redirects later
        // events from loaded ads.
        showDrawListener = listener;
        if (mDrawAdList == null || mDrawAdList.size() == 0) {
            if (listener != null) {
                listener.onDrawError(3, "no ad now");
            }
            showAdCallBack(1, "drawad noad");
            return;
        }
        // Ads are used in load order and each one is removed once its view is added. With
        // needCount 3, three shows use up the list and the fourth reports code 3 "no ad now".
        View expressView = mDrawAdList.get(0).getExpressAdView();
        container.addView(expressView);
        mDrawAdList.remove(0);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // Only the draw list is cleared here. The splash, reward, full-screen and banner fields
        // keep their references.
        if (mDrawAdList != null) {
            mDrawAdList.clear();
        }
    }
}
