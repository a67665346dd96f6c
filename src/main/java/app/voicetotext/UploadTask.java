/*
 * Uploads the chosen audio to the speech-to-text service and hands the reply back to the activity.
 * Mode 0 does the blocking work. It posts mode 1 through activity.handler to open the loading
 * dialog, then reads the whole audio into memory from either activity.audioFile or
 * activity.audioUri. It sends the audio as one multipart POST carrying the session token, then
 * posts an UploadResultRunnable, or a TaskRunnable on any exception. Every other mode only shows
 * the loading dialog, so that part runs on the handler's thread.
 */
package app.voicetotext;

import android.net.Uri;
import android.os.Handler;


import com.elderex.toolbox.functions.voicetotext.VoiceToTextActivity;

import app.util.UserSession;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.regex.Pattern;

import org.json.JSONObject;

import callbacks.TaskRunnable;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.dispatch2.TaskDispatcher;

public final class UploadTask implements Runnable {
    public final int mode;
    public final VoiceToTextActivity activity;

    public UploadTask(VoiceToTextActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String fileNameFromUri;
        VoiceToTextActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                Handler handler = activity.handler;
                try {
                    // Posted rather than called, so the dialog is built on the handler's thread
                    // while this thread keeps reading; the UploadResultRunnable later dismisses
                    // it.
                    handler.post(new UploadTask(activity, 1));
                    System.out.println("\u6b63\u5728\u8bfb\u53d6\u97f3\u9891\u6587\u4ef6\u6570\u636e...");
                    byte[] audioBytes = null;
                    // audioFile wins when it is non-null; the selection callback clears the other
                    // field, so only one source is meant to be live at a time.
                    if (activity.audioFile != null) {
                        FileInputStream input = new FileInputStream(activity.audioFile);
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        try {
                        while (true) {
                            int read = input.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            output.write(buffer, 0, read);
                        }
                        } finally {
                            // Closed in finally so that a read error still releases the file
                            // before the outer catch reports it.
                            input.close();
                        }
                        audioBytes = output.toByteArray();
                        fileNameFromUri = activity.audioFile.getName();
                    } else {
                        // openInputStream may return null for some providers; the read below would
                        // then throw, and the outer catch reports it.
                        InputStream input = activity.getContentResolver().openInputStream(activity.audioUri);
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        try {
                        while (true) {
                            int read = input.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            output.write(buffer, 0, read);
                        }
                        } finally {
                            input.close();
                        }
                        byte[] bytes = output.toByteArray();
                        Uri uri = activity.audioUri;
                        try {
                            // The display name is used only as the multipart filename. A failed
                            // lookup keeps the bytes already read and falls back to a default name
                            // below.
                            TaskDispatcher dispatcher = new TaskDispatcher(4, false);
                            dispatcher.second = activity;
                            dispatcher.first = uri;
                            fileNameFromUri = dispatcher.queryDisplayName();
                            audioBytes = bytes;
                        } catch (Exception e) {
                            e.printStackTrace();
                            fileNameFromUri = null;
                            audioBytes = bytes;
                        }
                        if (fileNameFromUri == null) {
                            fileNameFromUri = "audio.mp3";
                        }
                    }
                    System.out.println("fileName = " + fileNameFromUri);
                    System.out.println("\u51c6\u5907\u4e0a\u4f20\u97f3\u9891\u6587\u4ef6\uff0c\u6700\u7ec8\u5927\u5c0f: " + VoiceToTextActivity.formatSize(audioBytes.length) + " (" + audioBytes.length + " bytes)");
                    MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
                    bodyBuilder.setType(MultipartBody.FORM);
                    // Every upload is labelled audio/mpeg whatever its real format, and is sent
                    // under the form field named file.
                    bodyBuilder.addFormDataPart("file", fileNameFromUri, RequestBody.create(okhttp3.MediaType.parse("audio/mpeg"), audioBytes));
                    MultipartBody body = bodyBuilder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url("https://api.speech-service.example/api5/speechtext/uploadFile");
                    requestBuilder.addHeader("Content-Type", "multipart/form-data");
                    requestBuilder.post(body);
                    requestBuilder.addHeader("Token", UserSession.getToken());
                    Request request = requestBuilder.build();
                    System.out.println("\u53d1\u8d77\u8bed\u97f3\u8f6c\u6587\u672c\u8bf7\u6c42\u5230: https://api.speech-service.example/api5/speechtext/uploadFile");
                    // execute() blocks until the reply arrives, so mode 0 must not run on the main
                    // thread.
                    Response response = activity.httpClient.newCall(request).execute();
                    System.out.println("\u6536\u5230\u670d\u52a1\u5668\u54cd\u5e94\uff0c\u72b6\u6001\u7801: " + response.code());
                    String responseData = response.body().string();
                    JSONObject json = new JSONObject(responseData);
                    System.out.println("responseData = " + responseData);
                    // getInt throws if code is missing or not numeric; that lands in the catch
                    // below and is reported like a network failure.
                    if (json.getInt("code") == 200) {
                        handler.post(new UploadResultRunnable(activity, json, 0));
                        return;
                    } else {
                        handler.post(new UploadResultRunnable(activity, json, 1));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures from any step above, including file I/O, the HTTP call and JSON
                    // parsing, reach the UI thread as TaskRunnable 18 carrying the exception.
                    handler.post(new TaskRunnable(18, activity, e));
                    return;
                }
            default:
                // Reached for mode 1, which is posted at the start of mode 0.
                activity.viewStateHolder.showLoadingDialog(activity.context, "\u6b63\u5728\u5904\u7406");
                return;
        }
    }
}
