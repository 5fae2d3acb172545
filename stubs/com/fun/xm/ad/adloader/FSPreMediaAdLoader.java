/* Stand-in for the FS ad SDK (com.fun.xm.ad): loads the reward video of a position id. */
package com.fun.xm.ad.adloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fun.xm.ad.FSAD;
import com.fun.xm.ad.adview.FSRewardVideoView;
import com.fun.xm.ad.listener.FSPreMediaADListener;

public class FSPreMediaAdLoader {
    private final Context context;

    public FSPreMediaAdLoader(Context context) {
        this.context = context;
    }

    public void loadAD(String posId, String oaid, FSPreMediaADListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onLoadStart();
            if (TextUtils.isEmpty(posId)) {
                listener.onLoadFail(FSAD.NO_AD, "no ad");
            } else {
                listener.onLoadSuccess(new FSRewardVideoView(context, listener));
            }
        });
    }
}
