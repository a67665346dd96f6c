/*
 * Click listener that closes AlbeNixActivity by calling finish. Both switch branches run the same
 * code, so the action code passed to the constructor never changes what a click does, and each
 * click on a view using this listener ends the activity.
 */
package albenix;

import android.view.View;

import com.elderex.toolbox.functions.Noise.AlbeNixActivity;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final int action;
    public final AlbeNixActivity activity;

    public FinishActivityClickListener(AlbeNixActivity albeNixActivity, int action) {
        this.action = action;
        this.activity = albeNixActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                int bufferSize = AlbeNixActivity.minBufferSize;
                this.activity.finish();
                return;
            }
            default: {
                int bufferSize = AlbeNixActivity.minBufferSize;
                this.activity.finish();
                return;
            }
        }
    }
}
