/*
 * One long-click listener class serves many lists, choosing what to do from the kind number passed
 * at construction. The owner is the adapter or view holder that built the listener, and the
 * payload is the row's data item. Each branch casts both to the types expected for that kind, so
 * pairing a kind with the wrong owner or payload throws ClassCastException. Most branches open a
 * menu, dialog or helper and report the press as consumed; cases 11 and the default report it as
 * not consumed.
 */
package app.adapter2;

import app.adapter.ActionHandler;

import ui.support.CallbackHolder;

import app.util.AppUtils;

import app.camera.ActionDispatcher;

import app.favor.ui.FavorListFragment;

import app.habit.HabitMenuListener;
import app.habit.HabitViewHolder;

import app.helper.Preconditions;

import app.home.FunctionAdapter;

import app.library.WebsiteListFragment;

import app.search.SearchItem;

import app.wrapper.TaskHolder;

import app.ui3.OptionsScreen;
import app.ui3.DialogManager;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.database.MyFavor;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.database.WheelData;
import com.elderex.toolbox.entity.IxroNixResponse;
import com.elderex.toolbox.entity.function;
import com.elderex.toolbox.functions.habit.Habit;
import com.elderex.toolbox.functions.habit.HabitActivity;
import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;
import com.elderex.toolbox.functions.news60s.News60sActivity;
import com.elderex.toolbox.functions.resourceParser.BatchParserResourceActivity;
import com.elderex.toolbox.functions.resourceParser.ParseHistory;
import com.elderex.toolbox.functions.resourceParser.ParserResource;
import com.elderex.toolbox.functions.searchAll.searchAllActivity;
import com.elderex.toolbox.functions.videoaudioextractor.VideoAudioHistoryActivity;
import com.elderex.toolbox.functions.wheel.WheelListActivity;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;
import com.elderex.toolbox.search.searchActivity;

import java.io.File;
import java.util.ArrayList;

