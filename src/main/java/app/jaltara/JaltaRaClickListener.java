/*
 * Dispatches clicks on the JaltaRa screen by a type set at construction: 0 closes it, 1 empties
 * both input fields, 2 and 3 send the usernameInput text to requestConversion with modes 2 and 1,
 * and any other type copies the passwordInput text to the clipboard and confirms with a snackbar.
 */
package app.jaltara;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import com.elderex.toolbox.functions.jaltara.JaltaRaActivity;
import android.content.Context;

public final class JaltaRaClickListener implements View.OnClickListener {
    public final int type;
    public final JaltaRaActivity activity;

    public JaltaRaClickListener(JaltaRaActivity jaltaRaActivity, int type) {
        this.type = type;
        this.activity = jaltaRaActivity;
    }

    @Override
    public final void onClick(View view) {
        JaltaRaActivity jaltaRaActivity = this.activity;
        switch (this.type) {
            case 0: {
                jaltaRaActivity.finish();
                return;
            }
            case 1:
                jaltaRaActivity.binding.usernameInput.setText("");
                jaltaRaActivity.binding.passwordInput.setText("");
                return;
            case 2: {
                String text = jaltaRaActivity.binding.usernameInput.getText().toString();
                // Empty input does nothing; otherwise the loading state is switched on before the
                // request, and the error tasks in this package switch it off again.
                if (!TextUtils.isEmpty(text)) {
                    jaltaRaActivity.setLoading(true);
                    jaltaRaActivity.requestConversion(2, text);
                    return;
                }
                return;
            }
            case 3: {
                String text = jaltaRaActivity.binding.usernameInput.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    jaltaRaActivity.setLoading(true);
                    jaltaRaActivity.requestConversion(1, text);
                    return;
                }
                return;
            }
            default: {
                String text = jaltaRaActivity.binding.passwordInput.getText().toString();
                // An empty field is not copied, so the clipboard keeps its earlier content and no
                // snackbar appears.
                if (!TextUtils.isEmpty(text)) {
                    ((ClipboardManager) jaltaRaActivity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("转换结果", text));
                    Snackbar.make(jaltaRaActivity.binding.rootLayout, "已复制到剪贴板", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
        }
    }
}
