/* Stand-in for the QYS ad SDK (com.quys.libs): a reward video for a position id; shown, it plays to
 * the end as a viewer who watches it all meets it. */
package com.quys.libs.open;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quys.libs.QYSdk;

public class QYRewardVideoAd {
    /** Kept so a test can play the viewer's click. */
    public final QYRewardVideoListener listener;
    private final String posId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public QYRewardVideoAd(Context context, String posId, QYRewardVideoListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onAdError(QYSdk.NO_AD, "no ad");
                return;
            }
            loaded = true;
            listener.onAdSuccess();
        });
    }

    public void showAd() {
        main.post(() -> {
            if (!loaded) {
                listener.onAdError(QYSdk.NO_AD, "no ad loaded");
                return;
            }
            loaded = false;
            listener.onAdReady();
            listener.onAdReward();
            listener.onAdVideoCompletion();
            listener.onAdClose();
        });
    }
}
