/*
 * Dispatches clicks on the user website screen by a fixed action code. A code of 0 closes the
 * activity and 1 opens a sort picker. Any other code shows the list again and reloads it from page
 * 0. The picker passes the chosen option to UserWebsiteCallbacks.onSelect, which stores the title
 * and sort type and reloads.
 */
package app.userwebsite;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.selection.OptionItem;
import app.ui3.OptionsScreen;

import com.google.android.material.chip.Chip;
import com.elderex.toolbox.functions.userwebsite.UserWebsiteActivity;

import app.text.EditTextUtil;

import java.util.ArrayList;

public final class UserWebsiteClickListener implements View.OnClickListener {
    public final int action;
    public final UserWebsiteActivity activity;

    public UserWebsiteClickListener(UserWebsiteActivity userWebsiteActivity, int i) {
        this.action = i;
        this.activity = userWebsiteActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UserWebsiteActivity userWebsiteActivity = this.activity;
        switch (this.action) {
            case 0:
                userWebsiteActivity.finish();
                return;
            case 1:
                // EditTextUtil builds the starting list from the header chip, and the two sort
                // titles are appended to it. OptionsScreen receives the current sortTitle and the
                // heading 排序方式.
                ArrayList options = EditTextUtil.createOptionList((Chip) userWebsiteActivity.headerBinding.primary, true);
                options.add(new OptionItem("最多使用"));
                options.add(new OptionItem("最多收藏"));
                new OptionsScreen(userWebsiteActivity.context, options, userWebsiteActivity.sortTitle, "排序方式", new UserWebsiteCallbacks(userWebsiteActivity)).show();
                return;
            default:
                ((ConstraintLayout) userWebsiteActivity.binding.headerBinding.primary).setVisibility(View.GONE);
                // The empty state is hidden and the list shown before the reload.
                userWebsiteActivity.binding.loadMoreList.setVisibility(View.VISIBLE);
                userWebsiteActivity.page = 0;
                userWebsiteActivity.loadWebsites(false);
                return;
        }
    }
}
