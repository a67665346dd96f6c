/*
 * Handles the magic text screen's buttons by action code: 0 closes the activity, 1 copies the
 * generated text, and any other code shares it through the system chooser. Copy and share both
 * read the current text from the activity's tabsView text view. Both stop with a toast when that
 * text is empty, so no empty clip or share intent is created.
 */
package app.toolbox.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.functions.magictext.MagicTextActivity;

import app.util.AppUtils;

import android.content.Context;

public final class MagicTextClickListener implements View.OnClickListener {
    public final int action;
    public final MagicTextActivity activity;

    public MagicTextClickListener(MagicTextActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MagicTextActivity magicTextActivity = this.activity;
        switch (this.action) {
            case 0:
                magicTextActivity.finish();
                return;
            case 1:
                // The text is read at click time, so it reflects whatever the preview currently
                // shows.
                String copyText = ((TextView) magicTextActivity.binding.tabsView).getText().toString();
                // TextUtils.isEmpty treats both null and "" as empty, but text made only of spaces
                // passes and gets copied.
                if (TextUtils.isEmpty(copyText)) {
                    AppUtils.showFadingToast(magicTextActivity.self, "没有可复制的内容");
                    return;
                } else {
                    ((ClipboardManager) magicTextActivity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("魔法文案", copyText));
                    AppUtils.showFadingToast(magicTextActivity.self, "已复制到剪贴板");
                    return;
                }
            default:
                String shareText = ((TextView) magicTextActivity.binding.tabsView).getText().toString();
                if (TextUtils.isEmpty(shareText)) {
                    AppUtils.showFadingToast(magicTextActivity.self, "没有可分享的内容");
                    return;
                }
                // The plain-text ACTION_SEND intent carries the text as EXTRA_TEXT and the same
                // title as EXTRA_SUBJECT. Wrapping it in createChooser makes the system offer an
                // app picker each time rather than reuse a default app.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", shareText);
                intent.putExtra("android.intent.extra.SUBJECT", "魔法文案");
                magicTextActivity.startActivity(Intent.createChooser(intent, "分享魔法文案"));
                return;
        }
    }
}
