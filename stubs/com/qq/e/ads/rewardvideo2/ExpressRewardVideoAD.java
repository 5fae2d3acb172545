/* Stand-in for the GDT ad SDK (com.qq.e): a reward video, not cached from its load until its video is
   cached, then valid until it is shown, then already shown; played to the end it rewards the viewer. Clicks are the viewer's, through the listener. */
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.Collections;
import java.util.UUID;

public class ExpressRewardVideoAD {
    public final ExpressRewardVideoAdListener listener;
    public final String posId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private boolean cached;
    private boolean shown;

    public ExpressRewardVideoAD(Activity activity, String posId, ExpressRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        main.post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onError(new AdError(AdError.NO_AD, "no ad"));
            } else {
                loaded = true;
                listener.onAdLoaded();
                main.post(() -> {
                    cached = true;
                    listener.onVideoCached();
                });
            }
        });
    }

    public VideoAdValidity checkValidity() {
        return shown ? VideoAdValidity.SHOWED : cached ? VideoAdValidity.VALID : VideoAdValidity.NONE_CACHE;
    }

    public void showAD(Activity activity) {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        main.post(() -> {
            listener.onShow();
            listener.onExpose();
        });
        main.postDelayed(() -> {
            listener.onReward(Collections.singletonMap("transId", UUID.randomUUID().toString()));
            listener.onVideoComplete();
            listener.onClose();
        }, 15000);
    }
}
