package binding;

import android.view.View;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.elderex.toolbox.functions.deviceinfo.ProgressRing;
import com.google.android.material.appbar.MaterialToolbar;

public final class BatteryInfoBinding {
    public final CoordinatorLayout rootView;
    public final MaterialToolbar toolbar;

    public BatteryInfoBinding(CoordinatorLayout rootView, TextView firstText, ProgressRing progressRing, TextView secondText, TextView thirdText, View firstView, TextView fourthText, View secondView, TextView fifthText, View thirdView, TextView sixthText, TextView seventhText, View fourthView, MaterialToolbar toolbar, TextView eighthText, View fifthView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }
}
