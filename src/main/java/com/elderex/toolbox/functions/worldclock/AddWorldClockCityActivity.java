package com.elderex.toolbox.functions.worldclock;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.R;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.TimeZone;

import app.ThemedActivity;
import app.nav.ClickHandler;
import app.worldclock.SortingComparator;
import app.worldclock.WorldClockCityAdapter;
import app.worldclock.WorldClockCityItem;

/**
 * Picks a city for 世界时间. The cities are the city parts of the time zone ids Java knows
 * ("Asia/Tokyo" gives Tokyo), sorted by initial; a tap stores the city (ClickHandler kind 5).
 */
public class AddWorldClockCityActivity extends ThemedActivity {
    public static final int DEFAULT_VALUE = 0;

    /** Regions whose zone ids name a city. */
    private static final String[] REGIONS = {"Africa/", "America/", "Antarctica/", "Asia/", "Atlantic/", "Australia/", "Europe/", "Indian/", "Pacific/"};

    public final ArrayList<WorldClockCityItem> cities = new ArrayList<>();
    public WorldClockCityAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_add_world_clock_city, null, false);
        setContentView(view);
        MaterialToolbar toolbar = (MaterialToolbar) view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new ClickHandler(this, 12));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadCities();
        adapter = new WorldClockCityAdapter(cities, this);
        recyclerView.setAdapter(adapter);
    }

    public final void loadCities() {
        cities.clear();
        HashSet<String> names = new HashSet<>();
        for (String id : TimeZone.getAvailableIDs()) {
            if (!isCityZone(id)) {
                continue;
            }
            // The last part is the city: "America/Argentina/Buenos_Aires" gives "Buenos Aires".
            String name = id.substring(id.lastIndexOf('/') + 1).replace('_', ' ');
            if (names.add(name)) {
                float offset = TimeZone.getTimeZone(id).getRawOffset() / 3600000.0F;
                cities.add(new WorldClockCityItem(name, id, offset));
            }
        }
        cities.sort(new SortingComparator(null, DEFAULT_VALUE));
    }

    private static boolean isCityZone(String id) {
        for (String region : REGIONS) {
            if (id.startsWith(region)) {
                return true;
            }
        }
        return false;
    }

    /** The letter a city is filed under: its upper-cased first letter, or "#" when it starts with no letter. */
    public static String initialOf(String name) {
        if (name == null || name.isEmpty()) {
            return "#";
        }
        char first = Character.toUpperCase(name.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }
}
