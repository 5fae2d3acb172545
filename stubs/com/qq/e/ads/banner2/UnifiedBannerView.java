/* Stand-in for the GDT ad SDK (com.qq.e): a banner, itself the plain view the app places; it loads,
   then is exposed. Clicks and the close button are the viewer's, played through the listener. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends View {
    public final UnifiedBannerADListener listener;
    public final String posId;
    public boolean destroyed;
    private final Handler main = new Handler(Looper.getMainLooper());

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setBackgroundColor(Color.rgb(30, 144, 255));
    }

    public void loadAD() {
        main.post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(AdError.NO_AD, "no ad"));
            } else {
                listener.onADReceive();
                main.post(listener::onADExposure);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        main.removeCallbacksAndMessages(null);
    }
}
