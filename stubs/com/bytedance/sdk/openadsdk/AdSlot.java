/* Stand-in for the ad SDK, which can't be had here: what one ad request asks for. */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String codeId;
    int adCount = 1;
    int expressWidth;
    int expressHeight;
    int imageWidth;
    int imageHeight;
    String rewardName;
    int rewardAmount;
    int orientation = TTAdConstant.VERTICAL;

    public static class Builder {
        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mSlot.codeId = codeId;
            return this;
        }

        /** The stand-in's ads open no deep link. */
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            mSlot.adCount = count;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            mSlot.expressWidth = (int) width;
            mSlot.expressHeight = (int) height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            mSlot.imageWidth = width;
            mSlot.imageHeight = height;
            return this;
        }

        public Builder setRewardName(String name) {
            mSlot.rewardName = name;
            return this;
        }

        public Builder setRewardAmount(int amount) {
            mSlot.rewardAmount = amount;
            return this;
        }

        /** The user id and the media extra go to the ad service's reward check, which the stand-in has not. */
        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String extra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            mSlot.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return mSlot;
        }
    }
}
