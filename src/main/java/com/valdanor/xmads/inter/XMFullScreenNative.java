/*
 * Full-screen video runs in two steps. The load listener hears loaded, then cached, or an error (4
 * in the CSJ tests). The show listener, given at show time, hears show, start, end and dismiss, or
 * error 3 when no ad is left.
 */
package com.valdanor.xmads.inter;

import com.valdanor.xmads.adbean.XMAdHolder;

/**
 * 全屏视频的接口
 */
public interface XMFullScreenNative {

    interface LoadFullScreenListener {
        void onFullScreenLoaded();

        void onFullScreenVideoCached();

        void onFullScreenError(int errorCode, String errorReason);
    }

    interface ShowFullScreenListener {
        void onFullScreenShow(XMAdHolder holder);

        void onFullScreenStart();

        void onFullScreenClick(XMAdHolder holder);

        void onFullScreenEnd();

        void onFullScreenSkip(XMAdHolder holder);

        void onFullScreenDismiss(XMAdHolder holder);

        void onFullScreenError(int errorCode, String errorReason);
    }
}
