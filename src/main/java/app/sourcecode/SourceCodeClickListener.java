/*
 * Handles three buttons on the source-code screen: action 0 starts a fetch through the activity,
 * action 1 clears the input field by setting an empty string, and any other code closes the
 * screen.
 */
package app.sourcecode;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.sourcecode.SourceCodeActivity;

public final class SourceCodeClickListener implements View.OnClickListener {

    public final SourceCodeActivity activity;
    public final int action;

    public SourceCodeClickListener(SourceCodeActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        SourceCodeActivity sourceCodeActivity = this.activity;
        switch (action) {
            case 0:
                sourceCodeActivity.fetchSourceCode();
                return;
            case 1:
                ((TextInputEditText) sourceCodeActivity.binding.holder).setText("");
                return;
            default:
                sourceCodeActivity.finish();
                return;
        }
    }
}
