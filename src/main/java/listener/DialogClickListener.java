package listener;

import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

import app.callback4.ErrorCallback;

import com.elderex.toolbox.functions.news60s.News60sActivity;

/**
 * Serves several callers from one class; type picks the branch and target is what that branch
 * casts to. 4: the Application's handler for errors that MultiCallback catches; 12: the menu of
 * NewsCategoryEditActivity's toolbar; 14: the storage permission result of News60sActivity.
 */
public final class DialogClickListener implements ErrorCallback, Toolbar.OnMenuItemClickListener,
        ActivityResultCallback {
    public final int type;
    public final Object target;

    public DialogClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onError(Throwable error) {
        // Type 4: the caught error is printed, and the app goes on running.
        error.printStackTrace();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Type 12: the category list is saved on back press; the menu handles no item itself.
        return false;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Type 14: with the permission granted the image is saved; otherwise nothing happens.
        if (this.type == 14 && Boolean.TRUE.equals(result)) {
            ((News60sActivity) this.target).saveImage();
        }
    }
}
