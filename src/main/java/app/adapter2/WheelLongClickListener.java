/*
 * Handles long presses for several screens, with the behaviour chosen by action code. The actions
 * are editing the current wheel, cancelling a delayed call trigger, offering to save a pressed web
 * image from an activity or a fragment, resetting coin-toss counts, and opening a rename or delete
 * menu for an auto-click task. The return value tells Android whether the press was consumed.
 * Branches that do not act fall through to false.
 */
package app.adapter2;

import app.ui3.DialogManager;

import app.ThemedActivity;

import app.cache2.ClickAction;

import app.imageweb.BrowseFragment;

import app.imageweb.SaveImageRunnable;

import app.util.ActivityUtil;

import app.autoclick.TaskMenuItemClickListener;

import app.autoclick.TaskViewHolder;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.entity.AutoClickTask;
import com.elderex.toolbox.functions.call.CallDisplayActivity;
import com.elderex.toolbox.functions.cointoss.CoinTossActivity;
import com.elderex.toolbox.functions.wheel.WheelActivity;

import java.util.ArrayList;

public final class WheelLongClickListener implements View.OnLongClickListener {

    public final int action;
    /**
     * Holds whichever object the chosen branch casts to, so the action code and the target type
     * must match when the listener is constructed.
     */
    public final Object target;

    public WheelLongClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        Object target = this.target;
        switch (action) {
            case 0:
                WheelActivity wheelActivity = (WheelActivity) target;
                String title = wheelActivity.wheelData.getTitle();
                // The items are joined with single spaces to fill the edit field, so
                // {"red","blue","green"} becomes "red blue green". An empty list gives an empty
                // string.
                String[] itemList = wheelActivity.wheelData.getItemList();
                StringBuilder sb = new StringBuilder();
                if (itemList.length > 0) {
                    sb.append(itemList[0]);
                    for (int i = 1; i < itemList.length; i++) {
                        sb.append(" ").append(itemList[i]);
                    }
                }
                // false marks this as editing the current wheel, not creating a new one.
                wheelActivity.showEditDialog("编辑清单", title, sb.toString(), false);
                return true;
            case 1:
                ((CallDisplayActivity) target).cancelDelayTrigger();
                return true;
            case 2:
                urlBrowseActivity browseActivity = (urlBrowseActivity) target;
                WebView.HitTestResult hitTestResult = browseActivity.binding.webView.getHitTestResult();
                // Only presses on images are consumed; anything else falls through to the WebView.
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    String extra = hitTestResult.getExtra();
                    // Inline data:image URIs ask for confirmation before saving. Every other
                    // extra, including null, goes to the new-download dialog.
                    if (extra != null && extra.startsWith("data:image")) {
                        DialogManager dialogManager = DialogManager.getInstance();
                        ThemedActivity themedActivity = browseActivity.self;
                        dialogManager.getClass();
                        // The ClickAction receives the data URI, so the confirmed action works on
                        // the image itself.
                        DialogManager.showAlertOnMainThread(new ClickAction(29, browseActivity, extra, false), themedActivity, "保存图片", "是否将此图片保存到相册？", "保存", "取消", "", true);
                    } else {
                        // In this branch the extra is passed to the download dialog as it is,
                        // without a confirmation step.
                        ActivityUtil.showNewDownloadDialog(browseActivity.self, extra, true, true);
                    }
                    return true;
                }
                break;
            case 3:
                CoinTossActivity coinTossActivity = (CoinTossActivity) target;
                // The counts are reset only while no flip is running. During a flip the press is
                // not consumed.
                if (!coinTossActivity.isFlipping) {
                    coinTossActivity.headsCount = 0;
                    coinTossActivity.tailsCount = 0;
                    coinTossActivity.updateCountViews();
                    return true;
                }
                break;
            case 4:
                // Mirrors the activity's image branch, but takes its WebView and context from the
                // fragment. requireContext throws IllegalStateException if the fragment is not
                // attached.
                BrowseFragment browseFragment = (BrowseFragment) target;
                WebView.HitTestResult fragmentHitResult = browseFragment.webView.getHitTestResult();
                if (fragmentHitResult.getType() == WebView.HitTestResult.IMAGE_TYPE || fragmentHitResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    String fragmentExtra = fragmentHitResult.getExtra();
                    if (fragmentExtra != null && fragmentExtra.startsWith("data:image")) {
                        DialogManager dialogManager = DialogManager.getInstance();
                        Context context = browseFragment.requireContext();
                        dialogManager.getClass();
                        DialogManager.showAlertOnMainThread(new SaveImageRunnable(browseFragment, fragmentExtra), context, "保存图片", "是否将此图片保存到相册？", "保存", "取消", "", true);
                    } else {
                        ActivityUtil.showNewDownloadDialog(browseFragment.requireContext(), fragmentExtra, true, true);
                    }
                    return true;
                }
                break;
            default:
                TaskViewHolder taskViewHolder = (TaskViewHolder) target;
                int adapterPosition = taskViewHolder.getAdapterPosition();
                // NO_POSITION means the holder currently has no adapter position, so no menu is
                // shown and the press is not consumed.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // The adapter's items are cast to ArrayList and indexed by the holder's
                    // current position, so the task matches the row that was pressed.
                    AutoClickTask autoClickTask = (AutoClickTask) ((ArrayList) taskViewHolder.adapter.items).get(adapterPosition);
                    PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
                    // Menu item ids 1 and 2 are what the menu click listener receives to tell
                    // rename from delete.
                    popupMenu.getMenu().add(0, 1, 0, "重命名");
                    popupMenu.getMenu().add(0, 2, 0, "删除");
                    // The position is captured now, so the listener works with the position the
                    // row had at the time of the press.
                    popupMenu.setOnMenuItemClickListener(new TaskMenuItemClickListener(taskViewHolder, autoClickTask, adapterPosition));
                    popupMenu.show();
                    return true;
                }
                break;
        }
        return false;
    }
}
