// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml), written for this app: one upload,
// sent as a single HTTP PUT of the file on a background thread. The result listener gets the
// object's address on success, a service error for an HTTP error status, or a client error when
// the file can't be read or the request fails. Listeners set right after upload() still get the
// outcome: the request starts on its own thread.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class COSXMLUploadTask {
    private final CosXmlService service;
    private final String bucket;
    private final String cosPath;
    private final String srcPath;
    private final CountDownLatch listenersSet = new CountDownLatch(1);
    private volatile CosXmlResultListener resultListener;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.bucket = bucket;
        this.cosPath = cosPath;
        this.srcPath = srcPath;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        this.resultListener = listener;
        listenersSet.countDown();
    }

    void start() {
        Thread thread = new Thread(this::run, "cos-upload");
        thread.start();
    }

    private void run() {
        try {
            // Give the caller the chance to set its listeners first, as the SDK's task queue does.
            listenersSet.await(2, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Request request = new Request();
        request.setBucket(bucket);
        File file = new File(srcPath);
        if (!file.isFile()) {
            fail(request, new CosXmlClientException(10000, "file not found: " + srcPath, null), null);
            return;
        }
        String url = service.getObjectUrl(bucket, cosPath);
        okhttp3.Request httpRequest = new okhttp3.Request.Builder()
                .url(url)
                .put(RequestBody.create(file, MediaType.parse("application/octet-stream")))
                .build();
        try (Response response = service.getClient().newCall(httpRequest).execute()) {
            if (response.isSuccessful()) {
                CosXmlResult result = new CosXmlResult();
                result.httpCode = response.code();
                result.httpMessage = response.message();
                result.accessUrl = url;
                CosXmlResultListener listener = resultListener;
                if (listener != null) {
                    listener.onSuccess(request, result);
                }
            } else {
                CosXmlServiceException serviceException = new CosXmlServiceException(response.message());
                serviceException.setStatusCode(response.code());
                fail(request, null, serviceException);
            }
        } catch (IOException e) {
            fail(request, new CosXmlClientException(10004, e.getMessage(), e), null);
        }
    }

    private void fail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
        CosXmlResultListener listener = resultListener;
        if (listener != null) {
            listener.onFail(request, clientException, serviceException);
        }
    }

    /** The request that the listeners are told about. */
    private static final class Request extends CosXmlRequest {
    }
}
