/*
 * Handles two events for the user website list screen. A pull-to-refresh restarts loading from
 * page 0. Choosing a sort option records its title and sort type, shows the title on the header
 * chip and reloads with the refresh spinner showing.
 */
package app.userwebsite;

import refresh.ListChangeListener;

import app.selection.OptionItem;
import app.selection.OptionSelectListener;

import com.google.android.material.chip.Chip;
import com.elderex.toolbox.functions.userwebsite.UserWebsiteActivity;

public final class UserWebsiteCallbacks implements ListChangeListener, OptionSelectListener {
    public final UserWebsiteActivity activity;

    public UserWebsiteCallbacks(UserWebsiteActivity userWebsiteActivity) {
        this.activity = userWebsiteActivity;
    }

    @Override // listener.ListChangeListener
    public final void onRefresh() {
        UserWebsiteActivity userWebsiteActivity = this.activity;
        userWebsiteActivity.page = 0;
        userWebsiteActivity.loadWebsites(false);
    }

    @Override // app.selection.OptionSelectListener
    public final void onSelect(OptionItem optionItem) {
        UserWebsiteActivity userWebsiteActivity = this.activity;
        userWebsiteActivity.getClass();
        userWebsiteActivity.sortTitle = optionItem.title;
        // Only the exact title 最多使用 maps to sortType 0; every other title, including 最多收藏, maps to
        // 1.
        if (optionItem.title.equals("最多使用")) {
            userWebsiteActivity.sortType = 0;
        } else {
            userWebsiteActivity.sortType = 1;
        }
        ((Chip) userWebsiteActivity.headerBinding.primary).setText(optionItem.title);
        userWebsiteActivity.binding.refreshLayout.setRefreshing(true);
        userWebsiteActivity.loadWebsites(false);
    }
}
