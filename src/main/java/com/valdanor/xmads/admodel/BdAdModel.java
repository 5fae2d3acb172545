/*
 * Wraps the Baidu ad SDK behind the shared AdModel interface for reward videos and splash ads,
 * tagging events and holders with the mode "bd". Each load method builds an SDK ad object with an
 * anonymous listener, keeps it in a field and starts loading. The matching show method then stores
 * the caller's show listener in a field and calls show on that object. SDK callbacks read the
 * show-listener fields when they fire, so show events reach a caller only after its show method
 * has run, while load outcomes go to the listener passed to the load method. Many callbacks also
 * post a named event through Util.postSomething and a status code through showAdCallBack.
 */
package com.valdanor.xmads.admodel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.baidu.mobads.AdView;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.valdanor.xmads.adbean.XMAdHolder;
import com.valdanor.xmads.callback.AdModel;
import com.valdanor.xmads.inter.XMRewardNative;
import com.valdanor.xmads.inter.XMSplashNative;
import com.valdanor.xmads.utils.SpHelper;
import com.valdanor.xmads.utils.Util;

public class BdAdModel extends  AdModel {
    /**
     * Set only by showRewardAd; the reward callbacks read it at the moment they fire, so before
     * showRewardAd runs they skip the show-listener calls and only send the status.
     */
    public XMRewardNative.ShowRewardListener showRewardListener;
    public XMSplashNative.ShowSplashListener showSplashListener;
    /**
     * Holds the ad from the latest loadRewardAd; showRewardAd reports a code-4 error while it is
     * null, and onDestroy clears it.
     */
    public RewardVideoAd mRewardVideoAd = null;
    public SplashAd mSplashAd = null;
    public BdAdModel(){
        modeName = "bd";
    }

    @Override
    public void initActivity(Activity activity) {
        super.initActivity(activity);
    }

    @Override
    public void initApplication(Context context, String appId, String appSid) {
        super.initApplication(context, appId, appSid);
        // Only appSid is handed to the Baidu SDK here; appId goes only to the superclass.
        AdView.setAppSid(context, appSid);
    }

