/* Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): hands out the ad loader. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    /**
     * The stand-in needs no runtime permission, so there is nothing to ask.
     */
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
