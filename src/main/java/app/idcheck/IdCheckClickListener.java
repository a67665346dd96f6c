/*
 * Handles clicks on IdCheckActivity by a mode fixed at construction. Modes 0–4 copy one result
 * label's current text under its label name, 5 closes the screen, 6 empties and focuses the ID
 * input, and 7 runs the query. Any other mode copies the ID number.
 */
package app.idcheck;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.idcheck.IdCheckActivity;

public final class IdCheckClickListener implements View.OnClickListener {
    public final int mode;
    public final IdCheckActivity activity;

    public IdCheckClickListener(IdCheckActivity activity, int mode) {

        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        IdCheckActivity activity = this.activity;
        // Each copy reads the label's text at click time, so it reflects the latest result written
        // by IdCheckResultUpdater.
        switch (mode) {
            case 0:
                this.activity.copyText("归属地", this.activity.binding.rgbLabel.getText().toString());

                return;
            case 1:
                this.activity.copyText("生日", this.activity.binding.hsvLabel.getText().toString());

                return;
            case 2:
                this.activity.copyText("性别", this.activity.binding.cmykLabel.getText().toString());

                return;
            case 3:
                this.activity.copyText("星座", this.activity.binding.hexInput.getText().toString());

                return;
            case 4:
                this.activity.copyText("是否有效", ((TextView) this.activity.binding.hexDivider).getText().toString());

                return;
            case 5:
                activity.finish();

                return;
            case 6:
                ((TextInputEditText) activity.binding.hsvDivider).setText("");
                ((TextInputEditText) activity.binding.hsvDivider).requestFocus();

                return;
            case 7:
                activity.query();

                return;
        }

        // Reached by every mode outside 0–7. IdCheckResultUpdater passes 8 for the ID-number row,
        // so that row's click ends up here.
        this.activity.copyText("身份证号", this.activity.binding.titleLabel.getText().toString());
    }
}
