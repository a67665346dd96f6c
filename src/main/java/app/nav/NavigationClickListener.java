package app.nav;

import android.view.View;

import com.elderex.toolbox.functions.companyquery.CompanyDetailActivity;

/**
 * The toolbar's navigation (back) button; kind names the screen it closes: 13 the company detail.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NavigationClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 13:
                ((CompanyDetailActivity) this.target).finish();
                return;
            default:
                return;
        }
    }
}
