/*
 * Receives the poem service's response for ObvoNexActivity. Network, server and parse failures
 * become messages passed to showPoem, and valid results become the activity's poemText and
 * poemList. The body is read as a string and parsed with Gson into ObvoNexData, and only code 200
 * counts as success.
 */
package app.obvonex;

import com.google.gson.Gson;
import com.elderex.toolbox.entity.ObvoNexData;
import com.elderex.toolbox.functions.obvonex.ObvoNexActivity;

import app.dispatch8.ActionTask;
import app.report.ErrorReporter;
import app.net.HttpCallback;
import app.text.StringUtils;
import app.theme2.CommonUtils;

import okhttp3.Response;

import java.io.IOException;
import java.util.Iterator;

public final class PoemResponseCallback implements HttpCallback {
    public final ObvoNexActivity activity;

    public PoemResponseCallback(ObvoNexActivity obvoNexActivity) {
        this.activity = obvoNexActivity;
    }

    @Override // app.net.HttpCallback
    public final void onFailure(IOException iOException) {
        this.activity.showPoem(ErrorReporter.formatError(iOException, new StringBuilder("网络请求失败: ")));
    }

    @Override // app.net.HttpCallback
    public final void onResponse(Response httpResponse) throws IOException {
        ObvoNexActivity obvoNexActivity = this.activity;
        // The body is read once into a string, since an OkHttp response body can only be consumed
        // once.
        String string = httpResponse.body().string();
        try {
            ObvoNexData obvoNexData = new Gson().fromJson(string, ObvoNexData.class);
            if (obvoNexData == null || obvoNexData.getCode() != 200) {
                // A null parse result or a non-200 code shows the server's msg when one is
                // present, and otherwise a fixed hint to try other text.
                obvoNexActivity.showPoem(obvoNexData != null && obvoNexData.getMsg() != null ? obvoNexData.getMsg() : "该文字不支持生成，换个词试试！");
                return;
            }
            // poemText and poemList are stored before the sensitive-word check below, whichever
            // way that check turns out.
            obvoNexActivity.poemText = obvoNexData.getText();
            obvoNexActivity.poemList = obvoNexData.getData().getResult();
            StringBuilder sb = new StringBuilder();
            Iterator it = obvoNexActivity.poemList.iterator();
            while (it.hasNext()) {
                sb.append((String) it.next());
            }
            // The generated poem is checked again, since the service may return filtered words
            if (CommonUtils.containsSensitiveWord(sb.toString())) {
                obvoNexActivity.showPoem("生成的内容包含敏感词，请更换其他文字重试");
            } else {
                // Display is handed to ActionTask tagged 16 through runOnUiThread, together with
                // the parsed data.
                obvoNexActivity.runOnUiThread(new ActionTask(16, this, obvoNexData));
            }
        } catch (Exception e) {
            // Any exception during parsing or field access, including a null data object, is
            // reported through showPoem with its message.
            obvoNexActivity.showPoem(ErrorReporter.formatErrorWithMessage(e, StringUtils.messageBuilder(e, "解析数据异常: ")));
        }
    }
}
