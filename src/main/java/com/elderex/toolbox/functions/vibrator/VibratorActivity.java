/*
 * Offers four vibration modes: a single pulse, a repeating on/off pair, three pulses at a chosen
 * strength, and a continuous mode toggled by a switch. onCreate checks that the layout's views
 * exist, builds the binding, obtains the device vibrator, and gives buttons, sliders and the
 * switch to listeners keyed by selector numbers. startVibration checks the vibrate permission,
 * marks the activity as vibrating and calls applyVibration, which picks the mode from the switch
 * and the activated card. stopVibration clears that state and cancels the vibrator.
 */
package com.elderex.toolbox.functions.vibrator;

import binding.VibratorBinding;

import app.ThemedActivity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.dispatch6.CompatHelpers;

import app.list.CompatHelper;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;

import app.permission.PermissionChecker;

import vibration.VibratorClickListener;

import vibration.VibratorSliderListener;

import listeners.CheckBoxListener;

import views.ViewFinder;

import app.util.AppUtils;

public class VibratorActivity extends ThemedActivity {
    public VibratorBinding binding;
    /**
     * Obtained in onCreate; the start, stop and apply methods all use it, so none of them may run
     * before onCreate.
     */
    public Vibrator vibrator;
    /**
     * True from startVibration until stopVibration; onPause and onDestroy read it to decide
     * whether to stop.
     */
    public boolean vibrating = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558699, null, false);
        int id;
        // Each required view is looked up in turn; the first missing one ends in the exception below
        missingView:
        {
            id = 2131361955;
            if (ViewFinder.findView(view, id) == null) break missingView;
            id = 2131362899;
            if (ViewFinder.findView(view, id) == null) break missingView;
            id = 2131362900;
            if (ViewFinder.findView(view, id) == null) break missingView;
            id = 2131362901;
            Slider comboFirstSlider = (Slider) ViewFinder.findView(view, id);
            if (comboFirstSlider == null) break missingView;
            id = 2131362902;
            if (ViewFinder.findView(view, id) == null) break missingView;
            id = 2131362903;
            if (ViewFinder.findView(view, id) == null) break missingView;
            id = 2131362904;
            Slider comboSecondSlider = (Slider) ViewFinder.findView(view, id);
            if (comboSecondSlider == null) break missingView;
            id = 2131362906;
            MaterialButton comboGroupButton = (MaterialButton) ViewFinder.findView(view, id);
            if (comboGroupButton == null) break missingView;
            id = 2131362908;
            if (ViewFinder.findView(view, id) == null) break missingView;
            id = 2131362909;
            CardView comboGroupCard = (CardView) ViewFinder.findView(view, id);
            if (comboGroupCard == null) break missingView;
            id = 2131363373;
            Slider secondGroupSlider = (Slider) ViewFinder.findView(view, id);
            if (secondGroupSlider == null) break missingView;
            id = 2131363374;
            if (ViewFinder.findView(view, id) == null) break missingView;
            id = 2131363375;
            if (ViewFinder.findView(view, id) == null) break missingView;
            id = 2131363376;
            MaterialButton secondGroupButton = (MaterialButton) ViewFinder.findView(view, id);
            if (secondGroupButton == null) break missingView;
            id = 2131363377;
            if (ViewFinder.findView(view, id) == null) break missingView;
            id = 2131363378;
            CardView secondGroupCard = (CardView) ViewFinder.findView(view, id);
            if (secondGroupCard == null) break missingView;
            id = 2131364106;
            Slider thirdGroupSlider = (Slider) ViewFinder.findView(view, id);
            if (thirdGroupSlider == null) break missingView;
            id = 2131364107;
            if (ViewFinder.findView(view, id) == null) break missingView;
            id = 2131364108;
            if (ViewFinder.findView(view, id) == null) break missingView;
            id = 2131364109;
            MaterialButton thirdGroupButton = (MaterialButton) ViewFinder.findView(view, id);
            if (thirdGroupButton == null) break missingView;
            id = 2131364110;
            if (ViewFinder.findView(view, id) == null) break missingView;
            id = 2131364111;
            CardView thirdGroupCard = (CardView) ViewFinder.findView(view, id);
            if (thirdGroupCard == null) break missingView;
            id = 2131364248;
            FloatingActionButton floatingButton = (FloatingActionButton) ViewFinder.findView(view, id);
            if (floatingButton == null) break missingView;
            id = 2131364469;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findView(view, id);
            if (toolbar == null) break missingView;
            id = 2131364806;
            if (ViewFinder.findView(view, id) == null) break missingView;
            id = 2131364807;
            MaterialSwitch continuousSwitch = (MaterialSwitch) ViewFinder.findView(view, id);
            if (continuousSwitch == null) break missingView;
            id = 2131364808;
            if (ViewFinder.findView(view, id) == null) break missingView;

            // Fourteen views, the root included, go into the binding; the others were only checked
            // for presence.
            CoordinatorLayout rootLayout = (CoordinatorLayout) view;
            binding = new VibratorBinding(rootLayout, comboFirstSlider, comboSecondSlider, comboGroupButton,
                    comboGroupCard, secondGroupSlider, secondGroupButton, secondGroupCard, thirdGroupSlider,
                    thirdGroupButton, thirdGroupCard, floatingButton, toolbar, continuousSwitch);
            setContentView(rootLayout);

            // From API level S onward the vibrator is the VibratorManager's default one; older
            // levels fetch it directly from VIBRATOR_SERVICE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                vibrator = ((VibratorManager) getSystemService(VIBRATOR_MANAGER_SERVICE)).getDefaultVibrator();
            } else {
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            }

            // The toolbar and the four buttons share one listener class told apart by selectors 0
            // to 4, while the sliders use their own class with selectors 0 to 3.
            binding.toolbar.setNavigationOnClickListener(new VibratorClickListener(this, 0));

            binding.singleButton.setOnClickListener(new VibratorClickListener(this, 1));

            binding.comboButton.setOnClickListener(new VibratorClickListener(this, 2));

            binding.intensityButton.setOnClickListener(new VibratorClickListener(this, 3));

            binding.stopButton.setOnClickListener(new VibratorClickListener(this, 4));

            // 单次震动时长
            binding.singleSlider.addOnChangeListener(new VibratorSliderListener(this, 3));

            // 组合震动时长1
            binding.comboVibrateSlider.addOnChangeListener(new VibratorSliderListener(this, 0));

            // 组合震动时长2
            binding.comboPauseSlider.addOnChangeListener(new VibratorSliderListener(this, 1));

            // 震动强度
            binding.intensitySlider.addOnChangeListener(new VibratorSliderListener(this, 2));

            binding.continuousSwitch.setOnCheckedChangeListener(new CheckBoxListener(this, 5));
            return;
        }
        // id holds the value of the lookup that failed, so the message names the missing view's
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Without the VIBRATE permission this asks for it with request code 1001 and returns without
     * vibrating. Otherwise it cancels any running vibration, shows the stop button and lets
     * applyVibration start the selected mode.
     */
    public void startVibration() {
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED) {
            PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.VIBRATE}, 1001);
            return;
        }

        vibrator.cancel();
        vibrating = true;
        binding.stopButton.setVisibility(View.VISIBLE);
        applyVibration();
    }

    /**
     * Clearing every card's activated state means a later applyVibration plays nothing unless a
     * card is activated again or the continuous switch is on.
     */
    public void stopVibration() {
        vibrating = false;
        binding.stopButton.setVisibility(View.GONE);
        binding.singleCard.setActivated(false);
        binding.comboCard.setActivated(false);
        binding.intensityCard.setActivated(false);
        vibrator.cancel();
    }

    /**
     * Cancels any current vibration first, then plays one mode at most. The continuous switch wins
     * over the cards, and the cards are checked in the order single, combo, intensity. With
     * nothing on or activated, the call only cancels. Slider values are cut to whole numbers.
     */
    public void applyVibration() {
        vibrator.cancel();

        if (binding.continuousSwitch.isChecked()) {
            // 连续震动
            long[] pattern = {0, 1000};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(CompatHelper.createWaveformEffect(pattern));
            } else {
                // The pre-O call repeats from index 0, so the pattern loops until cancelled.
                vibrator.vibrate(pattern, 0);
            }
        } else if (binding.singleCard.isActivated()) {
            // The slider is read as seconds: 3 gives 3000 ms, and 2.7 is cut to 2, giving 2000 ms.
            int value = (int) binding.singleSlider.getValue();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(CompatHelpers.createVibration(value * 1000L));
            } else {
                vibrator.vibrate(value * 1000L);
            }
        } else if (binding.comboCard.isActivated()) {
            int value1 = (int) binding.comboVibrateSlider.getValue();
            int value2 = (int) binding.comboPauseSlider.getValue();
            // The pattern is no delay, value1 seconds on, then value2 seconds off. With sliders at
            // 2 and 1 it becomes {0, 2000, 1000}.
            long[] pattern = {0, value1 * 1000L, value2 * 1000L};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(CompatHelper.createWaveformEffect(pattern));
            } else {
                vibrator.vibrate(pattern, 0);
            }
        } else if (binding.intensityCard.isActivated()) {
            int value = (int) binding.intensitySlider.getValue();
            // Three 200 ms pulses separated by 100 ms gaps; the entries with amplitude 0 are the
            // off segments.
            long[] timings = {0, 200, 100, 200, 100, 200};
            // Each slider step adds 51, so 1 gives 51 and 5 gives 255, the highest amplitude the
            // platform accepts.
            int strength = value * 51;
            int[] amplitudes = {0, strength, 0, strength, 0, strength};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(CompatHelpers.createWaveformVibration(timings, amplitudes));
            } else {
                // The pre-O call has no amplitude parameter, so the strength is dropped and the
                // timings alone loop from index 0.
                vibrator.vibrate(timings, 0);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code from startVibration is handled. A grant retries startVibration,
        // which now passes the check, while a denial or an empty result shows a toast.
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startVibration();
            } else {
                AppUtils.showFadingToast(this, "需要震动权限才能使用此功能");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (vibrating) {
            // Stopping here also clears the cards and hides the stop button, so returning to the
            // screen shows no mode active.
            stopVibration();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (vibrating) {
            stopVibration();
        }
    }
}
