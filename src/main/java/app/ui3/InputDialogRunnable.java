/*
 * Builds and shows a cancelable text-input dialog: a vertical layout holds an EditText prefilled
 * with initialText, plus a small description line when one is given. The confirm button passes the
 * EditText and the StringCallback to an EditTextClickListener. The cancel button passes the
 * callback to a DialogClickListener. The dialog is created rather than shown through the builder,
 * so that the cancel and show listeners can be set on the Dialog before show. When the dialog is
 * shown, the field takes focus and the soft keyboard is requested.
 */
package app.ui3;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter2.EditTextClickListener;
import app.dialog.AlertDialogBuilder;
import app.theme2.CommonUtils;
import app.update.DialogClickListener;

public final class InputDialogRunnable implements Runnable {

    public final String title;
    public final String hint;
    public final String initialText;
    public final boolean numericInput;
    public final String description;
    public final StringCallback callback;
    public final Context context;

    public InputDialogRunnable(Context context, String title, String hint, String initialText, boolean numericInput, String description, StringCallback callback) {
        this.context = context;
        this.title = title;
        this.hint = hint;
        this.initialText = initialText;
        this.numericInput = numericInput;
        this.description = description;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context, 0);
        alertDialogBuilder.setTitle(this.title);
        alertDialogBuilder.params.cancelable = true;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // setPadding takes pixels, so the inset is 64 px at the sides and 32 px at top and bottom
        // on every screen density.
        linearLayout.setPadding(64, 32, 64, 32);
        EditText editText = new EditText(context);
        editText.setHint(this.hint);
        String initialText = this.initialText;
        editText.setText(initialText);
        // When numericInput is false, the EditText keeps its default input type.
        if (this.numericInput) {
            // TYPE_CLASS_NUMBER makes the keyboard offer digits only.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        linearLayout.addView(editText);
        String description = this.description;
        // A null or empty description adds no TextView, leaving the EditText as the only child.
        if (description != null && !description.isEmpty()) {
            TextView textView = new TextView(context);
            textView.setText(description);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Converts 1 dp to pixels and then truncates: density 2.0 gives 2 px, and density 0.75
            // gives 0.75, which becomes 0 px.
            layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            // The text colour comes from a theme attribute, with -1 as the fallback when it does
            // not resolve.
            textView.setTextColor(CommonUtils.resolveIntAttr(context, 2130969911, -1));
            textView.setLayoutParams(layoutParams);
            linearLayout.addView(textView);
        }
        alertDialogBuilder.setView(linearLayout);
        alertDialogBuilder.setPositiveButton("确定", new EditTextClickListener(editText, this.callback, 3));
        // Puts the cursor after the prefilled text; for example, "42" gives position 2.
        // initialText must be non-null here because isEmpty is called on it.
        if (!initialText.isEmpty()) {
            editText.setSelection(initialText.length());
        }
        alertDialogBuilder.setNegativeButton("取消", new DialogClickListener(this.callback));
        Dialog dialog = alertDialogBuilder.create();
        // Cancelling the dialog, for example with the back key, runs a listener that does nothing.
        dialog.setOnCancelListener(new EmptyCancelListener());
        // Mode 0 focuses the EditText once the dialog is on screen and then asks for the keyboard
        // after a delay.
        dialog.setOnShowListener(new FocusOnShowListener(0, context, editText));
        dialog.show();
    }
}
