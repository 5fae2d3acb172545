/*
 * Adapts the QY SDK to the AdModel contract, with working splash and rewarded-video paths; every
 * other format at once reports code 0 "not support" to its listener and status -1 through
 * showAdCallBack. Splash and reward both load first and show second: the load method builds the
 * SDK ad object with an anonymous SDK listener, and the show method later stores a show listener
 * in a field that those callbacks read when they fire. Each SDK event is forwarded to whichever
 * listeners are set and reported through showAdCallBack with a status code (0 loaded or rewarded,
 * 1 error, 2 interaction or lifecycle). Most events are also logged with Util.postSomething under
 * the "qys" channel, the stored XM position id and the SDK position id. Activity lifecycle calls
 * reach the splash and banner SDK objects when they exist.
 */
package com.valdanor.xmads.admodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quys.libs.QYSdk;
import com.quys.libs.open.QYBannerAd;
import com.quys.libs.open.QYRewardVideoAd;
import com.quys.libs.open.QYRewardVideoListener;
import com.quys.libs.open.QYSplashAd;
import com.quys.libs.open.QYSplashListener;
import com.valdanor.xmads.adbean.XMAdHolder;
import com.valdanor.xmads.callback.AdModel;
import com.valdanor.xmads.inter.XMBannerNative;
import com.valdanor.xmads.inter.XMContentNative;
import com.valdanor.xmads.inter.XMDrawNative;
import com.valdanor.xmads.inter.XMFeedInfoNative;
import com.valdanor.xmads.inter.XMFullScreenNative;
import com.valdanor.xmads.inter.XMRewardNative;
import com.valdanor.xmads.inter.XMSplashNative;
import com.valdanor.xmads.utils.SpHelper;
import com.valdanor.xmads.utils.Util;

public class QysAdModel extends AdModel {

    /**
     * Kept so onResume, onPause and onDestroy can reach the splash ad; stays null until
     * loadSplashAd runs.
     */
    public QYSplashAd mSplashAd = null;
    public QYBannerAd mBannerAd = null;
    public QYRewardVideoAd mRewardVideoAd = null;
    /**
     * Set by each loadSplashAd call, so a second load replaces the listener the earlier SDK
     * callbacks will notify.
     */
    public XMSplashNative.LoadSplashListener loadlistener = null;
    /**
     * Null until showSplashAd runs; if the SDK becomes ready before that, only the load listener
     * hears onSplashLoaded and the show-side calls are skipped.
     */
    public XMSplashNative.ShowSplashListener showlistener = null;
    /**
     * Set in showRewardAd and read by the reward SDK callbacks, which fire after loading.
     */
    public XMRewardNative.ShowRewardListener showRewardListener = null;

    public QysAdModel() {
        super();
        // Same tag later set on every XMAdHolder and passed as the channel to Util.postSomething.
        modeName = "qys";
    }

    @Override
    public void initActivity(Activity activity) {
        super.initActivity(activity);
    }


    @Override
    public void initApplication(Context context, String sid, String key) {
        super.initApplication(context, sid, key);
        // The cast requires an Application context, and passing an Activity throws
        // ClassCastException; only key reaches the SDK, while sid goes only to the base class.
        QYSdk.init((Application) context, key, null);
    }

    @Override
    public void loadFullScreenAd(final String posId, final boolean isLandscape, final Activity activity, final XMFullScreenNative.LoadFullScreenListener listener) {
        if (listener != null) {
            // Unsupported formats use error code 0, while SDK failures elsewhere in this class use
            // 4.
            listener.onFullScreenError(0, "not support");
        }
        showAdCallBack(-1, "not support");
        super.loadFullScreenAd(posId, isLandscape, activity, listener);
    }

    @Override
    public void showFullScreenAd(Activity activity, XMFullScreenNative.ShowFullScreenListener showFullScreenListener) {
        if (showFullScreenListener != null) {
            showFullScreenListener.onFullScreenError(0, "not support");
        }
        showAdCallBack(-1, "not support");
        super.showFullScreenAd(activity, showFullScreenListener);
    }

