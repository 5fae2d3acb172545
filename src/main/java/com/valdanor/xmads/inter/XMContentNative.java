/*
 * Declares the callback contract for a content page: page entry, leaving and pause, loading start,
 * finish and error, and video start, pause, resume, completion and error. Success events receive
 * the ad's XMAdHolder, while the two error callbacks receive a code and reason instead.
 */
package com.valdanor.xmads.inter;

import com.valdanor.xmads.adbean.XMAdHolder;

/**
 * 内容页的接口
 */
public interface XMContentNative {

    /**
     * QysAdModel invokes only onLoadError, with code 0 and "not support".
     */
    interface ShowContentListener {
        /**
         * 内容展示的view
         */
        void setContentView(XMAdHolder holder);

        /**
         * 进入页面
         */
        void onPageEnter(XMAdHolder holder);

        /**
         * 离开页面
         */
        void onPageLeave(XMAdHolder holder);

        /**
         * 页面暂停
         */
        void onPagePause(XMAdHolder holder);

        /**
         * 页面开始加载
         */
        void onLoadStart(XMAdHolder holder);

        /**
         * 页面加载完成
         */
        void onLoadFinish(XMAdHolder holder);

        /**
         * 加载出错
         *
         * @param errorReason 失败原因
         */
        void onLoadError(int errorCode, String errorReason);

        /**
         * 视频开始播放
         */
        void onVideoPlayStart(XMAdHolder holder);

        /**
         * 视频暂停
         */
        void onVideoPlayPaused(XMAdHolder holder);

        /**
         * 视频错误
         */
        void onVideoPlayError(int errorCode, String errorReason);

        /**
         * 视频结束
         */
        void onVideoPlayCompleted(XMAdHolder holder);

        /**
         * 视频继续播放
         */
        void onVideoPlayResume(XMAdHolder holder);

    }
}
