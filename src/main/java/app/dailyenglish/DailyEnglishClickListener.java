package app.dailyenglish;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.functions.dailyEnglish.DailyEnglishActivity;

import app.util.AppUtils;

/**
 * Clicks on the daily English screen. kind 0 is the toolbar's back arrow and closes the screen,
 * 1 is the retry button and loads the quote again, and any other value is the quote's text
 * line, whose text goes to the clipboard.
 */
public final class DailyEnglishClickListener implements View.OnClickListener {
    public final DailyEnglishActivity activity;
    public final int kind;

    public DailyEnglishClickListener(DailyEnglishActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.loadQuote();
                return;
            default:
                CharSequence text = ((TextView) view).getText();
                if (TextUtils.isEmpty(text)) {
                    AppUtils.showFadingToast(activity.self, "没有内容可复制");
                    return;
                }
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("每日英语", text));
                AppUtils.showFadingToast(activity.self, "已复制到剪贴板");
                return;
        }
    }
}
