/*
 * Click listener that passes the clicked view to the DayListActivity held as the adapter's host,
 * so a control inside the list can switch that activity's layout.
 */
package app.days;

import android.view.View;

import app.adapter.MultiTypeAdapter;

import com.elderex.toolbox.functions.days.DayListActivity;

public final class ChangeLayoutListener implements View.OnClickListener {
    public final int mode;
    public final MultiTypeAdapter host;

    public ChangeLayoutListener(MultiTypeAdapter host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Any mode value leads to the same changeLayout call. The cast requires the adapter's host
        // to be a DayListActivity.
        switch (this.mode) {
            case 0:
                final MultiTypeAdapter this_ = this.host;
                ((DayListActivity) this_.host).changeLayout(view);
                return;
            default:
                final MultiTypeAdapter this_1 = this.host;
                ((DayListActivity) this_1.host).changeLayout(view);
                return;
        }
    }
}
