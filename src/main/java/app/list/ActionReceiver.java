/*
 * Routes broadcasts from many screens and services through one receiver class: the constructor
 * stores an owner object and an integer type, and onReceive switches on that type, casts the owner
 * to the class that branch expects, then calls its reload, refresh or state method. Most branches
 * filter first on the intent action string or on the integer "action" extra, and ignore anything
 * else. A receiver is only useful when its type matches its owner's class, because each branch
 * casts without checking. Only type 12 keeps state between broadcasts, in tabMediator and
 * pageCallback, so it can detach the previous tab mediator and page callback before installing new
 * ones.
 */
package app.list;

import com.google.android.material.tabs.TabLayoutMediator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.actions.ActionClickListener;
import app.menstrual.ui.PagerFragmentAdapter;
import app.config.ApiUrls;
import app.callback.DialogCallback;
import app.fenbebex.TiltIndicatorView;
import app.fenbebex.FenbeBexSensorListener;
import app.core.LogPrinter;
import app.days.DayListFragment;
import dialogs.LoadingDialog;
import app.dispatch6.DownloadFragment;
import app.dispatch6.DownloadTaskRunnable;
import app.dispatch6.QueueFragment;
import app.dispatch7.MultiActionHandler;
import app.favor.ui.FavoritesTabsFragment;
import app.favor.ui.FunctionFavoritesFragment;
import app.favor.ui.FavorListFragment;
import app.favor.ui.PageChangeDispatcher;
import app.font.FontConfig;
import app.home.FunctionAdapter;
import app.home.HomeFragment;
import app.home.HomepageFragment;
import app.home.RankFragment;
import app.home.TextItemBinder;
import http.HttpClient;
import app.listeners.ConnectivityListener;
import app.net.NetworkMonitor;
import app.notify.TaskNotifications;
import app.imagesearch.TaskThread;
import app.loader.AbstractCacheHelper;
import app.membership.MembershipFragment;
import logging.SdkLog;
import app.support.TrackedRequests;
import app.text.StringUtils;
import app.todo.TodoListFragment;
import app.util.ActivityBrowserBinding;
import app.util.ToastUtils;

import com.arialyy.aria.core.Aria;
import com.google.android.material.tabs.TabLayout;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.util.Util;
import com.kongzue.dialogx.dialogs.PopTip;
import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.database.Zalvalix;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.download.downloadActivity;
import com.elderex.toolbox.download.downloadService;
import com.elderex.toolbox.download.permissionRequestActivity;
import com.elderex.toolbox.download.utils.taskDetailsActivity;
import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.functions.fenbebex.FenbeBexService;
import com.elderex.toolbox.functions.days.DayListActivity;
import com.elderex.toolbox.functions.days.addDayActivity;
import com.elderex.toolbox.functions.days.emoji.emojiChooseActivity;
import com.elderex.toolbox.functions.habit.HabitActivity;
import com.elderex.toolbox.functions.habit.HabitDetailActivity;
import com.elderex.toolbox.functions.sniffer.SnifferResourceListActiviy;
import com.elderex.toolbox.functions.zalvalix.ZalvalixFloatingService;
import com.elderex.toolbox.functions.todo.TodoActivity;
import com.elderex.toolbox.functions.websiteAudit.WebsiteAuditActivity;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;
import com.elderex.toolbox.setting.AccountBindingActivity;
import com.elderex.toolbox.setting.settingActivity;
import com.elderex.toolbox.user.fastLoginActivity;
import com.elderex.toolbox.user.personActivity;
import com.tencent.connect.common.AssistActivity;
import com.tencent.mmkv.MMKV;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.litepal.LitePal;
import android.view.View;

/**
 * Shared broadcast receiver; {@code type} selects which owner component handles the broadcast.
 */
public final class ActionReceiver extends BroadcastReceiver {
    /**
     * Selects the branch in onReceive: values 0 to 28 each have their own case, and any other
     * value falls to the default branch, which treats target as an emojiChooseActivity.
     */
    public final int type;
    /**
     * Owner of this receiver; each branch casts it to one fixed class, so a target that does not
     * match the type throws ClassCastException once that branch reaches its cast.
     */
    public final Object target;
    /**
     * Used only by type 12; holds the mediator from the last tab rebuild so the next rebuild can
     * detach it before attaching a new one to the same TabLayout and pager.
     */
    private TabLayoutMediator tabMediator;
    /**
     * Used only by type 12; holds the last registered page callback so a rebuild unregisters it
     * first and the pager never collects one callback per broadcast.
     */
    private ViewPager2.OnPageChangeCallback pageCallback;

