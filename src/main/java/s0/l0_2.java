package s0;

import android.view.View;

import androidx.core.view.WindowInsetsAnimationCompat;

/** Shape under a shrunk name, from ActionRunnable (app.ui.dispatch), whose mode-4 branch stands for library internals that the app never reaches; only the members that class uses. h(view, animation, bounds): tells the view's insets-animation listeners that the animation starts; the app registers none, so nothing is told. */
public final class l0_2 {

    public static void h(View view, WindowInsetsAnimationCompat animation, Object bounds) {
    }
}
