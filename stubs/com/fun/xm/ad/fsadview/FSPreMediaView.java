/* Stand-in for the FS ad SDK (com.fun.xm.ad): a pre-roll ad's view. */
package com.fun.xm.ad.fsadview;

import android.content.Context;

import com.fun.xm.ad.FSADView;

public class FSPreMediaView extends FSADView {
    public FSPreMediaView(Context context) {
        super(context);
    }
}