    /**
     * Stores the pair without checking it; the caller must pass a target whose class matches the
     * branch chosen by type.
     */
    public ActionReceiver(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only type 19 uses this; it stays -1 when the status string is not recognized, and the
        // inner switch then does nothing.
        int statusIndex = -1;
        // Every case ends in return, so no branch falls through into the next.
        switch (type) {
            case 0:
                // Calling equals on the constant makes a broadcast with no action simply not
                // match, instead of throwing.
                if ("com.elderex.toolbox.RESOURCE_UPDATE".equals(intent.getAction())) {
                    ((SnifferResourceListActiviy) target).loadTasks();
                }
                return;
            case 1:
                {
                    // A broadcast without websiteId changes nothing.
                    String websiteId = intent.getStringExtra("websiteId");
                    if (websiteId != null) {
                        // Linear search that removes only the first website whose id matches; for
                        // items [A, B, C] and B's id, index 1 is removed, notifyItemRemoved(1) is
                        // sent and the loop stops.
                        int index = 0;
                        WebsiteAuditActivity activity;
                        ArrayList websites;
                        while (true) {
                            activity = (WebsiteAuditActivity) target;
                            int size = activity.items.size();
                            websites = activity.items;
                            if (index >= size) {
                                break;
                            }
                            if (((Website) websites.get(index)).getWebsiteID().equals(websiteId)) {
                                websites.remove(index);
                                // The adapter is told after the list change, so the position it
                                // gets refers to the list as it now stands.
                                activity.adapter.notifyItemRemoved(index);
                                break;
                            }
                            index++;
                        }
                        // Also runs when nothing was removed, so an already empty list still shows
                        // the empty layout.
                        if (websites.isEmpty()) {
                            ((LinearLayout) activity.binding.emptyLayout).setVisibility(View.VISIBLE);
                            ((loadMoreRecyclerView) activity.binding.recyclerView).setVisibility(View.GONE);
                        }
                        return;
                    }
                    return;
                }
            case 2:
                {
                    String hashSeparator = "#";
                    // Built from the broadcast and handed to the owning activity as its result,
                    // whether parsing succeeds or fails.
                    Intent result = new Intent();
                    String keyAction = intent.getStringExtra("key_action");
                    // A missing or empty key_action is replaced by "action_share", so the result
                    // always carries this extra.
                    if (keyAction != null && !keyAction.isEmpty()) {
                        SdkLog.log("openSDK_LOG.AssistActivity", "QQStayReceiver action: ".concat(keyAction));
                        result.putExtra("key_action", keyAction);
                    } else {
                        result.putExtra("key_action", "action_share");
                    }
                    try {
                        // A missing uriData yields null here, and the toString call then throws,
                        // which is caught below.
                        Uri uriData = (Uri) intent.getParcelableExtra("uriData");
                        String uriText = uriData.toString();
                        // Parameters follow '#' when present, otherwise '?'
                        String[] pairs = uriText.substring(uriText.indexOf(!uriText.contains("#") ? "?" : hashSeparator) + 1).split("&");
                        for (String pair : pairs) {
                            String[] keyValue = pair.split("=");
                            result.putExtra(keyValue[0], keyValue[1]);
                        }
                        // The URI is attached only after every pair has been parsed.
                        result.setData(uriData);
                    } catch (Exception e) {
                        SdkLog.log("openSDK_LOG.AssistActivity", "QQStayReceiver parse uri error : " + e.getMessage());
                        result.putExtra("result", "error");
                        result.putExtra("response", "parse error.");
                    }
                    ((AssistActivity) target).setResult(Activity.RESULT_OK, result);
                    return;
                }
            case 3:
                {
                    NetworkMonitor monitor = (NetworkMonitor) target;
                    // The old state is kept before it is overwritten so a change can be detected;
                    // repeated broadcasts reporting the same state do nothing further.
                    boolean wasConnected = monitor.connected;
                    monitor.connected = NetworkMonitor.isConnected(context);
                    if (wasConnected != ((NetworkMonitor) target).connected) {
                        // The message appears only when debug logging is enabled for this tag.
                        if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
                            Log.d("ConnectivityMonitor", "connectivity changed, isConnected: " + ((NetworkMonitor) target).connected);
                        }
                        NetworkMonitor current = (NetworkMonitor) target;
                        ConnectivityListener listener = current.listener;
                        // Only a change to connected does more work; going offline only updates
                        // the flag.
                        if (current.connected) {
                            // Restart requests that were interrupted while offline
                            synchronized (listener.requestManager) {
                                TrackedRequests tracker = (TrackedRequests) listener.tracker;
                                // Requests that are complete or cleared are skipped; every other
                                // request is cleared, then restarted at once unless the tracker is
                                // paused, in which case it is added to pendingRequests instead.
                                for (Request request : (ArrayList<Request>) Util.getSnapshot((Set<Request>) tracker.requests)) {
                                    if (!request.isComplete() && !request.isCleared()) {
                                        request.clear();
                                        if (!tracker.paused) {
                                            request.begin();
                                            // Skips the pendingRequests add, so a restarted
                                            // request is never also queued.
                                            continue;
                                        }
                                        tracker.pendingRequests.add(request);
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
            case 4:
                {
                    // Bundle.getInt returns 0 for a missing key, so a broadcast without "action"
                    // still triggers updateLoginView. Only 0 and 24 have an effect.
                    BaseBundle extras = intent.getExtras();
                    if (extras != null) {
                        // For example, action 24 refreshes every tab, while action 0 or a missing
                        // key only updates the login view.
                        int action = extras.getInt("action");
                        FavoritesTabsFragment fragment = (FavoritesTabsFragment) target;
                        if (action != 0) {
                            if (action == 24) {
                                FavoritesTabsFragment.refreshAll(fragment);
                            }
                        } else {
                            fragment.updateLoginView();
                        }
                    }
                    return;
                }
            case 5:
                if ("com.elderex.toolbox.FUNCTION_SORT_CHANGED".equals(intent.getAction())) {
                    ((FunctionFavoritesFragment) target).loadFavorites();
                }
                return;
            case 6:
                if ("com.elderex.toolbox.GROUP_SORT_CHANGED".equals(intent.getAction())) {
                    ((FavorListFragment) target).refreshData();
                }
                return;
            case 7:
                if ("com.elderex.toolbox.ACTION_ZALVALIX_SETTINGS_UPDATED".equals(intent.getAction())) {
                    // Defaults to -1 when the extra is missing, which matches only a service whose
                    // own id is also -1.
                    long zalvalixId = intent.getLongExtra("zalvalix_id", -1L);
                    ZalvalixFloatingService service = (ZalvalixFloatingService) target;
                    long currentId = service.zalvalixId;
                    // Broadcasts for other ids are ignored, so each floating service reacts only
                    // to updates of its own record.
                    if (zalvalixId == currentId) {
                        // The row is reloaded from LitePal before applyStyle, so the settings
                        // come from the stored record rather than the old in-memory copy.
                        service.zalvalix = LitePal.find(Zalvalix.class, currentId);
                        service.applyStyle();
                    }
                }
                return;
            case 8:
                {
                    BaseBundle extras = intent.getExtras();
                    // Missing extras or any action other than 0 leave the header alone; a missing
                    // "action" key reads as 0 and so does refresh.
                    if (extras != null && extras.getInt("action") == 0) {
                        ((MembershipFragment) target).refreshHeader();
                    }
                    return;
                }
            case 9:
                {
                    BaseBundle extras = intent.getExtras();
                    // Action 2 recreates the activity, 17 and 18 manage the permission screen, 19
                    // shows the completion tip, and any other value does nothing.
                    int action = extras.getInt("action");
                    MainActivity activity = (MainActivity) target;
                    if (action != 2) {
                        switch (action) {
                            case 17:
                                // Together with action 18 this makes the permission screen open
                                // once: later 17 broadcasts are ignored until an 18 clears the
                                // flag.
                                if (activity.permissionRequestShown) {
                                    break;
                                }
                                activity.permissionRequestShown = true;
                                activity.startActivity(new Intent(context, permissionRequestActivity.class));
                                break;
                            case 18:
                                // Clearing the flag lets the next action 17 open the permission
                                // screen again.
                                activity.permissionRequestShown = false;
                                break;
                            case 19:
                                // While downloadTipShown is true, further completion broadcasts
                                // show nothing; this branch only ever sets the flag.
                                if (!activity.downloadTipShown) {
                                    activity.downloadTipShown = true;
                                    // When the "name" extra is missing, a fixed default text is
                                    // used in its place before the fixed suffix is appended.
                                    String message = StringUtils.concat(extras.getString("name", "\u672a\u77e5\u6587\u4ef6"),
                                            "\u4e0b\u8f7d\u5b8c\u6210");
                                    // Shown at once, then given the button and the lifecycle callback; it
                                    // stays until dismissed.
                                    PopTip.show(message).setButton("\u6d4f\u89c8", new ActionClickListener(this, 5))
                                            .setDialogLifecycleCallback(new DialogCallback(this)).noAutoDismiss();
                                }
                                break;
                            default:
                                break;
                        }
                    } else {
                        activity.recreate();
                    }
                    return;
                }
            // Type 10 refreshes on every broadcast, without looking at the action or the extras.
            case 10:
                {
                    ((HabitActivity) target).refreshHabits();
                    return;
                }
            case 11:
                // Only the flag is set here; no reload runs inside this receiver.
                if ("com.elderex.toolbox.ACTION_REFRESH_HABIT_UI".equals(intent.getAction())) {
                    ((HabitDetailActivity) target).needsRefresh = true;
                }
                return;
            case 12:
                {
                    Bundle extras = intent.getExtras();
                    int action = extras.getInt("action");
                    HomepageFragment fragment = (HomepageFragment) target;
                    // Action 0 reloads. Action 21 rebuilds the tabs and the pager, with the rank
                    // tab only when show_rank_recommend is true. Other values do nothing.
                    if (action != 0) {
                        if (action == 21) {
                            boolean showRank = extras.getBoolean("show_rank_recommend", true);
                            // Tab titles and pages are added in pairs, so index i in this list and
                            // in fragment.fragments refer to the same page; with
                            // show_rank_recommend false, both hold one entry.
                            ArrayList list = new ArrayList<>();
                            // Clearing first keeps repeated action 21 broadcasts from adding
                            // duplicate pages.
                            fragment.fragments.clear();
                            list.add("\u529f\u80fd\u5927\u5168");
                            fragment.fragments.add(new HomeFragment());
                            if (showRank) {
                                list.add("\u70ed\u95e8\u6392\u884c\u699c");
                                fragment.fragments.add(new RankFragment());
                            }
                            ((ViewPager2) fragment.binding.pager)
                                    .setAdapter(new PagerFragmentAdapter(this, fragment.getChildFragmentManager(), fragment.getLifecycle(), 6));
                            // The pager already has its new adapter here, which TabLayoutMediator
                            // needs when it attaches, so the adapter must be set before the
                            // mediator is built.
                            ActivityBrowserBinding binding;
                            // The old mediator is detached before a new one is attached to the
                            // same TabLayout and pager.
                            if (tabMediator != null) {
                                tabMediator.detach();
                            }
                            (tabMediator = new TabLayoutMediator((TabLayout) (binding = fragment.binding).tabLayout, (ViewPager2) binding.pager, new TextItemBinder(1, list))).attach();
                            // Unregistering the previous callback leaves exactly one
                            // PageChangeDispatcher on the pager after each rebuild.
                            if (pageCallback != null) {
                                ((ViewPager2) fragment.binding.pager).unregisterOnPageChangeCallback(pageCallback);
                            }
                            ((ViewPager2) fragment.binding.pager).registerOnPageChangeCallback(pageCallback = new PageChangeDispatcher(this, 2));
                            // The button is fully visible and opaque only while the first page is
                            // selected; on any other page it is hidden and fully transparent.
                            if (((ViewPager2) fragment.binding.pager).getCurrentItem() == 0) {
                                ((ImageButton) fragment.binding.button).setVisibility(View.VISIBLE);
                                ((ImageButton) fragment.binding.button).setAlpha(1.0F);
                            } else {
                                ((ImageButton) fragment.binding.button).setVisibility(View.GONE);
                                ((ImageButton) fragment.binding.button).setAlpha(0.0F);
                            }
                        }
                    } else {
                        // Action 0 touches only the user header and leaves the tabs and pager as
                        // they are.
                        fragment.refreshUserHeader();
                    }
                    return;
                }
            case 13:
                {
                    String action = intent.getStringExtra("action");
                    // The action, null included, is printed to standard output through LogPrinter
                    // before anything is checked.
                    PrintStream out = System.out;
                    LogPrinter.print("action = ", action, out);
                    // A missing action is ignored; the known action strings are compared in order,
                    // and an unknown one does nothing.
                    if (action != null) {
                        boolean equals = action.equals("view_mode_changed");
                        HomeFragment fragment = (HomeFragment) target;
                        if (equals) {
                            String viewMode = intent.getStringExtra("view_mode");
                            // A view_mode_changed broadcast without view_mode leaves the view
                            // unchanged.
                            if (viewMode != null) {
                                fragment.applyViewMode(viewMode);
                            }
                        } else if (action.equals("grid_columns_changed")) {
                            intent.getIntExtra("grid_columns", 3);
                            String viewMode = intent.getStringExtra("view_mode");
                            // Without a view_mode extra, the stored mode is used, defaulting to
                            // "flow"; only "grid" and "circle_grid" are then applied again, so in
                            // "flow" mode a column change has no visible effect.
                            if (viewMode == null) {
                                viewMode = MMKV.defaultMMKV().getString("view_mode", "flow");
                            }
                            if ("grid".equals(viewMode) || "circle_grid".equals(viewMode)) {
                                FunctionAdapter adapter = fragment.adapter;
                                if (adapter != null) {
                                    // Both column counts are read from the default MMKV store,
                                    // falling back to 3 and 4 when the keys are absent, and are
                                    // set before applyViewMode so the re-applied layout uses them.
                                    adapter.gridColumns = MMKV.defaultMMKV().getInt("grid_columns", 3);
                                    adapter.circleGridColumns = MMKV.defaultMMKV().getInt("circle_grid_columns", 4);
                                }
                                fragment.applyViewMode(viewMode);
                            }
                        } else if (action.equals("list_style_changed")) {
                            // Only the presence of list_style matters; its value is not read, and
                            // the whole adapter is rebound.
                            if (intent.getStringExtra("list_style") != null) {
                                RecyclerView.Adapter adapter = fragment.adapter;
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else if (action.equals("refreshList")) {
                            // The home data is reloaded first, then the adapter of the
                            // RecyclerView held in fragment.callback.target is told that
                            // everything changed.
                            fragment.loadHome();
                            ((RecyclerView) fragment.callback.target).getAdapter().notifyDataSetChanged();
                        } else if (action.equals("filterFunctions")) {
                            // The filter mode is stored on the fragment and used for the reload in
                            // one step, defaulting to 0 when the extra is missing.
                            fragment.loadByFilter(fragment.filterMode = intent.getIntExtra("filterMode", 0));
                            ((RecyclerView) fragment.callback.target).getAdapter().notifyDataSetChanged();
                        } else if (action.equals("refreshBigCard")) {
                            // Unlike refreshList, this reloads without notifying the list adapter
                            // here.
                            out.println("\u5237\u65b0bigcard");
                            fragment.loadHome();
                        }
                    }
                    return;
                }
            case 14:
                // A broadcast with no action is ignored; only the screen-off and screen-on actions
                // have an effect.
                if (intent.getAction() != null) {
                    boolean equals = intent.getAction().equals("android.intent.action.SCREEN_OFF");
                    FenbeBexService service = (FenbeBexService) target;
                    if (equals) {
                        service.onScreenOff();
                    } else if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                        Log.d("FenbeBexService",
                                "\u663e\u793a\u60ac\u6d6e\u7a97\u548c\u542f\u52a8\u4f20\u611f\u5668");
                        // When both the overlay and the sensor exist, the overlay is attached
                        // again with the current orientation and the sensor restarted; otherwise
                        // startMonitoring builds monitoring from scratch.
                        TiltIndicatorView overlay = service.floatingOverlay;
                        if (overlay != null && service.motionSensor != null) {
                            overlay.attach(service.getResources().getConfiguration().orientation);
                            FenbeBexSensorListener sensor = service.motionSensor;
                            if (sensor != null) {
                                sensor.start();
                                // Records the restart time in milliseconds since the epoch.
                                service.lastStartTime = System.currentTimeMillis();
                            }
                        } else {
                            service.startMonitoring();
                        }
                    }
                }
                return;
            case 15:
                {
                    // Defaults to false, so a broadcast without the extra reloads the tags and
                    // tabs as well as the current page.
                    boolean avoidRefresh = intent.getBooleanExtra("avoid_refresh_viewpager", false);
                    TodoActivity activity = (TodoActivity) target;
                    if (avoidRefresh) {
                        int currentItem = ((ViewPager2) activity.binding.view).getCurrentItem();
                        TodoListFragment[] pages = activity.fragments;
                        // Bounds check so a current item outside the fragments array reloads
                        // nothing; with 3 pages, item 3 is skipped.
                        if (currentItem < pages.length) {
                            pages[currentItem].loadTodos();
                        }
                    } else {
                        activity.loadTags();
                        activity.setupTabs();
                        int currentItem = ((ViewPager2) activity.binding.view).getCurrentItem();
                        TodoListFragment[] pages = activity.fragments;
                        if (currentItem < pages.length) {
                            pages[currentItem].loadTodos();
                        }
                    }
                    return;
                }
            case 16:
                {
                    BaseBundle extras = intent.getExtras();
                    if (extras != null) {
                        int action = extras.getInt("action");
                        // Action 3 shows a loading dialog and starts account binding; 4 and 25
                        // each dismiss the dialog and show their own toast; other values do
                        // nothing.
                        if (action != 3) {
                            if (action != 4) {
                                if (action == 25) {
                                    LoadingDialog.getInstance().dismiss();
                                    ToastUtils.show(context, "\u5fae\u4fe1\u767b\u5f55\u53d6\u6d88");
                                }
                            } else {
                                LoadingDialog.getInstance().dismiss();
                                ToastUtils.show(context, "\u5fae\u4fe1\u767b\u5f55\u5931\u8d25");
                            }
                        } else {
                            AccountBindingActivity activity = (AccountBindingActivity) target;
                            LoadingDialog.getInstance().show(activity.context,
                                    "\u5fae\u4fe1\u767b\u5f55\u6210\u529f\uff0c\u6b63\u5728\u7ed1\u5b9a\u8d26\u6237");
                            // Login details are read from the default MMKV store, with an empty
                            // string when a key is absent.
                            String uuid = MMKV.defaultMMKV().decodeString("uuid", "");
                            MMKV.defaultMMKV().decodeString("icon", "");
                            String userName = MMKV.defaultMMKV().decodeString("userName", "");
                            System.out.println("\u5fae\u4fe1\u767b\u5f55\u4fe1\u606f - uuid: " + uuid + ", userName: "
                                    + userName);
                            // The stored uuid is passed to bindAccount together with the fixed
                            // platform key "wechat".
                            activity.bindAccount("wechat", uuid);
                        }
                    }
                    return;
                }
            case 17:
                {
                    BaseBundle extras = intent.getExtras();
                    // Missing extras or any action other than 0 leave the settings screen alone; a
                    // missing key reads as 0 and so does refresh.
                    if (extras != null && extras.getInt("action") == 0) {
                        ((settingActivity) target).refreshUi();
                    }
                    return;
                }
            case 18:
                {
                    BaseBundle extras = intent.getExtras();
                    // Action 27 restarts the download screen: a new instance is started with
                    // CLEAR_TOP and NEW_TASK, and the current one is finished.
                    if (extras != null && extras.getInt("action") == 27) {
                        Intent restart = new Intent(context, downloadActivity.class);
                        restart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        downloadActivity activity = (downloadActivity) target;
                        activity.startActivity(restart);
                        activity.finish();
                        // Passing 0 for both animations makes the restart swap screens without a
                        // transition.
                        activity.overridePendingTransition(0, 0);
                    }
                    return;
                }
            case 19:
                {
                    BaseBundle extras = intent.getExtras();
                    // Only action 5 is handled; the status string is mapped to an index, and the
                    // second switch picks the operation.
                    if (extras != null && extras.getInt("action") == 5) {
                        String status = intent.getStringExtra("status");
                        downloadService service = (downloadService) target;
                        // Unrecognized status strings leave statusIndex at -1, so no operation
                        // runs.
                        switch (status) {
                            case "delete":
                                statusIndex = 0;
                                break;
                            case "continue":
                                statusIndex = 1;
                                break;
                            case "pause":
                                statusIndex = 2;
                                break;
                            case "start":
                                statusIndex = 3;
                                break;
                            default:
                                break;
                        }
                        switch (statusIndex) {
                            case 0:
                                {
                                    BaseBundle taskExtras = intent.getExtras();
                                    // Delete runs directly on the broadcast thread: the Aria task
                                    // with this taskID is stopped, then cancelled.
                                    long taskId = taskExtras.getLong("taskID");
                                    Aria.download(service).load(taskId).ignoreCheckPermissions().stop();
                                    Aria.download(service).load(taskId).ignoreCheckPermissions().cancel(false);
                                    break;
                                }
                            case 1:
                                {
                                    Bundle taskExtras = intent.getExtras();
                                    // Continue, pause and start run on a new thread. The third
                                    // argument, different for each status, selects the operation
                                    // inside DownloadTaskRunnable.
                                    new Thread(new DownloadTaskRunnable(service, taskExtras, 1)).start();
                                    break;
                                }
                            case 2:
                                {
                                    Bundle taskExtras = intent.getExtras();
                                    new Thread(new DownloadTaskRunnable(service, taskExtras, 0)).start();
                                    break;
                                }
                            case 3:
                                {
                                    Bundle taskExtras = intent.getExtras();
                                    new Thread(new DownloadTaskRunnable(service, taskExtras, 2)).start();
                                    break;
                                }
                            default:
                                break;
                        }
                    }
                    return;
                }
            case 20:
                {
                    BaseBundle extras = intent.getExtras();
                    // Action 11 removes one task from the list; when rows is already empty,
                    // nothing is searched.
                    if (extras.getInt("action") == 11) {
                        DownloadFragment fragment = (DownloadFragment) target;
                        if (!fragment.rows.isEmpty()) {
                            // Defaults to an empty string when the "url" extra is missing.
                            String url = extras.getString("url", "");
                            // Takes the first task in allItems whose URL or path equals the given
                            // url, and cancels its notification; if none matches, the loop ends
                            // with task null.
                            Iterator iterator = fragment.allItems.iterator();
                            download_task task;
                            while (true) {
                                if (!iterator.hasNext()) {
                                    task = null;
                                    break;
                                }
                                task = (download_task) iterator.next();
                                // Tasks with a null URL are skipped; a task matches on either its
                                // URL or its stored path.
                                if (task.getUrl() != null && (task.getUrl().equals(url)
                                        || task.getPath().equals(url))) {
                                    TaskNotifications.cancel(context, task.getTaskID());
                                    break;
                                }
                            }
                            // When no task matched, the lists and the header stay as they are.
                            if (task != null) {
                                // The task is removed from the rows and every category list, so
                                // no list keeps a stale reference, and then the view is refreshed.
                                fragment.rows.remove(task);
                                fragment.allItems.remove(task);
                                fragment.videoItems.remove(task);
                                fragment.imageItems.remove(task);
                                fragment.archiveItems.remove(task);
                                fragment.appItems.remove(task);
                                fragment.audioItems.remove(task);
                                fragment.otherItems.remove(task);
                                fragment.documentItems.remove(task);
                                fragment.updateHeader();
                            }
                            return;
                        }
                    }
                    return;
                }
            case 21:
                {
                    Bundle extras = intent.getExtras();
                    // Logs the action and the extras, then passes the extras and this receiver to
                    // a TaskThread, which does the work away from the broadcast thread.
                    Log.d("queueFragment",
                            "\u6536\u5230\u5e7f\u64ad: " + intent.getAction() + ", \u6570\u636e: " + extras.toString());
                    new TaskThread(4, this, extras).start();
                    return;
                }
            case 22:
                {
                    BaseBundle extras = intent.getExtras();
                    int action = extras.getInt("action");
                    taskDetailsActivity activity = (taskDetailsActivity) target;
                    // Actions 8 and 9 apply only when the taskID matches the task shown, setting
                    // status 3 or 5 and refreshing the buttons; action 11 closes the screen when
                    // the removed url equals the task's URL.
                    if (action != 8) {
                        if (action != 9) {
                            if (action == 11 && extras.getString("url", "").equals(activity.downloadTask.getUrl())) {
                                activity.finish();
                            }
                        } else if (extras.getLong("taskID") == activity.downloadTask.getTaskID()) {
                            activity.downloadTask.setStatus(5);
                            activity.updateButtons();
                        }
                    } else if (extras.getLong("taskID") == activity.downloadTask.getTaskID()) {
                        activity.downloadTask.setStatus(3);
                        activity.updateButtons();
                    }
                    return;
                }
            case 23:
                {
                    // Action 1 closes the screen, 3 posts the stored login details, 4 dismisses
                    // the loading dialog, and any other value does nothing.
                    int action = intent.getExtras().getInt("action");
                    fastLoginActivity activity = (fastLoginActivity) target;
                    if (action != 1) {
                        if (action != 3) {
                            if (action == 4) {
                                LoadingDialog.getInstance().dismiss();
                            }
                        } else {
                            LoadingDialog.getInstance().show(activity.context, "\u5fae\u4fe1\u767b\u5f55\u6210\u529f");
                            // The request body holds uuid, icon and userName from the default MMKV
                            // store, each defaulting to an empty string, plus the fixed platform
                            // "Android".
                            HashMap map = new HashMap<>();
                            map.put("uuid", MMKV.defaultMMKV().decodeString("uuid", ""));
                            map.put("icon", MMKV.defaultMMKV().decodeString("icon", ""));
                            map.put("userName", MMKV.defaultMMKV().decodeString("userName", ""));
                            map.put("platform", "Android");
                            // The response goes to a MultiActionHandler built with this activity
                            // and mode 1.
                            HttpClient.getInstance().post(ApiUrls.loginOrRegisterUrl, map, new MultiActionHandler(activity, 1));
                        }
                    } else {
                        activity.finish();
                    }
                    return;
                }
            case 24:
                {
                    int action = intent.getExtras().getInt("action");
                    personActivity activity = (personActivity) target;
                    // Action 0 refreshes the user info, action 2 recreates the screen, and other
                    // values do nothing.
                    if (action != 0) {
                        if (action == 2) {
                            activity.recreate();
                        }
                    } else {
                        activity.refreshUserInfo();
                    }
                    return;
                }
            // Type 25 refreshes on every broadcast, without looking at the action or the extras.
            case 25:
                ((AbstractCacheHelper) target).refresh();
                return;
            case 26:
                // The intent action must be exactly "DayListActivity"; the "action" extra defaults
                // to -1, so only 22, which refreshes the pager, and 23, which reloads the days,
                // have an effect.
                if (intent.getAction() != null && intent.getAction().equals("DayListActivity")) {
                    int action = intent.getIntExtra("action", -1);
                    DayListActivity activity = (DayListActivity) target;
                    if (action == 22) {
                        activity.mPagerAdapter.notifyDataSetChanged();
                    } else if (action == 23) {
                        activity.loadDays();
                    }
                }
                return;
            case 27:
                // Reloads the days only when the intent action is exactly "DayListFragment";
                // extras are not read.
                if (intent.getAction() != null && intent.getAction().equals("DayListFragment")) {
                    ((DayListFragment) target).loadDays();
                }
                return;
            case 28:
                // The typeface is applied only once FontConfig has finished loading it.
                if (intent.getAction() != null && intent.getAction().equals("addDayActivity")
                        && intent.getIntExtra("action", -1) == 22 && FontConfig.loaded) {
                    ((addDayActivity) target).binding.dayNameText.setTypeface(FontConfig.typeface);
                }
                return;
            default:
                // Reached for every type outside 0 to 28; only action 22 refreshes the emoji
                // adapter.
                if (intent.getExtras().getInt("action") == 22) {
                    ((emojiChooseActivity) target).adapter.notifyDataSetChanged();
                }
                return;
        }
    }
}
