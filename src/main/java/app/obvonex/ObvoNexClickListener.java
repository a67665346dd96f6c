/*
 * Routes clicks on the ObvoNex screen by a fixed action id: 0 validates the input and requests an
 * acrostic poem, 1 copies the last result to the clipboard, 2 shares it through a chooser, and any
 * other id closes the activity. The request runs asynchronously, and PoemResponseCallback fills
 * the activity's poemText and poemList, which ids 1 and 2 then read. Until those fields hold a
 * non-empty list, copy and share only show a toast.
 */
package app.obvonex;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;

import app.report.ErrorReporter;
import http.HttpClient;
import app.text.StringUtils;
import app.text.UrlBuilder;
import app.theme2.CommonUtils;
import app.ui3.DialogManager;
import app.util.AppUtils;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.obvonex.ObvoNexActivity;

import java.net.URLEncoder;
import java.util.List;
import android.content.Context;

public final class ObvoNexClickListener implements View.OnClickListener {
    public final int actionId;
    public final ObvoNexActivity activity;

    public ObvoNexClickListener(ObvoNexActivity obvoNexActivity, int actionId) {
        this.actionId = actionId;
        this.activity = obvoNexActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        ObvoNexActivity obvoNexActivity = this.activity;
        switch (i) {
            case 0:
                String text = ErrorReporter.getText((TextInputEditText) obvoNexActivity.binding.chart);
                // Empty input and input flagged by CommonUtils.containsSensitiveWord are both
                // rejected before any network call, each with its own toast.
                if (TextUtils.isEmpty(text)) {
                    AppUtils.showFadingToast(obvoNexActivity.self, "请输入要生成的藏头文字");
                    return;
                } else if (CommonUtils.containsSensitiveWord(text)) {
                    AppUtils.showFadingToast(obvoNexActivity.self, "输入内容包含敏感词，请修改后重试");
                    return;
                } else {
                    // The checked state of the radio button picks the poem form sent as type:
                    // wuyan when checked, qiyan otherwise.
                    String type = ((RadioButton) obvoNexActivity.binding.rootView).isChecked() ? "wuyan" : "qiyan";
                    // The keyboard is hidden only when some view has focus, because
                    // getCurrentFocus can return null.
                    View currentFocus = obvoNexActivity.getCurrentFocus();
                    if (currentFocus != null) {
                        ((InputMethodManager) obvoNexActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                    ((TextInputEditText) obvoNexActivity.binding.chart).clearFocus();
                    DialogManager.getInstance().showLoadingDialog(obvoNexActivity, "生成藏头诗中...");
                    try {
                        // The text is URL-encoded as UTF-8 so that Chinese characters and spaces
                        // survive in the query string.
                        String url = "https://api.poems.example/api9/poem_generate/?type=" + type + "&model=head&text=" + URLEncoder.encode(text, "UTF-8");
                        HttpClient.getInstance().get(url, new PoemResponseCallback(obvoNexActivity));
                    } catch (Exception e) {
                        // A failure while building or sending the request is shown through
                        // showPoem, the same route the response callback uses for its errors.
                        obvoNexActivity.showPoem(StringUtils.messageBuilder(e, "请求异常: ").append(e.getMessage()).toString());
                    }
                    return;
                }
            case 1:
                if (obvoNexActivity.poemList == null || obvoNexActivity.poemList.isEmpty()) {
                    AppUtils.showFadingToast(obvoNexActivity.self, "没有内容可复制");
                    return;
                }
                // Copy and share build the same text: a header line with poemText, a blank line,
                // then each poem line ending in a newline; for example, two lines give the header,
                // an empty line, line one and line two.
                StringBuilder sb = new StringBuilder(UrlBuilder.concat(new StringBuilder("藏头文字："), obvoNexActivity.poemText, "\n\n"));
                for (String line : (List<String>) obvoNexActivity.poemList) {
                    sb.append(line);
                    sb.append("\n");
                }
                ((ClipboardManager) obvoNexActivity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("藏头诗", sb.toString()));
                AppUtils.showFadingToast(obvoNexActivity.self, "已复制到剪贴板");
                return;
            case 2:
                if (obvoNexActivity.poemList == null || obvoNexActivity.poemList.isEmpty()) {
                    AppUtils.showFadingToast(obvoNexActivity.self, "没有内容可分享");
                    return;
                }
                StringBuilder sb2 = new StringBuilder(UrlBuilder.concat(new StringBuilder("藏头文字："), obvoNexActivity.poemText, "\n\n"));
                for (String line : (List<String>) obvoNexActivity.poemList) {
                    sb2.append(line);
                    sb2.append("\n");
                }
                // The text is sent as text/plain through a chooser, so the user picks the
                // receiving app.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", sb2.toString());
                obvoNexActivity.startActivity(Intent.createChooser(intent, "分享藏头诗"));
                return;
            default:
                obvoNexActivity.finish();
                return;
        }
    }
}
