/*
 * Handles clicks on the function-adding screen. Mode 0 saves each name in the activity's set as a
 * new app-type favorite, numbered after the current highest sort. It then starts an upload of all
 * favorites, broadcasts a sort-change intent, shows the count in a toast and closes the activity.
 * Any other mode just closes it.
 */
package app.favor.ui;

import android.content.Intent;
import android.view.View;

import com.elderex.toolbox.database.MyFavor;
import com.elderex.toolbox.main.favor.FunctionAddActivity;

import app.cache2.DialogConfig;
import app.util.AppUtils;

import java.util.HashSet;
import java.util.List;

import org.litepal.LitePal;

public final class FavorAddClickListener implements View.OnClickListener {
    public final FunctionAddActivity activity;
    public final int mode;

    public FavorAddClickListener(FunctionAddActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FunctionAddActivity functionAddActivity = this.activity;
        switch (this.mode) {
            case 0:

                HashSet<String> selectedNames = functionAddActivity.existingNames;
                // With nothing selected, it only shows a toast and the activity stays open.
                if (selectedNames.isEmpty()) {
                    AppUtils.showFadingToast(functionAddActivity, "请选择要添加的功能");
                    return;
                }
                int sort = 0;
                // New rows continue after the highest existing app sort. For example, a top sort
                // of 4 makes the first new row 5 and the next 6. With no app favorites, numbering
                // starts at 0. Rows take HashSet iteration order, which is unspecified.
                List lastFavors = LitePal.where("type = ?", "app").order("sort desc").limit(1).find(MyFavor.class);
                if (!lastFavors.isEmpty()) {
                    sort = ((MyFavor) lastFavors.get(0)).getSort() + 1;
                }
                for (String name : selectedNames) {
                    MyFavor myFavor = new MyFavor();
                    myFavor.setName(name);
                    myFavor.setType("app");
                    myFavor.setWebsiteID(name);
                    myFavor.setIcon("ic_app");
                    myFavor.setCreatetime(System.currentTimeMillis());
                    myFavor.setSort(sort);
                    myFavor.save();
                    sort++;
                }
                // The upload starts only after every new row is saved, because uploadFavorData
                // reads all MyFavor rows from the database at the moment it is called.
                FavorSyncManager instance = FavorSyncManager.getInstance();
                DialogConfig dialogConfig = new DialogConfig(9);
                instance.uploadFavorData(dialogConfig);
                functionAddActivity.sendBroadcast(new Intent("com.elderex.toolbox.FUNCTION_SORT_CHANGED"));
                AppUtils.showFadingToast(functionAddActivity, "成功添加 " + selectedNames.size() + " 个功能");
                functionAddActivity.finish();
                return;
            default:
                functionAddActivity.finish();

        }

    }
}
