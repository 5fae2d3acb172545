/* Stand-in for the Baidu ad SDK (com.baidu.mobads): what a splash ad reports. */
package com.baidu.mobads;

public interface SplashAdListener {
    void onADLoaded();

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String reason);
}
