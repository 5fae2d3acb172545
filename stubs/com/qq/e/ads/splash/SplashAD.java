/* Stand-in for the GDT ad SDK (com.qq.e): a splash ad, fetched first, then shown in the app's container,
   where it ticks down from two seconds to zero and is then dismissed. */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    public final SplashADListener listener;
    public final String posId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean fetched;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        main.post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(AdError.NO_AD, "no ad"));
            } else {
                fetched = true;
                listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
            }
        });
    }

    /** Shows a fetched ad, once; without one there is nothing to show. */
    public void showAd(ViewGroup container) {
        if (!fetched) {
            return;
        }
        fetched = false;
        View view = new View(container.getContext());
        view.setBackgroundColor(Color.rgb(255, 140, 0));
        container.addView(view);
        main.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
        });
        for (long left = 2000; left >= 0; left -= 1000) {
            long tick = left;
            main.postDelayed(() -> listener.onADTick(tick), 2000 - tick);
        }
        main.postDelayed(listener::onADDismissed, 2000);
    }
}
