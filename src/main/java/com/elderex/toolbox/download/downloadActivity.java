/*
 * Screen that shows download tasks on two tabbed pages, an in-progress queue page and a finished
 * page, with a batch-selection bar that replaces the tabs and toolbar while items are selected.
 * onCreate inflates the layout, checks each required child view in turn, builds the binding, sends
 * downloadService an "init" request, wires both fragments, the listeners and the pager, and
 * registers a broadcast receiver for the "downloadActivity" action, which onDestroy unregisters.
 * Selection mode is entered through the static updateSelectionMode and left through
 * exitSelectionMode or the back key. The overflow menu works on the queue fragment: two items run
 * QueueActions jobs on new threads, one opens a confirm dialog, and one copies task URLs to the
 * clipboard.
 */
package com.elderex.toolbox.download;

import tasks.AppLoadTask;

import app.GlideRequestFragment;
import app.ThemedActivity;
import app.binding.ActivityDownloadBinding;
import app.dispatch6.CallbackDispatcher;
import app.dispatch6.DownloadClickListener;
import app.dispatch6.DownloadFragment;
import app.dispatch6.DownloadPagerAdapter;
import app.dispatch6.QueueActions;
import app.dispatch6.QueueFragment;
import app.list.ActionReceiver;
import app.notify.NotificationHelper;
import app.task.AppBarOffsetListener;
import app.toolbox.callbacks.MultiCallback;
import app.ui3.DialogManager;

import actions.ActionRunnable;

import views.ViewFinder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.elderex.toolbox.browse.pictureBrowser.NoScrollViewPager;
import com.elderex.toolbox.entity.download_task;

import java.util.ArrayList;
import java.util.Collection;

public class downloadActivity extends ThemedActivity {
    public static final int DEFAULT_TAB = 0;
    /**
     * Assigned only after every required child view has been found in onCreate, so every method
     * that reads it relies on onCreate having completed.
     */
    public ActivityDownloadBinding binding;
    /**
     * Second pager page; built in onCreate and cleared together with taskListFragment in
     * exitSelectionMode, so both must be non-null before selection mode can be left.
     */
    public DownloadFragment finishedFragment;
    public QueueFragment taskListFragment;
    public ActionReceiver receiver;
    /**
     * Page list in pager order: index 0 holds the queue fragment and index 1 the finished
     * fragment, appended in that order in onCreate.
     */
    public ArrayList fragments;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the activity, so
     * work posted to it runs later on that thread rather than inline.
     */
    public final Handler handler = new Handler();
    /**
     * Holds the last flag passed to updateSelectionMode; exitSelectionMode does not reset it.
     */
    public boolean allSelected = false;
    public int currentTab = 0;

    // 是否应该显示完成页面
    public boolean showFinishPage = false;

    // 更新选择模式
    public static void updateSelectionMode(downloadActivity activity, int selectedCount, boolean allSelected) {
        // Each call shows the batch bar, hides the tabs and toolbar, locks pager swiping and picks
        // one of two select-all icons from allSelected. With selectedCount 0 the delete button is
        // drawn at half opacity and made unclickable; with 3 the text reads "已选择3项" and the button
        // is fully opaque and clickable.
        activity.allSelected = allSelected;
        ((ConstraintLayout) activity.binding.batchLayout).setVisibility(View.VISIBLE);
        ((TabLayout) activity.binding.tabLayout).setVisibility(View.GONE);
        ((Toolbar) activity.binding.toolbar).setVisibility(View.GONE);
        ((TextView) activity.binding.selectionCountText).setText("已选择" + selectedCount + "项");
        ((NoScrollViewPager) activity.binding.viewPager).setScroll(false);
        ((AppCompatImageButton) activity.binding.selectAllButton).setImageResource(allSelected ? 2131231495 : 2131231607);

        // 设置删除按钮的可用性
        if (selectedCount == 0) {
            ((AppCompatImageButton) activity.binding.deleteButton).setAlpha(0.5f);
            ((AppCompatImageButton) activity.binding.deleteButton).setClickable(false);
        } else {
            ((AppCompatImageButton) activity.binding.deleteButton).setAlpha(1.0f);
            ((AppCompatImageButton) activity.binding.deleteButton).setClickable(true);
        }
    }

