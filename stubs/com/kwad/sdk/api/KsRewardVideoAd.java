/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a reward video ad; a show plays it to the
   end once (the reward is verified), in the orientation of the play config it keeps. */
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class KsRewardVideoAd {
    public final String appId;
    public RewardAdInteractionListener listener;
    public KsVideoPlayConfig playConfig;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }

    KsRewardVideoAd(String appId) {
        this.appId = appId;
    }

    /**
     * An ad plays once.
     */
    public boolean isAdEnable() {
        return playConfig == null;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        playConfig = config;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onVideoPlayStart());
        handler.postDelayed(() -> {
            listener.onRewardVerify();
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
        }, 15000);
    }
}
