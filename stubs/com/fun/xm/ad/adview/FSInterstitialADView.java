/* Stand-in for the FS ad SDK (com.fun.xm.ad): an interstitial ad's view. */
package com.fun.xm.ad.adview;

import android.content.Context;

import com.fun.xm.ad.FSADView;

public class FSInterstitialADView extends FSADView {
    public FSInterstitialADView(Context context) {
        super(context);
    }
}
