/*
 * Handles the list screen's toolbar: action 0 opens a bottom sheet for adding a new item, and any
 * other action finishes the activity.
 */
package app.zalvalix;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.cache.ActivityFunctionAddBinding;
import app.dialog.DialogButtonListener;
import app.ui3.BaseSheet;

import com.elderex.toolbox.functions.zalvalix.ZalvalixListActivity;

public final class ZalvalixToolbarClickListener implements View.OnClickListener {

    public final int action;
    public final ZalvalixListActivity activity;

    public ZalvalixToolbarClickListener(ZalvalixListActivity activity, int n) {
        this.action = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity host = this.activity;
        BaseSheet dialog;
        ActivityFunctionAddBinding binding;
        switch (this.action) {
            default: {
                host.finish();
                return;
            }
            case 0: {
                dialog = new BaseSheet(host);
                // This uses the same script sheet layout as the row edit flow but is not prefilled
                // here. Saving is done by DialogButtonListener with code 11, which gets the
                // activity, the binding and the sheet.
                binding = ActivityFunctionAddBinding.inflateScriptSheet(host.getLayoutInflater());
                dialog.setContentView((LinearLayout) binding.root);
                DialogButtonListener listener = new DialogButtonListener(host, binding, dialog, 11);
                ((Button) binding.button).setOnClickListener(listener);
                dialog.show();
            }
        }
    }
}
