/*
 * Uploads the image at activity.resultUri for table recognition and posts every outcome back
 * through the activity's main handler. Any mode other than 0 reads the image into memory and sends
 * it as multipart form data with the session token, using a blocking OkHttp execute call. On code
 * 200 it builds a TableGrid from the first parsed table, stores it on the activity and posts the
 * markdown. Mode 0 is the task the worker posts to itself when no table is found. Failures are
 * posted as LanbeRiaErrorTask: mode 0 for parse errors, 1 for read or network errors.
 */
package app.lanberia;

import android.os.Handler;


import app.table.TableGrid;
import app.uitask.UiTaskRunnable;
import app.util.AppUtils;
import app.util.UserSession;

import com.elderex.toolbox.functions.lanberia.LanbeRiaActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import android.view.View;

// mode 0：提示未识别出表格内容；其他：上传图片并识别表格。
public final class LanbeRiaWorker implements Runnable {
    public final LanbeRiaActivity activity;
    public final int mode;

    public LanbeRiaWorker(LanbeRiaActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        LanbeRiaActivity activity = this.activity;
        switch (mode) {
            case 0:
                // This branch changes views; the worker only ever creates it through handler.post,
                // when parsing yields an empty list.
                activity.dialogHelper.dismissLoadingDialog();

                AppUtils.showToast(activity.self, "未能识别出表格内容");
                // Show the empty state and hide the result view.
                activity.binding.linearLayout.setVisibility(View.VISIBLE);
                activity.binding.markdownView.setVisibility(View.GONE);
                activity.updateMenuVisibility();
                return;
            default:
                // Results are never applied to views in this branch; each outcome is wrapped in a
                // Runnable and posted to this handler.
                Handler handler = activity.mainHandler;
                try {
                    InputStream openAssetFileDescriptor = activity.getContentResolver().openInputStream(activity.resultUri);

                    // 将输入流转换为字节数组。
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                    byte[] tempBuffer = new byte[4096]; // 分配4KB的缓冲区
                    int currentBytesRead;
                    // 循环把输入流的数据读入内存。
                    try {
                        while ((currentBytesRead = openAssetFileDescriptor.read(tempBuffer)) != -1) {
                            outputStream.write(tempBuffer, 0, currentBytesRead);
                        }
                    } finally {
                        // The stream is closed even when a read fails; that error then goes to the
                        // outer catch as LanbeRiaErrorTask mode 1.
                        openAssetFileDescriptor.close();
                    }
                    // 将所有读取的数据转换为一个字节数组。
                    byte[] bitmapdata = outputStream.toByteArray();

                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);

                    builder.addFormDataPart("image", "image.jpg",
                            RequestBody.create(okhttp3.MediaType.parse("image/jpeg"), bitmapdata));

                    builder.addFormDataPart("cell_contents", "true");

                    MultipartBody body = builder.build();

                    Request.Builder request = new Request.Builder();
                    request.url("https://api.service.example/api3/tool/api/tableTextIdentify");
                    request.addHeader("Content-Type", "multipart/form-data");

                    request.post(body);

                    request.addHeader("Token", UserSession.getToken());

                    Request build = request.build();

                    // execute() blocks until the reply arrives and string() reads the whole body.
                    // A reply that is not valid JSON makes the constructor throw, which is
                    // reported through the outer catch.
                    String bodyString = activity.apiClient.newCall(build).execute().body().string();
                    JSONObject jsonObject = new JSONObject(bodyString);
                    System.out.println("responseData = " + bodyString);
                    // Only code 200 counts as success; any other code posts the whole JSON object
                    // to UiTaskRunnable mode 10.
                    if (jsonObject.getInt("code") == 200) {
                        String dataString = jsonObject.getString("data");
                        try {
                            // Exceptions from this inner block get the table-parsing prefix
                            // (LanbeRiaErrorTask mode 0) rather than the generic recognition
                            // prefix.
                            ArrayList tableDataList = LanbeRiaActivity.parseTables(dataString);
                            if (tableDataList.isEmpty()) {
                                handler.post(new LanbeRiaWorker(activity, 0));
                                return;
                            }
                            // Only the first table is used; any further tables in the list are
                            // dropped.
                            TableGrid tableGrid = LanbeRiaActivity.buildTable((TableCellList) tableDataList.get(0));

                            // tableData is set before the markdown task is posted, so the CSV save
                            // menu can read it once the result is shown.
                            activity.tableData = tableGrid;

                            String markdown = LanbeRiaActivity.toMarkdown(tableGrid);
                            handler.post(new UiTaskRunnable(9, activity, markdown));
                        } catch (Exception e) {
                            e.printStackTrace();

                            // 在UI线程提示表格数据解析失败。
                            handler.post(new LanbeRiaErrorTask(activity, e, 0));
                        }
                    } else {
                        handler.post(new UiTaskRunnable(10, activity, jsonObject));
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    // 在UI线程提示识别失败（文件读取或网络请求异常）。
                    handler.post(new LanbeRiaErrorTask(activity, e, 1));
                }
                return;
        }
    }
}
