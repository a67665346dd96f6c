/*
 * Handles clicks for the love quotes screen, with the type chosen at construction deciding the
 * action. Type 0 validates the typed message and sends it to a web service, 1 copies the generated
 * reply, 2 shares the message together with the reply through a chooser, and any other value
 * closes the screen. Copy and share read the activity's author and quote fields, and both stop
 * with a toast while author is empty.
 */
package app.task;

import app.report.ErrorReporter;

import app.ui3.DialogManager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elderex.toolbox.functions.lovequotes.LoveQuotesActivity;

import app.cache2.ActionCallback;

import app.util.AppUtils;

import app.theme2.CommonUtils;

import http.HttpClient;

import app.text.StringUtils;

import java.net.URLEncoder;
import android.content.Context;

public final class LoveQuotesActionListener implements View.OnClickListener {
    /**
     * Values 0, 1 and 2 each pick an action; every other value finishes the activity.
     */
    public final int type;
    public final LoveQuotesActivity activity;

    public LoveQuotesActionListener(LoveQuotesActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoveQuotesActivity loveQuotesActivity = this.activity;
        switch (this.type) {
            case 0:
                String input = ErrorReporter.getText(loveQuotesActivity.binding.input);
                // TextUtils.isEmpty treats both null and an empty string as empty, so either one
                // stops here with a toast.
                if (TextUtils.isEmpty(input)) {
                    AppUtils.showFadingToast(loveQuotesActivity.self, "请输入对方发来的内容");
                    return;
                }
                // Input caught by the sensitive-word check is rejected before any keyboard, dialog
                // or network work starts.
                if (CommonUtils.containsSensitiveWord(input)) {
                    AppUtils.showFadingToast(loveQuotesActivity.self, "输入内容包含敏感词，请修改后重试");
                    return;
                }
                // Hiding the keyboard needs a window token, taken from whichever view currently
                // holds focus; with no focused view this step is skipped.
                View currentFocus = loveQuotesActivity.getCurrentFocus();
                if (currentFocus != null) {
                    ((InputMethodManager) loveQuotesActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                loveQuotesActivity.binding.input.clearFocus();
                DialogManager.getInstance().showLoadingDialog(loveQuotesActivity, "生成恋爱话术中...");
                try {
                    StringBuilder builder = new StringBuilder();
                    builder.append("https://api.quotes.example/api9/love/?question=");
                    // The input is URL-encoded as UTF-8, so spaces, Chinese text and symbols
                    // arrive as a single query parameter value.
                    builder.append(URLEncoder.encode(input, "UTF-8"));
                    HttpClient.getInstance().request(builder.toString(), new ActionCallback(loveQuotesActivity, 1));
                    return;
                } catch (Exception e) {
                    StringBuilder builderE = StringUtils.newBuilder(e, "请求异常: ");
                    builderE.append(e.getMessage());
                    loveQuotesActivity.showQuote(builderE.toString());
                    return;
                }
            case 1:
                // The clip carries the author value alone, under a fixed label.
                if (TextUtils.isEmpty(loveQuotesActivity.author)) {
                    AppUtils.showFadingToast(loveQuotesActivity.self, "没有内容可复制");
                    return;
                }
                ClipboardManager clipboardManager = (ClipboardManager) loveQuotesActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("恋爱话术", loveQuotesActivity.author));
                AppUtils.showFadingToast(loveQuotesActivity.self, "已复制到剪贴板");
                return;
            case 2:
                if (TextUtils.isEmpty(loveQuotesActivity.author)) {
                    AppUtils.showFadingToast(loveQuotesActivity.self, "没有内容可分享");
                    return;
                }
                // The shared text puts the original message and the suggested reply under two
                // labels, separated by blank lines.
                StringBuilder builder2 = new StringBuilder();
                builder2.append("恋爱话术\n\n对方说：");
                builder2.append(loveQuotesActivity.quote);
                builder2.append("\n\n你可以回复：");
                builder2.append(loveQuotesActivity.author);
                String shareText = builder2.toString();
                // ACTION_SEND with text/plain, wrapped in a chooser, lets the user pick any app
                // that accepts plain text.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", shareText);
                loveQuotesActivity.startActivity(Intent.createChooser(intent, "分享恋爱话术"));
                return;
            default:
                loveQuotesActivity.finish();
                return;
        }
    }
}
