/*
 * Handles clicks on the direct-link parse screen, with one listener instance per button chosen by
 * the action code fixed at construction. Action 0 reads the link and extraction code from the
 * activity's input fields. It then either parses at once or first shows a disclaimer dialog,
 * depending on a flag kept in the default MMKV store. Actions 1 and 2 copy or share the activity's
 * password field, which DirectLinkResponseCallback fills with the parsed download URL, so they
 * only have content after a successful parse. Any other code finishes the activity.
 */
package app.directlink;

import app.report.ErrorReporter;

import app.ui3.DialogManager;
import app.util.AppUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.DialogAndDownloadListener;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.directlinkparse.DirectLinkParseActivity;
import com.tencent.mmkv.MMKV;
import android.content.Context;

public final class DirectLinkClickListener implements View.OnClickListener {
    // 0: parse, 1: copy, 2: share, otherwise: close
    public final int action;
    /**
     * Activity whose binding, password field and context every branch reads; it is held for the
     * listener's lifetime.
     */
    public final DirectLinkParseActivity activity;

    public DirectLinkClickListener(DirectLinkParseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i;
        switch (this.action) {
            case 0:
                DirectLinkParseActivity parseActivity = this.activity;
                String link = ErrorReporter.inputText((TextInputEditText) parseActivity.binding.rowCmyk);
                // An empty link stops here with a toast; the extraction code is read only after
                // this check and may itself be empty.
                if (TextUtils.isEmpty(link)) {
                    String message = "请输入需要解析的网盘链接";
                    AppUtils.showFadingToast(parseActivity.self, message);
                    return;
                } else {
                    String extractCode = ErrorReporter.inputText((TextInputEditText) parseActivity.binding.rowAlpha);
                    // The flag defaults to false, so on first use, and until the key is set
                    // elsewhere, the disclaimer dialog is shown instead of parsing.
                    if (MMKV.defaultMMKV().decodeBool("direct_link_parse_disclaimer_accepted", false)) {
                        parseActivity.parseDirectLink(link, extractCode);
                    } else {
                        // The dialog receives the link and extraction code so its listener can
                        // continue once the user responds; this branch does not parse by itself.
                        DialogManager.showConfirmDialog(parseActivity, "免责声明", "本功能仅用于学习交流，请勿用于非法用途。\n\n1. 用户需对自己的行为负责，不得利用本功能下载、传播违法违规内容。\n2. 本工具不存储、不缓存任何文件内容，仅提供解析服务。\n3. 如因使用本功能造成任何法律责任，由用户自行承担。\n\n开发者对使用本功能产生的任何后果不承担责任。\n\n如有疑问或侵害了您的权益，请联系：contact@mail.example", "同意", "拒绝", "不再提示", new DialogAndDownloadListener(parseActivity, link, extractCode));
                    }
                    return;
                }
            case 1:
                DirectLinkParseActivity copyActivity = this.activity;
                // password stays empty until a parse response succeeds, so copying before a result
                // only shows a toast.
                if (TextUtils.isEmpty(copyActivity.password)) {
                    AppUtils.showFadingToast(copyActivity.self, "没有内容可复制");
                    return;
                }
                ((ClipboardManager) copyActivity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("直链地址", copyActivity.password));
                AppUtils.showFadingToast(copyActivity.self, "已复制到剪贴板");
                return;
            case 2:
                DirectLinkParseActivity shareActivity = this.activity;
                if (TextUtils.isEmpty(shareActivity.password)) {
                    AppUtils.showFadingToast(shareActivity.self, "没有内容可分享");
                    return;
                }
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", "直链解析结果");
                    StringBuilder sb = new StringBuilder();
                    // File name and size lines are added only when their views have text; the URL
                    // line and the closing line are always included.
                    String fileName = shareActivity.binding.rowLightness.getText().toString();
                    if (!TextUtils.isEmpty(fileName)) {
                        sb.append("文件名：").append(fileName).append("\n");
                    }
                    String fileSize = ((TextView) shareActivity.binding.previewImage).getText().toString();
                    if (!TextUtils.isEmpty(fileSize)) {
                        sb.append("文件大小：").append(fileSize).append("\n");
                    }
                    sb.append("直链地址：").append(shareActivity.password).append("\n\n");
                    sb.append("来自奇妙工具箱的直链解析功能");
                    intent.putExtra("android.intent.extra.TEXT", sb.toString());
                    shareActivity.startActivity(Intent.createChooser(intent, "分享直链解析结果"));
                    return;
                } catch (Exception e) {
                    ErrorReporter.showErrorToast(e, new StringBuilder("分享失败: "), shareActivity.self);
                    return;
                }
            default:
                DirectLinkParseActivity closingActivity = this.activity;
                i = DirectLinkParseActivity.DEFAULT_INDEX;
                closingActivity.finish();
                return;
        }
    }
}
