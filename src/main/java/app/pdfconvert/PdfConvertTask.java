/*
 * Runs the PDF-to-Word upload for PdfToDocActivity in two modes: mode 0 does the blocking work and
 * mode 1 shows the loading dialog. Mode 0 first posts a mode 1 task to the activity's mainHandler.
 * It then reads the whole PDF into memory, from selectedFile if set or else from fileUri, uploads
 * it as a multipart form with the session token, and posts the parsed JSON reply back as a
 * TaskRunnable. Any exception along the way is posted as an ActionTask instead, so both results
 * and errors reach the activity through mainHandler.
 */
package app.pdfconvert;

import app.dispatch2.TaskDispatcher;
import app.ui.TaskRunnable;
import app.util.UserSession;

import android.net.Uri;
import android.os.Handler;


import com.elderex.toolbox.functions.pdf.PdfToDocActivity;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.json.JSONObject;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class PdfConvertTask implements Runnable {
    public final int mode;
    public final PdfToDocActivity activity;

    public PdfConvertTask(PdfToDocActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0: read and upload the PDF, other: show the loading dialog
        switch (this.mode) {
            case 0:
                // Mode 0 calls execute(), which blocks, so it has to run off the main thread; all
                // UI work goes through this handler instead.
                Handler handler = this.activity.mainHandler;
                try {
                    // Posted before reading starts, so the dialog is visible while the file is
                    // still loading.
                    handler.post(new PdfConvertTask(this.activity, 1));
                    PrintStream printStream = System.out;
                    printStream.println("正在读取PDF文件数据...");
                    byte[] fileBytes;
                    String fileName;
                    // selectedFile wins when both sources are set; PdfToDocCallbacks clears the
                    // other source whenever it sets one.
                    if (this.activity.selectedFile != null) {
                        FileInputStream fileInputStream = new FileInputStream(this.activity.selectedFile);
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        // Copies in 4096-byte chunks until read returns -1; a 10,000-byte file
                        // takes reads of 4096, 4096 and 1808 bytes.
                        byte[] buffer = new byte[4096];
                        try {
                        while (true) {
                            int read = fileInputStream.read(buffer);
                            if (read == -1) {
                                break;
                            } else {
                                output.write(buffer, 0, read);
                            }
                        }
                        } finally {
                            // Closing in finally releases the file even when a read throws.
                            fileInputStream.close();
                        }
                        fileBytes = output.toByteArray();
                        fileName = this.activity.selectedFile.getName();
                    } else {
                        // openInputStream can return null; the read below would then throw
                        // NullPointerException, which the outer catch turns into an error post.
                        InputStream openInputStream = this.activity.getContentResolver().openInputStream(this.activity.fileUri);
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        try {
                        while (true) {
                            int read = openInputStream.read(buffer);
                            if (read == -1) {
                                break;
                            } else {
                                output.write(buffer, 0, read);
                            }
                        }
                        } finally {
                            openInputStream.close();
                        }
                        fileBytes = output.toByteArray();
                        Uri uri = this.activity.fileUri;
                        try {
                            TaskDispatcher fileMapInfo = new TaskDispatcher(4, false);
                            fileMapInfo.second = this.activity;
                            fileMapInfo.first = uri;
                            // The display name comes from the content provider; a failed lookup is
                            // logged and treated as no name.
                            fileName = fileMapInfo.queryDisplayName();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            fileName = null;
                        }
                        if (fileName == null) {
                            // The fallback keeps the form part from ever going out without a
                            // filename.
                            fileName = "document.pdf";
                        }
                    }
                    printStream.println("fileName = " + fileName);
                    printStream.println("准备上传PDF文件，最终大小: " + PdfToDocActivity.formatFileSize(fileBytes.length) + " (" + fileBytes.length + " bytes)");
                    MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
                    bodyBuilder.setType(MultipartBody.FORM);
                    // The "file" part carries the raw bytes as application/pdf, and the "type"
                    // field requests word output.
                    bodyBuilder.addFormDataPart("file", fileName, RequestBody.create(okhttp3.MediaType.parse("application/pdf"), fileBytes));
                    bodyBuilder.addFormDataPart("type", "word");
                    MultipartBody body = bodyBuilder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url("https://api.converter.example/api5/file/convert");
                    requestBuilder.addHeader("Content-Type", "multipart/form-data");
                    requestBuilder.post(body);
                    requestBuilder.addHeader("Token", UserSession.getToken());
                    Request request = requestBuilder.build();
                    printStream.println(new StringBuilder().append("发起PDF转文档请求到: ").append("https://api.converter.example/api5/file/convert").toString());
                    // Synchronous call on the activity's shared client.
                    Response response = this.activity.httpClient.newCall(request).execute();
                    printStream.println("收到服务器响应，状态码: " + response.code());
                    // The whole body is read as a string whatever the status code, so a non-JSON
                    // body fails in the JSONObject constructor and takes the error path.
                    String responseData = response.body().string();
                    printStream.println("responseData = " + responseData);
                    // Parsing happens here on the background thread; only the parsed object is
                    // handed to the main thread.
                    handler.post(new TaskRunnable(29, this.activity, new JSONObject(responseData)));
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    handler.post(new ActionTask(0, this.activity, ex));
                    return;
                }
            // Every mode other than 0 only shows the dialog; mode 1 is the value posted above.
            default:
                this.activity.settings.showLoadingDialog(this.activity.self, "正在处理");
                return;
        }
    }
}
