/* Stand-in for the JD ad SDK (com.jd.ad.sdk): the SDK's entry point, which keeps what it is started with. */
package com.jd.ad.sdk;

import android.app.Application;

public class JadYunSdk {
    public static Application application;
    public static JadYunSdkConfig config;

    public static void init(Application application, JadYunSdkConfig config) {
        JadYunSdk.application = application;
        JadYunSdk.config = config;
    }
}
