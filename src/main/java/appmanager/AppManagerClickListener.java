/*
 * One click listener serves several AppManagerActivity controls, and clickType chooses the action.
 * 0 clears the search text, 1 leaves search mode or else closes the screen, 2 closes the screen,
 * and any other value opens the app-type picker. The picker's choice goes to
 * AppTypeFilterListener, which updates the filter and reloads the list.
 */
package appmanager;

import android.view.View;

import app.selection.OptionItem;
import app.ui3.OptionsScreen;

import com.elderex.toolbox.functions.appmanager.AppManagerActivity;

import app.text.EditTextUtil;

import java.util.ArrayList;

public final class AppManagerClickListener implements View.OnClickListener {
    public final AppManagerActivity activity;
    public final int clickType;

    public AppManagerClickListener(AppManagerActivity activity,int clickType) {
        this.clickType = clickType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v){
        AppManagerActivity activity = this.activity;
        switch (this.clickType) {
        case 0:
                activity.searchEditText.setText("");
            return;
        case 1:
                // Back first leaves search mode; only when search mode is off does it finish the
                // activity.
                if (activity.searchMode) {
                     activity.exitSearchMode();
                } else {
                     activity.finish();
                }
            return;
        case 2:
            activity.finish();
            return;
        default:
                // These three titles must match the strings AppTypeFilterListener compares
                // against, or choosing one will not change filterMode.
                ArrayList options = EditTextUtil.createOptionList(activity.headerBinding.filterChip, true);
                options.add(new OptionItem("全部应用"));
                options.add(new OptionItem("用户应用"));
                options.add(new OptionItem("系统应用"));
                new OptionsScreen(activity,options, activity.allAppsLabel, "应用类型", new AppTypeFilterListener(activity)).show();
        }
    }
}
