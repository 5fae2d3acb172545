/* Stand-in for the FS ad SDK (com.fun.xm.ad): an ad's view, a plain view of one colour. */
package com.fun.xm.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class FSADView extends View {
    public FSADView(Context context) {
        super(context);
        setBackgroundColor(Color.GREEN);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /** Takes the view out of its parent. */
    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
