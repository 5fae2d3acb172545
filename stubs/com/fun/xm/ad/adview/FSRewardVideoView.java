/* Stand-in for the FS ad SDK (com.fun.xm.ad): a loaded reward video; shown, it plays to the end. */
package com.fun.xm.ad.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fun.xm.ad.FSADView;
import com.fun.xm.ad.listener.FSPreMediaADListener;

public class FSRewardVideoView extends FSADView {
    /** Kept so a test can play the viewer's click. */
    public final FSPreMediaADListener listener;

    public FSRewardVideoView(Context context, FSPreMediaADListener listener) {
        super(context);
        this.listener = listener;
    }

    public void showAD() {
        new Handler(Looper.getMainLooper()).post(listener::onADComplete);
    }
}
