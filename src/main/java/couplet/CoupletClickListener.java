/*
 * Handles the couplet generator screen's buttons, chosen by an action code given at construction:
 * 0 closes the activity, 1 validates the typed first line and requests a couplet, 2 copies the
 * result, and any other value shares it. The request is answered asynchronously by
 * CoupletResponseCallback, which fills the activity's currentText and resultText. Copy and share
 * read those two fields and refuse while either is empty.
 */
package couplet;

import app.report.ErrorReporter;

import app.ui3.DialogManager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elderex.toolbox.functions.duilian.DuiLianGenerateActivity;

import app.util.AppUtils;

import app.theme2.CommonUtils;

import app.text.StringUtils;

import http.HttpClient;

import java.net.URLEncoder;
import android.content.Context;

public final class CoupletClickListener implements View.OnClickListener {
    public final int action;
    public final DuiLianGenerateActivity activity;

    public CoupletClickListener(DuiLianGenerateActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DuiLianGenerateActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.finish();
                return;
            case 1:
                String input = ErrorReporter.textOf(activity.binding.editText);
                // Checks run in order, empty input first and then sensitive words, and only input
                // that passes both reaches the network.
                if (TextUtils.isEmpty(input)) {
                    AppUtils.showFadingToast(activity.context, "请输入上联文字");
                } else if (CommonUtils.containsSensitiveWord(input)) {
                    AppUtils.showFadingToast(activity.context, "输入内容包含敏感词，请修改后重试");
                } else {
                    // Hides the soft keyboard for whichever view holds focus and then clears the
                    // edit box's focus, before the loading dialog covers the screen.
                    View currentFocus = activity.getCurrentFocus();
                    if (currentFocus != null) {
                        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                    activity.binding.editText.clearFocus();
                    DialogManager.getInstance().showLoadingDialog(activity, "生成对联中...");
                    try {
                        // The input is URL-encoded as UTF-8 so spaces and Chinese characters
                        // survive in the query string. Control returns at once, and the reply
                        // arrives later in CoupletResponseCallback.
                        HttpClient.getInstance().get("https://api.toolbox.example/api9/duilian/?word=" + URLEncoder.encode(input, "UTF-8"), new CoupletResponseCallback(activity));
                        return;
                    } catch (Exception e) {
                        activity.showResult(StringUtils.startMessage(e, "请求异常: ").append(e.getMessage()).toString());
                        return;
                    }
                }
                return;
            case 2:
                // Both the first line and the generated second line must be non-empty, and both
                // come from the server response rather than from the edit box.
                if (!TextUtils.isEmpty(activity.currentText) && !TextUtils.isEmpty(activity.resultText)) {
                    String copyText = "上联：" + activity.currentText + "\n下联：" + activity.resultText;
                    ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("对联", copyText));
                    AppUtils.showFadingToast(activity.context, "已复制到剪贴板");
                    return;
                }
                AppUtils.showFadingToast(activity.context, "没有内容可复制");
                return;
            default:
                // Sends the same two-line text as copy through a system chooser, so the user picks
                // which app receives it.
                if (!TextUtils.isEmpty(activity.currentText) && !TextUtils.isEmpty(activity.resultText)) {
                    String shareText = "上联：" + activity.currentText + "\n下联：" + activity.resultText;
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", shareText);
                    activity.startActivity(Intent.createChooser(intent, "分享对联"));
                    return;
                }
                AppUtils.showFadingToast(activity.context, "没有内容可分享");
                return;
        }
    }
}
