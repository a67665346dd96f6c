/*
 * Runs text recognition for TextRecognitionActivity, with action choosing one of two roles. Action
 * 0 does the blocking work off the main thread: it posts action 1 to show a loading dialog, reads
 * the image at pendingUri into memory, uploads it as a multipart form with the session token, and
 * parses the JSON reply. Status 200 opens TextRecognitionResultActivity with the raw reply and the
 * image URI. Any other status, or any exception, goes back to the main thread as an
 * ActivityActionRunnable. Any other action only shows the loading dialog.
 */
package app.tasks3;

import android.content.Intent;
import android.os.Handler;

import app.favor.ui.DeferredTaskRunnable;
import app.namecheck.ActivityActionRunnable;
import app.ui3.DialogManager;
import app.util.UserSession;

import com.elderex.toolbox.functions.textrecognition.TextRecognitionActivity;
import com.elderex.toolbox.functions.textrecognition.TextRecognitionResultActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 文字识别
 */
public final class OcrTask implements Runnable {

    public final TextRecognitionActivity activity;
    public final int action;

    public OcrTask(TextRecognitionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                TextRecognitionActivity activity = this.activity;

                // 通过Handler把界面更新交给主线程
                Handler mainHandler = activity.mainHandler;
                try {
                    // Posted before any I/O, so the dialog is queued on the main thread while this
                    // thread blocks.
                    mainHandler.post(new OcrTask(activity, 1));

                    // 获取图片数据
                    InputStream inputStream = activity.getContentResolver().openInputStream(activity.pendingUri);

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Copies the stream in 4096-byte chunks until read returns -1, so the whole
                    // image is in memory before the request is built.
                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    try {
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            baos.write(buffer, 0, bytesRead);
                        }
                    } finally {
                        inputStream.close();
                    }
                    byte[] imageBytes = baos.toByteArray();

                    inputStream.close();
                    baos.close();

                    // 构建多媒体请求
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    MediaType type = MultipartBody.FORM;
                    builder.setType(type);

                    // 添加图片文件
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), imageBytes);
                    builder.addFormDataPart("file", "image.jpg", requestBody);

                    MultipartBody multipartBody = builder.build();

                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url("https://api.app.example/api5/txtrecognition/ocr");
                    requestBuilder.addHeader("Content-Type", "multipart/form-data");
                    requestBuilder.post(multipartBody);
                    requestBuilder.addHeader("Token", UserSession.getToken());

                    // 发送请求
                    Request request = requestBuilder.build();
                    // execute() blocks until the reply arrives, which is why this task runs on its
                    // own thread.
                    Response response = activity.helper.newCall(request).execute();
                    ResponseBody result = response.body();
                    String string = result.string();
                    JSONObject jsonObject = new JSONObject(string);
                    System.out.println("responseData = " + string);

                    // A reply without status throws JSONException, which the catch below turns
                    // into the code 12 path.
                    int status = jsonObject.getInt("status");
                    if (status != 200) {
                        // A non-200 status sends the whole JSON object to the main thread with
                        // code 11, and the result page is never opened.
                        mainHandler.post(new ActivityActionRunnable(11, activity, jsonObject));
                        return;
                    }

                    // 跳转到结果页面
                    Intent intent = new Intent(activity, TextRecognitionResultActivity.class);
                    // The result page receives the unparsed reply string and the image URI as a
                    // string.
                    intent.putExtra("result_data", string);
                    intent.putExtra("image_uri", activity.pendingUri.toString());
                    activity.startActivity(intent);

                    // Posted only on the success path, after the result page has been started.
                    mainHandler.post(new DeferredTaskRunnable(1));

                } catch (Exception e) {
                    e.printStackTrace();
                    // Stream, network and JSON failures all end here and reach the main thread
                    // with code 12 and the exception.
                    mainHandler.post(new ActivityActionRunnable(12, activity, e));
                }
                return;
            }
            default: {
                TextRecognitionActivity activity = this.activity;

                // Runs on the main thread when action 0 posts it.
                String message = "正在识别文字";
                DialogManager.getInstance().showLoadingDialog(activity.context, message);
            }
        }
    }
}
