/*
 * Serves several buttons of DomainQueryActivity with one class, choosing the effect from the
 * action code fixed at construction: 0 closes the activity, 1 runs the domain query, and any other
 * code clears the search input.
 */
package app.domain;

import android.view.View;

import com.elderex.toolbox.functions.domain.DomainQueryActivity;

public final class DomainQueryClickListener implements View.OnClickListener {
    public final int action;
    public final DomainQueryActivity activity;

    public DomainQueryClickListener(DomainQueryActivity domainQueryActivity, int action) {
        this.action = action;
        this.activity = domainQueryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DomainQueryActivity domainQueryActivity = this.activity;
        switch (this.action) {
            case 0:
                domainQueryActivity.finish();
                return;
            case 1:
                domainQueryActivity.queryDomain();
                return;
            default:
                // Every code other than 0 and 1 lands here, so a new button needs its own case.
                domainQueryActivity.binding.searchInput.setText("");
                return;
        }
    }
}
