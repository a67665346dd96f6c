/*
 * Shows a finished ID check on IdCheckActivity. It closes the shared loading dialog, reveals the
 * result container and writes the six strings given to the constructor into their labels. It then
 * attaches a copy listener to each result row. IdCheckTask's failure path hides the same
 * container, so the screen shows either the latest result or no result. Because it touches views,
 * it must run on the main thread.
 */
package app.idcheck;

import app.ui3.DialogManager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elderex.toolbox.functions.idcheck.IdCheckActivity;

public final class IdCheckResultUpdater implements Runnable {
    public final IdCheckActivity activity;
    public final String idNumber;
    public final String region;
    public final String birthday;
    public final String gender;
    public final String zodiac;
    public final String validity;
    public  IdCheckResultUpdater(IdCheckActivity activity, String idNumber, String region, String birthday, String gender, String zodiac, String validity) {
        this.activity = activity;
        this.idNumber = idNumber;
        this.region = region;
        this.birthday = birthday;
        this.gender = gender;
        this.zodiac = zodiac;
        this.validity = validity;
    }

    @Override
    public final void run() {
        IdCheckActivity activity = this.activity;
        DialogManager.getInstance().dismissLoadingDialog();
        ((LinearLayout) activity.binding.hsvInput).setVisibility(View.VISIBLE);
        // Each label set here is the one IdCheckClickListener later copies for the matching mode.
        // The copy takes the label's text, not these fields.
        activity.binding.titleLabel.setText(this.idNumber);
        activity.binding.rgbLabel.setText(this.region);
        activity.binding.hsvLabel.setText(this.birthday);
        activity.binding.cmykLabel.setText(this.gender);
        activity.binding.hexInput.setText(this.zodiac);
        ((TextView) activity.binding.hexDivider).setText(this.validity);
        ((LinearLayout) activity.binding.divider).setOnClickListener(new IdCheckClickListener(activity, 8));
        ((LinearLayout) activity.binding.copyButton).setOnClickListener(new IdCheckClickListener(activity, 0));
        ((LinearLayout) activity.binding.pasteButton).setOnClickListener(new IdCheckClickListener(activity, 1));
        ((LinearLayout) activity.binding.rgbInput).setOnClickListener(new IdCheckClickListener(activity, 2));
        ((LinearLayout) activity.binding.rgbDivider).setOnClickListener(new IdCheckClickListener(activity, 3));
        ((LinearLayout) activity.binding.rootLayout).setOnClickListener(new IdCheckClickListener(activity, 4));
    }
}
