/* Stand-in for the Baidu ad SDK (com.baidu.mobads): registers the app sid. */
package com.baidu.mobads;

import android.content.Context;

public class AdView {
    /** The app sid given last. */
    public static String appSid;

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }
}
