/*
 * A mutable box for one KsFeedAd; getAd returns null until setAd runs.
 */
package com.valdanor.xmads.adbean;

import com.kwad.sdk.api.KsFeedAd;

/**
 * 快手信息流模板广告
 */
public class XMFeedAd {
    private KsFeedAd ad;

    public KsFeedAd getAd() {
        return ad;
    }

    public void setAd(KsFeedAd ad) {
        this.ad = ad;
    }
}
