/* Stand-in for the GDT ad SDK (com.qq.e): a full-screen video ad; once loaded it can be shown once,
   opened, exposed and, played to the end, closed. Clicks are the viewer's, played through the listener. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    public final UnifiedInterstitialADListener listener;
    public final String posId;
    public VideoOption videoOption;
    public int minVideoDuration;
    public int maxVideoDuration;
    public boolean destroyed;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void setMinVideoDuration(int seconds) {
        minVideoDuration = seconds;
    }

    public void setMaxVideoDuration(int seconds) {
        maxVideoDuration = seconds;
    }

    public void loadFullScreenAD() {
        main.post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(AdError.NO_AD, "no ad"));
            } else {
                loaded = true;
                listener.onADReceive();
                main.post(listener::onVideoCached);
            }
        });
    }

    public void showFullScreenAD(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        main.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
        // Unlike the real SDK, where the ad closes when the viewer closes it, this stub draws
        // nothing in the activity and posts onADClosed after maxVideoDuration seconds, at once if
        // none was set.
        main.postDelayed(listener::onADClosed, maxVideoDuration * 1000L);
    }

    public void close() {
        main.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        destroyed = true;
        close();
    }
}
