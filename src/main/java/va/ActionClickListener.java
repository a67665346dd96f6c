package va;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.elderex.toolbox.functions.resourceParser.WorkParserActivity;

/**
 * Buttons of the work parser: 0 the toolbar's back button closes the screen, 1 starts the parse,
 * 2 pastes the clipboard's text into the link input (only the first clip item; a non-text item
 * leaves the input unchanged).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final WorkParserActivity activity;
    public final int action;

    public ActionClickListener(WorkParserActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                this.activity.startParse();
                return;
            default: {
                ClipboardManager clipboard = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClip() != null) {
                    ClipData clipData = clipboard.getPrimaryClip();
                    CharSequence clipContent = clipData.getItemAt(0).getText();
                    if (clipContent != null) {
                        String clipText = clipContent.toString();
                        this.activity.binding.urlInput.setText(clipText);
                        this.activity.binding.urlInput.setSelection(clipText.length());
                    }
                }
                return;
            }
        }
    }
}
