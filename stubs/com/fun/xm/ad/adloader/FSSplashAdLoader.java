/* Stand-in for the FS ad SDK (com.fun.xm.ad): loads the splash ad of a position id. */
package com.fun.xm.ad.adloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fun.xm.ad.FSAD;
import com.fun.xm.ad.adview.FSSplashAD;
import com.fun.xm.ad.callback.FSSplashAdCallBack;
import com.funshion.video.entity.FSADAdEntity;

import java.util.Collections;

public class FSSplashAdLoader {
    private final Context context;

    public FSSplashAdLoader(Context context) {
        this.context = context;
    }

    public void loadAD(String posId, String oaid, FSSplashAdCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                callBack.onAdLoadedFail(FSAD.NO_AD, "no ad");
                return;
            }
            callBack.onAdLoadSuccess(Collections.singletonList(new FSADAdEntity.AD()));
            callBack.onCreate(new FSSplashAD(context, callBack));
        });
    }
}
