/*
 * Adapts the com.fun.xm ad SDK to the shared AdModel interface under the mode "fs"; only reward
 * video and splash are backed by the SDK, while draw, feed, full-screen, banner and content
 * requests report "not support" with code 0 and status -1 without any request. Rewards load
 * through a fresh FSPreMediaAdLoader per call, and the loaded view waits in fsRewardVideoView
 * until showRewardAd plays it once. Splash needs initActivity first to create its loader; the view
 * handed to the load callback is kept in splashAD, attached to the container by showSplashAd, and
 * paused, resumed or destroyed with the activity. Listeners live in fields, so callbacks reach
 * whichever listener was stored last.
 */
package com.valdanor.xmads.admodel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fun.xm.ad.FSAD;
import com.fun.xm.ad.FSADView;
import com.fun.xm.ad.FSThirdAd;
import com.fun.xm.ad.adloader.FSPreMediaAdLoader;
import com.fun.xm.ad.adloader.FSSplashAdLoader;
import com.fun.xm.ad.adview.FSInterstitialADView;
import com.fun.xm.ad.adview.FSRewardVideoView;
import com.fun.xm.ad.adview.FSSplashAD;
import com.fun.xm.ad.callback.FSSplashAdCallBack;
import com.fun.xm.ad.fsadview.FSPreMediaView;
import com.fun.xm.ad.listener.FSPreMediaADListener;
import com.funshion.video.entity.FSADAdEntity;
import com.valdanor.xmads.adbean.XMAdHolder;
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

import java.util.List;

public class FSAdModel extends AdModel {

    public FSPreMediaAdLoader mFSAdLoader;
    public FSSplashAdLoader mFSSplashAdLoader;
    /**
     * Set by a successful reward load and cleared by showRewardAd, so each loaded video can be
     * shown only once.
     */
    public FSRewardVideoView fsRewardVideoView = null;  //视频广告
    /**
     * Splash view from the load callback's onCreate; null before that and again after onClose.
     */
    public FSADView splashAD = null;  //开屏广告
    /**
     * Replaced on every loadSplashAd; splash callbacks read it when they fire, so callbacks from
     * an earlier request report to the newest listener.
     */
    public XMSplashNative.LoadSplashListener loadlistener = null;
    /**
     * Set only by showSplashAd; splash events before that skip the show-listener calls.
     */
    public XMSplashNative.ShowSplashListener showlistener = null;
    /**
     * Set only by showRewardAd; reward callbacks use it for click, completion and third-party
     * errors, so these reach nobody before a show call.
     */
    public XMRewardNative.ShowRewardListener showRewardListener = null;

    /**
     * Attaches the loaded splash view to the container, or reports a code-4 error with status -1
     * instead of attaching.
     */
    private void showSplash(ViewGroup container) {
        if(splashAD == null){
            if(showlistener!=null) {
                showlistener.onSplashError(4, "splash null");
            }
            showAdCallBack(-1,"splash is null");
            return;
        }
        // An Android view can have only one parent and addView throws for a view already attached,
        // so a repeated show becomes an error here.
        if(splashAD.getParent()!=null){
            if(showlistener!=null) {
                showlistener.onSplashError(4, "splash view null");
            }
            showAdCallBack(-1,"splash already in view");
            return;
        }
        container.addView(splashAD);
    }

    public FSAdModel(){
        modeName = "fs";
    }

    @Override
    public void initActivity(final Activity activity) {
        super.initActivity(activity);
        // The splash loader exists only after this runs; loadSplashAd reports an error while it is
        // still null.
        mFSSplashAdLoader = new FSSplashAdLoader(activity);
    }

    @Override
    public void initApplication(Context context, String appId, String appSid) {
        super.initApplication(context, appId, appSid);
        FSAD.init(context);
    }

    @Override
    public void loadDrawAd(String posID, Activity activity, int count, XMDrawNative.LoadDrawListener listener) {
        // No SDK request is made: the listener gets code 0 "not support" and the status is -1, the
        // same pattern the other unsupported formats use.
        super.loadDrawAd(posID, activity, count, listener);
        if(listener!=null){
            listener.onDrawError(0, "not support");
        }
        showAdCallBack(-1,"not support");
    }

