/*
 * Acts on a click according to an action code fixed at construction. Code 0 checks the sign text,
 * hides the keyboard, shows a loading dialog and hands an encoded URL to HttpClient with a
 * ConstellationFetchCallback. Code 1 turns the activity's detail into text and copies it to the
 * clipboard. Code 2 builds the same text and opens a share chooser. Any other code finishes the
 * activity. Copy and share read detail, which only the fetch callback fills in, so they report
 * there is nothing to use until a query has succeeded.
 */
package app.constellation;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

import app.idphoto.listeners.TaskRunnable;
import app.ui3.DialogManager;
import app.util.AppUtils;

import app.text.StringUtils;

import com.elderex.toolbox.functions.constellation.ConstellationActivity;

import app.report.ErrorReporter;

import http.HttpClient;

import java.net.URLEncoder;

public final class ConstellationMenuListener implements View.OnClickListener {
    /**
     * Set once at construction. 0, 1 and 2 select query, copy and share, and every other value
     * closes the activity.
     */
    public final int action;
    public final ConstellationActivity activity;

    public ConstellationMenuListener(ConstellationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ConstellationActivity activity = this.activity;
        switch (action) {
            case 0:
                // trim() turns input made only of spaces into an empty string, which the check
                // below rejects.
                String sign = activity.binding.signInput.getText().toString().trim();

                if (sign.isEmpty()) {
                    AppUtils.showFadingToast(activity.context, "请选择星座");
                    return;
                }

                // 收起键盘
                View view = activity.getCurrentFocus();
                // getCurrentFocus is null when no view holds focus, and then there is no window
                // token to hide the keyboard from.
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                // 清除输入框焦点
                activity.binding.signInput.clearFocus();

                // 显示加载弹窗
                DialogManager.getInstance().showLoadingDialog(activity, "查询星座运势中...");

                // URLEncoder with UTF-8 percent-encodes non-ASCII sign names and turns an inner
                // space into '+'. Its checked exception is one reason for this try.
                try {
                    // 构建API URL（URL编码）
                    String apiUrl = "https://api.horoscope.example/api9/xzys/?xz=" + URLEncoder.encode(sign, "UTF-8");

                    // 发送HTTP请求
                    HttpClient.getClient().enqueue(apiUrl, new ConstellationFetchCallback(activity));
                } catch (Exception e) {
                    // Building or enqueuing the request can fail. That failure uses the same
                    // code-15 message path as a failed network call.
                    String desc = ErrorReporter.describeWith(e, StringUtils.withPrefix(e, "请求异常: "));
                    activity.runOnUiThread(new TaskRunnable(15, activity, desc));
                    return;
                }
                break;
            case 1:
                // detail stays null until ConstellationFetchCallback stores a successful reply, so
                // copying is refused before the first good query.
                if (activity.detail == null) {
                    AppUtils.showFadingToast(activity.context, "没有内容可复制");
                    return;
                }

                // The layout is: title, then the date and short comment, then the index and lucky
                // lines, then the four long sections, separated by blank lines. The share branch
                // builds identical text, so a layout change must be made in both places.
                StringBuilder copyText = new StringBuilder();
                copyText.append(activity.detail.getTitle()).append("\n\n");
                copyText.append("日期：").append(activity.detail.getTime()).append("\n");
                copyText.append("简评：").append(activity.detail.getShortcomment()).append("\n\n");
                copyText.append("健康指数：").append(activity.detail.getHealth()).append("\n");
                copyText.append("交际指数：").append(activity.detail.getDiscuss()).append("\n");
                copyText.append("幸运色：").append(activity.detail.getLuckycolor()).append("\n");
                copyText.append("幸运数字：").append(activity.detail.getLuckynumber()).append("\n");
                copyText.append("幸运星座：").append(activity.detail.getLuckyconstellation()).append("\n\n");
                copyText.append("综合运势：\n").append(activity.detail.getAlltext()).append("\n\n");
                copyText.append("爱情运势：\n").append(activity.detail.getLovetext()).append("\n\n");
                copyText.append("事业学业：\n").append(activity.detail.getWorktext()).append("\n\n");
                copyText.append("财富运势：\n").append(activity.detail.getMoneytext()).append("\n\n");
                copyText.append("健康运势：\n").append(activity.detail.getHealthtxt());

                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("星座运势", copyText.toString()));
                // The toast confirms the copy; the clip label is only what the system shows for
                // the clip.
                AppUtils.showFadingToast(activity.context, "已复制到剪贴板");
                break;
            case 2:
                // Same precondition as copying: sharing needs a stored successful reply.
                if (activity.detail == null) {
                    AppUtils.showFadingToast(activity.context, "没有内容可分享");
                    return;
                }

                StringBuilder shareText = new StringBuilder();
                shareText.append(activity.detail.getTitle()).append("\n\n");
                shareText.append("日期：").append(activity.detail.getTime()).append("\n");
                shareText.append("简评：").append(activity.detail.getShortcomment()).append("\n\n");
                shareText.append("健康指数：").append(activity.detail.getHealth()).append("\n");
                shareText.append("交际指数：").append(activity.detail.getDiscuss()).append("\n");
                shareText.append("幸运色：").append(activity.detail.getLuckycolor()).append("\n");
                shareText.append("幸运数字：").append(activity.detail.getLuckynumber()).append("\n");
                shareText.append("幸运星座：").append(activity.detail.getLuckyconstellation()).append("\n\n");
                shareText.append("综合运势：\n").append(activity.detail.getAlltext()).append("\n\n");
                shareText.append("爱情运势：\n").append(activity.detail.getLovetext()).append("\n\n");
                shareText.append("事业学业：\n").append(activity.detail.getWorktext()).append("\n\n");
                shareText.append("财富运势：\n").append(activity.detail.getMoneytext()).append("\n\n");
                shareText.append("健康运势：\n").append(activity.detail.getHealthtxt());

                // ACTION_SEND with text/plain and EXTRA_TEXT offers the text to any app that
                // accepts plain text. createChooser makes the system show a picker each time
                // instead of using a remembered default.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", shareText.toString());
                activity.startActivity(Intent.createChooser(intent, "分享星座运势"));
                break;
            default:
                activity.finish();
                break;
        }
    }
}
