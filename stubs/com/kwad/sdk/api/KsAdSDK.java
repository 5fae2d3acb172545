/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the SDK entry, which keeps the context and
   config it was last initialised with; every load runs under that config's app id. */
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    public static Context context;
    public static SdkConfig config;

    public static void init(Context appContext, SdkConfig sdkConfig) {
        context = appContext;
        config = sdkConfig;
    }

    public static String getAppId() {
        return config == null ? null : config.appId;
    }

    public static KsLoadManager getLoadManager() {
        return new KsLoadManager();
    }
}
