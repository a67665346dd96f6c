/*
 * Shows the information for one calendar day. onCreate inflates the layout, checks that each
 * required child view exists, wraps the views in a binding, styles the system bars and toolbar,
 * shows the current date and requests that day's data over HTTP. The calendar field is the single
 * record of the chosen day: updateDateText renders it through dateFormat, and loadDayInfo turns it
 * into query parameters. The navigation listeners, the date-picker listener and the HTTP callback
 * are each built with this activity as their target. onCreate must finish before either method
 * runs, because both read fields it sets.
 */
package com.elderex.toolbox.functions.calendar;

import app.report.ErrorReporter;

import app.binding.EditorLayoutBinding;

import app.ThemedActivity;

import app.theme2.CommonUtils;

import app.cache2.CallbackDispatcher;

import app.camera.UiUpdateTask;

import calendar.CalendarDateListener;
import calendar.CalendarNavListener;

import views.ViewFinder;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import http.HttpClient;

public class CalendarActivity extends ThemedActivity {


    /**
     * Formats calendar for the title text. It is assigned in onCreate before updateDateText first
     * runs.
     */
    public SimpleDateFormat dateFormat;
    /**
     * The chosen day. It starts at the device's current date and time, and both loadDayInfo and
     * the date picker read it.
     */
    public Calendar calendar;
    /**
     * Holds the views found in onCreate and is set to null in onDestroy.
     */
    public EditorLayoutBinding binding;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so that the root itself can be cast to CoordinatorLayout and
        // passed to setContentView.
        View root = getLayoutInflater().inflate(2131558464, null, false);
        int id;
        // Every required child view must be present; otherwise the missing id is reported below
        missingView:
        {
            // id is reassigned before each lookup, so when a break fires it still holds the id of
            // the view that was not found, and the exception below reports its resource name.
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
            id = 2131362092;
            MaterialButton materialButton = (MaterialButton) ViewFinder.findChildViewById(root, id);
            if (materialButton == null) {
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
            id = 2131364469;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, id);
            if (toolbar == null) {
                break missingView;
            }
            id = 2131364649;
            TextView firstText = (TextView) ViewFinder.findChildViewById(root, id);
            if (firstText == null) {
                break missingView;
            }
            id = 2131364670;
            TextView secondText = (TextView) ViewFinder.findChildViewById(root, id);
            if (secondText == null) {
                break missingView;
            }
            id = 2131364687;
            TextView thirdText = (TextView) ViewFinder.findChildViewById(root, id);
            if (thirdText == null) {
                break missingView;
            }
            id = 2131364688;
            TextView fourthText = (TextView) ViewFinder.findChildViewById(root, id);
            if (fourthText == null) {
                break missingView;
            }
            id = 2131364693;
            TextView fifthText = (TextView) ViewFinder.findChildViewById(root, id);
            if (fifthText == null) {
                break missingView;
            }
            id = 2131364703;
            TextView sixthText = (TextView) ViewFinder.findChildViewById(root, id);
            if (sixthText == null) {
                break missingView;
            }
            id = 2131364716;
            TextView seventhText = (TextView) ViewFinder.findChildViewById(root, id);
            if (seventhText == null) {
                break missingView;
            }
            id = 2131364735;
            TextView eighthText = (TextView) ViewFinder.findChildViewById(root, id);
            if (eighthText == null) {
                break missingView;
            }
            id = 2131364743;
            TextView ninthText = (TextView) ViewFinder.findChildViewById(root, id);
            if (ninthText == null) {
                break missingView;
            }
            id = 2131364773;
            TextView tenthText = (TextView) ViewFinder.findChildViewById(root, id);
            if (tenthText == null) {
                break missingView;
            }
            id = 2131364774;
            TextView eleventhText = (TextView) ViewFinder.findChildViewById(root, id);
            if (eleventhText == null) {
                break missingView;
            }
            id = 2131364777;
            TextView twelfthText = (TextView) ViewFinder.findChildViewById(root, id);
            if (twelfthText == null) {
                break missingView;
            }
            // The layout's root must be a CoordinatorLayout; any other root type makes this cast
            // throw ClassCastException.
            CoordinatorLayout rootLayout = (CoordinatorLayout) root;
            binding = new EditorLayoutBinding(rootLayout, firstImageButton, secondImageButton, materialButton,
                    scrollView, progressBar, toolbar, firstText, secondText,
                    thirdText, fourthText, fifthText, sixthText, seventhText,
                    eighthText, ninthText, tenthText, eleventhText, twelfthText);
            setContentView(rootLayout);
            boolean darkMode = this.darkMode;

            ImmersionBar immersionBar = ImmersionBar.with(this);
            // The navigation bar takes the theme's card_background attribute, or white if the
            // attribute cannot be resolved.
            immersionBar.getBarParams().navigationBarColor = CommonUtils.resolveIntAttr(self, R.attr.card_background, Color.WHITE);
            // Dark status-bar icons are requested only outside dark mode, with the same flag and
            // 0.2f that applyBarStyle receives below.
            immersionBar.statusBarDarkFont(!darkMode, 0.2f);
            immersionBar.getBarParams().statusBarColor = Color.parseColor("#A93226");
            ErrorReporter.applyBarStyle(immersionBar, !darkMode, 0.2f);
            setSupportActionBar((Toolbar) binding.pasteButton);
            // The action bar can be absent, so the up button is enabled only when it exists. Its
            // clicks arrive as android.R.id.home in onOptionsItemSelected.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }

            SimpleDateFormat apiFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);

