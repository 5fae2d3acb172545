/* Stand-in for the JD ad SDK (com.jd.ad.sdk): what its feed, splash and banner ads share. A load is
   answered, then the ad renders into a plain view, which is exposed once it is on screen. */
package com.jd.ad.sdk.imp;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.jd.ad.sdk.work.JadPlacementParams;

public abstract class JadAd {
    /** The code a load with no position id, or with none to fill it, fails with. */
    public static final int NO_AD = 20001;

    public final JadPlacementParams params;
    public final JadListener listener;
    public View view;
    public boolean destroyed;
    protected boolean exposed;
    protected final Handler main = new Handler(Looper.getMainLooper());
    private final Activity activity;

    protected JadAd(Activity activity, JadPlacementParams params, JadListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        if (params.placementId == null || params.placementId.isEmpty()) {
            main.post(() -> listener.onAdLoadFailed(NO_AD, "no ad"));
        } else {
            main.post(listener::onAdLoadSuccess);
            main.post(this::render);
        }
    }

    private void render() {
        view = new View(activity);
        view.setBackgroundColor(Color.rgb(228, 57, 60));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                main.post(() -> {
                    exposed = true;
                    listener.onAdExposure();
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        listener.onAdRenderSuccess(view);
    }

    public void destroy() {
        destroyed = true;
        main.removeCallbacksAndMessages(null);
    }
}
