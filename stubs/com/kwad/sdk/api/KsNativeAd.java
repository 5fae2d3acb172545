/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a native ad, whose material the app lays
   out itself. */
package com.kwad.sdk.api;

public class KsNativeAd {
    public final String appId;

    KsNativeAd(String appId) {
        this.appId = appId;
    }
}
