/*
 * A mutable box for one KsNativeAd; getAd returns null until setAd runs.
 */
package com.valdanor.xmads.adbean;

import com.kwad.sdk.api.KsNativeAd;

/**
 * 快手信息流原生广告
 */
public class XMNativeAd {
    private KsNativeAd ad;

    public KsNativeAd getAd() {
        return ad;
    }

    public void setAd(KsNativeAd ad) {
        this.ad = ad;
    }
}
