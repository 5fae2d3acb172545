/* Stand-in for the QYS ad SDK (com.quys.libs): keeps what the app initialised it with. */
package com.quys.libs;

import android.app.Application;

public class QYSdk {
    /** The error code of a load that finds no ad. */
    public static final int NO_AD = 404;
    public static Application application;
    public static String appKey;

    public static void init(Application app, String key, Object options) {
        application = app;
        appKey = key;
    }
}
