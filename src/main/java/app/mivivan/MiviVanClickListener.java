/*
 * Turns a button press on a MiviVanActivity into one of five outcomes, chosen by the fixed action
 * code: close the screen, clear both text fields, start a translation of the input with true or
 * false, or copy the result text to the clipboard. All the state it reads and writes lives in the
 * activity's binding.
 */
package app.mivivan;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import com.elderex.toolbox.functions.mivivan.MiviVanActivity;

import app.util.AppUtils;
import android.content.Context;

/**
 * Runs one of several button actions on a MiviVanActivity. Any action outside 0 to 3 copies
 * the result text.
 */
public final class MiviVanClickListener implements View.OnClickListener {
    public final int action;
    public final MiviVanActivity activity;

    public MiviVanClickListener(MiviVanActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MiviVanActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.binding.inputText.setText("");
                activity.binding.resultText.setText("");
                return;
            case 2:
                String s = activity.binding.inputText.getText().toString();
                // Input counts as valid only if it holds at least one of the three listed
                // characters. Any other text, empty text included, gets the fading toast and no
                // translation.
                if ((s.contains("呜") || s.contains("嗷") || s.contains("啊")) == false) {
                    AppUtils.showFadingToast(activity.context, "兽语输入不正确，麻烦输入正确的兽语");
                } else if (!TextUtils.isEmpty(s)) {
                    // Loading is switched on before translate is called, and this listener never
                    // switches it off.
                    activity.setLoading(true);
                    activity.translate(s, true);
                } else {
                    Snackbar.make(activity.binding.rootLayout, "请输入要转换的内容", Snackbar.LENGTH_SHORT).show();
                }
                return;
            case 3:
                String s2 = activity.binding.inputText.getText().toString();
                // Unlike action 2, no character check applies here, so any non-empty input is sent
                // with false.
                if (!TextUtils.isEmpty(s2)) {
                    activity.setLoading(true);
                    activity.translate(s2, false);
                } else {
                    Snackbar.make(activity.binding.rootLayout, "请输入要转换的内容", Snackbar.LENGTH_SHORT).show();
                }
                return;
            default:
                String s3 = activity.binding.resultText.getText().toString();
                // When the result is empty, nothing is copied and no message shows.
                if (TextUtils.isEmpty(s3)) {
                    return;
                }
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("转换结果", s3));
                Snackbar.make(activity.binding.rootLayout, "已复制到剪贴板", Snackbar.LENGTH_SHORT).show();
                return;
        }
    }
}
