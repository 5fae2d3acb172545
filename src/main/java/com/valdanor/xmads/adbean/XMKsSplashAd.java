/*
 * A mutable box for one KsSplashScreenAd; getAd returns null until setAd is called.
 */
package com.valdanor.xmads.adbean;

import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * 快手开屏广告
 */
public class XMKsSplashAd {
    private KsSplashScreenAd ad;

    public KsSplashScreenAd getAd() {
        return ad;
    }

    public void setAd(KsSplashScreenAd ad) {
        this.ad = ad;
    }
}
