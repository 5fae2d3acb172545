/* Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): a splash ad. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Its view, once on screen, is shown and ticks down from 5 s, a second at a time, then the time is
 * over. A click or a skip is the viewer's: play it on {@link #listener}.
 */
public class TTSplashAd {
    public final AdSlot slot;
    public AdInteractionListener listener;
    public int secondsLeft = 5;
    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTSplashAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = new View(context);
        view.setBackgroundColor(Color.rgb(230, 120, 40));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.post(() -> {
                    if (listener != null) {
                        listener.onAdShow(view, 1);
                    }
                });
                for (int i = 1; i <= secondsLeft; i++) {
                    handler.postDelayed(TTSplashAd.this::tick, i * 1000L);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void tick() {
        if (--secondsLeft == 0 && listener != null) {
            listener.onAdTimeOver();
        }
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
