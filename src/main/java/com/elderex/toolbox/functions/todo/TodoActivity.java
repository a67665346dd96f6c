/*
 * Runs a tabbed to-do screen that has a fixed "全部" (all) tab followed by one tab per stored tag.
 * loadTags builds the titles and sizes the fragment array, so it must run before setupTabs, which
 * fills that array and links the pager to the tabs. onCreate also registers two broadcast
 * receivers, which onDestroy unregisters. While the user session is unexpired, it requests a sync
 * starting from a time stored in MMKV. The options menu finishes the screen on Up and opens the
 * tag-sort screen for tag management.
 */
package com.elderex.toolbox.functions.todo;

import app.ThemedActivity;

import app.download.ui.ClickDispatcher;

import app.habit.SyncBroadcastReceiver;

import app.list.ActionReceiver;

import app.media.CallbackDispatcher;

import http.HttpClient;

import app.notify.NotificationHelper;

import app.menstrual.ui.PagerFragmentAdapter;

import app.download2.DownloadSession;

import app.todo.TodoActivityListener;
import app.todo.TodoListFragment;
import app.todo.TodoSyncUtils;

import app.util.UserSession;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elderex.toolbox.R;
import com.elderex.toolbox.database.TodoTag;
import com.elderex.toolbox.database.TodoTagManager;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

public class TodoActivity extends ThemedActivity {
    public static final int initialMode = 0;

    public DownloadSession binding;
    public ActionReceiver tagChangeReceiver;
    public SyncBroadcastReceiver syncReceiver;
    public String[] tagNames;
    public TodoListFragment[] fragments;

    public TodoActivity() {
        // 标签将在onCreate中动态加载
    }

    /**
     * Title 0 is always "全部", and stored tag i becomes title i+1. For example, two stored tags A
     * and B give ["全部", "A", "B"] and a fragment array of length 3, while no stored tags give a
     * single tab.
     */
    public final void loadTags() {
        ArrayList<String> tags = new ArrayList<>();
        tags.add("全部");
        java.util.List<TodoTag> allTags = TodoTagManager.getAllTags();
        for (TodoTag tag : allTags) {
            tags.add(tag.getName());
        }
        tagNames = tags.toArray(new String[0]);
        // Every slot stays null until setupTabs fills it.
        fragments = new TodoListFragment[tagNames.length];
    }

    public final void setupTabs() {
        // 初始化Fragments
        for (int i = 0; i < tagNames.length; i++) {
            String tag = tagNames[i];
            // A null name is replaced by an empty string, so every fragment receives a non-null
            // "tag" argument.
            if (tag == null)tag = "";
            TodoListFragment fragment = new TodoListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tag", tag);
            fragment.setArguments(bundle);
            fragments[i] = fragment;
        }
        ((ViewPager2) binding.view).setAdapter(new PagerFragmentAdapter(this, this, 11));

        // TabLayoutMediator.attach throws if the ViewPager2 has no adapter yet, so this line must
        // come after setAdapter.
        new TabLayoutMediator((TabLayout) binding.list, (ViewPager2) binding.view, new TodoActivityListener(this)).attach();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DownloadSession.inflateTabs(getLayoutInflater());
        setContentView((CoordinatorLayout) binding.owner);
        // Must run before setupTabs, which reads tagNames and writes into fragments.
        loadTags();
        setSupportActionBar((Toolbar) binding.holder);

        // getSupportActionBar is non-null here only because setSupportActionBar has just been
        // called.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("待办事项");

        ((FloatingActionButton) binding.state).setOnClickListener(new ClickDispatcher(this, 11));
        setupTabs();
        // 注册标签变化广播
        tagChangeReceiver = new ActionReceiver(this, 15);
        IntentFilter filter = new IntentFilter("com.elderex.toolbox.TODO_TAG_CHANGED");
        // On API 33 and later, registration goes through a helper; older versions use the plain
        // two-argument registerReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationHelper.registerMessageReceiverB(context, tagChangeReceiver, filter);
        } else {
            context.registerReceiver(tagChangeReceiver, filter);
        }

        // 注册同步广播
        syncReceiver = new SyncBroadcastReceiver(1);
        IntentFilter syncFilter = new IntentFilter("com.elderex.toolbox.TODO_SYNC_COMPLETED");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationHelper.registerOtherReceiverB(context, syncReceiver, syncFilter);
        } else {
            context.registerReceiver(syncReceiver, syncFilter);
        }

        // 同步待办事项数据
        TodoSyncUtils syncUtils = TodoSyncUtils.getInstance();
        String defaultTime = "0";
        // Syncs only while the session's expiry time has not passed. Otherwise no request is made
        // and no sync result is sent.
        if (UserSession.getExpireTime() >= System.currentTimeMillis()) {
            try {
                String activeTime = MMKV.defaultMMKV().getString("todo_active_time", "0");
                // A blank or whitespace-only stored value falls back to "0". The chosen value is
                // appended unchanged to fetchUrl, so "   " yields fetchUrl + "0".
                String since = !activeTime.trim().isEmpty() ? activeTime : defaultTime;
                String url = TodoSyncUtils.fetchUrl + since;
                HttpClient.getInstance().get(url, new CallbackDispatcher(25, syncUtils, this));
            } catch (Exception ex) {
                Log.e("TodoSyncUtils", "Error syncing from server", ex);
                TodoSyncUtils.sendSyncResult(this, false);
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(2131689526, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 注销标签变化广播接收器
        if (tagChangeReceiver != null) {
            // The null check followed by nulling the field stops a second unregister call, which
            // would throw IllegalArgumentException.
            unregisterReceiver(tagChangeReceiver);
            tagChangeReceiver = null;
        }
        if (syncReceiver != null) {
            unregisterReceiver(syncReceiver);
            syncReceiver = null;
        }
        binding = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handles the Up arrow that onCreate enabled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_manage_tags) {
            // 打开标签管理页面
            Intent intent = new Intent(this, TodoTagSortActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
