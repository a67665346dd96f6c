package kc;

import android.content.Intent;

import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.functions.resourceParser.WorkParserActivity;

import app.ui3.DialogActionCallback;
import text.TextUtil;

/**
 * Buttons of a result dialog. Kind 9, the work parser's failure dialog: "资源嗅探" opens the typed
 * link in the browser in sniffer mode; cancel only closes the dialog.
 */
public final class DialogResultListener implements DialogActionCallback {
    public final Object target;
    public final int kind;

    public DialogResultListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPositiveClick() {
        WorkParserActivity activity = (WorkParserActivity) this.target;
        Intent intent = new Intent(activity, urlBrowseActivity.class);
        intent.putExtra("sniffer_mode", true);
        intent.putExtra("title", "资源嗅探");
        intent.putExtra("url", TextUtil.getText(activity.binding.urlInput));
        activity.startActivity(intent);
    }

    @Override
    public void onNegativeClick() {
    }
}