    @Override
    public void loadSplashAd(String posId, Activity activity, final ViewGroup container, XMSplashNative.LoadSplashListener loadSplashListener) {
        super.loadSplashAd(posId, activity, container, loadSplashListener);
        // The tracking id is read once, with an empty default, and captured by the callbacks, so
        // later preference changes do not affect this ad's events.
        final String xmPosID = SpHelper.getInstance(activity).getString("SPLASH_XMPOSID", "");
        loadlistener = loadSplashListener;
        Log.e("xmad", "posID=" + posId);
        // One holder per load, passed to the show listener for show, dismiss, reward and click
        // events.
        final XMAdHolder holder = new XMAdHolder();
        holder.setAdMode("qys");
        // Building the SDK object with the container and listener is the whole load step here;
        // unlike loadRewardAd, no separate load call follows.
        mSplashAd = new QYSplashAd(activity, container, posId, new QYSplashListener() {

            @Override
            public void onAdClick() {
                Util.postSomething(activity, "qys", xmPosID, posId, "ClickSplash");
                if (showlistener != null) {
                    // The click is reported with a null holder, not the holder built above.
                    showlistener.onSplashClick(null);
                }
                showAdCallBack(2, "splash onAdClicked");
            }

            @Override
            public void onAdDismissed() {
                Util.postSomething(activity, "qys", xmPosID, posId, "CloseSplash");
                if (showlistener != null) {
                    // onSplashEnd is called before onSplashDismiss, and both only when a show
                    // listener is attached.
                    showlistener.onSplashEnd();
                    showlistener.onSplashDismiss(holder);
                }
                showAdCallBack(2, "splash onAdShowEnd");
            }

            // Both listeners get code 4 with the SDK code and message appended, e.g. code=102,
            // msg="timeout" gives "splash error:102:timeout".
            @Override
            public void onAdError(int code, String msg) {
                Util.postSomething(activity, "qys", xmPosID, posId, "ErrorSplash");
                if (loadlistener != null) {
                    loadlistener.onSplashError(4, "splash error:" + code + ":" + msg);
                }
                if (showlistener != null) {
                    showlistener.onSplashError(4, "splash error:" + code + ":" + msg);
                }
                showAdCallBack(1, "splash error:" + code + ":" + msg);
            }

            @Override
            public void onAdReady() {
                // Readiness is logged as the request event and fans out to both sides: loaded for
                // the load listener, then show, start and a zero tick for the show listener, in
                // that order.
                Util.postSomething(activity, "qys", xmPosID, posId, "RequestSplash");
                if (loadlistener != null) {
                    loadlistener.onSplashLoaded();
                }
                if (showlistener != null) {
                    showlistener.onSplashShow(holder);
                    showlistener.onSplashStart();
                    showlistener.onSplashTick(0L);
                }
                showAdCallBack(0, "splash onAdShowStart", null);
            }
        });
    }

