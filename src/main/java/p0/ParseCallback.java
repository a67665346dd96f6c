package p0;

import com.elderex.toolbox.entity.ParseResponse;
import com.elderex.toolbox.functions.resourceParser.WorkParserActivity;

import app.ui3.DialogManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * OkHttp callback of a parse request. Kind 11, the work parser: the reply is read on the
 * network thread, then on the UI thread the parsing flag is cleared and the loading dialog
 * closed; a code-200 reply with content is saved to the history and shown, an empty one or a
 * failure opens the error dialog with its reason.
 */
public final class ParseCallback implements Callback {
    public final int kind;
    public final WorkParserActivity activity;
    public final String url;
    /** The request's last argument; startParse passes false and nothing here reads it. */
    public final boolean flag;

    public ParseCallback(int kind, WorkParserActivity activity, String url, boolean flag) {
        this.kind = kind;
        this.activity = activity;
        this.url = url;
        this.flag = flag;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.activity.handler.post(() -> finish(null, "网络请求失败：" + e.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        String message;
        ParseResponse result = null;
        try {
            JSONObject json = new JSONObject(body);
            result = WorkParserActivity.fromJson(json);
            if (result.getCode() != 200) {
                message = json.optString("msg", "提取失败");
                result = null;
            } else if (WorkParserActivity.isEmptyResult(result)) {
                message = "未提取到任何资源";
                result = null;
            } else {
                message = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            message = response.isSuccessful() ? "返回数据解析失败" : "请求失败：" + response.code();
        }
        ParseResponse parsed = result;
        String error = message;
        this.activity.handler.post(() -> finish(parsed, error));
    }

    private void finish(ParseResponse result, String error) {
        WorkParserActivity activity = this.activity;
        activity.parsing = false;
        DialogManager.getInstance().dismissLoadingDialog();
        if (result == null) {
            activity.showError(error);
            return;
        }
        WorkParserActivity.saveHistory(this.url, result);
        activity.refreshHistory();
        activity.showParseResult(result);
    }
}
