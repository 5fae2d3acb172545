/* Stand-in for the GDT ad SDK (com.qq.e): what a full-screen ad tells its app. */
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onNoAD(AdError adError);

    void onADOpened();

    void onADClosed();

    void onVideoCached();
}
