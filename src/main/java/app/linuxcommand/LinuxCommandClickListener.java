/*
 * Handles the buttons on the command-lookup screen by action value: 0 closes the activity, 1 runs
 * the query on the activity, and any other value clears the search field through the activity's
 * binding.
 */
package app.linuxcommand;

import android.view.View;

import com.elderex.toolbox.functions.linuxcommand.LinuxCommandActivity;

public final class LinuxCommandClickListener implements View.OnClickListener {
    public final int action;
    public final LinuxCommandActivity activity;

    public LinuxCommandClickListener(LinuxCommandActivity linuxCommandActivity, int action) {
        this.action = action;
        this.activity = linuxCommandActivity;
    }

    @Override
    public final void onClick(View view) {
        LinuxCommandActivity linuxCommandActivity = this.activity;
        int i = this.action;
        switch (i) {
            case 0:
                linuxCommandActivity.finish();
                return;
            case 1:
                linuxCommandActivity.runQuery();
                return;
            default:
                linuxCommandActivity.binding.searchInput.setText("");
                return;
        }
    }
}
