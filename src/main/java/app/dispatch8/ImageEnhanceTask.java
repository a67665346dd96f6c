/*
 * Uploads the user's chosen image to an image-processing service and routes the reply to UI-thread
 * tasks, with the mode picking what a given instance does. Mode 0 is the blocking network path: it
 * has to run off the main thread because OkHttp's execute waits for the response, and it reports
 * back only by posting runnables to the activity's handler. Mode 1 and the default mode are small
 * UI steps: showing the loading dialog, and hiding it with a failure toast. The activity's isV2
 * and isV3 flags and its functionName decide the form layout and the endpoint.
 */
package app.dispatch8;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Base64;

import okhttp3.MultipartBody;

import app.callbacks2.ResultRunnable;
import app.util.AppUtils;
import app.util.UserSession;

import com.elderex.toolbox.functions.imageEnhancement.imageEnhancementActivity;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

// Runnable wrapper for various background / UI tasks in image enhancement
public final class ImageEnhanceTask implements Runnable {
    public final imageEnhancementActivity activity;
    /**
     * 0 runs the upload, 1 shows the loading dialog, and any other value hides it and toasts a
     * failure.
     */
    public final int mode;

    public ImageEnhanceTask(imageEnhancementActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        imageEnhancementActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Uploads the selected image and hands the response to the UI thread
                Handler handler = activity.handler;
                try {
                    // This is posted first so the dialog appears before the read and the upload
                    // begin; the result tasks posted later dismiss it.
                    handler.post(new ImageEnhanceTask(activity, 1));

                    // openInputStream can throw for a missing or unreadable Uri, which lands in
                    // the catch below and is reported through ActionTask.
                    InputStream inputStream = activity.getContentResolver().openInputStream(activity.selectedUri);
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    // The whole image is copied into memory in 4096-byte chunks, because the
                    // request body is built from a byte array.
                    byte[] data = new byte[4096];
                    int nRead;
                    try {
                        while ((nRead = inputStream.read(data)) != -1) {
                            buffer.write(data, 0, nRead);
                        }
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                    byte[] imageBytes = buffer.toByteArray();

                    MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
                    multipartBodyBuilder.setType(MultipartBody.FORM);

                    String apiUrl;
                    // Both queued variants send the image as the file part and put functionName in
                    // the query. isV3 is checked before isV2 when the endpoint is chosen, so an
                    // activity with both flags set uses the isV3 endpoint. The other route sends
                    // an image part plus a separate functionName part.
                    if (activity.isV2 || activity.isV3) {
                        multipartBodyBuilder.addFormDataPart("file", "image.jpg", RequestBody.create(okhttp3.MediaType.parse("image/jpeg"), imageBytes));
                        if (activity.isV3) {
                            apiUrl = "https://api.imageservice.example/api6/api/v1/run_plugin_gen_image?type=" + activity.functionName;
                        } else {
                            apiUrl = "https://api.imageservice.example/api5/task/submit?type=" + activity.functionName;
                        }
                        System.out.println("url = " + apiUrl);
                    } else {
                        multipartBodyBuilder.addFormDataPart("image", "image.jpg", RequestBody.create(okhttp3.MediaType.parse("image/jpeg"), imageBytes));
                        multipartBodyBuilder.addFormDataPart("functionName", activity.functionName);
                        apiUrl = "https://api.imageservice.example/api3/tool/api/imageEnhance";
                    }

                    MultipartBody requestBody = multipartBodyBuilder.build();

                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(apiUrl);
                    requestBuilder.addHeader("Content-Type", "multipart/form-data");
                    requestBuilder.post(requestBody);
                    // The session token goes in the Token header of each upload.
                    requestBuilder.addHeader("Token", UserSession.getToken());

                    Request request = requestBuilder.build();
                    // execute blocks until the reply arrives; a null body or text that is not JSON
                    // throws and is handled by the catch.
                    String responseDataString = activity.httpClient.newCall(request).execute().body().string();
                    JSONObject responseJson = new JSONObject(responseDataString);
                    System.out.println("responseData = " + responseDataString);

                    // getInt throws when code is missing, which goes to ActionTask rather than to
                    // the failure snackbar.
                    if (responseJson.getInt("code") == 200) {
                        if (activity.isV2 || activity.isV3) {
                            // The queued variants reply with a message and a queue position rather
                            // than an image, so the whole reply goes to EnhanceResultTask in mode
                            // 0.
                            handler.post(new EnhanceResultTask(activity, responseJson, 0));
                        } else {
                            // decodeByteArray returns null for bytes that are not an image, and
                            // that null is posted as is.
                            byte[] imageData = Base64.decode(responseJson.getString("data"), Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                            // The decoded bitmap is handed to ResultRunnable with 29 on the UI
                            // thread.
                            handler.post(new ResultRunnable(29, activity, bitmap));
                        }
                    } else {
                        // Any code other than 200 goes to EnhanceResultTask's failure branch,
                        // which shows the retry snackbar.
                        handler.post(new EnhanceResultTask(activity, responseJson, 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Stream, network and parsing failures in the upload all end here. ActionTask
                    // in mode 0 is the only step left to deal with the loading dialog shown above.
                    handler.post(new ActionTask(0, activity, e));
                }
                break;
            case 1:
                // Shows the loading dialog
                activity.viewState.showLoadingDialog(activity.context, "正在处理");
                break;
            default:
                // Hides the loading dialog and reports the failure
                activity.viewState.dismissLoadingDialog();
                AppUtils.showFadingToast(activity.context, "处理失败");
                break;
        }
    }
}