    @Override
    public void showSplashAd(Activity activity, ViewGroup container, XMSplashNative.ShowSplashListener showSplashListener) {
        super.showSplashAd(activity, container, showSplashListener);
        showlistener = showSplashListener;
        // Only this container's visibility changes; the SDK received the container given to
        // loadSplashAd, so both calls need the same one.
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSplashAd(FragmentActivity activity, ViewGroup container, XMSplashNative.ShowSplashListener showSplashListener) {
        super.showSplashAd(activity, container, showSplashListener);
        showlistener = showSplashListener;
        // Same steps as the Activity overload, so either entry point sets showlistener the same
        // way.
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadDrawAd(String posId, Activity activity, int count, XMDrawNative.LoadDrawListener loadDrawListener) {
        super.loadDrawAd(posId, activity, count, loadDrawListener);
        if (loadDrawListener != null) {
            loadDrawListener.onDrawError(0, "not support");
        }
        showAdCallBack(-1, "not support");
    }

    @Override
    public void loadRewardAd(boolean isLandscape, final String posId, String userID, final Activity activity, final XMRewardNative.LoadRewardListener listener) {
        super.loadRewardAd(isLandscape, posId, userID, activity, listener);
        // The reward tracking id comes from its own preference key, separate from the splash one.
        final String xmPosID = SpHelper.getInstance(activity).getString("REWARD_XMPOSID", "");
        final XMAdHolder holder = new XMAdHolder();
        holder.setAdMode("qys");
        // Each load replaces the previous SDK object, so showRewardAd always shows the latest one.
        mRewardVideoAd = new QYRewardVideoAd(activity,posId,new QYRewardVideoListener() {
            @Override
            public void onAdClose() {
                if (showRewardListener != null) {
                    showRewardListener.onRewardDismiss(holder);
                }
                showAdCallBack(2, "onAdClose");
            }

            @Override
            public void onAdError(int code, String msg) {
                Util.postSomething(activity, "qys", xmPosID, posId, "NativeVideoPlayError");
                if (listener != null) {
                    // The message puts the SDK text before the code: code 102 with msg "timeout"
                    // gives "loaderror:timeout,102".
                    listener.onRewardError(4, "loaderror:" + msg + "," + code);
                }
                showAdCallBack(1, "loaderror:" + msg + "," + code);
            }

            @Override
            public void onAdClick() {
                Util.postSomething(activity, "qys", xmPosID, posId, "ClickNative");
                if (showRewardListener != null) {
                    showRewardListener.onRewardClick(holder);
                }
                showAdCallBack(2, "onAdClicked");
            }

            @Override
            public void onAdSuccess() {
                // onAdSuccess marks the load as done; the show-side events come later through
                // onAdReady.
                Util.postSomething(activity, "qys", xmPosID, posId, "RequestVedio");
                if (listener != null) {
                    listener.onRewardLoaded();
                }
                showAdCallBack(0, "onRewardVideoAdLoad");
            }

            @Override
            public void onAdReady() {
                // Playback start is logged twice, once as a video show and once as a native show.
                Util.postSomething(activity, "qys", xmPosID, posId, "ShowVedio");
                Util.postSomething(activity, "qys", xmPosID, posId, "ShowNative");
                if (showRewardListener != null) {
                    showRewardListener.onRewardShow(holder);
                    showRewardListener.onRewardStart();
                }
                if (listener != null) {
                    // The load listener hears onRewardVideoCached only at playback start, after
                    // onRewardLoaded from onAdSuccess.
                    listener.onRewardVideoCached();
                }
                showAdCallBack(2, "onVideoPlayStart");
            }

            @Override
            public void onAdReward() {
                if (showRewardListener != null) {
                    showRewardListener.onRewardVerify(holder);
                }
                // Reward granting reports status 0, the same code used for a successful load.
                showAdCallBack(0, "onRewardVerify");
            }

            @Override
            public void onAdVideoCompletion() {
                Util.postSomething(activity, "qys", xmPosID, posId, "NativeVideoPlayComplete");
                if (showRewardListener != null) {
                    // Completion gives the show listener onRewardEnd followed by onSkippedVideo.
                    showRewardListener.onRewardEnd();
                    showRewardListener.onSkippedVideo();
                }
                showAdCallBack(2, "onVideoPlayEnd");
            }
        });
        // Starts the request; the result arrives only through the listener above.
        mRewardVideoAd.loadAd();
    }

    @Override
    public void showRewardAd(Activity activity, XMRewardNative.ShowRewardListener showRewardListener) {
        super.showRewardAd(activity, showRewardListener);
        // Stored before showAd so the SDK callbacks it triggers can already reach this listener.
        this.showRewardListener = showRewardListener;
        // A non-null object only means loadRewardAd ran, not that onAdSuccess has fired.
        if(mRewardVideoAd != null){
            mRewardVideoAd.showAd();
        }else{
            if (showRewardListener != null) {
                // The listener gets "init error" while the status callback says "no ad now".
                showRewardListener.onRewardError(4, "init error");
            }
            showAdCallBack(1, "no ad now");
        }
    }

    @Override
    public void loadFeedNativeAd(String posId, Activity activity, int count, XMFeedInfoNative.LoadFeedListener loadFeedListener) {
        super.loadFeedNativeAd(posId, activity, count, loadFeedListener);
        if (loadFeedListener != null) {
            loadFeedListener.onFeedError(0, "not support");
        }
        showAdCallBack(-1, "not support");
    }

    @Override
    public void loadFeedInfoAd(String posId, Activity activity, int count, int width, XMFeedInfoNative.LoadFeedListener loadFeedListener) {
        super.loadFeedInfoAd(posId, activity, count, width, loadFeedListener);
        if (loadFeedListener != null) {
            loadFeedListener.onFeedError(0, "not support");
        }
        showAdCallBack(-1, "not support");
    }

    @Override
    public void showBannerView(Activity activity, ViewGroup viewGroup, String posId, XMBannerNative.ShowBannerListener showBannerListener) {
        super.showBannerView(activity, viewGroup, posId, showBannerListener);
        if (showBannerListener != null) {
            showBannerListener.onBannerError(0, "not support");
        }
        showAdCallBack(-1, "not support");
    }

    @Override
    public void removeBannerView(ViewGroup viewGroup) {
        // Removes every child of the group, not only ad views, and does not call the base method.
        viewGroup.removeAllViews();
    }

    @Override
    public Fragment showContentView(Activity activity, String posId, final XMContentNative.ShowContentListener listener) {
        if (listener != null) {
            listener.onLoadError(0, "not support");
        }
        showAdCallBack(-1, "not support");
        // The listener is told "not support" first, then whatever Fragment the base class returns
        // is handed back.
        return super.showContentView(activity, posId, listener);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        // Only the splash ad gets resume and pause; the reward object is not forwarded these
        // calls.
        if (mSplashAd != null) {
            mSplashAd.onResume();
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        if (mSplashAd != null) {
            mSplashAd.onPause();
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        if (mSplashAd != null) {
            mSplashAd.onDestroy();
        }
        // Also destroyed here, though it is never assigned in this class.
        if (mBannerAd != null) {
            mBannerAd.onDestroy();
        }
    }
}
