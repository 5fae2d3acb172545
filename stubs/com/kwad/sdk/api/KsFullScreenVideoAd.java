/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a full-screen video ad; a show plays it to
   the end once, in the orientation of the play config it keeps. */
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class KsFullScreenVideoAd {
    public final String appId;
    public FullScreenVideoAdInteractionListener listener;
    public KsVideoPlayConfig playConfig;

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    KsFullScreenVideoAd(String appId) {
        this.appId = appId;
    }

    /**
     * An ad plays once.
     */
    public boolean isAdEnable() {
        return playConfig == null;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        playConfig = config;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onVideoPlayStart());
        handler.postDelayed(() -> {
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
        }, 15000);
    }
}
