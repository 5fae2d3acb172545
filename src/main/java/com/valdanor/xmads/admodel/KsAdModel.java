/*
 * Adapts the KsAdSDK ad library to the shared AdModel contract. Each load method builds a KsScene
 * from a numeric code id and asks the SDK load manager for ads, then reports the outcome both to
 * the caller's listener and to the inherited showAdCallBack. Loaded full-screen, reward, splash
 * and draw ads are kept in fields, so the matching show method, called later, must follow a
 * successful load. Every load path, and showContentView, first runs reInit, which relies on the
 * inherited mContext and appID. Request, show, click and error events are also posted through
 * Util.postSomething, tagged with "ks", a position id read from SpHelper and the code id.
 */
package com.valdanor.xmads.admodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.valdanor.xmads.adbean.XMAdHolder;
import com.valdanor.xmads.adbean.XMFeedAd;
import com.valdanor.xmads.adbean.XMKsSplashAd;
import com.valdanor.xmads.adbean.XMNativeAd;
import com.valdanor.xmads.callback.AdModel;
import com.valdanor.xmads.constant.XMADConfig;
import com.valdanor.xmads.inter.XMBannerNative;
import com.valdanor.xmads.inter.XMContentNative;
import com.valdanor.xmads.inter.XMDrawNative;
import com.valdanor.xmads.inter.XMFeedInfoNative;
import com.valdanor.xmads.inter.XMFullScreenNative;
import com.valdanor.xmads.inter.XMRewardNative;
import com.valdanor.xmads.inter.XMSplashNative;
import com.valdanor.xmads.utils.SpHelper;
import com.valdanor.xmads.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance keeps at most one pending full-screen ad, one reward ad, one splash ad, one content
 * page and one list of draw ads. A new load of a kind replaces the earlier one of that kind.
 */
public class KsAdModel extends AdModel {

    /**
     * Set by loadRewardAd to the first ad of a successful load and nulled at the start of each
     * reward load. showRewardAd plays it only when it is non-null and isAdEnable() is true.
     */
    public KsRewardVideoAd mRewardVideoAd = null;
    /**
     * Set by showContentView and then wired up by initListener, which dereferences it and so needs
     * it to be non-null.
     */
    public KsContentPage mKsContentPage = null;
    /**
     * Holds the first ad of the last successful full-screen load. It is nulled when a new
     * full-screen load starts, and showFullScreenAd does not clear it after playing.
     */
    public KsFullScreenVideoAd mFullScreenVideoAd = null;
    /**
     * Draw ads waiting to be shown. showDrawAd takes them from the front, one per call, and
     * onDestroy empties the list.
     */
    public List<KsDrawAd> mDrawAdList = null;
    /**
     * Splash ad from the last successful splash load. It is nulled on load error and on show end,
     * show error or skip, so each loaded splash can be shown once.
     */
    public KsSplashScreenAd mSplashAd = null;
    /**
     * Stored by initApplication because reInit needs the app name again when it re-initialises the
     * SDK.
     */
    public String myAppName;

    /**
     * Listener from the latest loadDrawAd. The draw video callbacks read this field when they
     * fire, so a later load redirects the video events of ads loaded earlier.
     */
    public XMDrawNative.LoadDrawListener loadDrawListener = null;
    /**
     * Set only by showDrawAd. Draw clicks and impressions that happen before any showDrawAd call
     * reach no listener, only showAdCallBack.
     */
    public XMDrawNative.ShowDrawListener showDrawListener = null;
    /**
     * Kept past the load so that showFullScreenAd can tell the loading caller
     * onFullScreenVideoCached once playback starts.
     */
    public XMFullScreenNative.LoadFullScreenListener loadFullScreenListener = null;
    /**
     * Kept past the load so that showRewardAd can tell the loading caller onRewardVideoCached once
     * playback starts.
     */
    public XMRewardNative.LoadRewardListener loadRewardListener = null;

    /**
     * modeName is the mode tag that most holders built here carry. A few holders set the literal
     * "ks" directly instead, which is the same value.
     */
    public KsAdModel() {
        modeName = "ks";
    }

