/*
 * Runs work for the watermark screen as a Runnable, with the branch picked by the constructor's
 * kind. Kind 0 shows the activity's loading dialog; any other kind builds and sends the processing
 * request. The request is a multipart form holding the image from sourceUri, plus the image from
 * watermarkUri when embedding. watermarkRequired also chooses the embed or extract task type. The
 * call is queued on OkHttp with the session token, and its response goes to a CallbackDispatcher.
 * Read or build failures are posted to the main handler as a UiTask.
 */
package app.watermark;


import app.dispatch6.CallbackDispatcher;

import app.task3.UiTask;

import app.util.UserSession;

import com.elderex.toolbox.functions.imagewatermark.ImageWatermarkActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class WatermarkTaskRunnable implements Runnable {
    public final int kind;
    public final ImageWatermarkActivity activity;

    public WatermarkTaskRunnable(ImageWatermarkActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Request request;
        ImageWatermarkActivity imageWatermarkActivity = this.activity;
        switch (this.kind) {
            case 0:
                imageWatermarkActivity.loadingDialog.showLoadingDialog(imageWatermarkActivity.self, "正在处理");
                return;
            default:
                imageWatermarkActivity.getClass();
                try {
                    // Multipart upload of the source image, plus the mask image when embedding
                    MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
                    bodyBuilder.setType(MultipartBody.FORM);
                    // The try-with-resources block closes the stream on every exit, including the
                    // early return right after the call is enqueued.
                    try (InputStream openInputStream = imageWatermarkActivity.getContentResolver().openInputStream(imageWatermarkActivity.sourceUri)) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The whole file is copied into memory in 1024-byte chunks. For example, a
                    // 3000-byte image takes two full reads and one read of 952 bytes, and then -1
                    // ends the loop.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = openInputStream.read(buffer);
                        if (read != -1) {
                            byteArrayOutputStream.write(buffer, 0, read);
                        } else {
                            byte[] byteArray = byteArrayOutputStream.toByteArray();
                            // The part is always named original.jpg and typed image/jpeg, whatever
                            // format the picked file has.
                            bodyBuilder.addFormDataPart("file", "original.jpg", RequestBody.create(okhttp3.MediaType.parse("image/jpeg"), byteArray));
                            // Both conditions must hold, so embedding with no watermarkUri sends
                            // only the source image.
                            if (imageWatermarkActivity.watermarkRequired && imageWatermarkActivity.watermarkUri != null) {
                                try (InputStream maskStream = imageWatermarkActivity.getContentResolver().openInputStream(imageWatermarkActivity.watermarkUri)) {
                                ByteArrayOutputStream maskOutput = new ByteArrayOutputStream();
                                byte[] maskBuffer = new byte[1024];
                                while (true) {
                                    int maskRead = maskStream.read(maskBuffer);
                                    if (maskRead == -1) {
                                        break;
                                    }
                                    maskOutput.write(maskBuffer, 0, maskRead);
                                }
                                bodyBuilder.addFormDataPart("mask", "watermark.jpg", RequestBody.create(okhttp3.MediaType.parse("image/jpeg"), maskOutput.toByteArray()));
                                }
                            }
                            // watermarkRequired picks the task type in the query string: embedding
                            // when true, extraction when false.
                            String url = imageWatermarkActivity.watermarkRequired ? "https://api.sample-tools.example/api5/task/submit?type=盲水印嵌入" : "https://api.sample-tools.example/api5/task/submit?type=盲水印提取";
                            Request.Builder requestBuilder = new Request.Builder();
                            requestBuilder.url(url);
                            requestBuilder.post(bodyBuilder.build());
                            // The session token travels in a Token header on every submit.
                            requestBuilder.addHeader("Token", UserSession.getToken());
                            request = requestBuilder.build();
                            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                            TimeUnit timeUnit = TimeUnit.SECONDS;
                            // Connect, read and write each get their own 30-second limit.
                            clientBuilder.connectTimeout(30L, timeUnit);
                            clientBuilder.readTimeout(30L, timeUnit);
                            clientBuilder.writeTimeout(30L, timeUnit);
                            // A new client is built for each call. enqueue runs the request on
                            // OkHttp's threads, so run returns at once and the response arrives
                            // later at CallbackDispatcher.
                            new OkHttpClient(clientBuilder).newCall(request).enqueue(new CallbackDispatcher(imageWatermarkActivity, 22));
                            return;
                        }
                    }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The exception is posted through mainHandler as a UiTask, so the UI reacts on
                    // the handler's thread rather than inside this runnable.
                    imageWatermarkActivity.mainHandler.post(new UiTask(10, imageWatermarkActivity, e));
                    return;
                }
        }
    }
}
