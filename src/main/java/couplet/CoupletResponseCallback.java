/*
 * Receives the HTTP reply to a couplet request and reports the outcome to the generator activity.
 * A transport failure and every unsuccessful or unparseable reply end in showResult with a
 * message. A success stores both lines on the activity and, unless the generated line contains a
 * sensitive word, posts a task to the UI thread.
 */
package couplet;

import com.google.gson.Gson;
import com.elderex.toolbox.entity.DuiLianData;
import com.elderex.toolbox.functions.duilian.DuiLianGenerateActivity;

import java.io.IOException;

import app.net.HttpCallback;

import okhttp3.Response;

import app.report.ErrorReporter;

import app.dispatch9.TaskRunnable;

import app.theme2.CommonUtils;

import app.text.StringUtils;

public final class CoupletResponseCallback implements HttpCallback {
    public final DuiLianGenerateActivity activity;

    public CoupletResponseCallback(DuiLianGenerateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(IOException e) {
        String message = ErrorReporter.appendMessage(e, new StringBuilder("网络请求失败: "));
        this.activity.showResult(message);
    }

    @Override
    public final void onResponse(Response response) throws IOException {
        String message;
        DuiLianGenerateActivity duiLianGenerateActivity = this.activity;
        // The body is read outside the try, so an IOException while reading it propagates out of
        // onResponse instead of being reported as a parse error.
        String body = response.body().string();
        try {
            DuiLianData duiLianData = new Gson().fromJson(body, DuiLianData.class);
            // Success means a parsed object with code 200; a null result, which Gson returns for
            // an empty body, falls through to the fallback message.
            if (duiLianData != null && duiLianData.getCode() == 200) {
                duiLianGenerateActivity.currentText = duiLianData.getData().getUp();
                duiLianGenerateActivity.resultText = duiLianData.getData().getUnder();
                if (CommonUtils.containsSensitiveWord(duiLianGenerateActivity.resultText)) {
                    duiLianGenerateActivity.showResult("生成的内容包含敏感词，请更换其他文字重试");
                    return;
                } else {
                    duiLianGenerateActivity.runOnUiThread(new TaskRunnable(this, 4));
                    return;
                }
            }
            // The server's msg is preferred, and a null msg or a null object gives the fixed
            // fallback text.
            message = duiLianData != null && duiLianData.getMsg() != null ? duiLianData.getMsg()
                    : "该文字不支持生成，换个词试试！";
            duiLianGenerateActivity.showResult(message);
        } catch (Exception e) {
            String error = ErrorReporter.appendDetails(e, StringUtils.startMessage(e, "解析数据异常: "));
            duiLianGenerateActivity.showResult(error);
        }
    }
}