    /**
     * Registers three callback groups on mKsContentPage: page load, page navigation and video
     * playback. Each event is forwarded to the listener when one is given, and also to
     * showAdCallBack. The position id is read once here and captured by all the callbacks. Load
     * events wrap the whole page in the holder, while page and video events wrap the ContentItem
     * they concern.
     */
    private void initListener(Activity activity, String codeId, XMContentNative.ShowContentListener listener) {
        String xmPosID = SpHelper.getInstance(activity).getString("CONTENT_XMPOSID", "");

        // add page listener
        mKsContentPage.addPageLoadListener(new KsContentPage.OnPageLoadListener() {
            @Override
            public void onLoadError(KsContentPage ksContentPage) { // 页面加载失败回调
                // The load-failure event is posted under the same tag as a video playback error
                // further down.
                Util.postSomething(activity, "ks", xmPosID, codeId, "ErrorContent");
                if (listener != null) {
                    // The caller gets code 4 while showAdCallBack gets 1. Every SDK-side failure
                    // in this class follows this pairing.
                    listener.onLoadError(4, "ad error");
                }
                showAdCallBack(1, "content onLoadError");
            }

            @Override
            public void onLoadFinish(KsContentPage ksContentPage, int count) {  // 页面加载完毕回调
                if (listener != null) {
                    XMAdHolder xmAdHolder = new XMAdHolder();
                    xmAdHolder.setAdMode("ks");
                    xmAdHolder.setAdObj(ksContentPage);
                    listener.onLoadFinish(xmAdHolder);
                }
                showAdCallBack(2, "content onLoadFinish");
            }

            @Override
            public void onLoadStart(KsContentPage ksContentPage, int count) { // 页面加载开始
                // The request event is posted when the page starts loading, not when
                // showContentView is called.
                Util.postSomething(activity, "ks", xmPosID, codeId, "RequestContent");

                if (listener != null) {
                    XMAdHolder xmAdHolder = new XMAdHolder();
                    xmAdHolder.setAdMode("ks");
                    xmAdHolder.setAdObj(ksContentPage);
                    listener.onLoadStart(xmAdHolder);
                }
                // Load start and load finish both report status 2 to showAdCallBack, the same
                // status as ordinary page and video events.
                showAdCallBack(2, "content onLoadStart");
            }
        });

        // Only the page-enter event is posted to Util.postSomething. Leave, pause and resume only
        // go to the listener and to showAdCallBack.
        mKsContentPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {   //触发详情页面
                Util.postSomething(activity, "ks", xmPosID, codeId, "ShowContent");
                XMAdHolder holder = new XMAdHolder();
                holder.setAdMode(modeName);
                holder.setAdObj(contentItem);
                if (listener != null) {
                    listener.onPageEnter(holder);
                }
                showAdCallBack(2, "content onPageEnter", holder);
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {  //离开详情页面
                XMAdHolder holder = new XMAdHolder();
                holder.setAdMode(modeName);
                holder.setAdObj(contentItem);
                if (listener != null) {
                    listener.onPageLeave(holder);
                }
                showAdCallBack(2, "content onPageLeave", holder);
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {//详情页暂停
                XMAdHolder holder = new XMAdHolder();
                holder.setAdMode(modeName);
                holder.setAdObj(contentItem);
                if (listener != null) {
                    listener.onPagePause(holder);
                }
                showAdCallBack(2, "content onPagePause", holder);
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {//继续详情页
                XMAdHolder holder = new XMAdHolder();
                holder.setAdMode(modeName);
                holder.setAdObj(contentItem);
                // Unlike the other page events, resume is reported to showAdCallBack only.
                showAdCallBack(2, "content onPageResume", holder);
            }
        });

        // 视频播放相关回调
        mKsContentPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) { // 音视频播放 完成
                XMAdHolder holder = new XMAdHolder();
                holder.setAdMode(modeName);
                holder.setAdObj(contentItem);
                if (listener != null) {
                    listener.onVideoPlayCompleted(holder);
                }
                showAdCallBack(2, "content onVideoPlayCompleted", holder);
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int extra) {  // 音视频播放错误
                // Both SDK values are kept in the message. For example, what=1 and extra=-2 give
                // "content onVideoPlayError:1,-2".
                Util.postSomething(activity, "ks", xmPosID, codeId, "ErrorContent");
                if (listener != null) {
                    listener.onVideoPlayError(4, "content onVideoPlayError:" + what + "," + extra);
                }
                // The holder is built after the listener call because only showAdCallBack receives
                // it. The listener gets a code and a message instead.
                XMAdHolder holder = new XMAdHolder();
                holder.setAdMode(modeName);
                holder.setAdObj(contentItem);
                showAdCallBack(1, "content onVideoPlayError:" + what + "," + extra, holder);
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) { //音视频播放  暂停
                XMAdHolder holder = new XMAdHolder();
                holder.setAdMode(modeName);
                holder.setAdObj(contentItem);
                if (listener != null) {
                    listener.onVideoPlayPaused(holder);
                }
                showAdCallBack(2, "content onVideoPlayPaused", holder);
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) { // 音视频播放 恢复
                XMAdHolder holder = new XMAdHolder();
                holder.setAdMode(modeName);
                holder.setAdObj(contentItem);
                if (listener != null) {
                    listener.onVideoPlayResume(holder);
                }
                showAdCallBack(2, "content onVideoPlayResume", holder);
            }

            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {  // 音视频播放 开始
                XMAdHolder holder = new XMAdHolder();
                holder.setAdMode(modeName);
                holder.setAdObj(contentItem);
                if (listener != null) {
                    listener.onVideoPlayStart(holder);
                }
                showAdCallBack(2, "content onVideoPlayStart", holder);
            }
        });
    }

    /**
     * Re-initialises the SDK with this instance's appID, app name and debug flag whenever the SDK
     * reports a different app id. This lets several models share the SDK in turn. The application
     * context is used so that no activity is held. mContext must be non-null by the time any load
     * runs.
     */
    private void reInit() {
        // 当前SDK的appId与本实例不一致时重新初始化
        if (appID != KsAdSDK.getAppId()) {
            // Same configuration as in initApplication, so a re-initialised SDK behaves like the
            // first one.
            KsAdSDK.init(mContext.getApplicationContext(),
                    new SdkConfig.Builder()
                            .appId(appID)
                            .appName(myAppName)
                            .showNotification(true)
                            .debug(XMADConfig.KS_DEBUG)    // 是否开启debug
                            .build());
        }
    }


    @Override
    public void initActivity(Activity activity) {
        super.initActivity(activity);
    }

    /**
     * Initialises the SDK directly with the given context and app id, whatever the SDK currently
     * holds. The app name is stored first because reInit reuses it.
     */
    @Override
    public void initApplication(Context mContext, String myAppName, String appID) {
        super.initApplication(mContext, myAppName, appID);
        this.myAppName = myAppName;
        KsAdSDK.init(mContext,
                new SdkConfig.Builder()
                        .appId(appID)
                        .appName(myAppName)
                        .showNotification(true)
                        .debug(XMADConfig.KS_DEBUG)    // 是否开启debug
                        .build());
    }

    /**
     * Loads up to adCount draw ads for the numeric codeId. Long.valueOf throws
     * NumberFormatException for a non-numeric id before any request is made. The loaded list
     * becomes mDrawAdList, and every ad in it shares one holder that wraps the whole list.
     */
    @Override
    public void loadDrawAd(String codeId, Activity activity, int adCount, XMDrawNative.LoadDrawListener listener) {
        super.loadDrawAd(codeId, activity, adCount, listener);
        String xmPosID = SpHelper.getInstance(activity).getString("DRAW_XMPOSID", "");

        // Stored before the request so that the draw video callbacks, which read the field, can
        // reach this caller.
        loadDrawListener = listener;
        reInit();

        // Cleared first so that showDrawAd reports no ad while this request is pending or if it
        // fails.
        mDrawAdList = null;
        KsScene scene = new KsScene.Builder(Long.valueOf(codeId))
                .adNum(adCount)
                .build();
        KsAdSDK.getLoadManager().loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                // An SDK error reaches the caller as code 4 with the SDK code and message joined,
                // for example "drawad onError:40003,timeout".
                if (listener != null) {
                    listener.onDrawError(4, "drawad onError:" + code + "," + msg);
                }
                showAdCallBack(1, "drawad onError:" + code + "," + msg);
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> adList) {
                // Posted on every load callback, including an empty result, but not on onError.
                Util.postSomething(activity, "ks", xmPosID, codeId, "RequestDrawad");
                if (adList != null && !adList.isEmpty()) {
                    XMAdHolder holder = new XMAdHolder();
                    holder.setAdMode(modeName);
                    holder.setAdObj(adList);
                    mDrawAdList = adList;
                    // Null entries get no interaction listener, yet they stay in mDrawAdList.
                    for (int i = 0; i < adList.size(); i++) {
                        KsDrawAd ksDrawAd = adList.get(i);
                        if (ksDrawAd != null) {
                            ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked() {
                                    Util.postSomething(activity, "ks", xmPosID, codeId, "ClickDrawab");
                                    // showDrawListener is read when the click happens, so the
                                    // listener of the latest showDrawAd call receives it.
                                    if (showDrawListener != null) {
                                        showDrawListener.onDrawClick(holder);
                                    }
                                    showAdCallBack(2, "drawad onAdClicked");
                                }

                                @Override
                                public void onAdShow() {
                                    Util.postSomething(activity, "ks", xmPosID, codeId, "ShowDrawad");
                                    if (showDrawListener != null) {
                                        // On each impression the show listener receives onDrawEnd
                                        // and then onDrawShow, in that order.
                                        showDrawListener.onDrawEnd();
                                        showDrawListener.onDrawShow(holder);
                                    }
                                    showAdCallBack(2, "drawad onAdShow");
                                }

                                @Override
                                public void onVideoPlayEnd() {
                                    if (loadDrawListener != null) {
                                        loadDrawListener.onVideoAdEndPlay(holder);
                                    }
                                    showAdCallBack(2, "drawad onVideoPlayEnd");
                                }

                                @Override
                                public void onVideoPlayError() {
                                    if (loadDrawListener != null) {
                                        // A playback error is reported to the loading listener as
                                        // code 4, followed at once by onClickRetry with the shared
                                        // holder.
                                        loadDrawListener.onDrawError(4, "draw error");
                                        loadDrawListener.onClickRetry(holder);
                                    }
                                    showAdCallBack(1, "drawad onVideoPlayError");
                                }

                                @Override
                                public void onVideoPlayPause() {
                                    if (loadDrawListener != null) {
                                        loadDrawListener.onVideoAdPaused(holder);
                                    }
                                    showAdCallBack(2, "drawad onVideoPlayPause");
                                }

                                @Override
                                public void onVideoPlayResume() {
                                    if (loadDrawListener != null) {
                                        loadDrawListener.onVideoAdContinuePlay(holder);
                                    }
                                    showAdCallBack(2, "drawad onVideoPlayResume");
                                }

                                @Override
                                public void onVideoPlayStart() {
                                    if (loadDrawListener != null) {
                                        loadDrawListener.onVideoAdStartPlay(holder);
                                        // The SDK start callback carries no progress, so fixed
                                        // zeros are sent.
                                        loadDrawListener.onProgressUpdate(0, 0);
                                    }
                                    showAdCallBack(2, "drawad onVideoPlayStart");
                                }
                            });

                        }
                    }
                    // The loaded signal comes only after every ad has its listener, so a caller
                    // that shows an ad at once already receives its events.
                    if (listener != null) {
                        listener.onDrawLoaded();
                    }
                    showAdCallBack(0, "drawad loaded", holder);
                } else {
                    // A null or empty list counts as no fill: the caller gets code 3 and
                    // showAdCallBack gets 1.
                    if (listener != null) {
                        listener.onDrawError(3, "no ad now");
                    }
                    showAdCallBack(1, "drawad loadadnull");
                }

            }
        });
    }

    /**
     * Requests template feed ads at the given width. Each non-null ad is wrapped in an XMFeedAd
     * with its own holder for click, show and dislike events. The whole list of wrappers is
     * delivered once in a final holder. For example, three ads with one null entry yield a list of
     * two wrappers.
     */
    @Override
    public void loadFeedInfoAd(String codeId, Activity activity, int adCount, int width,
            XMFeedInfoNative.LoadFeedListener listener) {
        super.loadFeedInfoAd(codeId, activity, adCount, width, listener);
        String xmPosID = SpHelper.getInstance(activity).getString("FEED_XMPOSID", "");

        reInit();
        KsScene scene = new KsScene.Builder(Long.valueOf(codeId))
                .width(width)
                .adNum(adCount)
                .build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onFeedError(4, "feed error:" + code + "," + msg);
                }
                showAdCallBack(1, "feed error:" + code + "," + msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                // Posted on every load callback, before the list is checked.
                Util.postSomething(activity, "ks", xmPosID, codeId, "RequestFeed");

                if (adList != null && !adList.isEmpty()) {
                    List<XMFeedAd> finalFeedList = new ArrayList<>();
                    for (KsFeedAd ksFeedAd : adList) {
                        // Null ads are skipped. If every entry is null, onFeedLoadered still
                        // fires, with an empty list.
                        if (null == ksFeedAd) {
                            continue;
                        }
                        XMFeedAd xmFeedAd = new XMFeedAd();
                        xmFeedAd.setAd(ksFeedAd);
                        finalFeedList.add(xmFeedAd);

                        // This holder belongs to this one ad, so the caller can tell which feed ad
                        // was clicked, shown or dismissed.
                        XMAdHolder holder = new XMAdHolder();
                        holder.setAdMode("ks");
                        holder.setAdObj(xmFeedAd);
                        ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                Util.postSomething(activity, "ks", xmPosID, codeId, "ClickFeed");
                                if (listener != null) {
                                    listener.onFeedClicked(holder);
                                }
                                showAdCallBack(2, "feed onAdClicked");
                            }

                            @Override
                            public void onAdShow() {
                                Util.postSomething(activity, "ks", xmPosID, codeId, "ShowFeed");
                                if (listener != null) {
                                    listener.onFeedShow(holder);
                                }
                                showAdCallBack(2, "feed onAdShow");
                            }

                            //广告因为负反馈消失的冋调需要监听
                            @Override
                            public void onDislikeClicked() {
                                // A dislike is handed to the caller as a close of this ad.
                                if (listener != null) {
                                    listener.onFeedClose(holder);
                                }
                                showAdCallBack(2, "feed onDislikeClicked", holder);
                            }
                        });

                        // Feed video starts muted and does not start by itself on a data
                        // connection.
                        ksFeedAd.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder()
                                .videoSoundEnable(false)
                                .dataFlowAutoStart(false)
                                .build());

                    }

                    // The final holder wraps the list of wrappers, not the raw SDK ads.
                    XMAdHolder holder = new XMAdHolder();
                    holder.setAdMode(modeName);
                    holder.setAdObj(finalFeedList);
                    if (listener != null) {
                        listener.onFeedLoadered(holder);
                    }
                    showAdCallBack(0, "feed loaded", holder);
                } else {
                    if (listener != null) {
                        listener.onFeedError(3, "no ad now");
                    }
                    showAdCallBack(1, "feed null");
                }

            }
        });
    }

    /**
     * Loads raw native ads and wraps each non-null one in an XMNativeAd. No interaction listener
     * is set here, so event handling for these ads is left to whoever renders them. The position
     * id comes from the FEED_NATIVE_XMPOSID key and not the FEED key.
     */
    @Override
    public void loadFeedNativeAd(String codeId, Activity activity, int adCount, XMFeedInfoNative.LoadFeedListener listener) {
        super.loadFeedNativeAd(codeId, activity, adCount, listener);
        String xmPosID = SpHelper.getInstance(activity).getString("FEED_NATIVE_XMPOSID", "");

        reInit();
        KsScene scene = new KsScene.Builder(Long.valueOf(codeId))
                .adNum(adCount)
                .build();
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    // The caller sees a "feed error" message, while showAdCallBack gets an
                    // "fnative" message with the same code and text.
                    listener.onFeedError(4, "feed error:" + code + "," + msg);
                }
                showAdCallBack(1, "fnative error:" + code + "," + msg);
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> list) {
                Util.postSomething(activity, "ks", xmPosID, codeId, "RequestFeedNative");
                // A null or empty list gives code 3 to the caller. A list made only of nulls still
                // reports loaded, with an empty wrapper list.
                if (list != null && !list.isEmpty()) {

                    List<XMNativeAd> finalFeedList = new ArrayList<>();
                    for (KsNativeAd nativeAd : list) {
                        if (null == nativeAd) {
                            continue;
                        }
                        XMNativeAd xmFeedAd = new XMNativeAd();
                        xmFeedAd.setAd(nativeAd);
                        finalFeedList.add(xmFeedAd);
                    }
                    XMAdHolder holder = new XMAdHolder();
                    holder.setAdMode(modeName);
                    holder.setAdObj(finalFeedList);
                    if (listener != null) {
                        listener.onFeedLoadered(holder);
                    }
                    showAdCallBack(0, "fnative loaded", holder);

                } else {
                    if (listener != null) {
                        listener.onFeedError(3, "no ad now");
                    }
                    showAdCallBack(1, "fnative null");
                }
            }
        });
    }

    /**
     * Loads one full-screen video ad into mFullScreenVideoAd for a later showFullScreenAd call.
     * isLandscape is only passed to the base class. At show time the orientation is read from the
     * inherited bFullAdLandscape.
     */
    @Override
    public void loadFullScreenAd(String codeId, boolean isLandscape, Activity activity,
            XMFullScreenNative.LoadFullScreenListener listener) {
        super.loadFullScreenAd(codeId, isLandscape, activity, listener);
        loadFullScreenListener = listener;
        String xmPosID = SpHelper.getInstance(activity).getString("FULL_XMPOSID", "");

        reInit();
        // Cleared before the request so that a failed or pending load cannot leave an older ad to
        // be shown.
        mFullScreenVideoAd = null;
        KsScene scene = new KsScene.Builder(Long.valueOf(codeId)).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Util.postSomething(activity, "ks", xmPosID, codeId, "ErrorFullsreen");
                if (listener != null) {
                    // The message puts the SDK text before the code, for example "fullad
                    // error:timeout,40003".
                    listener.onFullScreenError(4, "fullad error:" + msg + "," + code);
                }
                showAdCallBack(1, "fullad error:" + msg + "," + code);
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                Util.postSomething(activity, "ks", xmPosID, codeId, "RequstFullscreen");
                if (null != list && list.size() > 0) {
                    // Only the first ad is kept. For a list of three, indexes 1 and 2 are dropped.
                    mFullScreenVideoAd = list.get(0);
                    if (listener != null) {
                        listener.onFullScreenLoaded();
                    }
                    showAdCallBack(0, "fullad loaded");
                } else {
                    if (listener != null) {
                        listener.onFullScreenError(3, "no ad now");
                    }
                    showAdCallBack(1, "fullad adList empty");
                }
            }

            // The request-count callback is not used. Loaded or empty is decided in
            // onFullScreenVideoAdLoad.
            @Override
            public void onRequestResult(int adNumber) {

            }
        });
    }

    /**
     * Loads one reward video ad into mRewardVideoAd for a later showRewardAd call. userID and
     * isLandscape go only to the base class. The SDK scene carries just the code id.
     */
    @Override
    public void loadRewardAd(boolean isLandscape, String codeId, String userID, Activity activity,
            XMRewardNative.LoadRewardListener listener) {
        super.loadRewardAd(isLandscape, codeId, userID, activity, listener);
        loadRewardListener = listener;
        String xmPosID = SpHelper.getInstance(activity).getString("REWARD_XMPOSID", "");

        reInit();
        mRewardVideoAd = null;
        KsScene scene = new KsScene.Builder(Long.valueOf(codeId)).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // A load failure is posted under the same tag as a playback error in showRewardAd.
                Util.postSomething(activity, "ks", xmPosID, codeId, "NativeVideoPlayError");
                if (listener != null) {
                    listener.onRewardError(4, "loaderror:" + msg + "," + code);
                }
                showAdCallBack(1, "loaderror:" + msg + "," + code);
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                Util.postSomething(activity, "ks", xmPosID, codeId, "RequestVedio");
                if (null != list && list.size() > 0) {
                    // Only the first ad of the list is kept, as in loadFullScreenAd.
                    mRewardVideoAd = list.get(0);
                    if (listener != null) {
                        listener.onRewardLoaded();
                    }
                    showAdCallBack(0, "onRewardVideoAdLoad");
                } else {
                    if (listener != null) {
                        listener.onRewardError(3, "no ad now");
                    }
                    showAdCallBack(1, "load no ad");
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
            }
        });
    }

    /**
     * Loads one splash ad into mSplashAd. The container is not used here but is passed to the base
     * class. Showing is done later by one of the two showSplashAd overloads.
     */
    @Override
    public void loadSplashAd(String codeId, Activity activity, ViewGroup container,
            XMSplashNative.LoadSplashListener listener) {
        super.loadSplashAd(codeId, activity, container, listener);
        String xmPosID = SpHelper.getInstance(activity).getString("SPLASH_XMPOSID", "");

        reInit();
        mSplashAd = null;
        KsScene scene = new KsScene.Builder(Long.valueOf(codeId)).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                Util.postSomething(activity, "ks", xmPosID, codeId, "ErrorSplash");
                // Also nulled here, so an error that arrives after an earlier success still leaves
                // nothing to show.
                mSplashAd = null;
                if (listener != null) {
                    listener.onSplashError(4, "splash error:" + code + ":" + msg);
                }
                showAdCallBack(1, "splash error:" + code + ":" + msg);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                Util.postSomething(activity, "ks", xmPosID, codeId, "RequestSplash");
                // The wrapper and holder go only to showAdCallBack. The caller just receives
                // onSplashLoaded and must call showSplashAd next.
                XMKsSplashAd xmSplashAd = new XMKsSplashAd();
                xmSplashAd.setAd(ksSplashScreenAd);
                XMAdHolder adHolder = new XMAdHolder();
                adHolder.setAdMode(modeName);
                adHolder.setAdObj(xmSplashAd);
                // The SDK ad is stored without a null check. A null ad makes either show overload
                // report "splash null".
                mSplashAd = ksSplashScreenAd;
                if (listener != null) {
                    listener.onSplashLoaded();
                }
                showAdCallBack(0, "splash onADLoaded", adHolder);
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

        });
    }

    /**
     * Only the draw list is emptied. The other stored ads and listeners stay set after destroy.
     */
    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        if (mDrawAdList != null) {
            mDrawAdList.clear();
        }
    }

    /**
     * Left empty because this model never adds a banner view; showBannerView only reports that
     * banners are not supported.
     */
    @Override
    public void removeBannerView(ViewGroup container) {

    }

    /**
     * Banners are not supported here. The caller gets code 0 and showAdCallBack gets -1, and only
     * after that is the base class called.
     */
    @Override
    public void showBannerView(Activity activity, ViewGroup container, String codeId,
            XMBannerNative.ShowBannerListener listener) {
        if (listener != null) {
            listener.onBannerError(0, "not support");
        }
        showAdCallBack(-1, "not support");
        super.showBannerView(activity, container, codeId, listener);
    }

    /**
     * Builds a content page for the numeric codeId and returns its fragment for the caller to
     * host. loadContentPage returns the page at once, so initListener can attach every callback
     * before the fragment is handed out and any load events fire.
     */
    @Override
    public Fragment showContentView(Activity activity, String codeId, XMContentNative.ShowContentListener listener) {
        // Nulled before the base call so that no page from an earlier call is kept if the SDK
        // calls below throw.
        mKsContentPage = null;
        super.showContentView(activity, codeId, listener);
        reInit();
        KsScene scene = new KsScene.Builder(Long.valueOf(codeId)).build();
        // 详情页
        mKsContentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
        initListener(activity, codeId, listener);
        return mKsContentPage.getFragment();
    }

    /**
     * Shows the front draw ad by adding its view to container. The ad is then removed from the
     * list, so each loaded ad is shown at most once. For example, three loaded ads serve three
     * calls, and a fourth call reports code 3. The listener is stored before the empty check, so
     * it also receives later events of ads that are already on screen.
     */
    @Override
    public void showDrawAd(Activity activity, ViewGroup container, XMDrawNative.ShowDrawListener listener) {
        super.showDrawAd(activity, container, listener);
        showDrawListener = listener;
        if (mDrawAdList == null || mDrawAdList.size() == 0) {
            if (showDrawListener != null) {
                showDrawListener.onDrawError(3, "no ad now");
            }
            showAdCallBack(1, "drawad noad");
            return;
        }
        KsDrawAd ksDrawAd = mDrawAdList.get(0);
        // The draw view is built with the given activity and appended to container, which must be
        // non-null.
        View drawView = ksDrawAd.getDrawView(activity);
        container.addView(drawView);
        // The ad is removed only after its view has been added, so a failure in getDrawView or
        // addView leaves it at the front for the next call.
        mDrawAdList.remove(0);
    }

    @Override
    public void showFullScreenAd(Activity activity, XMFullScreenNative.ShowFullScreenListener listener) {
        super.showFullScreenAd(activity, listener);
        // The position and code ids are read from SpHelper and not passed in, so they must have
        // been stored under FULL_XMPOSID and FULL_POSID beforehand.
        String xmPosID = SpHelper.getInstance(activity).getString("FULL_XMPOSID", "");
        String codeId = SpHelper.getInstance(activity).getString("FULL_POSID", "");

        KsVideoPlayConfig videoConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(bFullAdLandscape)
                .build();

        // A missing ad and an ad the SDK no longer reports as enabled are treated alike: code 3 to
        // the caller and -1 to showAdCallBack.
        if (null == mFullScreenVideoAd || !mFullScreenVideoAd.isAdEnable()) {
            if (listener != null) {
                listener.onFullScreenError(3, "no ad now");
            }
            showAdCallBack(-1, "fullad no ad");
        } else {

            XMAdHolder holder = new XMAdHolder();
            holder.setAdMode("ks");
            holder.setAdObj(mFullScreenVideoAd);

            // The interaction listener is set before showFullScreenVideoAd so that no early event
            // is missed. Each call replaces the listener of the previous show.
            mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    Util.postSomething(activity, "ks", xmPosID, codeId, "ClickFullscreen");
                    if (listener != null) {
                        listener.onFullScreenClick(holder);
                    }
                    showAdCallBack(2, "fullad onAdClicked");
                }

                @Override
                public void onPageDismiss() {
                    Util.postSomething(activity, "ks", xmPosID, codeId, "CloseFullscreen");
                    if (listener != null) {
                        listener.onFullScreenDismiss(holder);
                    }
                    showAdCallBack(2, "fullad onPageDismiss");
                }

                @Override
                public void onSkippedVideo() {
                    Util.postSomething(activity, "ks", xmPosID, codeId, "FullsreenSkip");
                    if (listener != null) {
                        listener.onFullScreenSkip(holder);
                    }
                    showAdCallBack(2, "fullad onSkippedVideo");
                }

                @Override
                public void onVideoPlayEnd() {
                    Util.postSomething(activity, "ks", xmPosID, codeId, "FullsreenEnd");
                    if (listener != null) {
                        listener.onFullScreenEnd();
                    }
                    showAdCallBack(2, "fullad onVideoPlayEnd");
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    Util.postSomething(activity, "ks", xmPosID, codeId, "ErrorFullsreen");
                    if (listener != null) {
                        // Here the extra value comes before the code, for example code=1 and
                        // extra=-2 give "fullad playerror:-2,1".
                        listener.onFullScreenError(4, "fullad playerror:" + extra + "," + code);
                    }
                    showAdCallBack(1, "fullad playerror:" + extra + "," + code);
                }

                @Override
                public void onVideoPlayStart() {
                    Util.postSomething(activity, "ks", xmPosID, codeId, "FullsreenStart");
                    if (listener != null) {
                        // Playback start is reported to the show listener as onFullScreenShow and
                        // then onFullScreenStart. The loading listener then hears
                        // onFullScreenVideoCached.
                        listener.onFullScreenShow(holder);
                        listener.onFullScreenStart();
                    }
                    if (loadFullScreenListener != null) {
                        loadFullScreenListener.onFullScreenVideoCached();
                    }
                    showAdCallBack(2, "fullad onVideoPlayStart");
                }
            });

            mFullScreenVideoAd.showFullScreenVideoAd(activity, videoConfig);
        }
    }

    /**
     * Plays the stored reward ad with the orientation from the inherited bRewardAdLandscape. The
     * code and position ids come from SpHelper under REWARD_POSID and REWARD_XMPOSID. The ad is
     * not cleared after playing, so a second call depends on isAdEnable.
     */
    @Override
    public void showRewardAd(Activity activity, XMRewardNative.ShowRewardListener listener) {
        super.showRewardAd(activity, listener);
        String codeId = SpHelper.getInstance(activity).getString("REWARD_POSID", "");
        String xmPosID = SpHelper.getInstance(activity).getString("REWARD_XMPOSID", "");

        // The holder is built before the null check, but it is only passed on in the branch where
        // the ad is present.
        XMAdHolder holder = new XMAdHolder();
        holder.setAdMode("ks");
        holder.setAdObj(mRewardVideoAd);
        // A missing or disabled ad gives code 3 to the caller. showAdCallBack gets 1 here, while
        // the full-screen path uses -1.
        if (null == mRewardVideoAd || !mRewardVideoAd.isAdEnable()) {
            if (listener != null) {
                listener.onRewardError(3, "no ad now");
            }
            showAdCallBack(1, "no ad now");
        } else {
            KsVideoPlayConfig videoConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(bRewardAdLandscape)
                    .build();
            mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    Util.postSomething(activity, "ks", xmPosID, codeId, "ClickNative");
                    if (listener != null) {
                        listener.onRewardClick(holder);
                    }
                    showAdCallBack(2, "onAdClicked");
                }

                @Override
                public void onPageDismiss() {
                    if (listener != null) {
                        listener.onRewardDismiss(holder);
                    }
                    showAdCallBack(2, "onAdClose");
                }

                @Override
                public void onRewardVerify() {
                    // Two show events are posted on reward verification, not on video start.
                    // showAdCallBack gets 0 here, the same status that successful loads use.
                    Util.postSomething(activity, "ks", xmPosID, codeId, "ShowVedio");
                    Util.postSomething(activity, "ks", xmPosID, codeId, "ShowNative");
                    if (listener != null) {
                        listener.onRewardVerify(holder);
                    }
                    showAdCallBack(0, "onRewardVerify");
                }

                @Override//视频播放完成。（不含播放错误情况）
                public void onVideoPlayEnd() {
                    Util.postSomething(activity, "ks", xmPosID, codeId, "NativeVideoPlayComplete");
                    if (listener != null) {
                        // At the end of playback the caller receives onRewardEnd and then
                        // onSkippedVideo, in that order.
                        listener.onRewardEnd();
                        listener.onSkippedVideo();
                    }
                    showAdCallBack(2, "onVideoPlayEnd");
                }

                //视频播放失败。
                @Override
                public void onVideoPlayError(int code, int extra) {
                    Util.postSomething(activity, "ks", xmPosID, codeId, "NativeVideoPlayError");
                    if (listener != null) {
                        // The extra value comes first in the message, for example "reward
                        // error:-2:1".
                        listener.onRewardError(4, "reward error:" + extra + ":" + code);
                    }
                    showAdCallBack(1, "onVideoPlayError:" + extra + ":" + code);
                }

                @Override
                public void onVideoPlayStart() {
                    Util.postSomething(activity, "ks", xmPosID, codeId, "NativeVideoPlayStart");
                    if (listener != null) {
                        // Start is reported as onRewardShow and then onRewardStart. The loading
                        // listener then hears onRewardVideoCached.
                        listener.onRewardShow(holder);
                        listener.onRewardStart();
                    }
                    if (loadRewardListener != null) {
                        loadRewardListener.onRewardVideoCached();
                    }
                    showAdCallBack(2, "onVideoPlayStart");
                }
            });
            mRewardVideoAd.showRewardVideoAd(activity, videoConfig);
        }
    }

    @Override
    public void showSplashAd(FragmentActivity activity, ViewGroup container, XMSplashNative.ShowSplashListener listener) {
        super.showSplashAd(activity, container, listener);
        String codeId = SpHelper.getInstance(activity).getString("SPLASH_POSID", "");
        String xmPosID = SpHelper.getInstance(activity).getString("SPLASH_XMPOSID", "");

        // A missing splash gives code 4 to the caller and -1 to showAdCallBack.
        if (null == mSplashAd) {
            if (listener != null) {
                listener.onSplashError(4, "splash null");
            }
            showAdCallBack(-1, "splash is null");
        } else {
            Fragment splashFragment = mSplashAd.getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                // 当SplashScreenAd的点击事件触发的时候会回调该方法
                @Override
                public void onAdClicked() {
                    Util.postSomething(activity, "ks", xmPosID, codeId, "ClickSplash");
                    if (listener != null) {
                        // No holder is built in this overload, so click and dismiss pass null to
                        // the caller.
                        listener.onSplashClick(null);
                    }
                    showAdCallBack(2, "splash onAdClicked");
                }

                // 当播放结束的时候会回调该方法
                @Override
                public void onAdShowEnd() {
                    Util.postSomething(activity, "ks", xmPosID, codeId, "SplashShowEnd");
                    mSplashAd = null;
                    if (listener != null) {
                        listener.onSplashEnd();
                    }
                    showAdCallBack(2, "splash onAdShowEnd");
                }

                // 当SplashScreenAd出错的时候会回调该方法
                @Override
                public void onAdShowError(int code, String msg) {
                    Util.postSomething(activity, "ks", xmPosID, codeId, "ErrorSplash");
                    mSplashAd = null;
                    if (listener != null) {
                        listener.onSplashError(4, "splash error:" + code + " msg:" + msg);
                    }
                    showAdCallBack(1, "splash showerror:" + code + " msg:" + msg);
                }

                // 当SplashScreenAd开始播放的时候会回调该方法
                @Override
                public void onAdShowStart() {
                    Util.postSomething(activity, "ks", xmPosID, codeId, "SplashShowStart");
                    if (listener != null) {
                        listener.onSplashStart();
                    }
                    showAdCallBack(2, "splash onAdShowStart");
                }

                // 当SplashScreenAd被跳过的时候会回调该方法
                @Override
                public void onSkippedAd() {
                    Util.postSomething(activity, "ks", xmPosID, codeId, "SplashSkip");
                    mSplashAd = null;
                    if (listener != null) {
                        listener.onSplashDismiss(null);
                    }
                    showAdCallBack(2, "splash onSkippedAd");
                }
            });
            // Replacing by container id needs a container with a valid id inside this activity.
            // commitAllowingStateLoss lets the commit go through even after the activity has saved
            // its state.
            activity.getSupportFragmentManager().beginTransaction().replace(container.getId(), splashFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void showSplashAd(Activity activity, ViewGroup container, XMSplashNative.ShowSplashListener listener) {
        super.showSplashAd(activity, container, listener);
        String codeId = SpHelper.getInstance(activity).getString("SPLASH_POSID", "");
        String xmPosID = SpHelper.getInstance(activity).getString("SPLASH_XMPOSID", "");
        if (null == mSplashAd) {
            // As in the FragmentActivity overload, both the listener and showAdCallBack hear of it.
            if (listener != null) {
                listener.onSplashError(4, "splash null");
            }
            showAdCallBack(-1, "splash is null");
        } else {
            // This holder only gets its mode set, never an ad object, and it is used only for
            // onSplashShow.
            XMAdHolder holder = new XMAdHolder();
            holder.setAdMode("ks");

            View splashView = mSplashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                // 当SplashScreenAd的点击事件触发的时候会回调该方法
                @Override
                public void onAdClicked() {
                    Util.postSomething(activity, "ks", xmPosID, codeId, "ClickSplash");
                    if (listener != null) {
                        listener.onSplashClick(null);
                    }
                    showAdCallBack(2, "splash onAdClicked");
                }

                // 当播放结束的时候会回调该方法
                @Override
                public void onAdShowEnd() {
                    Util.postSomething(activity, "ks", xmPosID, codeId, "SplashShowEnd");
                    mSplashAd = null;
                    if (listener != null) {
                        listener.onSplashEnd();
                    }
                    showAdCallBack(2, "splash onAdShowEnd");
                }

                // 当SplashScreenAd出错的时候会回调该方法
                @Override
                public void onAdShowError(int code, String msg) {
                    Util.postSomething(activity, "ks", xmPosID, codeId, "ErrorSplash");
                    mSplashAd = null;
                    if (listener != null) {
                        listener.onSplashError(4, "splash error:" + code + " msg:" + msg);
                    }
                    showAdCallBack(1, "splash showerror:" + code + " msg:" + msg);
                }

                // 当SplashScreenAd开始播放的时候会回调该方法
                @Override
                public void onAdShowStart() {
                    Util.postSomething(activity, "ks", xmPosID, codeId, "SplashShowStart");
                    if (listener != null) {
                        listener.onSplashShow(holder);
                        listener.onSplashStart();
                        listener.onSplashTick(0);
                    }
                    showAdCallBack(2, "splash onAdShowStart");
                }

                // 当SplashScreenAd被跳过的时候会回调该方法
                @Override
                public void onSkippedAd() {
                    Util.postSomething(activity, "ks", xmPosID, codeId, "SplashSkip");
                    mSplashAd = null;
                    if (listener != null) {
                        listener.onSplashDismiss(null);
                    }
                    showAdCallBack(2, "splash onSkippedAd");
                }
            });
            // The splash view fills the container in both directions. It is added on top of any
            // children already there, which are not removed.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            splashView.setLayoutParams(params);
            container.addView(splashView);
        }
    }

}
