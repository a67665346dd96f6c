/*
 * Screen for drawing an unlock pattern that is meant to match the one saved in shared preferences.
 * onCreate sets up the toolbar with an up arrow and reads the stored pattern into savedPassword.
 * It then finds the tip, indicator and locker views and registers a pattern-change listener built
 * with this activity. Up navigation finishes the screen.
 */
package com.elderex.toolbox.functions.safebox;

import app.ThemedActivity;
import callbacks.PreferenceStore;
import app.callback2.CallbackDispatcher;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.henleylee.lockpattern.PatternIndicatorView;
import com.henleylee.lockpattern.PatternLockerView;
import com.elderex.toolbox.R;

public class PatternCheckActivity extends ThemedActivity {
    public String savedPassword;
    public TextView tipView;
    public PatternIndicatorView indicatorView;
    public PatternLockerView lockerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558613);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("验证密码");

        // 获取已保存的密码
        SharedPreferences preferences = (SharedPreferences) PreferenceStore.getInstance().preferences;
        // Read once at creation, so a value saved later is not seen until the screen is created
        // again.
        savedPassword = preferences.getString("pattern_password", "");

        tipView = findViewById(R.id.tip_view);
        indicatorView = findViewById(R.id.indicator_view);
        lockerView = findViewById(R.id.locker_view);

        // 设置图案变化监听器
        lockerView.setOnPatternChangedListener(new CallbackDispatcher(this, 27));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes without setting a result, so the caller receives RESULT_CANCELED.
        // SafeBoxActivity treats that as a cancellation and closes itself.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
