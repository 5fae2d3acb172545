/*
 * A mutable box for one SplashAD; getAd returns null until setAd runs.
 */
package com.valdanor.xmads.adbean;

import com.qq.e.ads.splash.SplashAD;

/**
 * 广点通开屏广告
 */
public class XMGdtSplashAd {
    private SplashAD ad;

    public SplashAD getAd() {
        return ad;
    }

    public void setAd(SplashAD ad) {
        this.ad = ad;
    }
}
