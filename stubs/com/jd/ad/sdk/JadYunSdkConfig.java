/* Stand-in for the JD ad SDK (com.jd.ad.sdk): the settings the SDK is started with. */
package com.jd.ad.sdk;

public class JadYunSdkConfig {
    public final String appId;
    public final boolean enableLog;

    private JadYunSdkConfig(Builder builder) {
        appId = builder.appId;
        enableLog = builder.enableLog;
    }

    public static class Builder {
        private String appId;
        private boolean enableLog = true;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setEnableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        public JadYunSdkConfig build() {
            return new JadYunSdkConfig(this);
        }
    }
}