            // Calendar.getInstance uses the default time zone and locale, so the first day shown
            // is the device's today.
            calendar = Calendar.getInstance();
            // Must run after binding, dateFormat and calendar are all set.
            updateDateText();

            // The three buttons share one listener class and differ only by the code passed with
            // this activity.
            binding.clearButton.setOnClickListener(new CalendarNavListener(this, 0));
            binding.backButton.setOnClickListener(new CalendarNavListener(this, 1));
            binding.inputTop.setOnClickListener(new CalendarNavListener(this, 2));

            // The fetch starts last, once the views and calendar are ready.
            loadDayInfo();
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Shows the loading state, builds a GET URL from calendar's year, month and day, and hands the
     * response to a CallbackDispatcher built with this activity.
     */
    public final void loadDayInfo() {
        showLoading(true);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added: the first month reads as 0 and is sent as
        // yue=1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // %d writes plain decimals without zero padding, so month 3 and day 7 become yue=3&ri=7.
        String url = String.format("https://cn.apihz.cn/api/time/getzdday.php?id=YOUR_API_ID&key=YOUR_API_KEY&nian=%d&yue=%d&ri=%d", year, month, day);

        HttpClient.getInstance().get(url, new CallbackDispatcher(this, 12));
    }

    /**
     * The update is posted through runOnUiThread, so this method can be called from any thread.
     */
    public final void showLoading(boolean isLoading) {
        runOnUiThread(new UiUpdateTask(this, 2, isLoading));
    }

    /**
     * The pattern pads month and day to two digits, so the seventh day of the third month shows
     * 03月07日 after the four-digit year.
     */
    public final void updateDateText() {
        binding.titleLabel.setText(dateFormat.format(calendar.getTime()));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the action_select_date item handled below; returning true makes the menu show.
        getMenuInflater().inflate(R.menu.menu_calendar, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up button enabled in onCreate simply closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_select_date) {
            // The dialog opens on the chosen day. DatePickerDialog also takes a zero-based month,
            // so Calendar.MONTH is passed without adjustment. The picked date goes to a
            // CalendarDateListener built with this activity.
            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    new CalendarDateListener(this),
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
            return true;
        }

        // Any other item falls through to the superclass handling.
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
