/* Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): an express (template) ad, as banner or draw. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * render() renders its view at the slot's express size. Once on screen it is shown and its video,
 * if any, plays to the end. Clicks and dislikes are the viewer's: play them on the listener fields.
 */
public class TTNativeExpressAd {
    public final AdSlot slot;
    public ExpressAdInteractionListener interactionListener;
    public ExpressVideoAdListener videoListener;
    public TTAdDislike.DislikeInteractionCallback dislikeCallback;
    public TTDislikeDialog dislikeDialog;
    public boolean canInterruptVideoPlay;
    public boolean destroyed;
    private final View view;
    private final DislikeInfo dislikeInfo = new DislikeInfo();
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTNativeExpressAd(Context context, AdSlot slot, int color) {
        this.slot = slot;
        view = new View(context);
        view.setBackgroundColor(color);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.post(() -> {
                    if (interactionListener != null) {
                        interactionListener.onAdShow(view, 2);
                    }
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                        videoListener.onVideoAdComplete();
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void render() {
        handler.post(() -> {
            if (interactionListener != null) {
                interactionListener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public DislikeInfo getDislikeInfo() {
        return dislikeInfo;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        videoListener = listener;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        canInterruptVideoPlay = canInterrupt;
    }

    /**
     * The SDK's own dislike dialog reports to this callback.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /**
     * An app's own dislike dialog, shown instead of the SDK's.
     */
    public void setDislikeDialog(TTDislikeDialog dialog) {
        dislikeDialog = dialog;
    }

    public void destroy() {
        destroyed = true;
    }

    /**
     * The reasons a viewer may pick when disliking the ad.
     */
    public static class DislikeInfo {
        private final List<FilterWord> filterWords = Arrays.asList(new FilterWord("1", "Not interested"),
                new FilterWord("2", "Seen it too often"), new FilterWord("3", "Poor quality"));

        public List<FilterWord> getFilterWords() {
            return filterWords;
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }
}
