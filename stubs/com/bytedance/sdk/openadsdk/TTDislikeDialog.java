/* Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): the type of a dislike dialog an app builds itself. */
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;

/**
 * An app's own dislike dialog, handed to TTNativeExpressAd.setDislikeDialog in place of the SDK's.
 */
public abstract class TTDislikeDialog extends Dialog {

    public TTDislikeDialog(Context context) {
        super(context);
    }
}
