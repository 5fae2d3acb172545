/* Stand-in for the QYS ad SDK (com.quys.libs): a splash ad that loads as it is made, puts a plain view
 * in the container it is given, counts down (held while paused), then is dismissed. */
package com.quys.libs.open;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quys.libs.QYSdk;

public class QYSplashAd {
    /** Kept so a test can play the viewer's click. */
    public final QYSplashListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::countDown;
    private View view;
    private int secondsLeft = 5;

    public QYSplashAd(Context context, ViewGroup container, String posId, QYSplashListener listener) {
        this.listener = listener;
        if (TextUtils.isEmpty(posId)) {
            main.post(() -> listener.onAdError(QYSdk.NO_AD, "no ad"));
            return;
        }
        view = new View(context);
        view.setBackgroundColor(Color.RED);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        main.post(listener::onAdReady);
        scheduleTicks();
    }

    /** The rest of the countdown, one tick a second. */
    private void scheduleTicks() {
        main.removeCallbacks(tick);
        for (int i = 1; view != null && i <= secondsLeft; i++) {
            main.postDelayed(tick, i * 1000L);
        }
    }

    private void countDown() {
        if (--secondsLeft == 0) {
            listener.onAdDismissed();
        }
    }

    public void onPause() {
        main.removeCallbacks(tick);
    }

    public void onResume() {
        scheduleTicks();
    }

    /** Stops the ad and takes its view out of the container. */
    public void onDestroy() {
        main.removeCallbacksAndMessages(null);
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
