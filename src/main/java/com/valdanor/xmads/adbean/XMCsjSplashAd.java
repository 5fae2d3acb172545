/*
 * Boxes one TTSplashAd, which the CSJ splash holder hands the app as its ad object.
 */
package com.valdanor.xmads.adbean;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 穿山甲开屏广告
 */
public class XMCsjSplashAd {
    private TTSplashAd ad;

    public TTSplashAd getAd() {
        return ad;
    }

    public void setAd(TTSplashAd ad) {
        this.ad = ad;
    }
}
