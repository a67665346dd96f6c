/*
 * Handles the year navigation and retry clicks on the gold reserve screen, with the behaviour
 * chosen by action. Action 0 steps selectedYear back by one with no lower bound, action 1 steps it
 * forward, and any other value hides the error layout. Each path that fetches calls fetchData
 * last, and both year paths call updateYearLabel first.
 */
package app.dispatch7;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.browse.MultiActionHandler;

import java.util.Calendar;

public final class GoldYearClickListener implements View.OnClickListener {
    public final int action;
    public final GoldReserveFragment fragment;

    public GoldYearClickListener(GoldReserveFragment goldReserveFragment, int i) {
        this.action = i;
        this.fragment = goldReserveFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                GoldReserveFragment goldReserveFragment = this.fragment;
                goldReserveFragment.selectedYear--;
                goldReserveFragment.updateYearLabel();
                goldReserveFragment.fetchData();
                return;
            case 1:
                GoldReserveFragment goldReserveFragment2 = this.fragment;
                goldReserveFragment2.getClass();
                // The year cannot pass the current one, so a click while on the current year
                // changes nothing and fetches nothing.
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                int selectedYear = goldReserveFragment2.selectedYear;
                if (selectedYear < currentYear) {
                    goldReserveFragment2.selectedYear = selectedYear + 1;
                    goldReserveFragment2.updateYearLabel();
                    goldReserveFragment2.fetchData();
                    return;
                }
                return;
            default:
                GoldReserveFragment goldReserveFragment3 = this.fragment;
                ((ConstraintLayout) goldReserveFragment3.binding.errorLayout.target).setVisibility(View.GONE);
                goldReserveFragment3.fetchData();
                return;
        }
    }
}
