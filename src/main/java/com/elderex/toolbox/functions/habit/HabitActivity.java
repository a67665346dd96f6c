/*
 * Shows habits for one of the last seven days, with an all/completed/uncompleted filter chip shown
 * as the list header. onCreate builds the views, fills dates newest first, sets up the date and
 * habit adapters and their listeners, and registers two broadcast receivers. It then loads data
 * and starts a server download. refreshHabits is the single reload path: it reads every stored
 * Habit, seeds a default one when none exist, filters by filterType and completion on the selected
 * date, and updates the adapter, empty view and refresh spinner. The listeners, constructed with
 * this activity, share the public fields habits, dates, selectedDateIndex and filterType. onResume
 * reloads, and onDestroy unregisters the receivers and releases the media player.
 */
package com.elderex.toolbox.functions.habit;

import app.list.ActionReceiver;

import app.habit.DayAdapter;
import app.habit.HabitActionListener;
import app.habit.HabitCheckListener;
import app.habit.HabitSync;
import app.habit.HabitTodoAdapter;
import app.habit.SyncBroadcastReceiver;

import app.ThemedActivity;

import app.adapter3.MixedListAdapter;

import app.browse2.ActionHolder;

import app.menu.HabitMenuListener;

import app.notify.NotificationHelper;

import app.theme2.CommonUtils;

import app.util.ActivityBrowserBinding;
import app.util.ActivityUtil;

import views.ViewFinder;

