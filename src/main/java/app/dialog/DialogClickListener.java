package app.dialog;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.membership.MembershipFragment;

/**
 * Serves several callers from one class; type picks the branch and target is what that branch
 * casts to. 3: the tab titles of MembershipFragment's pager.
 */
public final class DialogClickListener implements TabLayoutMediator.TabConfigurationStrategy {
    public final Object target;
    public final int type;

    public DialogClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Type 3: each tab takes the title at its position.
        tab.setText(((MembershipFragment) this.target).tabTitles[position]);
    }
}
