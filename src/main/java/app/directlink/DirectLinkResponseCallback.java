/*
 * Handles the HTTP reply for a direct-link parse by decoding the body with Gson into
 * DirectLinkParseData. On success it stores the download URL in the activity's password field,
 * then posts TaskRunnable code 8 with the data to the UI thread. Network failures, non-200 codes
 * and decoding errors each post a message with TaskRunnable code 7 on the activity.
 */
package app.directlink;

import com.google.gson.Gson;
import com.elderex.toolbox.entity.DirectLinkParseData;
import com.elderex.toolbox.functions.directlinkparse.DirectLinkParseActivity;

import java.io.IOException;

import callbacks.TaskRunnable;

import app.net.HttpCallback;

import okhttp3.Response;

import app.report.ErrorReporter;

import app.text.StringUtils;

public final class DirectLinkResponseCallback implements HttpCallback {
    public final DirectLinkParseActivity activity;

    public DirectLinkResponseCallback(DirectLinkParseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(IOException e) {
        String message = ErrorReporter.appendMessage(e, new StringBuilder("网络请求失败: "));
        DirectLinkParseActivity parseActivity = this.activity;
        parseActivity.runOnUiThread(new TaskRunnable(7, parseActivity, message));
    }

    @Override
    public final void onResponse(Response httpResponse) throws IOException {
        DirectLinkParseActivity parseActivity = this.activity;
        // The body is read once, outside the try, so a read error escapes as IOException instead
        // of taking the error-message path.
        String body = httpResponse.body().string();
        try {
            DirectLinkParseData data = new Gson().fromJson(body, DirectLinkParseData.class);
            // Only code 200 counts as success; a null parse result, as Gson gives for an empty
            // body, falls through to the generic message.
            if (data != null && data.getCode() == 200) {
                parseActivity.password = data.getData().getDownloadUrl();
                parseActivity.runOnUiThread(new TaskRunnable(8, this, data));
                return;
            }
            String msg = (data == null || data.getMsg() == null) ? "解析失败，请检查链接或提取码是否正确" : data.getMsg();
            int i = DirectLinkParseActivity.DEFAULT_INDEX;
            parseActivity.runOnUiThread(new TaskRunnable(7, parseActivity, msg));
        } catch (Exception e) {
            String message = ErrorReporter.finishMessage(e, StringUtils.messageBuilder(e, "解析数据异常: "));
            parseActivity.runOnUiThread(new TaskRunnable(7, parseActivity, message));
        }
    }
}
