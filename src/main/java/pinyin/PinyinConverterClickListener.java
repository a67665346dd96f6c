/*
 * Handles clicks on the pinyin converter screen by action number: 0 turns the input text into
 * pinyin and shows it in the message view, 1 copies the text shown there to the clipboard, and any
 * other value closes the screen. Actions 0 and 1 each show a toast and stop when their source text
 * is empty.
 */
package pinyin;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import com.elderex.toolbox.functions.PinyinConverter.PinyinConverterActivity;

import app.util.AppUtils;

import com.github.promeg.pinyinhelper.Pinyin;
import android.content.Context;

public final class PinyinConverterClickListener implements View.OnClickListener {
    public final int action;
    public final PinyinConverterActivity activity;

    public PinyinConverterClickListener(PinyinConverterActivity pinyinConverterActivity, int action) {
        this.action = action;
        this.activity = pinyinConverterActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PinyinConverterActivity activity = this.activity;
        switch (this.action) {
            case 0:
                String input = activity.binding.inputField.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    AppUtils.showFadingToast(activity.context, "请输入汉字");
                    return;
                }
                StringBuilder sb = new StringBuilder();
                char[] charArray = input.toCharArray();
                // Characters are handled one at a time, so each Chinese character becomes its own
                // syllable, while letters, digits and spaces pass through unchanged.
                for (int i = 0; i < charArray.length; i++) {
                    char ch = charArray[i];
                    // A character counts as Chinese when it is in the CJK range and has a pinyin entry, or is U+3007
                    String valueOf = Pinyin.toPinyin(ch);
                    if (Pinyin.isChinese(ch)) {
                        sb.append(valueOf.toLowerCase());
                        // The space follows each Chinese syllable unless it is the last character
                        // of the input: with input 中a the result is the lowercased syllable for 中,
                        // a space, then a.
                        if (i < charArray.length - 1) {
                            sb.append(" ");
                        }
                    } else {
                        sb.append(ch);
                    }
                }
                activity.binding.messageView.setText(sb.toString());
                return;
            case 1:
                String output = activity.binding.messageView.getText().toString();
                if (TextUtils.isEmpty(output)) {
                    AppUtils.showFadingToast(activity.context, "没有可复制的内容");
                    return;
                } else {
                    ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("pinyin", output));
                    AppUtils.showFadingToast(activity.context, "复制成功");
                    return;
                }
            default:
                activity.finish();
                return;
        }
    }
}
