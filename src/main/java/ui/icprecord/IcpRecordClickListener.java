/*
 * Shared click handler for IcpRecordActivity buttons, picked by the action number given at
 * construction, so one class serves several buttons.
 */
package ui.icprecord;

import android.view.View;

import com.elderex.toolbox.functions.icprecord.IcpRecordActivity;

public final class IcpRecordClickListener implements View.OnClickListener {
    /**
     * 0 closes the activity, 1 runs the query, and any other value empties the search input.
     */
    public final int action;
    public final IcpRecordActivity activity;

    public IcpRecordClickListener(IcpRecordActivity icpRecordActivity,
                                  int i) {
        this.action = i;
        this.activity = icpRecordActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        IcpRecordActivity icpRecordActivity = this.activity;
        switch (this.action) {
            case 0:
                icpRecordActivity.finish();
                return;
            case 1:
                icpRecordActivity.query();
                return;
            default:
                icpRecordActivity.binding.searchInput.setText("");
                return;
        }
    }
}
