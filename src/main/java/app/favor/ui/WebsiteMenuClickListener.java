package app.favor.ui;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;

import app.list.ToolboxAdapter;
import app.ui3.DialogManager;
import app.util.AppUtils;

import com.elderex.toolbox.database.websiteGroup;
import com.elderex.toolbox.favorite.GroupSortActivity;

import favor.GroupActionContext;

/**
 * The menu of a group tag in the favorites list: item 1 edits the group's title, 2 opens the
 * group sort screen, 3 deletes the group after a confirmation. The default group (id "-1") can
 * be neither edited nor deleted.
 */
public final class WebsiteMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ToolboxAdapter adapter;
    public final websiteGroup group;
    public final int position;

    public WebsiteMenuClickListener(ToolboxAdapter adapter, websiteGroup group, int position) {
        this.adapter = adapter;
        this.group = group;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        FavorListFragment fragment = (FavorListFragment) adapter.host;
        FragmentActivity activity = fragment.activity;
        switch (item.getItemId()) {
            case 1:
                if (group.getGroupID().equals("-1")) {
                    AppUtils.showFadingToast(activity, "默认分组不能编辑");
                } else {
                    DialogManager.showDelayedDialog(activity, "编辑分组", "请输入分组标题", group.getTitle(), false, "", new GroupActionContext(adapter, group, position));
                }
                return true;
            case 2:
                fragment.startActivity(new Intent(activity, GroupSortActivity.class));
                return true;
            case 3:
                if (group.getGroupID().equals("-1")) {
                    AppUtils.showFadingToast(activity, "默认分组不能删除");
                } else {
                    DialogManager.showConfirmDialog(activity, "提示", "确定要删除该分组吗？删除后该分组内的网站将移动到默认分组", "删除", "取消", "", new app.dispatch2.TaskDispatcher(21, adapter, group));
                }
                return true;
            default:
                return false;
        }
    }
}
