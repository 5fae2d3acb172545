/* Stand-in for the FS ad SDK (com.fun.xm.ad): a splash ad's view; once attached it is shown, counts
 * down (held while paused), then closes. */
package com.fun.xm.ad.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fun.xm.ad.FSADView;
import com.fun.xm.ad.callback.FSSplashAdCallBack;

public class FSSplashAD extends FSADView {
    public static final int DURATION = 3000;
    /** Kept so a test can play the viewer's click. */
    public final FSSplashAdCallBack callBack;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::countDown;
    private boolean shown;
    private int timeLeft = DURATION;

    public FSSplashAD(Context context, FSSplashAdCallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown) {
            shown = true;
            callBack.onADShow();
            onResume();
        }
    }

    private void countDown() {
        timeLeft -= 1000;
        callBack.onAdsTimeUpdate(timeLeft);
        if (timeLeft == 0) {
            callBack.onClose();
        }
    }

    @Override
    public void onPause() {
        main.removeCallbacks(tick);
    }

    /** Schedules the rest of the countdown, one tick a second. */
    @Override
    public void onResume() {
        main.removeCallbacks(tick);
        for (int t = 1000; shown && t <= timeLeft; t += 1000) {
            main.postDelayed(tick, t);
        }
    }

    @Override
    public void destroy() {
        main.removeCallbacks(tick);
        timeLeft = 0;
        super.destroy();
    }
}
