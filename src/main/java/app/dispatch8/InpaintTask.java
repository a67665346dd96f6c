/*
 * Uploads the photo and its mask for inpainting. Type 0 is meant for a background thread: it posts
 * a non-zero instance to mainHandler to show the loading dialog, then reads photoUri fully and
 * Base64-encodes it, and compresses activity.bitmap to PNG and encodes that too. It then posts the
 * JSON with the session token and returns to the main thread with InpaintResultTask (type 0 on
 * code 200, else 1), or with ActionTask on any exception. It requires photoUri and bitmap to be
 * set beforehand.
 */
package app.dispatch8;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Base64;

import com.elderex.toolbox.functions.imageEnhancement.imageEnhancementActivityV2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

import okhttp3.RequestBody;
import okhttp3.Request;
import app.util.UserSession;

public final class InpaintTask implements Runnable {
    /**
     * Zero runs the upload; any other value only shows the loading dialog.
     */
    public final int type;
    public final imageEnhancementActivityV2 activity;

    public InpaintTask(imageEnhancementActivityV2 activity, int type) { this.type = type; this.activity = activity;
    }

    @Override
    public final void run() {
	    imageEnhancementActivityV2 activity = this.activity;
        switch (type) {

            case 0 -> {
                // 在后台线程中处理图像上传
                Handler handler = activity.mainHandler;
                try {
                    // 更新UI显示处理中
                    handler.post(new InpaintTask(activity, 1));

                    // 读取原图数据
                    byte[] imageBytes;
                    // A null photoUri or a null stream throws here, which the outer catch routes
                    // to ActionTask.
                    try (InputStream inputStream = activity.getContentResolver().openInputStream(activity.photoUri)) {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // Copies in 4 KB chunks, holding the whole file in memory.
                        byte[] buffer = new byte[4096];
                        int bytesRead;
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            byteArrayOutputStream.write(buffer, 0, bytesRead);
                        }
                        imageBytes = byteArrayOutputStream.toByteArray();
                        inputStream.close();
                        byteArrayOutputStream.close();
                    }

                    // 编码原图为Base64
                    String imageBase64 = Base64.encodeToString(imageBytes, Base64.DEFAULT);

                    // 将遮罩Bitmap编码为Base64
                    ByteArrayOutputStream maskByteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value has no effect; a null bitmap throws
                    // NullPointerException, which is caught below.
                    activity.bitmap.compress(Bitmap.CompressFormat.PNG, 100, maskByteArrayOutputStream);
                    byte[] maskBytes = maskByteArrayOutputStream.toByteArray();
                    String maskBase64 = Base64.encodeToString(maskBytes, Base64.DEFAULT);
                    maskByteArrayOutputStream.close();

                    // 构建请求JSON
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("image", imageBase64);
                    jsonObject.put("mask", maskBase64);
                    // type carries the activity's functionName.
                    jsonObject.put("type", activity.functionName);
                    var JSON = okhttp3.MediaType.parse("application/json; charset=utf-8");
                    RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());
                    // 发送网络请求
                    var builder = new Request.Builder();
                    builder.url("https://api.service.example/api6/api/v1/inpaint");
                    builder.addHeader("Content-Type", "application/json");
                    builder.post(requestBody);
                    builder.addHeader("Token",  UserSession.getToken());
                    var request = builder.build();
                    var call = activity.httpClient.newCall(request);
                    // execute blocks until the response arrives, which is why this branch must run
                    // off the main thread.
                    var response = call.execute();
                    var responseBody=response.body();

                    // 解析响应
                    String responseData = responseBody.string();
                    // A body that is not JSON throws here, and a missing "code" makes the getInt
                    // check throw; both end in the catch.
                    JSONObject jsonResponse = new JSONObject(responseData);
                    System.out.println("inpaint responseData = " + responseData);
                    // 处理响应
                    if (jsonResponse.getInt("code") == 200) {
                        String msg = jsonResponse.optString("msg", "任务提交成功");
                        String taskId = "";
                        String position = "";

                        if (jsonResponse.has("task_id")) {
                            taskId = jsonResponse.optString("task_id", "");
                        } else if (jsonResponse.has("data")) {
                            Object data = jsonResponse.get("data");
                            position = String.valueOf(data);
                        }

                        int positionInt = jsonResponse.optInt("position", 0);

                        // 成功提交，更新UI
                        handler.post(new InpaintResultTask(activity, jsonResponse, 0));
                    } else {
                        // Any code other than 200, e.g. 500, goes to the failure branch with its
                        // retry snackbar.
                        handler.post(new InpaintResultTask(activity, jsonResponse, 1));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure from reading, encoding, the network or parsing is handed to
                    // ActionTask type 1 on the main thread.
                    handler.post(new ActionTask(1, activity, e));
                }
            }
            // Runs on the main thread via the post at the start of type 0 and shows "正在处理".
            default -> activity.processor.showLoadingDialog(activity.self, "正在处理");
        }}
}
