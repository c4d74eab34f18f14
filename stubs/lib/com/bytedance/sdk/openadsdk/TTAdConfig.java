// Stand-in for the Pangle/CSJ ad SDK (not served by any registry): the SDK settings and their builder.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    String appId;
    String data;
    boolean debug;
    TTCustomController customController;

    public static final class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        /**
         * The network types are ignored in this stub, as are allowShowNotify and
         * supportMultiProcess below, which the SDK keeps in its settings.
         */
        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder data(String data) {
            config.data = data;
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder customController(TTCustomController controller) {
            config.customController = controller;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
