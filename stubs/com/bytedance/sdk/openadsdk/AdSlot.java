/* Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): what a load asks for. */
package com.bytedance.sdk.openadsdk;

/**
 * One ad request: the position id and what the app accepts. The ads a load answers with keep it.
 */
public class AdSlot {
    /**
     * Fields are public and read directly in this stub, while the SDK's AdSlot keeps them private
     * behind getters such as getCodeId.
     */
    public String codeId = "";
    public boolean supportDeepLink;
    public int imageWidth;
    public int imageHeight;
    public float expressWidth;
    public float expressHeight;
    public int adCount = 1;
    public String rewardName = "";
    public int rewardAmount;
    public String userID = "";
    public String mediaExtra = "";
    /**
     * 1 portrait, 2 landscape
     */
    public int orientation = 1;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            slot.supportDeepLink = support;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.expressWidth = widthDp;
            slot.expressHeight = heightDp;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder setRewardName(String name) {
            slot.rewardName = name;
            return this;
        }

        public Builder setRewardAmount(int amount) {
            slot.rewardAmount = amount;
            return this;
        }

        public Builder setUserID(String userID) {
            slot.userID = userID;
            return this;
        }

        public Builder setMediaExtra(String extra) {
            slot.mediaExtra = extra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