    // 退出选择模式
    public final void exitSelectionMode() {
        ((ConstraintLayout) binding.batchLayout).setVisibility(View.GONE);
        ((TabLayout) binding.tabLayout).setVisibility(View.VISIBLE);
        ((Toolbar) binding.toolbar).setVisibility(View.VISIBLE);
        // Both fragments are cleared, not only the visible page, so neither page keeps a stale
        // selection once the tabs come back and swiping is unlocked.
        taskListFragment.clearSelection();
        finishedFragment.clearSelection();
        ((NoScrollViewPager) binding.viewPager).setScroll(true);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The superclass must run first, before any layout is inflated or the content view is set.
        super.onCreate(bundle);

        // Inflated with no parent and without attaching; the root is later cast to
        // CoordinatorLayout and passed to setContentView.
        View view = getLayoutInflater().inflate(2131558507, null, false);
        // missingId is overwritten with each id just before its lookup, so when a lookup returns
        // null it still names that view; for example, if the tab layout is absent, the id from the
        // tab layout step is the one reported by the exception at the end.
        int missingId = 2131361961;
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(view, 2131361961);
        if (appBarLayout != null) {
            missingId = 2131362230;
            AppCompatImageButton firstButton = (AppCompatImageButton) ViewFinder.findChildViewById(view, 2131362230);
            if (firstButton != null) {
                missingId = 2131362234;
                AppCompatImageButton secondButton = (AppCompatImageButton) ViewFinder.findChildViewById(view, 2131362234);
                if (secondButton != null) {
                    missingId = 2131362257;
                    AppCompatImageButton thirdButton = (AppCompatImageButton) ViewFinder.findChildViewById(view, 2131362257);
                    if (thirdButton != null) {
                        missingId = 2131362877;
                        FloatingActionButton fab = (FloatingActionButton) ViewFinder.findChildViewById(view, 2131362877);
                        if (fab != null) {
                            missingId = 2131364271;
                            TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(view, 2131364271);
                            if (tabLayout != null) {
                                missingId = 2131364347;
                                TextView countText = (TextView) ViewFinder.findChildViewById(view, 2131364347);
                                if (countText != null) {
                                    missingId = 2131364469;
                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                                    if (toolbar != null) {
                                        missingId = 2131364481;
                                        ConstraintLayout batchLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, 2131364481);
                                        if (batchLayout != null) {
                                            missingId = 2131364871;
                                            NoScrollViewPager viewPager = (NoScrollViewPager) ViewFinder.findChildViewById(view, 2131364871);
                                            if (viewPager != null) {
                                                CoordinatorLayout root = (CoordinatorLayout) view;
                                                // Reached only when all ten child lookups succeeded;
                                                // the argument order has to match the binding
                                                // constructor's parameter order.
                                                this.binding = new ActivityDownloadBinding(root, appBarLayout, firstButton,
                                                        secondButton, thirdButton, fab, tabLayout, countText, toolbar,
                                                        batchLayout, viewPager);
                                                setContentView(root);
                                                // Making the toolbar the action bar is what places
                                                // the items from onCreateOptionsMenu in its
                                                // overflow.
                                                setSupportActionBar((Toolbar) this.binding.toolbar);

                                                // 获取是否应该显示完成页面的参数
                                                showFinishPage = getIntent().getBooleanExtra("showFinish", false);

                                                // Sent on every creation, recreation included, with
                                                // the "init" status extra.
                                                Intent intent = new Intent(this, downloadService.class);
                                                intent.putExtra("status", "init");
                                                startService(intent);

                                                ArrayList fragments = new ArrayList();
                                                this.fragments = fragments;
                                                // Fragments are created fresh on each onCreate and
                                                // are not looked up in the fragment manager first.
                                                this.finishedFragment = new DownloadFragment();

                                                // 第一个 Fragment：下载中的文件
                                                QueueFragment queueFragment = new QueueFragment();
                                                this.taskListFragment = queueFragment;
                                                // Each fragment gets its host object, built from
                                                // this activity and an integer argument, before the
                                                // adapter attaches the pages.
                                                queueFragment.host = new ActionRunnable(this, 1);
                                                this.finishedFragment.host = new CallbackDispatcher(this, 0);

                                                // The add order fixes the page order: queue first,
                                                // finished second.
                                                fragments.add(this.taskListFragment);
                                                this.fragments.add(this.finishedFragment);
                                                ((NoScrollViewPager) this.binding.viewPager).setScroll(true);
                                                ((NoScrollViewPager) this.binding.viewPager).setOffscreenPageLimit(3);
                                                ((NoScrollViewPager) this.binding.viewPager).setAdapter(new DownloadPagerAdapter(this, getSupportFragmentManager()));
                                                ((TabLayout) this.binding.tabLayout).setupWithViewPager((NoScrollViewPager) this.binding.viewPager);
                                                // Posted instead of called directly, so the
                                                // AppLoadTask runs after onCreate returns.
                                                this.handler.post(new AppLoadTask(this, 12));
                                                ((Toolbar) this.binding.toolbar).setNavigationOnClickListener(new DownloadClickListener(this, 3));
                                                ((FloatingActionButton) this.binding.fab).setOnClickListener(new DownloadClickListener(this, 4));
                                                ((AppBarLayout) this.binding.appBarLayout).addOnOffsetChangedListener(new AppBarOffsetListener(this, 8));
                                                ((AppCompatImageButton) binding.closeButton).setOnClickListener(new DownloadClickListener(this, 0));
                                                ((AppCompatImageButton) binding.selectAllButton).setOnClickListener(new DownloadClickListener(this, 1));
                                                ((AppCompatImageButton) binding.deleteButton).setOnClickListener(new DownloadClickListener(this, 2));

                                                // Kept in a field so that onDestroy can unregister
                                                // the same instance.
                                                receiver = new ActionReceiver(this, 18);
                                                IntentFilter intentFilter4 = new IntentFilter();
                                                intentFilter4.addAction("downloadActivity");

                                                // From Android 13 registerReceiver takes export
                                                // flags, so that branch goes through
                                                // NotificationHelper; older versions use the plain
                                                // two-argument call.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                                                    NotificationHelper.registerMessageReceiverOnDownloadActivity(this, receiver, intentFilter4);
                                                } else {
                                                    registerReceiver(receiver, intentFilter4);
                                                }
                                                // Returning here skips the exception below, which
                                                // covers every case where a lookup failed.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the error message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // 添加菜单项
        menu.add(0, 1, 0, "全部开始").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        // Items 1 to 4 stay in the overflow and never show as action buttons; their ids are
        // matched in onOptionsItemSelected.
        menu.add(0, 2, 0, "全部暂停").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 3, 0, "删除任务").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 4, 0, "复制任务").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        // Returning true lets the menu be displayed.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Ids match those added in onCreateOptionsMenu; any other id falls through to the
        // superclass.
        int itemId = item.getItemId();
        if (itemId == 1) {
            // Each tap starts a new Thread for the QueueActions job, so the job runs off the UI
            // thread.
            new Thread(new QueueActions(taskListFragment, 2)).start();
            return true;
        } else if (itemId == 2) {
            new Thread(new QueueActions(taskListFragment, 3)).start();
            return true;
        } else if (itemId == 3) {
            GlideRequestFragment queueFragment = this.taskListFragment;
            // A three-choice confirm dialog shown against the queue fragment's activity; the
            // chosen answer goes to the MultiCallback built on that fragment.
            DialogManager.showConfirmDialog(queueFragment.activity, "提示", "是否删除所有未完成的任务？", "仅移除", "取消", "同时删除文件", new MultiCallback(queueFragment, 1));
            return true;
        } else if (itemId != 4) {
            return super.onOptionsItemSelected(item);
        } else {
            QueueFragment queueFragment2 = this.taskListFragment;
            StringBuilder sb = new StringBuilder();

            // 收集当前下载中的任务URL
            for (download_task task : (Collection<download_task>) queueFragment2.downloadingTasks.values()) {
                if (task.getUrl() != null && !task.getUrl().isEmpty()) {
                    sb.append(task.getUrl()).append("\n");
                }
            }

            // 收集等待队列中的任务URL
            for (download_task task : (Collection<download_task>) queueFragment2.waitingTasks.values()) {
                if (task.getUrl() != null && !task.getUrl().isEmpty()) {
                    sb.append(task.getUrl()).append("\n");
                }
            }

            // trim drops the trailing newline. For example, downloading URLs a and b plus one
            // waiting task with an empty URL give "a\nb\n", which becomes "a\nb"; if every URL was
            // skipped the result is empty and the "nothing to copy" toast is shown.
            String copiedLinks = sb.toString().trim();
            if (copiedLinks != null && !copiedLinks.isEmpty()) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The label is a description shown with the clip; the copied text is only the
                // joined URLs.
                ClipData clip = ClipData.newPlainText("下载任务链接", copiedLinks);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, "已复制下载链接到剪贴板", Toast.LENGTH_SHORT).show();
                return true;
            } else {
                Toast.makeText(this, "没有可复制的任务", Toast.LENGTH_SHORT).show();
                return true;
            }
        }
    }

    @Override
    public final void onDestroy() {
        // receiver is still null if onCreate threw before creating it, and the null check avoids
        // unregistering in that case.
        super.onDestroy();
        ActionReceiver actionReceiver = this.receiver;
        if (actionReceiver != null) {
            unregisterReceiver(actionReceiver);
        }
    }

    // 返回键处理
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes selection mode if the batch bar is showing and consumes the key;
        // otherwise it finishes the activity. Every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (((ConstraintLayout) binding.batchLayout).getVisibility() == View.VISIBLE) {
                exitSelectionMode();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
