/* Stand-in for the Baidu ad SDK (com.baidu.mobads): a reward video for a position id; shown, it plays
 * to the end as a viewer who watches it all meets it. */
package com.baidu.mobads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RewardVideoAd {
    /** Kept so a test can play the viewer's click. */
    public final RewardVideoAdListener listener;
    private final String posId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public interface RewardVideoAdListener {
        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void playCompletion();

        void onAdClose(float playScale);

        void onAdFailed(String reason);
    }

    public RewardVideoAd(Context context, String posId, RewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void load() {
        main.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onAdFailed("no ad");
                return;
            }
            loaded = true;
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        main.post(() -> {
            if (!loaded) {
                listener.onVideoDownloadFailed();
                return;
            }
            loaded = false;
            listener.onAdShow();
            listener.playCompletion();
            listener.onAdClose(1f);
        });
    }
}
