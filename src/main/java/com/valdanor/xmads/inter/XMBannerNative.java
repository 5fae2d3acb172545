/*
 * Callbacks of one banner show: the CSJ adapter reports loaded, start, end and show as the banner
 * goes up, then stop and close when the viewer dislikes it.
 */
package com.valdanor.xmads.inter;

import com.valdanor.xmads.adbean.XMAdHolder;

/**
 * Banner的接口
 */
public interface XMBannerNative {

    interface ShowBannerListener {
        void onBannerLoadered();

        void onBannerStart();

        /**
         * banner已放入容器
         */
        void onBannerEnd();

        void onBannerShow(XMAdHolder holder);

        void onBannerClicked(XMAdHolder holder);

        void onBannerStop();

        void onBannerClose(XMAdHolder holder);

        void onBannerError(int errorCode, String errorReason);
    }
}
