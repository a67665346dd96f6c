/*
 * One listener class serves the company search screen, with the constructor's mode picking the
 * action. Mode 0 closes the screen, mode 1 runs search, and any other value empties the search
 * input.
 */
package app.companyquery;

import android.view.View;

import com.elderex.toolbox.functions.companyquery.CompanyQueryActivity;

public final class CompanyQueryClickListener implements View.OnClickListener {
    public final CompanyQueryActivity activity;
    public final int mode;

    public CompanyQueryClickListener(CompanyQueryActivity companyQueryActivity, int mode) {
        this.mode = mode;
        this.activity = companyQueryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CompanyQueryActivity companyQueryActivity = this.activity;
        switch (this.mode) {
            case 0:
                companyQueryActivity.finish();
                return;
            case 1:
                companyQueryActivity.search();
                return;
            default:
                // Only the text is cleared; no search is run again here.
                companyQueryActivity.binding.searchInput.setText("");
                return;
        }
    }
}
