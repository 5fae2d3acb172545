/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the ad loads. Each answers on the main
   looper with adNum ads made under the app id in force at the call; position id 0 has no ad. */
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

public class KsLoadManager {
    public static final int ERROR_NO_AD = 1;

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> adList);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> adList);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        List<KsDrawAd> ads = ads(scene, KsDrawAd::new);
        answer(scene, listener::onError, () -> listener.onDrawAdLoad(ads));
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        List<KsFeedAd> ads = ads(scene, KsFeedAd::new);
        answer(scene, listener::onError, () -> listener.onFeedAdLoad(ads));
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        List<KsNativeAd> ads = ads(scene, KsNativeAd::new);
        answer(scene, listener::onError, () -> listener.onNativeAdLoad(ads));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        List<KsFullScreenVideoAd> ads = ads(scene, KsFullScreenVideoAd::new);
        answer(scene, listener::onError, () -> {
            listener.onRequestResult(ads.size());
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        List<KsRewardVideoAd> ads = ads(scene, KsRewardVideoAd::new);
        answer(scene, listener::onError, () -> {
            listener.onRequestResult(ads.size());
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        KsSplashScreenAd ad = new KsSplashScreenAd(KsAdSDK.getAppId());
        answer(scene, listener::onError, () -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(ad);
        });
    }

    /**
     * The page loads when its fragment is shown.
     */
    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage(KsAdSDK.getAppId(), scene.posId);
    }

    private static <T> List<T> ads(KsScene scene, Function<String, T> make) {
        List<T> ads = new ArrayList<>();
        // Exactly adNum ads come back here every time, while the Kuaishou SDK may return fewer
        // than requested, which is what the ad count given to onRequestResult reports.
        for (int i = 0; i < scene.adNum; i++) {
            ads.add(make.apply(KsAdSDK.getAppId()));
        }
        return ads;
    }

    private static void answer(KsScene scene, BiConsumer<Integer, String> onError, Runnable onLoad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Whether a load fails rests only on the position id here, and no request is sent,
            // whereas the Kuaishou SDK fetches its ads from its server.
            if (scene.posId <= 0) {
                onError.accept(ERROR_NO_AD, "no ad for position " + scene.posId);
            } else {
                onLoad.run();
            }
        });
    }
}
