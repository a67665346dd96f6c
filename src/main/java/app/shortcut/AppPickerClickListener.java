/*
 * Click handler for the app picker screen, with the action code picking the effect. 0 reloads the
 * list, 1 acts as back (leaving search mode or closing), 2 closes, 3 clears the search field, 4
 * opens an options screen for the app type filter, and any other code requests permissions. The
 * filter screen gets the current filterLabel as its selection and an AppFilterListener, which
 * stores the choice and reloads.
 */
package app.shortcut;

import app.dispatch6.CallbackDispatcher;

import app.selection.OptionItem;

import app.ui3.DialogManager;
import app.ui3.OptionsScreen;

import android.os.Build;
import android.view.View;

import com.elderex.toolbox.functions.universalshortcut.AppPickerActivity;

import java.util.ArrayList;

import app.text.EditTextUtil;

public final class AppPickerClickListener implements View.OnClickListener {
    public final int action;
    public final AppPickerActivity activity;

    public AppPickerClickListener(AppPickerActivity appPickerActivity, int action) {
        this.action = action;
        this.activity = appPickerActivity;
    }

    @Override
    public final void onClick(View view) {
        AppPickerActivity appPickerActivity = this.activity;
        switch (this.action) {
            case 0:
                appPickerActivity.startLoading();
                return;
            case 1:
                if (appPickerActivity.searchMode) {
                    appPickerActivity.exitSearchMode();
                    return;
                } else {
                    appPickerActivity.finish();
                    return;
                }
            case 2:
                appPickerActivity.finish();
                return;
            case 3:
                appPickerActivity.searchField.setText("");
                return;
            case 4:
                AppPickerActivity appPickerActivity2 = this.activity;
                // The list comes from EditTextUtil.newList with the filter chip and true, then
                // gets the three type titles. These texts must match the ones AppFilterListener
                // compares against, or picking one will not change filterType.
                ArrayList optionList = EditTextUtil.newList(appPickerActivity2.headerBinding.filterChip, true);
                optionList.add(new OptionItem("全部应用"));
                optionList.add(new OptionItem("用户应用"));
                optionList.add(new OptionItem("系统应用"));
                // show only opens the screen. Any reload happens later, in AppFilterListener.
                new OptionsScreen(appPickerActivity2, optionList, appPickerActivity2.filterLabel, "应用类型", new AppFilterListener(appPickerActivity2)).show();
                return;
            default:
                appPickerActivity.getClass();
                // Android 11+ also needs the package visibility permission
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    DialogManager dialogManager = new DialogManager(appPickerActivity);
                    // Both permissions are requested together, with CallbackDispatcher code 1 as
                    // the callback.
                    dialogManager.addPermissions("com.android.permission.GET_INSTALLED_APPS", "android.permission.QUERY_ALL_PACKAGES");
                    dialogManager.requestPermissions(new CallbackDispatcher(appPickerActivity, 1));
                    return;
                } else {
                    // Older versions ask only for the installed-apps permission, with
                    // app.callback2.CallbackDispatcher code 3 instead.
                    DialogManager dialogManager2 = new DialogManager(appPickerActivity);
                    dialogManager2.addPermission("com.android.permission.GET_INSTALLED_APPS");
                    dialogManager2.requestPermissions(new app.callback2.CallbackDispatcher(appPickerActivity, 3));
                    return;
                }
        }
    }
}
