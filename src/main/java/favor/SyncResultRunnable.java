package favor;

import app.callbacks4.CallbackAdapter;
import app.favor.ui.FavorListFragment;
import app.util.AppUtils;

/**
 * Posted to the favourites list's handler when the collection sync (CallbackAdapter kind 16)
 * ends: 1 is success, 0 a failed request, 2 a reply with a code other than 200, 3 a reply that
 * could not be read. The list is reloaded from the local store either way; a failure is also
 * told to the user.
 */
public final class SyncResultRunnable implements Runnable {
    public final CallbackAdapter callback;
    public final int result;

    public SyncResultRunnable(CallbackAdapter callback, int result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        FavorListFragment fragment = (FavorListFragment) callback.payload;
        if (result != 1 && fragment.getContext() != null) {
            AppUtils.showFadingToast(fragment.getContext(), "同步收藏失败");
        }
        fragment.refreshData();
    }
}
