/* Stand-in for the GDT ad SDK (com.qq.e): what a splash ad tells its app. */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError adError);

    void onADPresent();

    void onADClicked();

    void onADLoaded(long expireTimestamp);

    void onADTick(long millisUntilFinished);

    void onADExposure();
}
