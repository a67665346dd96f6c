/*
 * A base activity that, on each creation, picks a dark or light theme from a stored preference and
 * applies it with setTheme. It records the choice in its darkMode field and in a static
 * StoragePaths flag, then styles the status and navigation bars unless shouldApplyTheme returns
 * false. It also pauses Glide requests in onStop and resumes them in onResume.
 */
package app;

import androidx.appcompat.app.AppCompatActivity;
import app.config.StoragePaths;
import app.darkmode.DarkModeDetector;
import app.report.ErrorReporter;
import app.theme2.CommonUtils;

import android.os.Build;
import android.os.Bundle;
import android.text.format.Time;

import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.activity.AlipayVoiceActivity;
import com.tencent.mmkv.MMKV;

public abstract class ThemedActivity extends AppCompatActivity {
    /** Constants the tools' callbacks read through their activity classes. */
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_FLAG = 0;
    public ThemedActivity self;
    /** The same activity, read under this name by the tools' callbacks. */
    public ThemedActivity context;
    public boolean darkMode;
    public String darkModeSetting;

    /**
     * AlipayVoiceActivity, and subclasses that override this to return false, skip the bar styling
     * in onCreate. Every other subclass gets it.
     */
    public boolean shouldApplyTheme() {
        if (this instanceof AlipayVoiceActivity) {
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.self = this;
        this.context = this;
        // A stored value equal to the first label forces dark, and one equal to the second forces
        // light. Any other value, including the default when nothing is stored, defers to the
        // system setting on Android 10 and up, or below that to the clock and the autoDark flag.
        String darkModeValue = MMKV.defaultMMKV().decodeString("dark_mode", "跟随系统");
        String autoDarkKey = "autoDark";
        boolean useDarkMode;
        if (darkModeValue.equals("深色模式")) {
            useDarkMode = true;
        } else if (darkModeValue.equals("日间模式")) {
            useDarkMode = false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            useDarkMode = DarkModeDetector.isSystemDarkMode(this);
        } else {
            boolean isNightTime;
            long time = System.currentTimeMillis();
            Time now = new Time();
            now.set(time);
            Time nightStart = new Time();
            nightStart.set(time);
            nightStart.hour = 20;
            nightStart.minute = 0;
            Time nightEnd = new Time();
            nightEnd.set(time);
            nightEnd.hour = 7;
            nightEnd.minute = 0;
            // Night runs from 20:00 until 07:00 of the next day.
            if (!nightStart.before(nightEnd)) {
                // Since 20:00 is never before 07:00 on the same day, this branch runs, and the
                // start moves back one day. The first test then covers yesterday 20:00 to today
                // 07:00, and the second catches today from 20:00 on. At 06:30 the first test
                // holds, at 21:00 only the second does, and at 12:00 neither does, so it counts as
                // day.
                nightStart.set(nightStart.toMillis(true) - 86400000L);
                isNightTime = !now.before(nightStart) && !now.after(nightEnd);
                Time nextNightStart = new Time();
                nextNightStart.set(nightStart.toMillis(true) + 86400000L);
                if (!now.before(nextNightStart)) {
                    isNightTime = true;
                }
            } else if (now.before(nightStart) || now.after(nightEnd)) {
                isNightTime = false;
            } else {
                isNightTime = true;
            }
            // The clock alone never turns dark on: the autoDark preference, false by default, must
            // also be set.
            if (!isNightTime || !MMKV.defaultMMKV().decodeBool(autoDarkKey, false)) {
                useDarkMode = false;
            } else {
                useDarkMode = true;
            }
        }
        if (useDarkMode) {
            // The static flag is shared by all instances, so each ThemedActivity created
            // overwrites it with its own choice.
            StoragePaths.coverReady = true;
            setTheme(2132017521);
            this.darkMode = true;
        } else {
            StoragePaths.coverReady = false;
            setTheme(2132017164);
            this.darkMode = false;
        }
        if (shouldApplyTheme()) {
            ImmersionBar bar = ImmersionBar.with(this);
            // Both bar colours take the same theme attribute, with -1 as the default.
            bar.getBarParams().navigationBarColor = CommonUtils.resolveIntAttr(this.self, 2130968659, -1);
            // Dark status-bar icons are requested only on the light theme, and the navigation-bar
            // call below gets the same flag and the same value.
            bar.statusBarDarkFont(!this.darkMode, 0.2F);
            bar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(this.self, 2130968659, -1);
            ErrorReporter.applyNavigationBar(bar, !this.darkMode, 0.2f);
        }
    }

    @Override
    public void onResume() {
        // Mirrors onStop: requests resume here and pause there.
        super.onResume();
        com.bumptech.glide.Glide.with(this).resumeRequests();
    }

    @Override
    public void onStop() {
        super.onStop();
        com.bumptech.glide.Glide.with(this).pauseRequests();
    }
}
