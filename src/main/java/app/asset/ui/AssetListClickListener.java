/*
 * Handles the asset list screen's controls by mode: 0 opens the filter menu, 1 closes the screen,
 * and any other value starts AddAssetActivity through addLauncher.
 */
package app.asset.ui;

import android.content.Intent;
import android.view.View;

import app.ui3.OptionsScreen;
import app.selection.OptionItem;

import com.elderex.toolbox.functions.assets.AddAssetActivity;
import com.elderex.toolbox.functions.assets.AssetListActivity;

import java.util.ArrayList;

public final class AssetListClickListener implements View.OnClickListener {
    public final int mode;
    public final AssetListActivity activity;
    public AssetListClickListener(AssetListActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final void onClick(View v){
        AssetListActivity activity = this.activity;
        switch(mode){
            case 0:
                // The filter button stays checked while the menu is up.
                activity.binding.actionButton.setChecked(true);
                ArrayList filterOptions = new ArrayList();
                OptionItem item = new OptionItem("全部资产");
                filterOptions.add(item);
                OptionItem item2 = new OptionItem("正在服役");
                filterOptions.add(item2);
                OptionItem item3 = new OptionItem("已退役");
                filterOptions.add(item3);
                // The menu preselects currentFilter, and the picked option reaches
                // AssetResultListener.onSelect, which updates the filter; the mode 2 given here
                // plays no part in onSelect.
                new OptionsScreen(activity.self, filterOptions, activity.currentFilter, "筛选资产", new AssetResultListener(activity, 2)).show();
                return;
            case 1:
                activity.finish();
                return;
            default:
                activity.getClass();
                Intent intent = new Intent(activity, AddAssetActivity.class);
                activity.addLauncher.launch(intent);
                return;
        }
    }
}
