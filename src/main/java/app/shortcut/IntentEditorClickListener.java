/*
 * Handles the intent editor's button clicks. Mode 0 goes back without a result; any other mode
 * returns every edited field to the caller as RESULT_OK and closes the editor.
 */
package app.shortcut;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elderex.toolbox.functions.universalshortcut.IntentEditorActivity;

public final class IntentEditorClickListener implements View.OnClickListener {
    public final int mode;
    public final IntentEditorActivity activity;

    public IntentEditorClickListener(IntentEditorActivity activity, int mode) {
        this.mode = mode;

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final IntentEditorActivity activity = this.activity;
        final int mode = this.mode;


        switch (mode) {
            case 0: {
                activity.onBackPressed();
                return;
            }

            default: {

                // The keys written here are the ones ShortcutResultHandler mode 0 reads.
                // Categories go as a String[] because that reader uses getStringArrayExtra, and
                // flags as the int it reads with getIntExtra.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("action", activity.action);
                resultIntent.putExtra("packageName", activity.packageName);
                resultIntent.putExtra("className", activity.className);
                resultIntent.putExtra("data", activity.data);
                resultIntent.putExtra("mimeType", activity.mimeType);
                resultIntent.putExtra("flags", activity.flags);
                // 将HashSet转换为数组并添加
                resultIntent.putExtra("categories", activity.categories.toArray(new String[0]));
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
                return;
            }
        }
    }
}
