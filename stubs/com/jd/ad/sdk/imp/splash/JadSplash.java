/* Stand-in for the JD ad SDK (com.jd.ad.sdk): a splash ad; once exposed it stays until five seconds after
   its load, then is dismissed. A feed ad or a banner is closed by the viewer. */
package com.jd.ad.sdk.imp.splash;

import android.app.Activity;

import com.jd.ad.sdk.imp.JadAd;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.work.JadPlacementParams;

public class JadSplash extends JadAd {
    public JadSplash(Activity activity, JadPlacementParams params, JadListener listener) {
        super(activity, params, listener);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        main.postDelayed(() -> {
            if (exposed) {
                listener.onAdDismissed();
            }
        }, 5000);
    }
}
