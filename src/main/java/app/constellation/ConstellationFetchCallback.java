/*
 * Turns the HTTP reply into a ConstellationData and reports back to the activity on the UI thread.
 * Network failures, unparsable bodies and replies whose code is not 200 each post a TaskRunnable
 * with code 15 and a message. A good reply is stored in the activity's detail field and posted
 * with code 16.
 */
package app.constellation;

import app.idphoto.listeners.TaskRunnable;

import com.google.gson.Gson;
import com.elderex.toolbox.entity.ConstellationData;
import com.elderex.toolbox.functions.constellation.ConstellationActivity;

import java.io.IOException;
import java.io.PrintStream;

import app.net.HttpCallback;

import app.report.ErrorReporter;

import okhttp3.Response;

import app.text.StringUtils;

public final class ConstellationFetchCallback implements HttpCallback {
    public final ConstellationActivity activity;

    public ConstellationFetchCallback(ConstellationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(IOException e) {
        String desc = ErrorReporter.describe(e, new StringBuilder("网络请求失败: "));
        activity.runOnUiThread(new TaskRunnable(15, activity, desc));
    }

    @Override
    public final void onResponse(Response response) throws IOException {
        ConstellationActivity activity = this.activity;
        // OkHttp lets a response body be read only once, so it is kept as a string for both the
        // log line and parsing.
        String body = response.body().string();
        PrintStream ps = System.out;
        ErrorReporter.printTo("星座运势 = ", body, ps);
        try {
            Gson gson = new Gson();
            ConstellationData result = gson.fromJson(body, ConstellationData.class);
            // Gson returns null for an empty body, so an empty reply fails here like a non-200
            // code. The server's msg is shown when present, otherwise a fixed text.
            if (result == null || result.getCode() != 200) {
                String msg = (result != null && result.getMsg() != null) ? result.getMsg() : "查询星座运势失败";
                activity.runOnUiThread(new TaskRunnable(15, activity, msg));
                return;
            }
            // Stored before posting so the copy and share actions read the new data.
            activity.detail = result.getData();
            activity.runOnUiThread(new TaskRunnable(16, this, result));

        } catch (Exception e) {
            // JSON syntax errors and any other exception thrown while parsing end up in the same
            // code-15 message path as network failures.
            String desc = ErrorReporter.describeWith(e, StringUtils.withPrefix(e, "解析数据异常: "));
            activity.runOnUiThread(new TaskRunnable(15, activity, desc));
        }
    }
}
