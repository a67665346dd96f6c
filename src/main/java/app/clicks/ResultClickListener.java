package app.clicks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.postcode.PostCodeResult;
import app.util.AppUtils;

/**
 * Click on a result row; kind 9 copies the postal code of a PostCodeResult row.
 */
public final class ResultClickListener implements View.OnClickListener {

    public final Object item;
    public final int kind;

    public ResultClickListener(Object item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            default:
                Context context = view.getContext();
                // The postal code is kept in province (see PostCodeActivity.parsePostCodes).
                String postCode = ((PostCodeResult) item).province;
                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("邮编", postCode));
                AppUtils.showFadingToast(context, "已复制: " + postCode);
                return;
        }
    }
}
