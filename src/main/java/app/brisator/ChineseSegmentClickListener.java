/*
 * Handles clicks on the Chinese word segmentation screen, with action choosing what a click does.
 * Action 0 closes the screen. Action 1 checks the input, hides the keyboard, shows a loading
 * dialog and sends the text to a segmentation endpoint, with the reply handled by a
 * ResponseDispatcher tagged 22. Action 2 copies the adapter's selected segments to the clipboard.
 * Any other action shares the original text together with the selected segments. Errors while
 * building or starting the request go to a TaskRunnable tagged 12 instead.
 */
package app.brisator;

import app.report.ErrorReporter;

import app.ui3.DialogManager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.chinesesegment.ChineseSegmentActivity;

import app.util.AppUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

import callbacks.ResponseDispatcher;

import app.ui.TaskRunnable;

import app.text.StringUtils;

import http.HttpClient;
import android.content.Context;

public final class ChineseSegmentClickListener implements View.OnClickListener {
    public final int action;
    public final ChineseSegmentActivity activity;

    public ChineseSegmentClickListener(final ChineseSegmentActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final ChineseSegmentActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                activity.finish();
                break;
            }
            case 1: {
                // The binding field named actionButton is read as a text input; TextUtils.isEmpty
                // treats both null and "" as empty, so no request is sent for either.
                final String inputText = ErrorReporter.textOf((TextInputEditText) activity.binding.actionButton);
                if (TextUtils.isEmpty(inputText)) {
                    AppUtils.showFadingToast(activity.context, "请输入需要分词的文本");
                    break;
                }
                // The keyboard is hidden only if some view has focus; with no focused view there
                // is no window token to use.
                final View currentFocus = activity.getCurrentFocus();
                if (currentFocus != null) {
                    final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                ((TextInputEditText) activity.binding.actionButton).clearFocus();
                // The dialog is shown before the request starts, so it is already visible when the
                // reply or error path runs.
                DialogManager.getInstance().showLoadingDialog(activity, "分词中...");
                try {
                    // The text is percent-encoded as UTF-8, so a space becomes "+" and each
                    // Chinese character becomes its UTF-8 bytes in %XX form. Naming the charset
                    // throws a checked exception, which is one reason for the try.
                    final String url = "https://api.toolkit.example/api9/fenci/?word=" + URLEncoder.encode(inputText, "UTF-8");
                    HttpClient.getInstance().get(url, new ResponseDispatcher(activity, 22));
                    break;
                } catch (Exception e) {
                    // Any exception from encoding or from starting the request is turned into a
                    // prefixed message here.
                    final String message = ErrorReporter.formatError(e, StringUtils.prefixedMessage(e, "请求异常: "));
                    // onClick already runs on the main thread, so runOnUiThread runs the task at
                    // once rather than queuing it.
                    activity.runOnUiThread(new TaskRunnable(12, activity, message));
                    break;
                }
            }
            case 2: {
                final ArrayList selectedItems = activity.adapter.getSelectedItems();
                if (selectedItems.isEmpty()) {
                    AppUtils.showFadingToast(activity.context, "请先选择要复制的分词");
                    break;
                }
                final StringBuilder builder = new StringBuilder();
                final Iterator iterator = selectedItems.iterator();
                // Each item is cast to String and followed by a space, and trim drops the last
                // one, so ["你好","世界"] becomes "你好 世界".
                while (iterator.hasNext()) {
                    builder.append((String) iterator.next());
                    builder.append(" ");
                }
                final ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip carries a fixed label along with the joined text.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("分词结果", builder.toString().trim()));
                AppUtils.showFadingToast(activity.context, "已复制到剪贴板");
                break;
            }
            default: {
                final ArrayList selectedItems2 = activity.adapter.getSelectedItems();
                if (selectedItems2.isEmpty()) {
                    AppUtils.showFadingToast(activity.context, "请先选择要分享的分词");
                    break;
                }
                final StringBuilder shareBuilder = new StringBuilder();
                // The shared text opens with a fixed prefix, so trim only removes the trailing
                // space after the last segment.
                shareBuilder.append("原文：");
                shareBuilder.append(activity.pendingText);
                shareBuilder.append("\n\n分词结果：\n");
                final Iterator iterator2 = selectedItems2.iterator();
                while (iterator2.hasNext()) {
                    shareBuilder.append((String) iterator2.next());
                    shareBuilder.append(" ");
                }
                final Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", shareBuilder.toString().trim());
                intent.setType("text/plain");
                // The chooser makes the user pick a target app on every share.
                activity.startActivity(Intent.createChooser(intent, "分享到"));
                break;
            }
        }
    }
}
