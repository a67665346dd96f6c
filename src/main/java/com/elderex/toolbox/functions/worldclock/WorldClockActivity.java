package com.elderex.toolbox.functions.worldclock;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.database.WorldClockCity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.litepal.LitePal;

import java.util.ArrayList;

import app.ThemedActivity;
import app.runner.TaskDispatcher;
import app.worldclock.ChipClickListener;
import app.worldclock.WorldClockClickListener;
import util.ActivityCallback;
import views.ViewFinder;

/**
 * 世界时间: the local time and date over an analog clock, and the stored cities with their own
 * time. TaskDispatcher kind 13 ticks the clock every second; the add button opens
 * AddWorldClockCityActivity, and a long press on a city offers to delete it.
 */
public class WorldClockActivity extends ThemedActivity {
    public static final int DEFAULT_VALUE = 0;
    public Binding binding;
    public View clockView;
    public ChipClickListener adapter;
    public int lastMinute = -1;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Views of activity_world_clock. */
    public static final class Binding {
        public final CoordinatorLayout rootView;
        public final MaterialToolbar toolbar;
        public final View clockView;
        public final TextView timeText;
        public final TextView dateText;
        public final RecyclerView recyclerView;
        public final TextView emptyText;
        public final FloatingActionButton addButton;

        public Binding(CoordinatorLayout rootView, MaterialToolbar toolbar, View clockView, TextView timeText, TextView dateText, RecyclerView recyclerView, TextView emptyText, FloatingActionButton addButton) {
            this.rootView = rootView;
            this.toolbar = toolbar;
            this.clockView = clockView;
            this.timeText = timeText;
            this.dateText = dateText;
            this.recyclerView = recyclerView;
            this.emptyText = emptyText;
            this.addButton = addButton;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_world_clock, null, false);
        int[] ids = {R.id.toolbar, R.id.clockView, R.id.timeText, R.id.dateText, R.id.recyclerView, R.id.emptyText, R.id.addButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        binding = new Binding((CoordinatorLayout) view, (MaterialToolbar) views[0], views[1], (TextView) views[2], (TextView) views[3], (RecyclerView) views[4], (TextView) views[5], (FloatingActionButton) views[6]);
        setContentView(binding.rootView);
        clockView = binding.clockView;
        binding.toolbar.setNavigationOnClickListener(new WorldClockClickListener(this, 0));
        binding.addButton.setOnClickListener(new WorldClockClickListener(this, 1));

        // At least one city is kept (the long-press delete refuses the last one): the first start
        // stores the local city as the default.
        if (LitePal.findAll(WorldClockCity.class).isEmpty()) {
            new WorldClockCity("北京", "Asia/Shanghai", 8.0F, true, 0).save();
        }
        adapter = new ChipClickListener(new ArrayList<>());
        adapter.listener = new ActivityCallback(this, DEFAULT_VALUE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        handler.post(new TaskDispatcher(this, 13));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloaded on every resume so a city added in AddWorldClockCityActivity shows on return.
        loadCities();
    }

    public final void loadCities() {
        adapter.cities.clear();
        adapter.cities.addAll(LitePal.order("sort_order asc").find(WorldClockCity.class));
        adapter.notifyDataSetChanged();
        binding.emptyText.setVisibility(adapter.cities.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
