/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a splash ad, handed over as a view or as a
   fragment; once on screen it starts, counts down its seconds, then ends. */
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class KsSplashScreenAd {
    public final String appId;
    public SplashScreenAdInteractionListener listener;
    public int secondsLeft = 3;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = () -> {
        if (--secondsLeft == 0) {
            listener.onAdShowEnd();
        }
    };

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }

    KsSplashScreenAd(String appId) {
        this.appId = appId;
    }

    /**
     * Unlike the SDK's splash view, this is a plain yellow view with no skip control, so nothing
     * here calls onSkippedAd, onAdClicked or onAdShowError.
     */
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        this.listener = listener;
        View view = new View(context);
        view.setBackgroundColor(Color.YELLOW);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                KsSplashScreenAd.this.listener.onAdShowStart();
                for (int second = 1; second <= secondsLeft; second++) {
                    handler.postDelayed(tick, second * 1000L);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(tick);
            }
        });
        return view;
    }

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        SplashFragment fragment = new SplashFragment();
        fragment.ad = this;
        this.listener = listener;
        return fragment;
    }

    public static class SplashFragment extends Fragment {
        KsSplashScreenAd ad;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return ad.getView(inflater.getContext(), ad.listener);
        }
    }
}
