/*
 * Splash ads load and show separately: the load listener hears loaded or an error; the show
 * listener, given when the view goes into the container, then hears show, start, any ticks, end
 * and dismiss, in that order.
 */
package com.valdanor.xmads.inter;

import com.valdanor.xmads.adbean.XMAdHolder;

/**
 * 开屏广告的接口
 */
public interface XMSplashNative {

    interface LoadSplashListener {
        void onSplashLoaded();

        void onSplashError(int errorCode, String errorReason);
    }

    interface ShowSplashListener {
        void onSplashShow(XMAdHolder holder);

        void onSplashStart();

        /**
         * 倒计时
         */
        void onSplashTick(long millisUntilFinished);

        void onSplashClick(XMAdHolder holder);

        /**
         * 展示结束
         */
        void onSplashEnd();

        void onSplashDismiss(XMAdHolder holder);

        void onSplashError(int errorCode, String errorReason);
    }
}
