/*
 * Turns the HTTP result for SoltaTecActivity into UI work: failures and bad or unparsable replies
 * post an error UiTask with a message, while a reply with code 200 stores question and answer on
 * the activity and then posts an ActionRunnable. Both are posted through runOnUiThread.
 */
package app.soltatec;

import app.adapter.ActionRunnable;
import app.tasks.UiTask;

import com.google.gson.Gson;
import com.elderex.toolbox.entity.SoltaTecData;
import com.elderex.toolbox.functions.soltatec.SoltaTecActivity;

import java.io.IOException;

import app.net.HttpCallback;

import okhttp3.Response;

import app.report.ErrorReporter;

import app.text.StringUtils;

public final class SoltaTecCallback implements HttpCallback {
    public final SoltaTecActivity activity;

    public SoltaTecCallback(SoltaTecActivity soltaTecActivity) {
        this.activity = soltaTecActivity;
    }

    @Override
    public void onFailure(IOException e) {
        String message = ErrorReporter.buildMessage(e, new StringBuilder("网络请求失败: "));
        SoltaTecActivity activity = this.activity;
        activity.runOnUiThread(new UiTask(13, activity, message));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        SoltaTecActivity soltaTecActivity = this.activity;
        // Read outside the try, so a failure reading the body propagates as IOException rather
        // than becoming a message.
        String string = response.body().string();

        try {
            SoltaTecData data = new Gson().fromJson(string, SoltaTecData.class);
            if (data == null || data.getCode() != 200) {
                String message = (data == null || data.getMsg() == null) ? "获取数据失败" : data.getMsg();
                soltaTecActivity.runOnUiThread(new UiTask(13, soltaTecActivity, message));
                return;
            }
            // Fields are assigned before the runnable is posted so it sees them; a missing data
            // object throws and lands in the catch below.
            soltaTecActivity.question = data.getData().getQuestion();
            soltaTecActivity.answer = data.getData().getAnswer();
            soltaTecActivity.runOnUiThread(new ActionRunnable(this, 19));
        } catch (Exception e) {
            StringBuilder withPrefix = StringUtils.withPrefix(e, "解析数据异常: ");
            String message = ErrorReporter.buildErrorMessage(e, withPrefix);
            soltaTecActivity.runOnUiThread(new UiTask(13, soltaTecActivity, message));
        }
    }
}
