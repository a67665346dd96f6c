/*
 * Opens one of two screens from MembershipFragment: action 0 starts searchActivity and any other
 * value starts personActivity, both using the fragment's activity field as the Intent context.
 */
package app.membership;

import android.content.Intent;
import android.view.View;

import com.elderex.toolbox.search.searchActivity;
import com.elderex.toolbox.user.personActivity;

public final class ToolsClickListener implements View.OnClickListener {
    public final int action;
    public final MembershipFragment owner;

    public ToolsClickListener(MembershipFragment membershipFragment, int action) {
        this.action = action;
        this.owner = membershipFragment;
    }

    @Override
    public final void onClick(View view) {
        MembershipFragment fragment = this.owner;
        switch (action) {
            case 0:
                fragment.startActivity(new Intent(fragment.activity, searchActivity.class));
                break;
            // Every value but 0 lands here, not just 1.
            default:
                fragment.startActivity(new Intent(fragment.activity, personActivity.class));
                break;
        }
    }
}
