/* Stand-in for the QYS ad SDK (com.quys.libs): what a reward video reports. */
package com.quys.libs.open;

public interface QYRewardVideoListener {
    /** The ad is loaded. */
    void onAdSuccess();

    /** The video is ready and starts playing. */
    void onAdReady();

    void onAdClick();

    void onAdReward();

    void onAdVideoCompletion();

    void onAdClose();

    void onAdError(int code, String msg);
}