import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.UiHelpers;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.toolbox.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.toolbox.myViews.layoutmanager.baseLinearLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class HabitActivity extends ThemedActivity{
    /**
     * Exposed as a public constant.
     */
    public static final int REQUEST_CODE = 0;
    public ActivityBrowserBinding binding;

    /**
     * Final and handed to HabitTodoAdapter in onCreate; refreshHabits clears and refills this same
     * list.
     */
    public final ArrayList<Habit> habits = new ArrayList<>();
    /**
     * Index 0 is today and index 6 is six days ago, filled in onCreate.
     */
    public final ArrayList<Date> dates = new ArrayList<>();

    public HabitTodoAdapter habitAdapter;
    public MediaPlayer player;
    public ActionReceiver timeChangeReceiver;
    public SyncBroadcastReceiver syncReceiver;

    public DayAdapter dateAdapter;
    /**
     * The initial 3 is replaced by 0 (today) in onCreate before the first refresh.
     */
    public int selectedDateIndex = 3;
    /**
     * Matched against "全部", "已完成" and "未完成"; any other value leaves the list empty, because no
     * branch adds a habit.
     */
    public String filterType = "全部";
    public ActionHolder filterBinding;

    public static final int DEFAULT_POSITION = 0;




    /**
     * Needs dates filled and habitAdapter created, so calling it before onCreate has set them
     * fails on dates.get or the adapter.
     */
    public void refreshHabits() {
        Date selectedDate = dates.get(selectedDateIndex);
        // Loads every habit, newest createTime first, regardless of filter; filtering happens in
        // memory below.
        List<Habit> allHabits = LitePal.order("createTime desc").find(Habit.class);
        
        // 添加默认习惯（如果数据库为空）
        if (allHabits.isEmpty()) {
            // Seeded and saved only when the table is empty, so later calls read it back from the
            // database instead of creating another.
            Habit defaultHabit = new Habit();
            defaultHabit.setName("每日打卡");
            defaultHabit.setEmoji("📌");
            defaultHabit.setHasCustomTarget(false);
            defaultHabit.setMotivationalPhrase("点击左侧图标即可完成打卡哦");
            defaultHabit.setFrequency("每天");
            defaultHabit.setFrequencyNum(1);
            defaultHabit.setFrequencyDays(1);
            defaultHabit.save();
            allHabits.add(defaultHabit);
        }
        
        habits.clear();

        for (Habit habit : allHabits) {
            // Completion is judged against the selected date, not today. Example: with filter
            // "未完成", a habit completed on that date is skipped.
            boolean isCompleted = ActivityUtil.isHabitCompleted(habit, selectedDate);

            // 应用筛选类型
            if ("全部".equals(filterType)) {
                habits.add(habit);
            } else if ("已完成".equals(filterType) && isCompleted) {
                habits.add(habit);
            } else if ("未完成".equals(filterType) && !isCompleted) {
                habits.add(habit);
            }
        }

        // 更新适配器
        habitAdapter.setCurrentDate(selectedDate);
        habitAdapter.notifyDataSetChanged();

        // 显示/隐藏空视图
        if (habits.isEmpty()) {
            ((LinearLayout)binding.emptyLayout).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout)binding.emptyLayout).setVisibility(View.GONE);
        }

        // 停止刷新动画
        if (((SwipeRefreshLayout)binding.refreshLayout).isRefreshing()) {
            ((SwipeRefreshLayout)binding.refreshLayout).setRefreshing(false);
        }
    }

    // 查找布局中必需的控件，缺失时抛出异常
    private static View requireView(View root, int id) {
        View view = ViewFinder.findChildView(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 绑定布局中的控件
        View root = getLayoutInflater().inflate(2131558545, null, false);
        CoordinatorLayout rootLayout = (CoordinatorLayout) root;
        LinearLayout emptyLayout = (LinearLayout) requireView(root, 2131362699);
        FloatingActionButton addButton = (FloatingActionButton) requireView(root, 2131362804);
        RecyclerView habitRecycler = (RecyclerView) requireView(root, 2131363959);
        RecyclerView dateRecycler = (RecyclerView) requireView(root, 2131364038);
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) requireView(root, 2131364259);
        Toolbar toolbar = (Toolbar) requireView(root, 2131364469);
        binding = new ActivityBrowserBinding(rootLayout, emptyLayout, addButton, habitRecycler, dateRecycler, refreshLayout, toolbar);
        setContentView(rootLayout);

        // 设置Toolbar
        setSupportActionBar((Toolbar) binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("习惯打卡");



        // 设置添加按钮点击事件
        ((FloatingActionButton) binding.addButton).setOnClickListener(new HabitActionListener(this,1));

        // The filter chip comes from a separate layout, and its scroll view becomes the list
        // header through MixedListAdapter.
        View filterView = getLayoutInflater().inflate(2131558939,null,false);
        Chip filterChip = (Chip) ViewFinder.findChildView(filterView, 2131362380);
        if(filterChip==null) {
            throw new NullPointerException("Missing required view with ID: ".concat(filterView.getResources().getResourceName(2131362380)));
        }
        // The scroll view is stored as the holder's payload, which is read back as the header
        // below.
        this.filterBinding = new ActionHolder(13, (HorizontalScrollView) filterView, filterChip, false);

        filterChip.setText(filterType);

        // 设置筛选点击事件
        filterChip.setOnClickListener(new HabitActionListener(this, 0));

        // Cleared first so the list holds exactly seven dates.
        dates.clear();
        Calendar calendar = Calendar.getInstance();
        // 倒序添加最近7天的日期
        for (int i = 0; i <= 6; i++) {
            // Each day is cloned from the same base calendar, so subtracting i days always counts
            // from now: i=0 is today and i=6 is six days back.
            Calendar day = (Calendar) calendar.clone();
            day.add(Calendar.DAY_OF_MONTH, -i);
            dates.add(day.getTime());
        }




        // 初始化日期适配器
        dateAdapter = new DayAdapter(this, dates);
        ((RecyclerView) binding.dateRecycler).setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ((RecyclerView) binding.dateRecycler).setAdapter(dateAdapter);

        // 设置日期选择监听器
        dateAdapter.setListener(new HabitCheckListener(this,3));

        // 设置选中的日期为今天 (倒序后，今天在第0位，也就是列表的最左侧)
        selectedDateIndex = 0;
        // Index 0 is today, since dates are stored newest first.
        dateAdapter.setSelectedPosition(selectedDateIndex);

        // 初始化习惯适配器
        habitAdapter = new HabitTodoAdapter(this, habits);

        // 包装适配器以支持头部
        MixedListAdapter wrappedAdapter = new MixedListAdapter(habitAdapter);
        // The same scroll view that holds filterChip, so the chip scrolls with the list.
        HorizontalScrollView hea = (HorizontalScrollView) filterBinding.payload;
        wrappedAdapter.setHeader(hea);

        // 设置习惯列表的LayoutManager
        if (UiHelpers.isLandscape(this)) {
            // Landscape shows habits in two vertical columns; portrait uses a single list.
            GridLayoutManager layoutManager = new baseGridLayoutManager(2);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            ((RecyclerView) binding.habitRecycler).setLayoutManager(layoutManager);
        } else {
            baseLinearLayoutManager linearLayoutManager = new baseLinearLayoutManager();
            ((RecyclerView) binding.habitRecycler).setLayoutManager(linearLayoutManager);
        }

        ((RecyclerView) binding.habitRecycler).setAdapter(wrappedAdapter);

        // 设置习惯事件监听器
        habitAdapter.setEventListener_done(new HabitCheckListener(this,1));
        // Tapping, the menu and long presses each get their own listener; HabitCheckListener codes
        // 1 and 2 select its behaviour.
        habitAdapter.setEventListener_menu(new HabitMenuListener());
        habitAdapter.setEventListener_long(new HabitCheckListener(this,2));
        // The resolved attribute colours the refresh spinner, falling back to -16776961 when the
        // attribute is unresolved.
        habitAdapter.setContext(this);

        ((SwipeRefreshLayout)binding.refreshLayout).setColorSchemeColors(
                CommonUtils.resolveIntAttr(self, 2130970033, -16776961)
        );

        // 设置下拉刷新监听器
        ((SwipeRefreshLayout)binding.refreshLayout).setOnRefreshListener(new HabitCheckListener(this,0));

        // 初始化播放器
        player = MediaPlayer.create(this, 2131886085);

        // 注册刷新界面广播接收器
        timeChangeReceiver = new ActionReceiver(this, 10);
        // Receives UI refresh requests; code 10 configures the ActionReceiver created with this
        // activity.
        IntentFilter intentFilter = new IntentFilter("com.elderex.toolbox.ACTION_REFRESH_HABIT_UI");

        // 适配Android 33+的动态广播注册方式
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and later, registration goes through NotificationHelper; older versions
            // call registerReceiver directly. The same split applies to syncReceiver below.
            NotificationHelper.registerMessageReceiverC(self, timeChangeReceiver, intentFilter);
        } else {
            self.registerReceiver(timeChangeReceiver, intentFilter);
        }

        syncReceiver = new SyncBroadcastReceiver(0);
        IntentFilter syncFilter = new IntentFilter("com.elderex.toolbox.HABIT_SYNC_COMPLETED");

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationHelper.registerOtherReceiver(self, syncReceiver, syncFilter);
        } else {
            self.registerReceiver(syncReceiver, syncFilter);
        }


        // 初始加载数据
        refreshHabits();

        // Starts after the first local load, so the screen shows stored data before any server
        // result arrives.
        HabitSync.getInstance().downloadFromServer(HabitActivity.this);

    }

    @Override
    public void onDestroy() {
        // Each reference is nulled after unregistering, so a repeated call does not unregister
        // twice.
        super.onDestroy();
        // 注销广播接收器
        if (timeChangeReceiver != null) {
            self.unregisterReceiver(timeChangeReceiver);
            timeChangeReceiver = null;
        }
        
        if (syncReceiver != null) {
            self.unregisterReceiver(syncReceiver);
            syncReceiver = null;
        }
        // 释放播放器资源
        if (player != null) {
            // Releases the player created in onCreate and nulls the reference so it is not reused.
            player.release();
            player = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Also runs right after onCreate on first launch, so the list loads twice at startup; it
        // also picks up changes made on other screens.
        refreshHabits();
    }


}
