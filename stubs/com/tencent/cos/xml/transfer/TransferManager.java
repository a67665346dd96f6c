// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml), written for this app: starts an
// upload of a local file to bucket/cosPath and hands back its task. There are no multipart
// uploads here, so uploadId (for resuming one) is not used.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

public class TransferManager {
    private final CosXmlService service;
    private final TransferConfig config;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
        this.config = config;
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(service, bucket, cosPath, srcPath);
        task.start();
        return task;
    }
}
