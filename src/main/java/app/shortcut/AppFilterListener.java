/*
 * Listener for the app picker that reloads the list both on pull-to-refresh and when a filter
 * option is chosen. Choosing an option stores its title, shows it on the filter chip, maps it to
 * filterType and starts a load with the refresh spinner shown.
 */
package app.shortcut;

import refresh.ListChangeListener;

import app.selection.OptionItem;
import app.selection.OptionSelectListener;

import com.elderex.toolbox.functions.universalshortcut.AppPickerActivity;

public final class AppFilterListener implements OptionSelectListener, ListChangeListener {
    public final AppPickerActivity activity;

    public AppFilterListener(AppPickerActivity appPickerActivity) {
        this.activity = appPickerActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.startLoading();
    }

    @Override
    public void onSelect(OptionItem optionItem) {
        AppPickerActivity appPickerActivity = this.activity;
        appPickerActivity.getClass();
        String label = optionItem.title;
        appPickerActivity.filterLabel = label;
        appPickerActivity.headerBinding.filterChip.setText(label);
        // The three known titles map to 0, 1 and 2. Any other title keeps the previous filterType,
        // while the chip still shows the new label.
        if ("全部应用".equals(appPickerActivity.filterLabel)) {
            appPickerActivity.filterType = 0;
        } else if ("用户应用".equals(appPickerActivity.filterLabel)) {
            appPickerActivity.filterType = 1;
        } else if ("系统应用".equals(appPickerActivity.filterLabel)) {
            appPickerActivity.filterType = 2;
        }
        appPickerActivity.binding.refreshLayout.setRefreshing(true);
        appPickerActivity.startLoading();
    }
}
