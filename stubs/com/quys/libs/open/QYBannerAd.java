/* Stand-in for the QYS ad SDK (com.quys.libs): a banner ad, of which only the release is used. */
package com.quys.libs.open;

public class QYBannerAd {
    public void onDestroy() {
    }
}
