package zaldenor;

import android.view.View;

import com.elderex.toolbox.functions.zaldeNor.ParserCoverActivity;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Buttons of the cover parser screen: 0 the toolbar's back button, 1 the parse button, any other
 * value the button that clears the input.
 */
public final class ParserClick implements View.OnClickListener {
    public final ParserCoverActivity activity;
    public final int action;

    public ParserClick(ParserCoverActivity activity, int action) {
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
            default:
                ((TextInputEditText) this.activity.binding.input).setText("");
                return;
        }
    }
}
