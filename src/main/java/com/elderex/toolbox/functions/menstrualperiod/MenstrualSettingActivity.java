/*
 * Edits the period start date, end date, cycle length and period length. onCreate finds the views,
 * gives both date buttons a MenstrualSettingClickListener and sets the slider ranges and defaults.
 * If setup was done before, it shows the start date from the latest stored record and the sliders
 * from AppHelper; otherwise it shows the current date. calendar and dateFormat are public fields
 * reachable from the click listeners, which receive this activity.
 */
package com.elderex.toolbox.functions.menstrualperiod;

import app.dispatch.AppHelper;

import app.data.ImageDownloader;

import app.menstrual.ui.MenstrualSettingClickListener;
import app.menstrual.ui.MenstrualSyncUtils;

import app.ThemedActivity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.elderex.toolbox.R;
import com.elderex.toolbox.database.MenstrualRecord;
import com.tencent.mmkv.MMKV;

import app.util.UserSession;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MenstrualSettingActivity extends ThemedActivity {

    public MaterialButton startDateButton;
    public MaterialButton endDateButton;
    public Slider cycleLengthSlider;
    public Slider periodLengthSlider;
    public Toolbar toolbar;

    /**
     * Starts at the current time and is moved to the latest record's date when one exists.
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * Four-digit year, then two-digit month and day, each followed by its Chinese unit character,
     * in the default locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_period_setting);
        
        
        toolbar = findViewById(R.id.toolbar);
        startDateButton = findViewById(R.id.start_date_button);
        endDateButton = findViewById(R.id.end_date_button);
        cycleLengthSlider = findViewById(R.id.cycle_length_slider);
        periodLengthSlider = findViewById(R.id.period_length_slider);

        
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("经期设置");
        
        startDateButton.setOnClickListener(new MenstrualSettingClickListener(this, 0));
        // valueFrom and valueTo are set before setValue because Slider throws when its value lies
        // outside the range or off the step. Cycle length runs 20 to 100 with default 28; period
        // length runs 1 to 10 with default 6.
        cycleLengthSlider.setValueFrom(20);
        cycleLengthSlider.setValueTo(100);
        cycleLengthSlider.setValue(28);
        cycleLengthSlider.setStepSize(1);
        periodLengthSlider.setValueFrom(1);
        periodLengthSlider.setValueTo(10);
        periodLengthSlider.setValue(6);
        periodLengthSlider.setStepSize(1);
        endDateButton.setOnClickListener(new MenstrualSettingClickListener(this, 1));

        // This is the same flag MenstrualActivity checks before showing its tabs.
        boolean hasSetup = MMKV.defaultMMKV().decodeBool("menstrual_has_setup", false);
        if (hasSetup) {
            // 查询最新记录，回显日期
            MenstrualRecord latest = ImageDownloader.getLatestRecord();
            // When there is no record, or the record has no date, calendar stays at the current
            // time.
            Date lastDate = latest != null ? latest.getRecordDate() : null;
            if (lastDate != null) {
                calendar.setTime(lastDate);
                startDateButton.setText(dateFormat.format(lastDate));
            }
            // The stored values replace the defaults and must be whole numbers within the slider
            // ranges set above.
            cycleLengthSlider.setValue(AppHelper.getCycleLength());
            periodLengthSlider.setValue(AppHelper.getPeriodLength());
        } else {
            // 初始化开始日期按钮文本
            startDateButton.setText(dateFormat.format(calendar.getTime()));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // On leaving, a VIP user's settings are pushed to the server, with recordActiveTime called
        // before syncToServer.
        if (UserSession.getVipExpireTime() > System.currentTimeMillis()) {
            MenstrualSyncUtils syncUtils = MenstrualSyncUtils.getInstance();
            MenstrualSyncUtils.recordActiveTime();
            syncUtils.syncToServer(this);
        }
    }

    public static final int DEFAULT_REQUEST_CODE = 0;

    @Override
    public final boolean onSupportNavigateUp() {
        // Returning true reports the Up navigation as handled.
        onBackPressed();
        return true;
    }

}
