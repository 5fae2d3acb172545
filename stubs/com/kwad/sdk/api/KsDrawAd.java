/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a draw (full-screen feed) video ad; its
   view shows and plays the video to the end once attached. */
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class KsDrawAd {
    public final String appId;
    public AdInteractionListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable end = () -> listener.onVideoPlayEnd();

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    KsDrawAd(String appId) {
        this.appId = appId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        View view = new View(context);
        view.setBackgroundColor(Color.MAGENTA);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow();
                listener.onVideoPlayStart();
                // The video ends after a fixed 15 seconds here, while the Kuaishou SDK plays the
                // ad's own video to its end.
                handler.postDelayed(end, 15000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(end);
            }
        });
        return view;
    }
}
