/* Stand-in for the FS ad SDK (com.fun.xm.ad): what a pre-roll / reward / interstitial load reports. */
package com.fun.xm.ad.listener;

import com.fun.xm.ad.FSThirdAd;
import com.fun.xm.ad.adview.FSInterstitialADView;
import com.fun.xm.ad.adview.FSRewardVideoView;
import com.fun.xm.ad.fsadview.FSPreMediaView;

import java.util.List;

public interface FSPreMediaADListener {
    void onLoadStart();

    void onLoadSuccess(FSPreMediaView view);

    void onLoadSuccess(FSRewardVideoView view);

    void onLoadSuccess(FSInterstitialADView view);

    void onCreateThirdAD(List<FSThirdAd> ads);

    void onLoadFail(int code, String error);

    void onADClicked();

    void onADClicked(String clickOpenType, String extraValue);

    void onADComplete();
}
