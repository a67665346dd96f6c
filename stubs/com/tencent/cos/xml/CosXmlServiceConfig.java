// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml), written for this app: the service
// settings its uploader builds (region, https, and the host objects are sent to).
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    private final String region;
    private final boolean https;
    private final String hostFormat;

    private CosXmlServiceConfig(Builder builder) {
        this.region = builder.region;
        this.https = builder.https;
        this.hostFormat = builder.hostFormat;
    }

    public String getRegion() {
        return region;
    }

    public boolean isHttps() {
        return https;
    }

    /** The host for a bucket: the host format with ${bucket} and ${region} filled in. */
    public String getHost(String bucket) {
        return hostFormat.replace("${bucket}", bucket).replace("${region}", region == null ? "" : region);
    }

    public static final class Builder {
        private String region;
        private boolean https = true;
        private String hostFormat = "${bucket}.cos.${region}.myqcloud.com";

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public Builder setHostFormat(String hostFormat) {
            this.hostFormat = hostFormat;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
