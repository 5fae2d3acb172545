/* Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): the SDK's own dislike dialog and its callback. */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    /**
     * What the viewer does in the dislike dialog of an express ad.
     */
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