    @Override
    public void loadFeedInfoAd(String posID, Activity activity, int count, int width, XMFeedInfoNative.LoadFeedListener listener) {
        super.loadFeedInfoAd(posID, activity, count, width, listener);
        if(listener != null){
            listener.onFeedError(0, "not support");
        }
        showAdCallBack(-1,"not support");
    }

    @Override
    public void loadFeedNativeAd(String posID, Activity activity, int count, XMFeedInfoNative.LoadFeedListener listener) {
        super.loadFeedNativeAd(posID, activity, count, listener);
        if(listener != null){
            listener.onFeedError(0, "not support");
        }
        showAdCallBack(-1,"not support");
    }

    @Override
    public void loadFullScreenAd(String posID, boolean isLandscape, Activity activity, XMFullScreenNative.LoadFullScreenListener listener) {
        super.loadFullScreenAd(posID, isLandscape, activity, listener);
        if(listener != null){
            listener.onFullScreenError(0, "not support");
        }
        showAdCallBack(-1,"not support");
    }

    @Override
    public void loadRewardAd(boolean isLandscape, String posID, String userId, Activity activity, XMRewardNative.LoadRewardListener listener) {
        super.loadRewardAd(isLandscape, posID, userId, activity, listener);
        String xmPosID = SpHelper.getInstance(activity).getString("REWARD_XMPOSID", "");
        // A new loader on every call; the previous loader is dropped.
        mFSAdLoader = new FSPreMediaAdLoader(activity);
        final XMAdHolder holder = new XMAdHolder();
        holder.setAdMode("fs");
        // XMADConfig.XMAD_OAID is sent with each reward and splash request.
        mFSAdLoader.loadAD(posID, XMADConfig.XMAD_OAID, new FSPreMediaADListener() {
            // Pre-media and interstitial results are not acted on; only the reward-video overload
            // stores a view and reports a load.
            @Override
            public void onLoadSuccess(FSPreMediaView fsPreMediaView) {
            }

            @Override
            public void onLoadSuccess(FSRewardVideoView fsRewardVideoView) {
                // A null view counts as no fill: code 3 "no ad now" and status 1.
                if(fsRewardVideoView!=null){
                    FSAdModel.this.fsRewardVideoView = fsRewardVideoView;
                    if(listener!=null) {
                        listener.onRewardLoaded();
                    }
                    if(listener!=null) {
                        listener.onRewardVideoCached();
                    }
                    showAdCallBack(0,"onRewardVideoAdLoad");
                }else{
                    if(listener!=null) {
                        listener.onRewardError(3, "no ad now");
                    }
                    showAdCallBack(1,"load no ad");
                }
            }

            @Override
            public void onLoadSuccess(FSInterstitialADView fsInterstitialADView) {

            }
            @Override
            public void onCreateThirdAD(List<FSThirdAd> list) {
                // Third-party results also count as no fill, but the error goes to the show
                // listener, which is null unless showRewardAd has already run.
                Util.postSomething(activity, "fs", xmPosID, posID, "NativeVideoPlayError");
                if(showRewardListener!=null){
                    showRewardListener.onRewardError(3, "no ad now");
                }
                showAdCallBack(1,"load no ad");
            }
            @Override
            public void onLoadStart() {
                Util.postSomething(activity, "fs", xmPosID, posID, "RequestVedio");
                showAdCallBack(2,"onAdLoadStart");
            }
            @Override
            public void onLoadFail(int code, String error) {
                Util.postSomething(activity, "fs", xmPosID, posID, "NativeVideoPlayError");
                if(listener!=null) {
                    // Code 4 with the SDK text and code; for example error "timeout" with code 500
                    // gives "loaderror:timeout,500".
                    listener.onRewardError(4, "loaderror:" + error + "," + code);
                }
                showAdCallBack(1,"loaderror:"+error+","+code);
            }
            @Override
            public void onADClicked() {
                Util.postSomething(activity, "fs", xmPosID, posID, "ClickNative");
                if(showRewardListener != null){
                    showRewardListener.onRewardClick(holder);
                }
                showAdCallBack(2,"onAdClicked");
            }
            @Override
            public void onADClicked(String clickOpenType, String extraValue) {
                Util.postSomething(activity, "fs", xmPosID, posID, "ClickNative");
                if(showRewardListener != null){
                    showRewardListener.onRewardClick(holder);
                }
                showAdCallBack(2,"onAdClicked openType : "+ clickOpenType + " link : " + extraValue);
            }
            @Override
            public void onADComplete() {
                // Completion drives the whole ending: onRewardEnd, onRewardVerify, onRewardDismiss
                // and onSkippedVideo fire in that order, then status 0 and status 2.
                Util.postSomething(activity, "fs", xmPosID, posID, "NativeVideoPlayComplete");
                if(showRewardListener != null){
                    showRewardListener.onRewardEnd();
                    showRewardListener.onRewardVerify(holder);
                    showRewardListener.onRewardDismiss(holder);
                    showRewardListener.onSkippedVideo();
                }
                showAdCallBack(0, "onRewardVerify");
                showAdCallBack(2,"onAdClose");
            }
        });
    }

