/*
 * Shows battery status in a screen of text views and a ProgressRing. onCreate binds every view by
 * ID and registers batteryReceiver for battery-changed broadcasts. It then calls updateBatteryInfo
 * once so values appear straight away. updateBatteryInfo reads the sticky battery intent and
 * derives charge percent, charging state, temperature and voltage. It posts a BatteryUpdateTask on
 * the main-looper handler to show them. onDestroy unregisters the receiver and drops the binding.
 */
package com.elderex.toolbox.functions.deviceinfo;

import binding.BatteryInfoBinding;

import app.ThemedActivity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import app.feature.FeatureBroadcastReceiver;
import app.feature.BatteryUpdateTask;

import click.ClickHandler;

import views.ViewFinder;

public class BatteryInfoActivity extends ThemedActivity {
    public static final int DEFAULT_ACTION = 0;
    public BatteryInfoBinding binding;
    /**
     * Set only after every view has been found in onCreate, so it can still be null in onDestroy.
     */
    public FeatureBroadcastReceiver batteryReceiver;

    /**
     * Bound to the main looper, so tasks posted by updateBatteryInfo run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final void updateBatteryInfo() {
        // Passing a null receiver returns the last sticky battery broadcast without registering
        // anything; if none is available the method returns without updating.
        Intent intent = registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        if (intent == null) {
            return;
        }
        int status = intent.getIntExtra("status", -1);
        // Status 2 is charging and 5 is full in BatteryManager, so a full battery still on the
        // charger also counts as charging.
        boolean charging = status == 2 || status == 5;
        int level = intent.getIntExtra("level", -1);
        int scale = intent.getIntExtra("scale", -1);
        // Level is scaled to percent, e.g. level 45 of scale 50 gives 4500 / 50 = 90.
        int percent = (int) ((float) (level * 100) / scale);

        System.out.println("batteryPct = " + percent);
        // The extra is in tenths of a degree Celsius, e.g. 312 becomes 31.2.
        float temperature = intent.getIntExtra("temperature", -1) / 10.0f;
        // The extra is in millivolts, e.g. 4200 becomes 4.2 volts.
        float voltage = intent.getIntExtra("voltage", -1) / 1000.0f;
        // The views are changed by the posted task on the main looper, not in this method.
        this.handler.post(new BatteryUpdateTask(this, percent, charging, intent, voltage, temperature));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        View view = getLayoutInflater().inflate(2131558453, null, false);
        // Each nested check moves id to the next view's ID before looking it up, so the exception
        // at the end names the first view that was missing.
        int id = 2131361997;
        TextView firstText = (TextView) ViewFinder.findChildView(view, 2131361997);
        if (firstText != null) {
            id = 2131361998;
            ProgressRing progressRing = (ProgressRing) ViewFinder.findChildView(view, 2131361998);
            if (progressRing != null) {
                id = 2131361999;
                TextView secondText = (TextView) ViewFinder.findChildView(view, 2131361999);
                if (secondText != null) {
                    id = 2131362343;
                    TextView thirdText = (TextView) ViewFinder.findChildView(view, 2131362343);
                    if (thirdText != null) {
                        id = 2131362344;
                        View firstView = ViewFinder.findChildView(view, 2131362344);
                        if (firstView != null) {
                            id = 2131363405;
                            TextView fourthText = (TextView) ViewFinder.findChildView(view, 2131363405);
                            if (fourthText != null) {
                                id = 2131363406;
                                View secondView = ViewFinder.findChildView(view, 2131363406);
                                if (secondView != null) {
                                    id = 2131363658;
                                    TextView fifthText = (TextView) ViewFinder.findChildView(view, 2131363658);
                                    if (fifthText != null) {
                                        id = 2131363662;
                                        View thirdView = ViewFinder.findChildView(view, 2131363662);
                                        if (thirdView != null) {
                                            id = 2131363663;
                                            TextView sixthText = (TextView) ViewFinder.findChildView(view, 2131363663);
                                            if (sixthText != null) {
                                                id = 2131364306;
                                                TextView seventhText = (TextView) ViewFinder.findChildView(view, 2131364306);
                                                if (seventhText != null) {
                                                    id = 2131364307;
                                                    View fourthView = ViewFinder.findChildView(view, 2131364307);
                                                    if (fourthView != null) {
                                                        id = 2131364469;
                                                        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildView(view,
                                                                2131364469);
                                                        if (toolbar != null) {
                                                            id = 2131364877;
                                                            TextView eighthText = (TextView) ViewFinder.findChildView(view, 2131364877);
                                                            if (eighthText != null) {
                                                                id = 2131364878;
                                                                View fifthView = ViewFinder.findChildView(view, 2131364878);
                                                                if (fifthView != null) {
                                                                    CoordinatorLayout rootView = (CoordinatorLayout) view;
                                                                    this.binding = new BatteryInfoBinding(rootView, firstText,
                                                                            progressRing, secondText, thirdText, firstView,
                                                                            fourthText, secondView, fifthText, thirdView,
                                                                            sixthText, seventhText, fourthView, toolbar,
                                                                            eighthText, fifthView);
                                                                    setContentView(rootView);
                                                                    this.binding.toolbar.setNavigationOnClickListener(new ClickHandler(this, 11));
                                                                    this.batteryReceiver = new FeatureBroadcastReceiver(this, 0);
                                                                    // Lets FeatureBroadcastReceiver react to later
                                                                    // battery changes; the direct call below fills the
                                                                    // screen without waiting for one.
                                                                    registerReceiver(this.batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                                                                    updateBatteryInfo();
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if a lookup above returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Checked because the receiver is registered only when onCreate found every view.
        FeatureBroadcastReceiver batteryReceiver = this.batteryReceiver;
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
        // Releases the views held by the binding once the activity is gone.
        this.binding = null;
    }
}
