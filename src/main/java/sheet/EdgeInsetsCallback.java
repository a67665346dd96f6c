package sheet;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.EdgeToEdgeUtils;

/**
 * Keeps an edge-to-edge bottom sheet clear of the status bar: while the sheet's top is under the
 * status bar it is padded down by the overlap, and the status bar icons follow the sheet's
 * lightness; once it moves below, the padding and the window's own icon style come back.
 */
public final class EdgeInsetsCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final Boolean lightBottomSheet;
    public final WindowInsetsCompat insets;
    public Window window;
    public boolean lightStatusBar;

    public EdgeInsetsCallback(View bottomSheet, WindowInsetsCompat insets) {
        this.insets = insets;
        ColorStateList backgroundTint = ViewCompat.getBackgroundTintList(bottomSheet);
        if (backgroundTint != null) {
            this.lightBottomSheet = MaterialColors.isColorLight(backgroundTint.getDefaultColor());
        } else if (bottomSheet.getBackground() instanceof ColorDrawable) {
            this.lightBottomSheet = MaterialColors.isColorLight(((ColorDrawable) bottomSheet.getBackground()).getColor());
        } else {
            this.lightBottomSheet = null;
        }
    }

    public void setWindow(Window window) {
        if (this.window == window) {
            return;
        }
        this.window = window;
        if (window != null) {
            this.lightStatusBar = WindowCompat.getInsetsController(window, window.getDecorView()).isAppearanceLightStatusBars();
        }
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        setPaddingForPosition(bottomSheet);
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        setPaddingForPosition(bottomSheet);
    }

    private void setPaddingForPosition(View bottomSheet) {
        int insetTop = this.insets.getSystemWindowInsetTop();
        if (bottomSheet.getTop() < insetTop) {
            if (this.window != null) {
                EdgeToEdgeUtils.setLightStatusBar(this.window, this.lightBottomSheet == null ? this.lightStatusBar : this.lightBottomSheet);
            }
            bottomSheet.setPadding(bottomSheet.getPaddingLeft(), insetTop - bottomSheet.getTop(), bottomSheet.getPaddingRight(), bottomSheet.getPaddingBottom());
        } else if (bottomSheet.getTop() != 0) {
            if (this.window != null) {
                EdgeToEdgeUtils.setLightStatusBar(this.window, this.lightStatusBar);
            }
            bottomSheet.setPadding(bottomSheet.getPaddingLeft(), 0, bottomSheet.getPaddingRight(), bottomSheet.getPaddingBottom());
        }
    }
}
