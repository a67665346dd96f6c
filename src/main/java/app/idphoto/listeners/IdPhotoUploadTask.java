/*
 * Uploads the chosen photo and its adjustment settings as a multipart form and routes the reply
 * back through the activity's handler. Mode 0 does the whole request on the calling thread. It
 * first posts mode 1 of itself to show the loading dialog, and the result or error task it posts
 * afterwards dismisses that dialog. Because one handler runs its posts in order, the dialog is
 * shown before it is dismissed.
 */
package app.idphoto.listeners;

import android.os.Handler;


import app.util.UserSession;

import com.elderex.toolbox.functions.idphoto.IdPhotoConfigActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 证件照上传任务 (上传图片与参数)
 */
public final class IdPhotoUploadTask implements Runnable {
    public final int mode;
    public final IdPhotoConfigActivity activity;

    public IdPhotoUploadTask(IdPhotoConfigActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        IdPhotoConfigActivity activity = this.activity;
        switch (mode) {
            case 0:
                Handler handler = activity.handler;
                try {
                    handler.post(new IdPhotoUploadTask(activity, 1));

                    // 获取图片数据
                    InputStream inputStream = activity.getContentResolver().openInputStream(activity.imageUri);
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    // Copies the image into memory in 4096-byte chunks until read returns -1. The
                    // stream is closed even if a read fails.
                    byte[] data = new byte[4096];
                    int nRead;
                    try {
                        while ((nRead = inputStream.read(data, 0, data.length)) != -1) {
                            buffer.write(data, 0, nRead);
                        }
                    } finally {
                        inputStream.close();
                    }
                    byte[] imageData = buffer.toByteArray();

                    // 构建表单请求参数
                    MultipartBody.Builder v = new MultipartBody.Builder();
                    v.setType(MultipartBody.FORM);
                    v.addFormDataPart("input_image", "image.jpg", RequestBody.create(okhttp3.MediaType.parse("image/jpeg"), imageData));
                    v.addFormDataPart("height", String.valueOf(activity.selectedSize.height));
                    v.addFormDataPart("width", String.valueOf(activity.selectedSize.width));
                    v.addFormDataPart("brightness_strength", String.valueOf(activity.brightnessLevel));
                    v.addFormDataPart("contrast_strength", String.valueOf(activity.contrastLevel));
                    v.addFormDataPart("sharpen_strength", String.valueOf(activity.sharpnessLevel));
                    v.addFormDataPart("saturation_strength", String.valueOf(activity.saturationLevel));

                    // 添加颜色参数
                    String hexColor = String.format("%06X", 0xFFFFFF & activity.selectedColor);
                    v.addFormDataPart("color", hexColor);
                    v.addFormDataPart("render", String.valueOf(activity.rotationAngle));
                    v.addFormDataPart("kb", "None");
                    MultipartBody body = v.build();

                    // 构建请求
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url("https://api.idphoto.example/api5/hivisionphotos/idphoto_advanced");
                    requestBuilder.addHeader("Content-Type", "multipart/form-data");
                    requestBuilder.post(body);
                    // 添加token请求头
                    requestBuilder.addHeader("Token", UserSession.getToken());
                    Request request = requestBuilder.build();
                    // execute() blocks until the whole reply arrives, and Android throws
                    // NetworkOnMainThreadException for network calls on the main thread, so mode 0
                    // must run on a background thread.
                    String responseData = activity.httpClient.newCall(request).execute().body().string();
                    JSONObject responseResult = new JSONObject(responseData);
                    System.out.println("responseData = " + responseData);
                    // A missing code makes getInt throw, which the catch below turns into the
                    // error task. Code 200 goes to the result task's success mode and any other
                    // code to its retry mode.
                    if (responseResult.getInt("code") == 200) {
                        handler.post(new IdPhotoResultTask(activity, responseResult, 0));
                    } else {
                        handler.post(new IdPhotoResultTask(activity, responseResult, 1));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, from opening the image to parsing the reply, ends here and is
                    // handed to the handler with the exception.
                    handler.post(new TaskRunnable(0, activity, e));
                }
                break;
            default:
                // 更新UI
                activity.resourceHolder.showLoadingDialog(activity, "正在生成证件照");
                break;
        }
    }
}
