// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml), written for this app: the types its
// upload callbacks receive.
package com.tencent.cos.xml.model;

public abstract class CosXmlRequest {
    protected String bucket;

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }
}
