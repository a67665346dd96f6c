/*
 * Routes one click on a BelmeVoActivity to one of six actions, picked by the integer mode given at
 * construction: close the screen, clear the input and result, open the dialect picker, start
 * either of two translate calls, or copy the result to the clipboard. Both translate paths first
 * read the input field and show a Snackbar on the activity's root if it is empty. When the input
 * passes its checks, setLoading(true) is called before translate, so the loading state is already
 * on when the request starts.
 */
package app.belmevo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;

import com.elderex.toolbox.functions.belmevo.BelmeVoActivity;

import app.util.AppUtils;
import android.content.Context;

public final class BelmeVoClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 each pick a fixed action, and any other value, negatives included, falls
     * through to the copy branch.
     */
    public final int mode;

    public final BelmeVoActivity activity;

    public BelmeVoClickListener(BelmeVoActivity belmeVoActivity, int i) {
        this.mode = i;
        this.activity = belmeVoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final BelmeVoActivity belmeVoActivity = this.activity;
        switch (mode) {
            case 0:
                belmeVoActivity.finish();
                return;
            case 1:
                // Clears both fields together, so no old result stays on screen beside a new
                // input.
                belmeVoActivity.binding.inputText.setText("");
                ((TextView) belmeVoActivity.binding.resultText).setText("");
                return;
            case 2:
                belmeVoActivity.showDialectPicker();
                return;
            case 3:
                // Mode 3 checks only for empty input and does not look at the chosen dialect,
                // unlike mode 4.
                final String input = belmeVoActivity.binding.inputText.getText().toString();
                if (!TextUtils.isEmpty(input)) {
                    belmeVoActivity.setLoading(true);
                    belmeVoActivity.translate(input, true);
                } else {
                    Snackbar.make(belmeVoActivity.binding.root, "请输入要翻译的文本", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 4:
                final String dialectInput = belmeVoActivity.binding.inputText.getText().toString();
                if (TextUtils.isEmpty(dialectInput)) {
                    Snackbar.make(belmeVoActivity.binding.root, "请输入要翻译的文本", Snackbar.LENGTH_SHORT).show();
                    return;
                } else if (belmeVoActivity.dialect.equals("自动")) {
                    AppUtils.showFadingToast(belmeVoActivity.context, "请先选择方言");
                    belmeVoActivity.showDialectPicker();
                    return;
                } else {
                    belmeVoActivity.setLoading(true);
                    // The second argument is false here and true in mode 3. That flag is the only
                    // difference between the two translate calls.
                    belmeVoActivity.translate(dialectInput, false);
                    return;
                }
            default:
                String result = ((TextView) belmeVoActivity.binding.resultText).getText().toString();
                // An empty result copies nothing and shows no message, so the clipboard keeps its
                // earlier contents.
                if (!TextUtils.isEmpty(result)) {
                    ((ClipboardManager) belmeVoActivity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("翻译结果", result));
                    Snackbar.make(belmeVoActivity.binding.root, "已复制到剪贴板", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                return;
        }
    }
}
