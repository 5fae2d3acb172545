/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): how a full-screen or reward video is
   played; keeps the orientation asked. */
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public final boolean showLandscape;

    private KsVideoPlayConfig(Builder builder) {
        showLandscape = builder.showLandscape;
    }

    public static class Builder {
        private boolean showLandscape;

        public Builder showLandscape(boolean showLandscape) {
            this.showLandscape = showLandscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(this);
        }
    }
}