public final class LongClickHandler implements View.OnLongClickListener {
    /**
     * Branch selector for onLongClick; values 0 to 18 have their own case, and any other value
     * falls to the default branch, which expects an app.emoji.ContentAdapter owner and a
     * KeywordEntry payload.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public LongClickHandler(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Returning true consumes the long press; false lets the view keep handling it.
     */
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        Object data = this.payload;
        Object source = this.owner;
        boolean handled = false;
        switch (this.kind) {
            case 0:
                util.ActivityCallback activityCallback = (util.ActivityCallback) ((MultiTypeAdapter) source).host;
                // With no host callback attached nothing is shown and false is returned, so the
                // press stays unconsumed.
                if (activityCallback != null) {
                    WheelListActivity wheelListActivity = (WheelListActivity) activityCallback.target;
                    // The getClass() calls here and below only force a NullPointerException at
                    // this point if the reference is null.
                    wheelListActivity.getClass();
                    new AlertDialog.Builder(wheelListActivity).setTitle("提示").setMessage("确定要删除这个轮盘清单吗？").setPositiveButton("确定", new DialogActionListener(wheelListActivity, (WheelData) data, 0)).setNegativeButton("取消", null).show();
                    handled = true;
                }
                return handled;
            case 1:
                FavorListFragment favorListFragment = (FavorListFragment) ((app.list.ToolboxAdapter) source).host;
                FragmentActivity activity = favorListFragment.activity;
                Object content = favorListFragment.binding.state;
                ArrayList options = new ArrayList();
                options.add("编辑网站");
                options.add("拖动排序");
                options.add("取消收藏");
                options.add("创建快捷方式");
                // The four options are listed in this order, and the ActionDispatcher of kind 20
                // receives the chosen entry together with the activity and the favorite.
                new OptionsScreen(activity, options, new ActionDispatcher(20, activity, (MyFavor) data)).show();
                return true;
            case 2:
                Preconditions.onFunctionLongClick(((app.membership.FunctionAdapter) source).context, ((function) data).getTitle());
                return true;
            case 3:
                app.habit.HabitTodoAdapter habitTodoAdapter = (app.habit.HabitTodoAdapter) source;
                habitTodoAdapter.getClass();
                // The adapter's rows list is indexed one below the adapter position, so a holder
                // at position 3 reads rows.get(2); the same index is passed on to the menu
                // listener.
                int adapterPosition = ((HabitViewHolder) data).getAdapterPosition() - 1;
                Habit item = (Habit) habitTodoAdapter.rows.get(adapterPosition);
                PopupMenu popupMenu = new PopupMenu((HabitActivity) habitTodoAdapter.context, view);
                popupMenu.inflate(R.menu.menu_todo_item_options);
                // The listener gets the adapter, the habit and its list index so menu actions work
                // on that same row.
                popupMenu.setOnMenuItemClickListener(new HabitMenuListener(habitTodoAdapter, item, adapterPosition));
                popupMenu.show();
                java.util.Calendar dateFormatter = (java.util.Calendar) habitTodoAdapter.dateFormat;
                if (dateFormatter != null) {
                }
                return true;
            case 4:
                Preconditions.onFunctionLongClick(((app.home.RankFragment) ((app.list.ToolboxAdapter) source).host).activity, ((function) data).getTitle());
                return true;
            case 5:
                Preconditions.onFunctionLongClick(((FunctionAdapter) source).activity, ((function) data).getTitle());
                return true;
            case 6:
                app.library.WebsiteTabFragment websiteTabFragment = ((app.library.LibraryAdapter) source).owner;
                // Besides the activity and website, the helper is given the list view taken from
                // the fragment's binding.
                Preconditions.onWebsiteLongClick(websiteTabFragment.activity, (Website) data, (loadMoreRecyclerView) websiteTabFragment.binding.emailInput);
                return true;
            case 7:
                WebsiteListFragment websiteListFragment = ((app.library.ContentAdapter) source).fragment;
                Preconditions.onWebsiteLongClick(websiteListFragment.activity, (Website) data, (loadMoreRecyclerView) websiteListFragment.mainBinding.emailInput);
                return true;
            case 8:
                Context context = (News60sActivity) ((app.adapter.MultiTypeAdapter) source).host;
                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("新闻内容", ((news60s.News60sData) data).text));
                AppUtils.showFadingToast(context, "内容已复制到剪贴板");
                return true;
            case 9:
                ((app.download.ui.PhotoGridAdapter) source).touchHelper.startDrag((app.download.ui.PhotoViewHolder) data);
                return true;
            case 10:
                ((app.browse2.FileItemListener) ((app.adapter3.MixedListAdapter) source).header).onItemSelected((app.browse2.FileItem) data);
                return true;
            case 11:
                app.search.SearchResultAdapter searchResultAdapter = (app.search.SearchResultAdapter) source;
                searchResultAdapter.getClass();
                // The ActionHolder of kind 21 receives the button the user picks; the three button
                // labels follow the message, and the press is still reported as not consumed.
                DialogManager.getInstance().showAlertOnMainThread(new app.browse2.ActionHolder(21, searchResultAdapter, (SearchItem) data), searchResultAdapter.activity.self, "提示", "是否要删除搜索记录？", "删除此条", "取消", "清空历史", true);
                return false;
            case 12:
                Preconditions.onFunctionLongClick(((app.search.SearchResultAdapter) source).activity.self, ((function) data).getTitle());
                return true;
            case 13:
                searchActivity searchactivity = ((app.search.SearchResultAdapter) source).activity;
                Preconditions.onWebsiteLongClick(searchactivity.self, (Website) data, (RecyclerView) searchactivity.binding.listing);
                return true;
            case 14:
                app.list.ToolboxAdapter toolboxAdapter = (app.list.ToolboxAdapter) source;
                toolboxAdapter.getClass();
                int adapterPosition2 = ((app.dispatch8.TaskViewHolder) data).getAdapterPosition();
                // A position of -1 (RecyclerView.NO_POSITION) means the holder is no longer bound,
                // so no dialog is shown; otherwise that position goes to the ActionHandler of kind
                // 10.
                if (adapterPosition2 != -1) {
                    DialogManager.getInstance().showAlertOnMainThread(new ActionHandler(adapterPosition2, 10, toolboxAdapter), (TaskQueueActivity) toolboxAdapter.host, "确认删除", "是否确认删除该任务？", "删除", "取消", "", true);
                }
                return true;
            case 15:
                app.ixronix.IxroNixViewHolder ixroNixViewHolder = (app.ixronix.IxroNixViewHolder) source;
                // Sharing happens only after confirmation, through a listener holding this view
                // holder and the pressed content.
                DialogManager.showConfirmDialog(ixroNixViewHolder.adapter.activity, "提示", "是否分享这条内容？", "分享", "取消", "", new app.ixronix.IxroNixShareListener(ixroNixViewHolder, (IxroNixResponse.ContentBean) data));
                return true;
            case 16:
                app.list.ToolboxAdapter toolboxAdapter2 = (app.list.ToolboxAdapter) source;
                toolboxAdapter2.getClass();
                VideoAudioHistoryActivity videoAudioHistoryActivity = (VideoAudioHistoryActivity) toolboxAdapter2.host;
                File file = (File) data;
                // The message includes the file name, and the CallbackHolder of kind 29 holds the
                // activity and file for the confirm action.
                DialogManager.showConfirmDialog(videoAudioHistoryActivity.self, "提醒", "是否删除音频文件：" + file.getName() + "？", "确定", "取消", null, new CallbackHolder(29, videoAudioHistoryActivity, file, false));
                return true;
            case 17:
                MultiTypeAdapter multiTypeAdapter3 = (MultiTypeAdapter) source;
                multiTypeAdapter3.getClass();
                // The TaskHolder of kind 4 gets the history record and acts on whichever of the
                // three buttons is pressed.
                DialogManager.getInstance().showAlertOnMainThread(new TaskHolder(4, multiTypeAdapter3, (ParseHistory) data, false), (BatchParserResourceActivity) multiTypeAdapter3.host, "提示", "是否删除该条记录？", "删除此条", "取消", "清空所有", true);
                return true;
            case 18:
                MultiTypeAdapter multiTypeAdapter4 = (MultiTypeAdapter) source;
                multiTypeAdapter4.getClass();
                // Same dialog as case 17, but the host is a ParserResource and the action object
                // is a ResourceHistoryAction of kind 5.
                DialogManager.getInstance().showAlertOnMainThread(new app.catalog.ResourceHistoryAction(5, multiTypeAdapter4, (ParseHistory) data, false), (ParserResource) multiTypeAdapter4.host, "提示", "是否删除该条记录？", "删除此条", "取消", "清空所有", true);
                return true;
            default:
                app.emoji.ContentAdapter contentAdapter = (app.emoji.ContentAdapter) source;
                contentAdapter.getClass();
                DialogManager.getInstance().showAlertOnMainThread(new TaskHolder(16, contentAdapter, (app.search.web.KeywordEntry) data, false), ((searchAllActivity) contentAdapter.owner).self, "提示", "是否要删除搜索记录？", "删除此条", "取消", "清空历史", true);
                return false;
        }
    }

    /**
     * Shortcut for the file-list case: kind is fixed at 10, and the int argument is not used.
     */
    public LongClickHandler(app.adapter3.MixedListAdapter mixedListAdapter, app.browse2.FileItem fileItem, int i) {
        this.kind = 10;
        this.owner = mixedListAdapter;
        this.payload = fileItem;
    }
}
