/*
 * Hides the detector screen's nameInput view and reveals its actionButton, with a mode fixed at
 * construction. Mode 0 cross-fades the two views over 300 ms and queues a mode-1 instance as the
 * fade-out's end action; any other mode sets nameInput to GONE so it stops taking layout space.
 */
package app.jallanor;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.toolbox.functions.spycamdetector.JallaNorDetectorActivity;

import app.binding.HomeScreenBinding;
import android.view.View;

public final class JallaNorDelayedHider implements Runnable {
    public final int mode;
    public final JallaNorDetectorActivity activity;

    public JallaNorDelayedHider(JallaNorDetectorActivity jallaNorDetectorActivity, int mode) {
        this.mode = mode;
        this.activity = jallaNorDetectorActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        JallaNorDetectorActivity jallaNorDetectorActivity = this.activity;
        switch (mode) {
            case 0:
                HomeScreenBinding homeScreenBinding = jallaNorDetectorActivity.binding;
                // Without a binding nothing is animated and no follow-up is queued; the mode-1
                // path makes no such check.
                if (homeScreenBinding != null) {
                    ((FrameLayout) homeScreenBinding.nameInput).animate().alpha(0.0f).setDuration(300L).withEndAction(new JallaNorDelayedHider(jallaNorDetectorActivity, 1)).start();
                    ((ConstraintLayout) jallaNorDetectorActivity.binding.actionButton).setAlpha(0.0f);
                    ((ConstraintLayout) jallaNorDetectorActivity.binding.actionButton).setVisibility(View.VISIBLE);
                    ((ConstraintLayout) jallaNorDetectorActivity.binding.actionButton).animate().alpha(1.0f).setDuration(300L).start();
                    return;
                }
                return;
            default:
                ((FrameLayout) jallaNorDetectorActivity.binding.nameInput).setVisibility(View.GONE);
                return;
        }
    }
}