    @Override
    public void loadSplashAd(String posID, Activity activity, ViewGroup container, XMSplashNative.LoadSplashListener listener) {
        super.loadSplashAd(posID, activity, container, listener);
        String xmPosID = SpHelper.getInstance(activity).getString("SPLASH_XMPOSID", "");
        // Stored before the loader check so the error path and all later callbacks use this
        // request's listener.
        loadlistener = listener;
        if(mFSSplashAdLoader == null){
            if(listener!=null) {
                listener.onSplashError(4, "splash null");
            }
            showAdCallBack(-1,"splash mFSSplashAdLoader null");
            return;
        }
        // Shared by the show and close callbacks; click passes null and onCreate builds its own
        // holder.
        final XMAdHolder holder = new XMAdHolder();
        holder.setAdMode("fs");
        mFSSplashAdLoader.loadAD(posID, XMADConfig.XMAD_OAID, new FSSplashAdCallBack() {
            @Override
            public void onAdLoadSuccess(List<FSADAdEntity.AD> list) {
                Util.postSomething(activity, "fs", xmPosID, posID, "SplashShowEnd");
                showAdCallBack(-2,"splash onAdLoadSuccess");
            }
            @Override
            public void onAdLoadedFail(int errorCode, String errorMsg) {
                Util.postSomething(activity, "fs", xmPosID, posID, "ErrorSplash");
                // Error 402 is only logged, with no listener call and no status; any other code
                // reaches the load listener as code 4, e.g. 500 "busy" gives "splash
                // error:500:busy".
                if (errorCode == 402) {
                    Log.e("xmad", "splash error:" + errorCode + ":" + errorMsg);
                }else{
                    if (loadlistener != null) {
                        loadlistener.onSplashError(4, "splash error:" + errorCode + ":" + errorMsg);
                    }
                    showAdCallBack(1,"splash error:" + errorCode + ":" + errorMsg);
                }
            }
            @Override
            public void onCreate(FSSplashAD splashAD) {
                Util.postSomething(activity, "fs", xmPosID, posID, "RequestSplash");
                // The parameter shadows the field, so the field is written through FSAdModel.this;
                // showSplash and the lifecycle methods read it later.
                FSAdModel.this.splashAD = splashAD;
                // This inner holder carries the splash object and goes only to showAdCallBack with
                // status 0; show and close events use the outer holder without it.
                final XMAdHolder holder = new XMAdHolder();
                holder.setAdMode(FSAdModel.this.modeName);
                holder.setAdObj(splashAD);
                if (loadlistener != null) {
                    loadlistener.onSplashLoaded();
                }
                showAdCallBack(0,"splash onADLoaded",holder);
            }
            @Override
            public void onClick() {
                Util.postSomething(activity, "fs", xmPosID, posID, "ClickSplash");
                if (showlistener != null) {
                    // Click events pass a null holder, unlike show and close.
                    showlistener.onSplashClick(null);
                }
                showAdCallBack(2, "splash onAdClicked");
            }
            @Override
            public void onADShow() {
                Util.postSomething(activity, "fs", xmPosID, posID, "ShowSplash");
                if(showlistener!=null) {
                    showlistener.onSplashShow(holder);
                    showlistener.onSplashStart();
                }
                showAdCallBack(2, "splash onAdShowStart");
            }
            @Override
            public void onClose() {
                Util.postSomething(activity, "fs", xmPosID, posID, "CloseSplash");
                // Destroys and clears the held view, so onPause, onResume, onDestroy and
                // showSplash then treat the splash as gone.
                if(splashAD!=null){
                    splashAD.destroy();
                    splashAD = null;
                }
                if (showlistener != null) {
                    showlistener.onSplashEnd();
                    showlistener.onSplashDismiss(holder);
                }
                showAdCallBack(2, "splash onAdShowEnd");
            }

            @Override
            public void onCreateThirdAD(List<FSThirdAd> list) {
                // Third-party splash results are reported as a load error with status -1, and no
                // view is stored.
                if (loadlistener != null) {
                    loadlistener.onSplashError(4, "splash view null");
                }
                showAdCallBack(-1,"splash view=null");
            }

            @Override
            public void onDuration(int duration) {

            }

            @Override
            public void onAdsTimeUpdate(int timeLeft) {
                if(showlistener!=null) {
                    // The remaining time is forwarded as the SDK gives it; onDuration above
                    // ignores the total length.
                    showlistener.onSplashTick(timeLeft);
                }
                showAdCallBack(-2, "splash tick");
            }
        });
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // Destroys any splash view still held; after onClose the field is already null and this is
        // skipped.
        if(splashAD != null){
            splashAD.destroy();
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        // Pause and resume are passed to the splash view only while one is held.
        if(splashAD != null){
            splashAD.onPause();
        }
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        if(splashAD != null){
            splashAD.onResume();
        }
    }

    @Override
    public void showBannerView(Activity activity, ViewGroup container, String posID, XMBannerNative.ShowBannerListener listener) {
        super.showBannerView(activity, container, posID, listener);
        if(listener!=null){
            listener.onBannerError(0, "not support");
        }
        showAdCallBack(-1,"not support");
    }

    @Override
    public Fragment showContentView(Activity activity, String posID, XMContentNative.ShowContentListener listener) {
        // The error is reported before delegating, and the method returns whatever the superclass
        // returns.
        if(listener!=null){
            listener.onLoadError(0, "not support");
        }
        showAdCallBack(-1,"not support");
        return super.showContentView(activity, posID, listener);
    }

    @Override
    public void showRewardAd(Activity activity, XMRewardNative.ShowRewardListener showListener) {
        super.showRewardAd(activity, showListener);
        showRewardListener = showListener;
        if(fsRewardVideoView!=null) {
            // The view is cleared right after showAD, so a second call without a new load reports
            // code 3 "no ad now".
            fsRewardVideoView.showAD();
            fsRewardVideoView = null;
            // Show and start are fired here right after showAD rather than from an SDK callback,
            // with a new holder each time.
            if(showRewardListener!=null) {
                XMAdHolder holder = new XMAdHolder();
                holder.setAdMode("fs");
                showRewardListener.onRewardShow(holder);
                showRewardListener.onRewardStart();
            }
        }else{
            if(showRewardListener!=null) {
                showRewardListener.onRewardError(3, "no ad now");
            }
            showAdCallBack(1,"no ad now");
        }
    }

    @Override
    public void showSplashAd(Activity activity, ViewGroup container, XMSplashNative.ShowSplashListener listener) {
        super.showSplashAd(activity, container, listener);
        // Both overloads store the listener before showSplash so its error path can reach it.
        showlistener = listener;
        showSplash(container);
    }

    @Override
    public void showSplashAd(FragmentActivity activity, ViewGroup container, XMSplashNative.ShowSplashListener listener) {
        super.showSplashAd(activity, container, listener);
        // Same steps as the Activity overload; chosen when the caller's activity is typed as
        // FragmentActivity.
        showlistener = listener;
        showSplash(container);
    }

}
