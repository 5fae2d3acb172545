package com.valdanor.xmads.callback;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valdanor.xmads.adbean.XMAdHolder;
import com.valdanor.xmads.inter.XMBannerNative;
import com.valdanor.xmads.inter.XMContentNative;
import com.valdanor.xmads.inter.XMDrawNative;
import com.valdanor.xmads.inter.XMFeedInfoNative;
import com.valdanor.xmads.inter.XMFullScreenNative;
import com.valdanor.xmads.inter.XMRewardNative;
import com.valdanor.xmads.inter.XMSplashNative;

/**
 * 各广告渠道的基类. The adapters override what their network supports and report "not support"
 * themselves for the rest; the loads, shows and lifecycle calls here do nothing.
 */
public class AdModel {

    /**
     * 渠道名, set by each adapter's constructor and handed to the app's callback.
     */
    public String modeName;
    /**
     * The network's app id: the third argument of initApplication.
     */
    public String appID;
    public Context mContext;
    /**
     * The orientation asked at the last loadRewardAd / loadFullScreenAd.
     */
    public boolean bRewardAdLandscape = false;
    public boolean bFullAdLandscape = false;
    /**
     * Set by the app; every adapter event reaches it through showAdCallBack.
     */
    public AdCallBackListener adCallBackListener = null;

    /**
     * 所有广告事件的回调
     */
    public interface AdCallBackListener {
        /**
         * @param modeName 渠道名
         * @param code     0 loaded, 1 error, 2 event, -1 not init / not support, -2 frequent event
         * @param msg      事件描述
         * @param holder   the ad, where the adapter hands one
         */
        void onAdCallBack(String modeName, int code, String msg, XMAdHolder holder);
    }

    public void showAdCallBack(int code, String msg) {
        showAdCallBack(code, msg, null);
    }

    public void showAdCallBack(int code, String msg, XMAdHolder holder) {
        if (adCallBackListener != null) {
            adCallBackListener.onAdCallBack(modeName, code, msg, holder);
        }
    }

    public void initApplication(Context context, String name, String appId) {
        mContext = context;
        appID = appId;
    }

    public void initActivity(Activity activity) {
    }

    public void loadSplashAd(String posID, Activity activity, ViewGroup container, XMSplashNative.LoadSplashListener listener) {
    }

    public void showSplashAd(Activity activity, ViewGroup container, XMSplashNative.ShowSplashListener listener) {
    }

    public void showSplashAd(FragmentActivity activity, ViewGroup container, XMSplashNative.ShowSplashListener listener) {
    }

    public void loadRewardAd(boolean isLandscape, String posID, String userId, Activity activity, XMRewardNative.LoadRewardListener listener) {
        bRewardAdLandscape = isLandscape;
    }

    public void showRewardAd(Activity activity, XMRewardNative.ShowRewardListener listener) {
    }

    public void loadFullScreenAd(String posID, boolean isLandscape, Activity activity, XMFullScreenNative.LoadFullScreenListener listener) {
        bFullAdLandscape = isLandscape;
    }

    public void showFullScreenAd(Activity activity, XMFullScreenNative.ShowFullScreenListener listener) {
    }

    public void showBannerView(Activity activity, ViewGroup container, String posID, XMBannerNative.ShowBannerListener listener) {
    }

    public void removeBannerView(ViewGroup container) {
        container.removeAllViews();
    }

    public void loadFeedInfoAd(String posID, Activity activity, int count, int width, XMFeedInfoNative.LoadFeedListener listener) {
    }

    public void loadFeedNativeAd(String posID, Activity activity, int count, XMFeedInfoNative.LoadFeedListener listener) {
    }

    public void loadDrawAd(String posID, Activity activity, int count, XMDrawNative.LoadDrawListener listener) {
    }

    public void showDrawAd(Activity activity, ViewGroup container, XMDrawNative.ShowDrawListener listener) {
    }

    public Fragment showContentView(Activity activity, String posID, XMContentNative.ShowContentListener listener) {
        return null;
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }
}
