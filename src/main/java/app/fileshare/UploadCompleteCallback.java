package app.fileshare;

import android.content.Intent;

import com.elderex.toolbox.functions.fileshare.WebService;

import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Told when the body of an upload request has been read: closes the uploaded file, tells the
 * app's screens about it and answers the request. kind 1 serves /api/upload, 0 /file/upload.
 */
public final class UploadCompleteCallback implements F6.CompletedCallback {

    public final WebService webService;
    public final K6.FileShareResponse response;
    public final int kind;

    public UploadCompleteCallback(WebService webService, K6.FileShareResponse response, int kind) {
        this.webService = webService;
        this.response = response;
        this.kind = kind;
    }

    @Override
    public void onCompleted(Exception e) {
        UploadSession uploadSession = webService.pendingTasks;
        OutputStream output = uploadSession.output;
        // A null output marks the upload as finished for the progress routes.
        uploadSession.output = null;
        if (output != null) {
            try {
                output.close();
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
        }
        JSONObject result = new JSONObject();
        try {
            if (e != null) {
                result.put("success", false);
                result.put("message", e.getMessage());
            } else {
                result.put("success", true);
                result.put("fileName", uploadSession.fileName);
                result.put("size", uploadSession.bytesWritten);
                Intent intent = new Intent("com.elderex.toolbox.ACTION_FILE_UPLOAD_SUCCESS");
                intent.setPackage(webService.getPackageName());
                intent.putExtra("fileName", uploadSession.fileName);
                webService.sendBroadcast(intent);
            }
        } catch (JSONException jsonError) {
            jsonError.printStackTrace();
        }
        response.send("application/json; charset=utf-8", result.toString());
    }
}
