/*
 * One click listener class whose behaviour depends on action. Action 0 closes the activity and 1
 * clears the input and result. Actions 2 and 3 translate the input with the flag set to true or
 * false, and any other value copies the result to the clipboard.
 */
package app.translate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import com.elderex.toolbox.functions.cantonesetranslator.CantoneseTranslatorActivity;
import android.content.Context;

public final class TranslatorClickListener implements View.OnClickListener {
    public final int action;
    public final CantoneseTranslatorActivity activity;

    public TranslatorClickListener(CantoneseTranslatorActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CantoneseTranslatorActivity act = this.activity;
        switch (this.action) {
            case 0:
                act.finish();
                break;
            case 1:
                act.binding.sourceInput.setText("");
                act.binding.resultText.setText("");
                break;
            case 2: {
                String text = act.binding.sourceInput.getText().toString();
                // Empty input only shows a prompt asking for text and never turns loading on.
                // Otherwise loading stays on until TranslateResultTask turns it off.
                if (!TextUtils.isEmpty(text)) {
                    act.setLoading(true);
                    act.translate(text, true);
                } else {
                    Snackbar.make(act.binding.rootLayout, "请输入要翻译的文本", Snackbar.LENGTH_SHORT).show();
                }
                break;
            }
            case 3: {
                String text = act.binding.sourceInput.getText().toString();
                // This is the same as case 2, except that translate is called with false.
                if (!TextUtils.isEmpty(text)) {
                    act.setLoading(true);
                    act.translate(text, false);
                } else {
                    Snackbar.make(act.binding.rootLayout, "请输入要翻译的文本", Snackbar.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                String result = act.binding.resultText.getText().toString();
                // An empty result is ignored silently. Otherwise the result goes to the clipboard
                // as plain text labelled as a translation result, and a snackbar confirms the
                // copy.
                if (!TextUtils.isEmpty(result)) {
                    ClipboardManager cm = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("翻译结果", result));
                    Snackbar.make(act.binding.rootLayout, "已复制到剪贴板", Snackbar.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
