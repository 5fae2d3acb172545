/* Stand-in for the FS ad SDK (com.fun.xm.ad): keeps the context it was initialised with. */
package com.fun.xm.ad;

import android.content.Context;

public class FSAD {
    /** The error code of a load that finds no ad. */
    public static final int NO_AD = 404;
    public static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }
}
