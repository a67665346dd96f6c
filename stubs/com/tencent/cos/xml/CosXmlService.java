// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml), written for this app: the service
// object without credentials (anonymous requests), holding the settings and the HTTP client.
package com.tencent.cos.xml;

import android.content.Context;

import okhttp3.OkHttpClient;

public class CosXmlService {
    private final Context context;
    private final CosXmlServiceConfig config;
    private final OkHttpClient client = new OkHttpClient();

    public CosXmlService(Context context, CosXmlServiceConfig config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
    }

    public CosXmlServiceConfig getConfig() {
        return config;
    }

    /** The address of an object: scheme, the bucket's host, then the object key. */
    public String getObjectUrl(String bucket, String cosPath) {
        String key = cosPath.startsWith("/") ? cosPath.substring(1) : cosPath;
        return (config.isHttps() ? "https://" : "http://") + config.getHost(bucket) + "/" + key;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
