/* Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): its entry point. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    /**
     * What the last init was given.
     */
    public static Context context;
    public static TTAdConfig config;
    private static final TTAdManager manager = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        TTAdSdk.context = context;
        TTAdSdk.config = config;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
