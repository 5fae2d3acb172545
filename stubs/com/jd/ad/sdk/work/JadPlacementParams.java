/* Stand-in for the JD ad SDK (com.jd.ad.sdk): an ad slot, its position id and its size in dp. */
package com.jd.ad.sdk.work;

public class JadPlacementParams {
    public final String placementId;
    public final float width;
    public final float height;
    public final boolean supportDeepLink;
    public final boolean closeHide;
    public final float tolerateTime;

    private JadPlacementParams(Builder b) {
        placementId = b.placementId;
        width = b.width;
        height = b.height;
        supportDeepLink = b.supportDeepLink;
        closeHide = b.closeHide;
        tolerateTime = b.tolerateTime;
    }

    public static class Builder {
        private String placementId;
        private float width;
        private float height;
        private boolean supportDeepLink;
        private boolean closeHide;
        private float tolerateTime;

        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder setSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setCloseHide(boolean closeHide) {
            this.closeHide = closeHide;
            return this;
        }

        public Builder setTolerateTime(float seconds) {
            this.tolerateTime = seconds;
            return this;
        }

        public JadPlacementParams build() {
            return new JadPlacementParams(this);
        }
    }
}
