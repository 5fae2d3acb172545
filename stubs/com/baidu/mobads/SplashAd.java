/* Stand-in for the Baidu ad SDK (com.baidu.mobads): a splash ad for a position id; shown, it puts a
 * plain view in the container it was made with, counts down, then is dismissed. */
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    public static final long DURATION = 5000;
    /** Kept so a test can play the viewer's click. */
    public final SplashAdListener listener;
    private final Context context;
    private final ViewGroup container;
    private final String posId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public SplashAd(Context context, ViewGroup container, SplashAdListener listener, String posId) {
        this.context = context;
        this.container = container;
        this.listener = listener;
        this.posId = posId;
    }

    public void load() {
        main.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onAdFailed("no ad");
                return;
            }
            loaded = true;
            listener.onADLoaded();
        });
    }

    public void show() {
        if (!loaded) {
            main.post(() -> listener.onAdFailed("no ad loaded"));
            return;
        }
        loaded = false;
        View ad = new View(context);
        ad.setBackgroundColor(Color.BLUE);
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        main.post(listener::onAdPresent);
        main.postDelayed(listener::onAdDismissed, DURATION);
    }
}
