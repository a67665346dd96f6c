package app.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.toolbox.R;
import com.elderex.toolbox.browse.filebrowser.FileBrowserActivity;
import com.elderex.toolbox.browse.pictureBrowser.galleryPicturesBrowseActivity;
import com.elderex.toolbox.entity.NewsCategory;
import com.elderex.toolbox.functions.hotlist.HotListActivity;
import com.elderex.toolbox.functions.http.RequestTestActivity;
import com.elderex.toolbox.functions.news.NewsCategoryEditActivity;
import com.elderex.toolbox.functions.news60s.News60sActivity;
import com.elderex.toolbox.functions.notification.NotificationActivity;
import com.elderex.toolbox.functions.tianti.TiantiActivity;
import com.elderex.toolbox.functions.timescreen.TimeScreenActivity;
import com.elderex.toolbox.functions.velmerio.VelmeRioActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.callback4.ErrorCallback;
import app.callbacks4.CallbackAdapter;
import app.hotlist.HotListFragment;
import app.membership.MembershipFragment;
import app.news.NewsFragment;
import app.ui3.DialogManager;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves several callers from one class; type picks the branch and target is what that branch
 * casts to. 3, 22, 27: the tab titles of a pager (MembershipFragment, TiantiActivity,
 * HotListActivity); 4: the Application's handler for errors that MultiCallback catches;
 * 9, 21: only carry the activity in target (VoiceListActivity's footer, ChineseSegmentActivity's
 * adapter host); 12: the menu of NewsCategoryEditActivity's toolbar; 13, 28: pull to refresh of
 * NewsFragment and HotListFragment; 14, 17, 29: permission results of News60sActivity,
 * NotificationActivity and RequestTestActivity; 18: the share item of VelmeRioActivity's toolbar;
 * 24: the select-all item of FileBrowserActivity;
 * 25: the delete item of galleryPicturesBrowseActivity; 26: the seconds and theme items of
 * TimeScreenActivity.
 */
public final class DialogClickListener implements TabLayoutMediator.TabConfigurationStrategy, ErrorCallback,
        Toolbar.OnMenuItemClickListener, ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final Object target;
    public final int type;

    public DialogClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        switch (this.type) {
            case 22:
                tab.setText(((TiantiActivity) this.target).tabTitles[position]);
                return;
            case 27:
                tab.setText(((HotListActivity) this.target).platformNames[position]);
                return;
            default:
                // Type 3: each tab takes the title at its position.
                tab.setText(((MembershipFragment) this.target).tabTitles[position]);
                return;
        }
    }

    @Override
    public final void onError(Throwable error) {
        // Type 4: the caught error is printed, and the app goes on running.
        error.printStackTrace();
    }

    @Override
    public final void onRefresh() {
        switch (this.type) {
            case 13:
                ((NewsFragment) this.target).loadNews();
                return;
            default:
                ((HotListFragment) this.target).loadData();
                return;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (this.type) {
            case 18: {
                VelmeRioActivity activity = (VelmeRioActivity) this.target;
                if (activity.statusText.isEmpty()) {
                    AppUtils.showFadingToast(activity.self, "没有内容可分享");
                    return false;
                }
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, activity.statusText);
                activity.startActivity(Intent.createChooser(sendIntent, "分享舔狗日记"));
                return false;
            }
            case 24: {
                if (item.getItemId() != R.id.action_clear_selection) {
                    return false;
                }
                FileBrowserActivity activity = (FileBrowserActivity) this.target;
                if (activity.allSelected) {
                    activity.clearSelection();
                } else {
                    activity.fileAdapter.selectAll(true);
                    activity.updateToolbar();
                }
                return true;
            }
            case 25: {
                if (item.getItemId() != R.id.disMiss) {
                    return false;
                }
                // CallbackAdapter kind 23 deletes the shown picture: the positive button with its
                // file, the negative one only its download record.
                galleryPicturesBrowseActivity activity = (galleryPicturesBrowseActivity) this.target;
                DialogManager.showConfirmDialog(activity, "提示", "是否删除这张图片？", "同时删除文件", "仅移除", "取消",
                        new CallbackAdapter(activity, 23));
                return true;
            }
            case 26: {
                TimeScreenActivity activity = (TimeScreenActivity) this.target;
                int itemId = item.getItemId();
                if (itemId == R.id.action_show_seconds) {
                    activity.showSeconds = !activity.showSeconds;
                    activity.timeFormat.applyPattern(activity.showSeconds ? "HH:mm:ss" : "HH:mm");
                } else if (itemId == R.id.theme) {
                    activity.darkMode = !activity.darkMode;
                    activity.binding.rootLayout.setBackgroundColor(activity.darkMode ? Color.BLACK : Color.WHITE);
                    activity.binding.titleView.setTextColor(activity.darkMode ? Color.WHITE : Color.BLACK);
                } else {
                    return false;
                }
                activity.updateMenuIcons();
                activity.showControls();
                return true;
            }
            default: {
                // Type 12: 添加 offers the categories not yet chosen (by id: the defaults carry shorter
                // names); the one picked is appended, enabled. The list is saved on back press.
                if (item.getItemId() != R.id.action_add) {
                    return false;
                }
                NewsCategoryEditActivity activity = (NewsCategoryEditActivity) this.target;
                List<NewsCategory> offered = new ArrayList<>();
                for (Object category : activity.allCategories) {
                    boolean chosen = false;
                    for (Object selected : activity.selectedCategories) {
                        chosen |= ((NewsCategory) selected).getId() == ((NewsCategory) category).getId();
                    }
                    if (!chosen) {
                        offered.add((NewsCategory) category);
                    }
                }
                String[] names = new String[offered.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = offered.get(i).getName();
                }
                DialogManager.showChoiceDialog(activity, "添加分类", names, (dialog, which) -> {
                    offered.get(which).setEnabled(true);
                    activity.selectedCategories.add(offered.get(which));
                    activity.categoryAdapter.notifyItemInserted(activity.selectedCategories.size() - 1);
                });
                return true;
            }
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        boolean granted = Boolean.TRUE.equals(result);
        switch (this.type) {
            case 14:
                // With the permission granted the image is saved; otherwise nothing happens.
                if (granted) {
                    ((News60sActivity) this.target).saveImage();
                }
                return;
            case 17:
                AppUtils.showFadingToast((NotificationActivity) this.target, granted ? "已授予通知权限" : "未授予通知权限，无法发送通知");
                return;
            case 29:
                if (granted) {
                    ((RequestTestActivity) this.target).confirmSaveResult();
                } else {
                    AppUtils.showFadingToast((RequestTestActivity) this.target, "需要存储权限才能保存请求结果");
                }
                return;
            default:
                return;
        }
    }
}
