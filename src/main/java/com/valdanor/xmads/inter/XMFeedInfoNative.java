/*
 * One listener serves a feed load for its whole life: first the load result, then the show, click
 * and close of each loaded ad. The CSJ adapter answers it with onFeedError(0, not support).
 */
package com.valdanor.xmads.inter;

import com.valdanor.xmads.adbean.XMAdHolder;

/**
 * 信息流的接口
 */
public interface XMFeedInfoNative {

    interface LoadFeedListener {
        /**
         * 加载成功, the holder carries what the app shows
         */
        void onFeedLoadered(XMAdHolder holder);

        void onFeedShow(XMAdHolder holder);

        void onFeedClicked(XMAdHolder holder);

        void onFeedClose(XMAdHolder holder);

        void onFeedError(int errorCode, String errorReason);
    }
}
