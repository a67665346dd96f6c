package app.ui3;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter2.EditTextClickListener;
import app.dialog.AlertDialogBuilder;
import app.theme2.CommonUtils;
import app.update.DialogClickListener;

/**
 * Builds and shows a single-field input dialog with an optional note under the field.
 */
public final class InputDialogRunnable implements Runnable {

    public final String title;
    public final String hint;
    public final String initialText;
    public final boolean numericInput;
    public final String description;
    public final StringCallback callback;
    public final Context context;

    public InputDialogRunnable(Context context, String str, String str2, String str3, boolean z, String str4, StringCallback stringCallback) {
        this.context = context;
        this.title = str;
        this.hint = str2;
        this.initialText = str3;
        this.numericInput = z;
        this.description = str4;
        this.callback = stringCallback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context, 0);
        alertDialogBuilder.setTitle(this.title);
        alertDialogBuilder.params.cancelable = true;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        // The padding is in raw pixels, not dp.
        linearLayout.setPadding(64, 32, 64, 32);
        EditText editText = new EditText(context);
        editText.setHint(this.hint);
        String str = this.initialText;
        editText.setText(str);
        if (this.numericInput) {
            // 2 is InputType.TYPE_CLASS_NUMBER, so the keyboard offers digits only.
            editText.setInputType(2);
        }
        linearLayout.addView(editText);
        String str2 = this.description;
        // The note view is added only for non-null, non-empty description.
        if (str2 != null && !str2.isEmpty()) {
            TextView textView = new TextView(context);
            String str3 = this.description;
            textView.setText(str3);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            // Converts 1 dp to pixels and truncates. At density 3.0 this gives 3 px, and at 1.5 it
            // gives 1.
            layoutParams.topMargin = (int) TypedValue.applyDimension(1, 1, context.getResources().getDisplayMetrics());
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size is 12 sp.
            textView.setTextSize(2, 12.0f);
            textView.setTextColor(CommonUtils.resolveIntAttr(context, 2130969911, -1));
            textView.setLayoutParams(layoutParams);
            linearLayout.addView(textView);
        }
        alertDialogBuilder.setView(linearLayout);
        alertDialogBuilder.setPositiveButton("确定", new EditTextClickListener(editText, this.callback, 3));
        // initialText must be non-null here. Prefilled text gets the cursor placed at its end.
        if (!str.isEmpty()) {
            editText.setSelection(str.length());
        }
        alertDialogBuilder.setNegativeButton("取消", new DialogClickListener(this.callback));
        Dialog dialog = alertDialogBuilder.create();
        // Cancelling does nothing extra, and on show the field takes focus and requests the
        // keyboard.
        dialog.setOnCancelListener(new EmptyCancelListener());
        dialog.setOnShowListener(new FocusOnShowListener(0, context, editText));
        dialog.show();
    }
}
