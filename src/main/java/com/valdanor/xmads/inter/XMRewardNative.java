/*
 * Reward video loads and shows separately. The load listener hears loaded, then cached. The show
 * listener, given at show time, hears show, start, end, verify and dismiss. The Bd adapter also
 * reports onSkippedVideo before dismiss.
 */
package com.valdanor.xmads.inter;

import com.valdanor.xmads.adbean.XMAdHolder;

/**
 * 激励视频的接口
 */
public interface XMRewardNative {

    interface LoadRewardListener {
        /**
         * 加载成功
         */
        void onRewardLoaded();

        /**
         * 视频缓存完成
         */
        void onRewardVideoCached();

        /**
         * 加载出错: 3 no ad, 4 failure, 0 not support
         */
        void onRewardError(int errorCode, String errorReason);
    }

    interface ShowRewardListener {
        void onRewardShow(XMAdHolder holder);

        void onRewardStart();

        void onRewardClick(XMAdHolder holder);

        /**
         * 视频播放完成
         */
        void onRewardEnd();

        /**
         * 奖励验证通过
         */
        void onRewardVerify(XMAdHolder holder);

        void onSkippedVideo();

        void onRewardDismiss(XMAdHolder holder);

        /**
         * In the tests a show reports code 3 once the loaded ad is used up, and 4 when nothing was
         * ever loaded.
         */
        void onRewardError(int errorCode, String errorReason);
    }
}
