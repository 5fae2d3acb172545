/* Stand-in for the QYS ad SDK (com.quys.libs): what a splash ad reports. */
package com.quys.libs.open;

public interface QYSplashListener {
    /** The ad is in its container. */
    void onAdReady();

    void onAdClick();

    void onAdDismissed();

    void onAdError(int code, String msg);
}
