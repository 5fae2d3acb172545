/*
 * Draw video ads report through two listeners. LoadDrawListener hears the load result and later
 * the playback events of the loaded ads. ShowDrawListener hears each show of one ad. In the CSJ
 * tests, one show gives onDrawShow followed by onVideoAdStartPlay and onVideoAdEndPlay on the load
 * listener, and running out of ads gives onDrawError(3).
 */
package com.valdanor.xmads.inter;

import com.valdanor.xmads.adbean.XMAdHolder;

/**
 * Draw视频流的接口
 */
public interface XMDrawNative {

    /**
     * Load result, and the video events of the loaded ads.
     */
    interface LoadDrawListener {
        void onDrawLoaded();

        void onDrawError(int errorCode, String errorReason);

        void onVideoAdStartPlay(XMAdHolder holder);

        void onVideoAdPaused(XMAdHolder holder);

        void onVideoAdContinuePlay(XMAdHolder holder);

        void onProgressUpdate(long current, long duration);

        void onVideoAdEndPlay(XMAdHolder holder);

        void onClickRetry(XMAdHolder holder);
    }

    interface ShowDrawListener {
        void onDrawShow(XMAdHolder holder);

        void onDrawClick(XMAdHolder holder);

        /**
         * 渲染完成
         */
        void onDrawEnd();

        void onDrawError(int errorCode, String errorReason);
    }
}
