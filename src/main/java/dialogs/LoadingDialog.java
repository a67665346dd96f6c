package dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * The one "please wait" dialog of the online tools: a spinner with a message that the user cannot
 * dismiss. Showing it again replaces the one shown before.
 */
public final class LoadingDialog {

    private static final LoadingDialog INSTANCE = new LoadingDialog();

    public AlertDialog dialog;

    private LoadingDialog() {
    }

    public static LoadingDialog getInstance() {
        return INSTANCE;
    }

    public void show(Context context, String message) {
        dismiss();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setPadding(padding, 0, 0, 0);
        layout.addView(textView);
        this.dialog = new AlertDialog.Builder(context).setView(layout).setCancelable(false).create();
        this.dialog.show();
    }

    public void dismiss() {
        AlertDialog current = this.dialog;
        this.dialog = null;
        if (current != null && current.isShowing()) {
            try {
                current.dismiss();
            } catch (Exception e) {
            }
        }
    }
}
