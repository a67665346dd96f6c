package app.tasks;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.permission.BaseCallback;
import app.shortcut.ActivityCacheLoader;

import com.elderex.toolbox.functions.universalshortcut.ActivitySelectorActivity;
import android.view.View;

/**
 * Result of a permission request; kind tells whose. 2: the installed-apps permission of
 * ActivitySelectorActivity, asked from its footer button. Once granted, the screen does what it
 * does on start with the permission held: the footer hides, the progress bar shows and the list
 * loads. A refusal leaves the footer and its button in place.
 */
public final class ActionRunnable implements BaseCallback {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPermissionResult(boolean granted) {
        if (granted) {
            ActivitySelectorActivity activity = (ActivitySelectorActivity) this.target;
            ((ConstraintLayout) activity.binding.footerBinding.target).setVisibility(View.GONE);
            activity.binding.progressBar.setVisibility(View.VISIBLE);
            activity.executorService.execute(new ActivityCacheLoader(activity, 1));
        }
    }
}
