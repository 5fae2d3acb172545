/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a feed ad; its view reports the show when
   it is attached; clicks and dislikes are the viewer's, played through listener. */
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class KsFeedAd {
    public final String appId;
    public AdInteractionListener listener;
    public KsAdVideoPlayConfig videoPlayConfig;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }

    KsFeedAd(String appId) {
        this.appId = appId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoPlayConfig(KsAdVideoPlayConfig videoPlayConfig) {
        this.videoPlayConfig = videoPlayConfig;
    }

    public View getFeedView(Context context) {
        View view = new View(context);
        view.setBackgroundColor(Color.BLUE);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
