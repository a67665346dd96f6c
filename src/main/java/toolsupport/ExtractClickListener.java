package toolsupport;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.session.UiHelpers;
import android.view.View;

import com.elderex.toolbox.functions.onlinetools.WebsiteTextExtractActivity;

/**
 * Buttons of the web page text extraction screen: 0 closes it, 1 runs the extraction, 2 copies
 * the result text, 3 shares it.
 */
public final class ExtractClickListener implements View.OnClickListener {
    public final WebsiteTextExtractActivity activity;
    public final int action;

    public ExtractClickListener(WebsiteTextExtractActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        WebsiteTextExtractActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.extract();
                return;
            case 2: {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("网页文本", activity.getResultText()));
                UiHelpers.showToast(activity, "已复制到剪贴板");
                return;
            }
            default: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, activity.getResultText());
                activity.startActivity(Intent.createChooser(intent, "分享"));
                return;
            }
        }
    }
}
