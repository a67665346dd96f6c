/*
 * Connects the app-type picker and the refresh layout to AppManagerActivity's shared state.
 * allAppsLabel, the filter chip text and filterMode are written here, and refreshApps then reloads
 * the list using them.
 */
package appmanager;

import refresh.ListChangeListener;

import app.selection.OptionItem;
import app.selection.OptionSelectListener;

import com.elderex.toolbox.functions.appmanager.AppManagerActivity;

/**
 * Applies the app type chosen in the options screen and reloads the list; onRefresh reloads with the
 * current filter.
 */
public final class AppTypeFilterListener implements OptionSelectListener, ListChangeListener {
    public final AppManagerActivity activity;

    public AppTypeFilterListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect(OptionItem item) {
        AppManagerActivity activity = this.activity;
        activity.getClass();
        activity.allAppsLabel = item.title; 
        activity.headerBinding.filterChip.setText(item.title);
        // Titles map to filterMode 0, 1 and 2. A title matching none keeps the previous
        // filterMode, while the label and chip text still change.
        if ("全部应用".equals(activity.allAppsLabel)) {
             activity.filterMode = 0;
        } else if ("用户应用".equals(activity.allAppsLabel)) {
             activity.filterMode = 1;
        } else if ("系统应用".equals(activity.allAppsLabel)) {
             activity.filterMode = 2;
        }
        // Shows the refresh indicator before reloading, since this reload comes from the picker
        // rather than from the refresh layout.
        activity.binding.refreshLayout.setRefreshing(true);
        activity.refreshApps();
    }

    @Override
    public void onRefresh() {
        AppManagerActivity activity = this.activity;
        activity.refreshApps();
    }
}
