package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.toolbox.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;

import views.ViewFinder;

/**
 * Views of the floating clock settings (activity_floating_time): toolbar, the transparency and
 * font-size sliders with their value texts, and the three display switches ch1..ch3.
 */
public final class ActivityFloatingTimeBinding {
    public final ConstraintLayout rootView;
    public final MaterialToolbar toolbar;
    public final SeekBar sbTransparency;
    public final TextView tvTransparencyValue;
    public final SeekBar sbFontSize;
    public final TextView tvFontSizeValue;
    public final MaterialSwitch ch1;
    public final MaterialSwitch ch2;
    public final MaterialSwitch ch3;

    public ActivityFloatingTimeBinding(ConstraintLayout rootView, MaterialToolbar toolbar, SeekBar sbTransparency, TextView tvTransparencyValue, SeekBar sbFontSize, TextView tvFontSizeValue, MaterialSwitch ch1, MaterialSwitch ch2, MaterialSwitch ch3) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.sbTransparency = sbTransparency;
        this.tvTransparencyValue = tvTransparencyValue;
        this.sbFontSize = sbFontSize;
        this.tvFontSizeValue = tvFontSizeValue;
        this.ch1 = ch1;
        this.ch2 = ch2;
        this.ch3 = ch3;
    }

    /** The exception names the first missing view. */
    public static ActivityFloatingTimeBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_floating_time, (ViewGroup) null, false);
        int[] ids = {R.id.toolbar, R.id.sbTransparency, R.id.tvTransparencyValue, R.id.sbFontSize, R.id.tvFontSizeValue, R.id.ch1, R.id.ch2, R.id.ch3};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new ActivityFloatingTimeBinding((ConstraintLayout) view, (MaterialToolbar) views[0], (SeekBar) views[1], (TextView) views[2], (SeekBar) views[3], (TextView) views[4], (MaterialSwitch) views[5], (MaterialSwitch) views[6], (MaterialSwitch) views[7]);
    }
}
