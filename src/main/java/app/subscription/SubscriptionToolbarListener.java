/*
 * Handles the list screen's toolbar clicks, with the mode picking the action. Mode 0 closes the
 * activity, and mode 1 opens AddSubscriptionActivity through the activity's addLauncher. Any other
 * mode opens a filter sheet with four titles, preselects the current filter title and passes the
 * choice to a SubscriptionFilterHandler.
 */
package app.subscription;

import android.content.Intent;
import android.view.View;

import com.elderex.toolbox.functions.subscription.AddSubscriptionActivity;
import com.elderex.toolbox.functions.subscription.SubscriptionListActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.ui3.OptionsScreen;

/**
 * 工具栏操作监听器
 */
public final class SubscriptionToolbarListener implements View.OnClickListener {
    public final SubscriptionListActivity activity;
    public final int mode;

    public SubscriptionToolbarListener(SubscriptionListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int i = this.mode;
        SubscriptionListActivity subscriptionListActivity = this.activity;
        switch (i) {
            case 0:
                DecimalFormat decimalFormat = SubscriptionListActivity.priceFormat;
                // Back action: closes the list screen.
                subscriptionListActivity.finish();
                return;
            case 1:
                DecimalFormat decimalFormat2 = SubscriptionListActivity.priceFormat;
                subscriptionListActivity.getClass();
                Intent intent = new Intent(subscriptionListActivity, AddSubscriptionActivity.class);
                // Launched through addLauncher so that the result returns to the callback
                // registered on that launcher.
                subscriptionListActivity.addLauncher.launch(intent);
                return;
            default:
                // The filter button is marked checked while the sheet is open.
                subscriptionListActivity.binding.actionButton.setChecked(true);
                ArrayList arrayList = new ArrayList();
                // These titles must match the strings compared in
                // SubscriptionFilterHandler.onSelect. "永久订阅" has no explicit match there and falls
                // through to filter type 3.
                arrayList.add(new app.selection.OptionItem("全部订阅"));
                arrayList.add(new app.selection.OptionItem("正在订阅"));
                arrayList.add(new app.selection.OptionItem("停止订阅"));
                arrayList.add(new app.selection.OptionItem("永久订阅"));
                OptionsScreen optionsScreen = new OptionsScreen(
                        subscriptionListActivity.context, arrayList, subscriptionListActivity.currentFilterTitle, "筛选订阅", new SubscriptionFilterHandler(subscriptionListActivity, 2));
                optionsScreen.show();
                return;
        }
    }

}
