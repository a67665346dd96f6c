/*
 * Handles the parse screen's buttons by the action code fixed at construction: 0 closes the
 * activity, 1 calls startParse, and any other code clears the input field.
 */
package app.zaldenor;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.zaldeNor.ParserCoverActivity;

public final class ZaldeNorClickListener implements View.OnClickListener {
    public final int action;
    public final ParserCoverActivity activity;
    public ZaldeNorClickListener(ParserCoverActivity activity, int action){
        this.action=action;
        this.activity=activity;
    }
    @Override
    public final void onClick(View view) {
        ParserCoverActivity activity=this.activity;
        switch(this.action){
            case 0: {
                activity.finish();
                return;
            }
            case 1: {
                activity.startParse();
                return;
            }
            default:
                ((TextInputEditText) activity.binding.input).setText("");
                return;
        }
    }
}
