package binding;

import android.view.View;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.elderex.toolbox.functions.deviceinfo.ProgressRing;
import com.google.android.material.appbar.MaterialToolbar;

public final class BatteryInfoBinding {
    public final CoordinatorLayout rootView;
    public final MaterialToolbar toolbar;
    public final TextView levelText;
    public final ProgressRing progressRing;
    public final TextView chargeStatusText;
    public final TextView capacityText;
    public final TextView levelDetailText;
    public final TextView powerLabel;
    public final TextView powerText;
    public final TextView temperatureText;
    public final TextView voltageText;

    public BatteryInfoBinding(CoordinatorLayout rootView, TextView firstText, ProgressRing progressRing, TextView secondText, TextView thirdText, View firstView, TextView fourthText, View secondView, TextView fifthText, View thirdView, TextView sixthText, TextView seventhText, View fourthView, MaterialToolbar toolbar, TextView eighthText, View fifthView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.levelText = firstText;
        this.progressRing = progressRing;
        this.chargeStatusText = secondText;
        this.capacityText = thirdText;
        this.levelDetailText = fourthText;
        this.powerLabel = fifthText;
        this.powerText = sixthText;
        this.temperatureText = seventhText;
        this.voltageText = eighthText;
    }
}
