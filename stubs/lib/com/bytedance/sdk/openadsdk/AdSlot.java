// Stand-in for the Pangle/CSJ ad SDK (not served by any registry): an ad request and its builder.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    String codeId;
    float expressWidthDp;
    float expressHeightDp;

    public static final class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /**
         * setSupportDeepLink, setAdCount and setImageAcceptedSize ignore their arguments here,
         * while the SDK's AdSlot keeps them for the ad request.
         */
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.expressWidthDp = widthDp;
            slot.expressHeightDp = heightDp;
            return this;
        }

        public Builder setImageAcceptedSize(int widthPx, int heightPx) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
