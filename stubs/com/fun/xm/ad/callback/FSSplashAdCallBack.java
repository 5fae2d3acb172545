/* Stand-in for the FS ad SDK (com.fun.xm.ad): what a splash load and its ad report. */
package com.fun.xm.ad.callback;

import com.fun.xm.ad.FSThirdAd;
import com.fun.xm.ad.adview.FSSplashAD;
import com.funshion.video.entity.FSADAdEntity;

import java.util.List;

public interface FSSplashAdCallBack {
    void onAdLoadSuccess(List<FSADAdEntity.AD> ads);

    void onAdLoadedFail(int errorCode, String errorMsg);

    /** The splash view is made; it shows once attached. */
    void onCreate(FSSplashAD splashAD);

    void onCreateThirdAD(List<FSThirdAd> ads);

    void onADShow();

    void onDuration(int duration);

    void onAdsTimeUpdate(int timeLeft);

    void onClick();

    void onClose();
}
