/*
 * Runs the actions of the text comparison screen's buttons, chosen by mode: copy the last result
 * to the clipboard, share it through the system chooser, or finish the activity. Copy and share
 * both build a plain-text report from the activity's lastAction. The report prints its index
 * followed by a percent sign and lists the lines of its target list and its owner list under
 * separate headings. The copied report also includes both input texts, while the shared one leaves
 * them out.
 */
package ui.textsimilarity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import com.elderex.toolbox.functions.textsimilarity.TextSimilarityActivity;

import app.util.AppUtils;

import java.util.ArrayList;
import android.content.Context;

public final class TextSimilarityActionListener implements View.OnClickListener {
    public final int mode;
    public final TextSimilarityActivity activity;

    public TextSimilarityActionListener(TextSimilarityActivity textSimilarityActivity, int mode) {
        this.mode = mode;
        this.activity = textSimilarityActivity;
    }

    @Override
    public final void onClick(View view) {
        TextSimilarityActivity textSimilarityActivity = this.activity;
        // mode 0 copies the result, mode 1 shares it, any other mode closes the screen
        switch (this.mode) {
            case 0: {
                // With no lastAction, only a toast is shown and the clipboard is left unchanged.
                if (textSimilarityActivity.lastAction == null) {
                    AppUtils.showFadingToast(textSimilarityActivity.context, "没有内容可复制");
                    return;
                }
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("文本对比结果\n");
                stringBuilder.append("==================\n\n");
                stringBuilder.append("原始文本：\n");
                // oldText and newText are appended as they are, so an empty input gives an empty
                // section between its heading and the blank line.
                stringBuilder.append(textSimilarityActivity.oldText);
                stringBuilder.append("\n\n");
                stringBuilder.append("对比文本：\n");
                stringBuilder.append(textSimilarityActivity.newText);
                stringBuilder.append("\n\n");
                stringBuilder.append("相似度：");
                stringBuilder.append(textSimilarityActivity.lastAction.index);
                stringBuilder.append("%\n\n");
                // Each list section and its heading are left out when that list is empty. Example:
                // a target list of two lines adds one heading, two bulleted lines and a blank
                // line.
                if (!((ArrayList) textSimilarityActivity.lastAction.target).isEmpty()) {
                    stringBuilder.append("新增的内容：\n");
                    for (String line : (ArrayList<String>) textSimilarityActivity.lastAction.target) {
                        stringBuilder.append("• ");
                        stringBuilder.append(line);
                        stringBuilder.append("\n");
                    }
                    stringBuilder.append("\n");
                }
                // The owner section adds no blank line after it, so the report ends right after
                // its last bullet line, or after the percent block when both lists are empty.
                if (!((ArrayList) textSimilarityActivity.lastAction.owner).isEmpty()) {
                    stringBuilder.append("删除的内容：\n");
                    for (String line : (ArrayList<String>) textSimilarityActivity.lastAction.owner) {
                        stringBuilder.append("• ");
                        stringBuilder.append(line);
                        stringBuilder.append("\n");
                    }
                }
                ((ClipboardManager) textSimilarityActivity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("文本对比结果", stringBuilder.toString()));
                AppUtils.showFadingToast(textSimilarityActivity.context, "已复制到剪贴板");
                return;
            }
            case 1: {
                if (textSimilarityActivity.lastAction == null) {
                    AppUtils.showFadingToast(textSimilarityActivity.context, "\u6ca1\u6709\u5185\u5bb9\u53ef\u5206\u4eab");
                    return;
                }
                // Same layout as the copied report, but without the two input texts, so only the
                // percent and the line lists are shared.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("文本对比结果\n");
                stringBuilder.append("==================\n\n");
                stringBuilder.append("相似度：");
                stringBuilder.append(textSimilarityActivity.lastAction.index);
                stringBuilder.append("%\n\n");
                if (!((ArrayList) textSimilarityActivity.lastAction.target).isEmpty()) {
                    stringBuilder.append("新增的内容：\n");
                    for (String line : (ArrayList<String>) textSimilarityActivity.lastAction.target) {
                        stringBuilder.append("• ");
                        stringBuilder.append(line);
                        stringBuilder.append("\n");
                    }
                    stringBuilder.append("\n");
                }
                if (!((ArrayList) textSimilarityActivity.lastAction.owner).isEmpty()) {
                    stringBuilder.append("删除的内容：\n");
                    for (String line : (ArrayList<String>) textSimilarityActivity.lastAction.owner) {
                        stringBuilder.append("• ");
                        stringBuilder.append(line);
                        stringBuilder.append("\n");
                    }
                }
                // ACTION_SEND with type text/plain and EXTRA_TEXT offers the report to any app
                // that accepts plain text, and createChooser shows the picker on every share.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", stringBuilder.toString());
                textSimilarityActivity.startActivity(Intent.createChooser(intent, "分享文本对比结果"));
                return;
            }
            default: {
                // Any mode other than 0 or 1 closes the screen without checking lastAction.
                textSimilarityActivity.finish();
                return;
            }
        }
    }
}
