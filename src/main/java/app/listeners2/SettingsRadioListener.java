/*
 * Reacts to radio-group changes on five screens, with mode telling which activity it belongs to: 0
 * sets the BMI gender, 1 the ID-photo rotation, 2 the link-parse service, 3 the screen
 * orientation, and any other value the compound-interest period unit. Each branch casts the shared
 * ThemedActivity to that screen's class and writes the choice into its fields. The orientation
 * branch also saves the choice to MMKV and forwards it to the service when running, and the
 * compound-interest branch updates a unit label.
 */
package app.listeners2;

import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.ThemedActivity;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.bmi.BMIActivity;
import com.elderex.toolbox.functions.directlinkparse.DirectLinkParseActivity;
import com.elderex.toolbox.functions.finance.CompoundInterestCalculatorActivity;
import com.elderex.toolbox.functions.idphoto.IdPhotoConfigActivity;
import com.elderex.toolbox.functions.screenorientation.ScreenOrientationActivity;
import com.elderex.toolbox.functions.screenorientation.ScreenOrientationService;
import com.tencent.mmkv.MMKV;

public final class SettingsRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    /**
     * Typed as the common base so one class can serve all screens; the mode given at construction
     * must match the activity's real class, or the cast in onCheckedChanged throws
     * ClassCastException.
     */
    public final ThemedActivity activity;

    public SettingsRadioListener(ThemedActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        ThemedActivity activity = this.activity;
        // mode selects which screen's radio group this listener serves
        switch (mode) {
            case 0 -> {
                BMIActivity bmiActivity = (BMIActivity) activity;
                // An id outside the listed buttons falls to the final else, whose getClass call
                // changes nothing, so the previous gender stays; the other branches treat unknown
                // ids the same way.
                if (checkedId == R.id.rb_male) {
                    bmiActivity.gender = "男性";
                } else if (checkedId == R.id.rb_female) {
                    bmiActivity.gender = "女性";
                } else {
                    bmiActivity.getClass();
                }
            }
            case 1 -> {
                IdPhotoConfigActivity idPhotoConfigActivity = (IdPhotoConfigActivity) activity;
                // rotationAngle stores the button index 0, 1 or 2 rather than degrees, so 180° is
                // saved as 2.
                if (checkedId == R.id.rb_0_degree) {
                    idPhotoConfigActivity.rotationAngle = 0;
                } else if (checkedId == R.id.rb_90_degree) {
                    idPhotoConfigActivity.rotationAngle = 1;
                } else if (checkedId == R.id.rb_180_degree) {
                    idPhotoConfigActivity.rotationAngle = 2;
                } else {
                    idPhotoConfigActivity.getClass();
                }
            }
            case 2 -> {
                DirectLinkParseActivity directLinkParseActivity = (DirectLinkParseActivity) activity;
                // Each button maps to a fixed service key string; the rb_english button selects
                // the ctfile service.
                if (checkedId == R.id.rb_lanzou) {
                    directLinkParseActivity.serviceType = "lanzou";
                } else if (checkedId == R.id.rb_123pan) {
                    directLinkParseActivity.serviceType = "123pan";
                } else if (checkedId == R.id.rb_english) {
                    directLinkParseActivity.serviceType = "ctfile";
                } else if (checkedId == R.id.rb_wenshushu) {
                    directLinkParseActivity.serviceType = "wenshushu";
                } else {
                    directLinkParseActivity.getClass();
                }
            }
            case 3 -> {
                ScreenOrientationActivity screenOrientationActivity = (ScreenOrientationActivity) activity;
                // Orientation codes 0 to 5 follow the button order here, the numbering onCreate
                // checks and ScreenOrientationService applies.
                if (checkedId == R.id.rb_auto) {
                    screenOrientationActivity.currentOrientation = 0;
                } else if (checkedId == R.id.rb_portrait) {
                    screenOrientationActivity.currentOrientation = 1;
                } else if (checkedId == R.id.rb_landscape) {
                    screenOrientationActivity.currentOrientation = 2;
                } else if (checkedId == R.id.rb_sensor) {
                    screenOrientationActivity.currentOrientation = 3;
                } else if (checkedId == R.id.rb_reverse_portrait) {
                    screenOrientationActivity.currentOrientation = 4;
                } else if (checkedId == R.id.rb_reverse_landscape) {
                    screenOrientationActivity.currentOrientation = 5;
                } else {
                    screenOrientationActivity.getClass();
                }
                // The value is saved even when no button matched, re-storing the current
                // orientation under the screen_orientation_mode key.
                MMKV.defaultMMKV().encode("screen_orientation_mode", screenOrientationActivity.currentOrientation);
                // The service gets the new code through the orientation extra only when it is
                // already running; otherwise only the saved value changes.
                if (screenOrientationActivity.isServiceRunning) {
                    Intent serviceIntent = new Intent(screenOrientationActivity, ScreenOrientationService.class);
                    serviceIntent.putExtra("orientation", screenOrientationActivity.currentOrientation);
                    screenOrientationActivity.startService(serviceIntent);
                }
            }
            default -> {
                CompoundInterestCalculatorActivity calculatorActivity = (CompoundInterestCalculatorActivity) activity;
                // periodUnit and compoundUnit change together to 1 for year, 2 for month or 3 for
                // day, and titleText shows the matching unit character.
                if (checkedId == R.id.compoundInterestCalculatorRadioButton3) {
                    calculatorActivity.periodUnit = 1;
                    calculatorActivity.compoundUnit = 1;
                    ((TextView) calculatorActivity.binding.titleText).setText("年");
                } else if (checkedId == R.id.compoundInterestCalculatorRadioButton2) {
                    calculatorActivity.periodUnit = 2;
                    calculatorActivity.compoundUnit = 2;
                    ((TextView) calculatorActivity.binding.titleText).setText("月");
                } else if (checkedId == R.id.compoundInterestCalculatorRadioButton) {
                    calculatorActivity.periodUnit = 3;
                    calculatorActivity.compoundUnit = 3;
                    ((TextView) calculatorActivity.binding.titleText).setText("日");
                } else {
                    calculatorActivity.getClass();
                }
            }
        }
    }
}