    @Override
    public void loadRewardAd(boolean isLandscape, String posID, String userId, Activity activity, XMRewardNative.LoadRewardListener listener) {
        super.loadRewardAd(isLandscape, posID, userId, activity, listener);
        // Reporting id saved under REWARD_XMPOSID, or empty when none was saved; it accompanies
        // each event this ad's callbacks post.
        String xmPosID = SpHelper.getInstance(activity).getString("REWARD_XMPOSID", "");
        // One holder per load, shared by all callbacks of this ad, so the show listener gets the
        // same object for show, click, verify and dismiss.
        final XMAdHolder holder = new XMAdHolder();
        holder.setAdMode("bd");
        mRewardVideoAd = new RewardVideoAd(activity, posID, new RewardVideoAd.RewardVideoAdListener() {
            // 视频缓存成功
            @Override
            public void onVideoDownloadSuccess() {
                // The load listener hears loaded and cached together, both from this
                // download-success callback.
                if(listener!=null) {
                    listener.onRewardLoaded();
                    listener.onRewardVideoCached();
                }
                showAdCallBack(2, "onRewardVideoCached");
            }

            // 视频缓存失败
            @Override
            public void onVideoDownloadFailed() {
                Util.postSomething(activity, "bd", xmPosID, posID, "NativeVideoPlayError");
                // Posted to the main looper so the error reaches listeners on the main thread
                // whatever thread the SDK calls from; this download failure goes to the show
                // listener, not the load listener.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if(showRewardListener != null){
                            showRewardListener.onRewardError(4, "video error");
                        }
                        showAdCallBack(1, "onVideoPlayError");
                    }
                });
            }

            // 播放完成
            @Override
            public void playCompletion() {
                Util.postSomething(activity, "bd", xmPosID, posID, "NativeVideoPlayComplete");
                if(showRewardListener != null){
                    showRewardListener.onRewardEnd();
                    // The reward is granted only on completion: onRewardVerify follows onRewardEnd
                    // here and is not called from close or click.
                    showRewardListener.onRewardVerify(holder);
                }
                showAdCallBack(2, "onVideoPlayEnd");
            }

            @Override
            public void onAdShow() {
                Util.postSomething(activity, "bd", xmPosID, posID, "ShowVedio");
                Util.postSomething(activity, "bd", xmPosID, posID, "ShowNative");
                if(showRewardListener != null){
                    showRewardListener.onRewardShow(holder);
                    showRewardListener.onRewardStart();
                }
                // Status 0 goes out when the ad is displayed, while download success sends status
                // 2.
                showAdCallBack(0,"onRewardVideoAdLoad");
            }

            @Override
            public void onAdClose(float playScale) {
                if(showRewardListener != null){
                    // Every close reports onSkippedVideo and then onRewardDismiss, whether or not
                    // playback finished; playScale is not read.
                    showRewardListener.onSkippedVideo();
                    showRewardListener.onRewardDismiss(holder);
                }
                showAdCallBack(2,"onAdClose");
            }
            // 广告点击时回调
            @Override
            public void onAdClick() {
                Util.postSomething(activity, "bd", xmPosID, posID, "ClickNative");
                if(showRewardListener != null){
                    showRewardListener.onRewardClick(holder);
                }
                showAdCallBack(2,"onAdClicked");
            }

            @Override
            public void onAdFailed(final String reason) {
                Util.postSomething(activity, "bd", xmPosID, posID, "NativeVideoPlayError");
                // Load failures go to the load listener with code 4 and the SDK's reason, again
                // posted to the main thread; the status text becomes "loaderror:" plus that
                // reason.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if(listener != null){
                            listener.onRewardError(4, reason);
                        }
                        showAdCallBack(1,"loaderror:"+reason);
                    }
                });
            }

        });
        // Loading starts at once; results arrive only through the listener above.
        mRewardVideoAd.load(); // 加载广告
    }

    @Override
    public void loadSplashAd(String posID, Activity activity, ViewGroup container, XMSplashNative.LoadSplashListener listener) {
        super.loadSplashAd(posID, activity, container, listener);
        String xmPosID = SpHelper.getInstance(activity).getString("SPLASH_XMPOSID", "");
        final XMAdHolder holder = new XMAdHolder();
        holder.setAdMode("bd");
        // The container is given to the SDK at construction and posID is passed after the
        // listener.
        mSplashAd = new SplashAd(activity, container, new SplashAdListener() {
            @Override
            public void onAdDismissed() {
                Util.postSomething(activity, "bd", xmPosID, posID, "CloseSplash");
                if (showSplashListener != null) {
                    showSplashListener.onSplashEnd();
                    showSplashListener.onSplashDismiss(holder);
                }
                showAdCallBack(2,"splash onAdShowEnd");
            }
            @Override
            public void onADLoaded() {
                Util.postSomething(activity, "bd", xmPosID, posID, "RequestSplash");
                if (listener != null) {
                    listener.onSplashLoaded();
                }
            }
            @Override
            public void onAdPresent() {
                Util.postSomething(activity, "bd", xmPosID, posID, "ShowSplash");
                if(showSplashListener != null){
                    showSplashListener.onSplashShow(holder);
                    showSplashListener.onSplashStart();
                    // Only one tick is sent, with value 0, at the moment the splash is presented.
                    showSplashListener.onSplashTick(0L);
                }
                showAdCallBack(2,"splash onADExposure");
            }
            @Override
            public void onAdFailed(String reason) {
                Util.postSomething(activity, "bd", xmPosID, posID, "ErrorSplash");
                if (listener != null) {
                    // Both listeners get the failure, so it reaches the caller whether it happens
                    // before or after showSplashAd stored the show listener.
                    listener.onSplashError(4, reason);
                }
                if(showSplashListener != null){
                    showSplashListener.onSplashError(4,reason);
                }
                showAdCallBack(1,"splash showerror:");
            }
            @Override
            public void onAdClick() {
                Util.postSomething(activity, "bd", xmPosID, posID, "ClickSplash");
                if (showSplashListener != null) {
                    showSplashListener.onSplashClick(holder);
                }
                showAdCallBack(2,"splash onAdClicked");
            }
        },posID);
        mSplashAd.load();
    }

    @Override
    public void onDestroy(Activity activity) {
        // Dropping both references makes any later show call report a "not init" error until a new
        // load runs.
        super.onDestroy(activity);
        if(mRewardVideoAd != null){
            mRewardVideoAd = null;
        }
        if(mSplashAd != null){
            mSplashAd = null;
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
    public void showRewardAd(Activity activity, XMRewardNative.ShowRewardListener showListener) {
        super.showRewardAd(activity, showListener);
        // Stored before show() so callbacks triggered by showing can reach the caller.
        showRewardListener = showListener;
        if(mRewardVideoAd != null){
            mRewardVideoAd.show();
        }else{
            if(showRewardListener!=null) {
                showRewardListener.onRewardError(4, "mRewardVideoAd not init");
            }
            showAdCallBack(1,"loaderror:mRewardVideoAd not init");
        }
    }

    @Override
    public void showSplashAd(FragmentActivity activity, ViewGroup container, XMSplashNative.ShowSplashListener listener) {
        super.showSplashAd(activity, container, listener);
        showSplashListener = listener;
        if(mSplashAd != null){
            mSplashAd.show();
        }else{
            if(showSplashListener!=null) {
                showSplashListener.onSplashError(4, "mSplashAd not init");
            }
            // With no loaded splash the show listener gets code 4 and status 1 instead of a
            // display.
            showAdCallBack(1,"splash showerror:mSplashAd not init");
        }
    }

    /**
     * Chosen by overload resolution when the caller's activity is typed as Activity; its steps
     * match the FragmentActivity version above.
     */
    @Override
    public void showSplashAd(Activity activity, ViewGroup container, XMSplashNative.ShowSplashListener listener) {
        super.showSplashAd(activity, container, listener);
        showSplashListener = listener;
        if(mSplashAd != null){
            mSplashAd.show();
        }else{
            if(showSplashListener!=null) {
                showSplashListener.onSplashError(4, "mSplashAd not init");
            }
            showAdCallBack(1,"splash showerror:mSplashAd not init");
        }
    }

}
