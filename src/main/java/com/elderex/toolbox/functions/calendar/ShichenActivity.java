/*
 * Lists the twelve periods of one day, keyed zi through hai, with six text values for each period
 * taken from a remote JSON response. onCreate checks the required views and builds the binding,
 * styles the bars, picks the day from intent extras or today, attaches a ToolboxAdapter to the
 * recycler view and starts loadShichenData. The HTTP response goes to an ActionCallback built with
 * this activity. parseShichenData, given the activity and a JSON object, refills the shared items
 * list through addShichenEntry and then posts an ActionRunnable to the UI thread. calendar and
 * dateFormat are set in onCreate before updateDateText or loadShichenData read them.
 */
package com.elderex.toolbox.functions.calendar;

import app.list.ToolboxAdapter;

import app.adapter.ActionRunnable;

import app.camera.UiUpdateTask;

import app.cache2.ActionCallback;

import app.theme2.CommonUtils;

import app.ThemedActivity;

import app.typeloader.TypeDeserializer;

import app.report.ErrorReporter;

import calendar.CalendarDayInfo;
import calendar.ShichenNavListener;

import views.ViewFinder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import http.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ShichenActivity extends ThemedActivity {

    public SimpleDateFormat dateFormat;
    public Calendar calendar;
    public TypeDeserializer binding;
    public ToolboxAdapter adapter;
    /**
     * The list is final, so the same object is kept and only its contents are replaced on each
     * parse.
     */
    public final ArrayList<Object> items = new ArrayList<>();

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so that the root itself can be cast and passed to
        // setContentView.
        View root = getLayoutInflater().inflate(2131558653, null, false);
        int id;
        // Every required child view must be present; otherwise the missing id is reported below
        missingView:
        {
            // id is reassigned before each lookup, so at a break it holds the id of the view that
            // was not found, which the exception below reports by name.
            id = 2131362116;
            ImageButton firstImageButton = (ImageButton) ViewFinder.findChildViewById(root, id);
            if (firstImageButton == null) {
                break missingView;
            }
            id = 2131362122;
            ImageButton secondImageButton = (ImageButton) ViewFinder.findChildViewById(root, id);
            if (secondImageButton == null) {
                break missingView;
            }
            id = 2131362495;
            NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(root, id);
            if (scrollView == null) {
                break missingView;
            }
            id = 2131363705;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(root, id);
            if (progressBar == null) {
                break missingView;
            }
            id = 2131363957;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingView;
            }
            id = 2131364469;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, id);
            if (toolbar == null) {
                break missingView;
            }
            id = 2131364649;
            TextView dateTextView = (TextView) ViewFinder.findChildViewById(root, id);
            if (dateTextView == null) {
                break missingView;
            }
            // The layout's root must be a CoordinatorLayout or this cast throws
            // ClassCastException.
            CoordinatorLayout rootLayout = (CoordinatorLayout) root;
            binding = new TypeDeserializer(rootLayout, firstImageButton, secondImageButton, scrollView, progressBar,
                    recyclerView, toolbar, dateTextView, 17);
            setContentView(rootLayout);
            boolean darkMode = this.darkMode;

            ImmersionBar immersionBar = ImmersionBar.with(this);
            // The navigation bar takes the theme's colorOnSecondary attribute, or white if it
            // cannot be resolved.
            immersionBar.getBarParams().navigationBarColor = CommonUtils.resolveIntAttr(self, R.attr.colorOnSecondary, Color.WHITE);
            immersionBar.statusBarDarkFont(!darkMode, 0.2f);
            immersionBar.getBarParams().statusBarColor = Color.parseColor("#A93226");
            ErrorReporter.applyBarStyle(immersionBar, !darkMode, 0.2f);
            setSupportActionBar((Toolbar) binding.cache);
            // The up button is enabled only when an action bar exists; its clicks arrive as
            // android.R.id.home.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }

            SimpleDateFormat apiFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);

            calendar = Calendar.getInstance();
            // All three extras must be present. If only some are present, the day stays as today,
            // so the getIntExtra defaults below are never used on this path.
            if (getIntent().hasExtra("year") && getIntent().hasExtra("month") && getIntent().hasExtra("day")) {
                int year = getIntent().getIntExtra("year", calendar.get(Calendar.YEAR));
                int month = getIntent().getIntExtra("month", calendar.get(Calendar.MONTH));
                int day = getIntent().getIntExtra("day", calendar.get(Calendar.DAY_OF_MONTH));
                // month goes straight into calendar.set, which expects a zero-based month, so a
                // caller sends 0 for the first month. The time-of-day fields keep their current
                // values.
                calendar.set(year, month, day);
            }

            // The adapter is built with this activity and code 3. The LinearLayoutManager stacks
            // the rows vertically.
            adapter = new ToolboxAdapter(this, 3);
            ((RecyclerView) binding.listing).setLayoutManager(new LinearLayoutManager(this));
            ((RecyclerView) binding.listing).setAdapter(adapter);

            // Runs after calendar may have been moved by the extras, so the label matches the day
            // that is fetched.
            updateDateText();
            ((ImageButton) binding.secondary).setOnClickListener(new ShichenNavListener(this, 0));
            ((ImageButton) binding.primary).setOnClickListener(new ShichenNavListener(this, 1));

            // The fetch starts last, once the list and calendar are ready.
            loadShichenData();
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public final void loadShichenData() {
        showLoading(true);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so the first month is sent as yue=1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String url = String.format("https://cn.apihz.cn/api/time/getzddayh.php?id=YOUR_API_ID&key=YOUR_API_KEY&nian=%d&yue=%d&ri=%d", year, month, day);

        HttpClient.getInstance().get(url, new ActionCallback(this, 12));
    }

    /**
     * Clears items, then adds one entry per code in the fixed order zi to hai, which becomes the
     * row order. If any key is missing, getString throws JSONException: the list keeps only the
     * entries added before that key, and the UI post is skipped.
     */
    public static void parseShichenData(ShichenActivity activity, JSONObject jsonObject) throws JSONException {
        activity.items.clear();

        activity.addShichenEntry("zi", jsonObject);
        activity.addShichenEntry("chou", jsonObject);
        activity.addShichenEntry("yin", jsonObject);
        activity.addShichenEntry("mao", jsonObject);
        activity.addShichenEntry("chen", jsonObject);
        activity.addShichenEntry("si", jsonObject);
        activity.addShichenEntry("wu", jsonObject);
        activity.addShichenEntry("wei", jsonObject);
        activity.addShichenEntry("shen", jsonObject);
        activity.addShichenEntry("you", jsonObject);
        activity.addShichenEntry("xu", jsonObject);
        activity.addShichenEntry("hai", jsonObject);

        // Posted only after all twelve entries are in place.
        activity.runOnUiThread(new ActionRunnable(activity, 27));
    }

    /**
     * For a code such as "zi", reads the keys "zi0" to "zi5". "时" is appended to the first value,
     * and "|" becomes a space in the fifth and sixth values, so "a|b" becomes "a b".
     */
    public final void addShichenEntry(String shichenCode, JSONObject jsonObject) throws JSONException {
        String date = jsonObject.getString(shichenCode + "0") + "时";
        String lunar = jsonObject.getString(shichenCode + "1");
        String week = jsonObject.getString(shichenCode + "2");
        String ganzhi = jsonObject.getString(shichenCode + "3");
        String yi = jsonObject.getString(shichenCode + "4").replace("|", " ");
        String ji = jsonObject.getString(shichenCode + "5").replace("|", " ");

        CalendarDayInfo dayInfo = new CalendarDayInfo();
        dayInfo.dateValue = date;
        dayInfo.lunarValue = lunar;
        dayInfo.weekValue = week;
        dayInfo.ganzhiValue = ganzhi;
        dayInfo.yiValue = yi;
        dayInfo.jiValue = ji;

        // Appended at the end, so the list order follows the order of the calls.
        items.add(dayInfo);
    }

    /**
     * Same pattern as the calendar screen but with code 3; the update is posted through
     * runOnUiThread, so any thread may call this.
     */
    public final void showLoading(boolean isLoading) {
        runOnUiThread(new UiUpdateTask(this, 3, isLoading));
    }

    /**
     * Formats calendar as yyyy年MM月dd日 with two-digit month and day, and writes it to the binding's
     * tertiary view.
     */
    public final void updateDateText() {
        ((TextView) binding.tertiary).setText(dateFormat.format(calendar.getTime()));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up button enabled in onCreate closes this screen; other items go to the superclass.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown and drops the activity's reference to the inflated
        // views.
        binding = null;
    }
}
