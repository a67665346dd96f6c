package app;

import androidx.appcompat.app.AppCompatActivity;
import app.config.StoragePaths;
import app.darkmode.DarkModeDetector;
import app.date.DateUtils;
import app.report.ErrorReporter;
import app.theme2.CommonUtils;

import android.os.Build;
import android.os.Bundle;
import android.text.format.Time;

import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.activity.AlipayVoiceActivity;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;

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
        // Stored setting picks forced dark, forced day, or anything else. The default follows the
        // system.
        String darkModeValue = MMKV.defaultMMKV().decodeString("dark_mode", "跟随系统");
        String str2 = "autoDark";
        boolean z;
        if (darkModeValue.equals("深色模式")) {
            z = true;
        } else if (darkModeValue.equals("日间模式")) {
            z = false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            z = DarkModeDetector.isSystemDarkMode(this);
        } else {
            SimpleDateFormat dateTimeFormat = DateUtils.dateTimeFormat;
            boolean isNightTime;
            long time = System.currentTimeMillis();
            Time time2 = new Time();
            time2.set(time);
            Time time3 = new Time();
            time3.set(time);
            time3.hour = 20;
            time3.minute = 0;
            Time time4 = new Time();
            time4.set(time);
            time4.hour = 7;
            time4.minute = 0;
            // Night runs from 20:00 until 07:00 of the next day.
            if (!time3.before(time4)) {
                time3.set(time3.toMillis(true) - 86400000L);
                isNightTime = !time2.before(time3) && !time2.after(time4);
                Time time6 = new Time();
                time6.set(time3.toMillis(true) + 86400000L);
                if (!time2.before(time6)) {
                    isNightTime = true;
                }
            } else if (time2.before(time3) || time2.after(time4)) {
                isNightTime = false;
            } else {
                isNightTime = true;
            }
            // Night time alone isn't enough. The autoDark preference must also be on, and it
            // defaults to off.
            if (!isNightTime || !MMKV.defaultMMKV().decodeBool(str2, false)) {
                z = false;
            } else {
                z = true;
            }
        }
        if (z) {
            // coverReady always mirrors the chosen mode. The theme is set before the bar styling
            // so its attribute lookups see that theme.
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
