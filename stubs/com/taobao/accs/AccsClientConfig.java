/*
 * Stand-in for the Umeng push SDK (com.umeng.message, with its ACCS/agoo connection layer): the
 * only served version, 6.0.1, is older than the Umeng common 9.x that the app's statistics call
 * (UMConfigure.preInit), which refuses it with a warning to the user. No push service is reachable
 * here: registration gives a device token made on this device, the alias and tags are kept by the
 * agent, and no message arrives. Only the members this project calls.
 */
package com.taobao.accs;

public class AccsClientConfig {
    final String tag;

    private AccsClientConfig(String tag) {
        this.tag = tag;
    }

    public static class Builder {
        private String appKey;
        private String tag = "default";

        public Builder setAppKey(String appKey) { this.appKey = appKey; return this; }
        /**
         * The secret is dropped here; ACCS keeps it for its connection.
         */
        public Builder setAppSecret(String appSecret) { return this; }
        public Builder setTag(String tag) { this.tag = tag; return this; }

        public AccsClientConfig build() throws AccsException {
            if (appKey == null || appKey.isEmpty()) throw new AccsException("appkey null");
            return new AccsClientConfig(tag);
        }
    }
}
