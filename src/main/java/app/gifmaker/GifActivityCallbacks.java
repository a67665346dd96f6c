/*
 * Gathers three GIF maker callbacks in one object: removing a selected image by position, handling
 * the storage permission outcome, and handling toolbar menu items. Each path either edits the
 * activity's image list and refreshes its views, or opens the settings sheet.
 */
package app.gifmaker;

import app.result.ActivityResultListener;

import app.permission.PermissionChecker;

import app.ui3.DialogManager;

import app.util.AppUtils;

import app.toolbox.callbacks.ToolboxCallback;

import android.os.Build;
import android.view.MenuItem;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.picToGif.ImageToGifActivity;

import app.qualarix.RecognitionCallback;

import app.typeloader.MenuClickListener;

public final class GifActivityCallbacks implements ActivityResultListener, MenuClickListener, RecognitionCallback {

    public final ImageToGifActivity activity;

    public GifActivityCallbacks(ImageToGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void removeImage(int position) {
        ImageToGifActivity act = activity;
        // Views are refreshed after the removal so the displayed list matches imageUris again.
        act.imageUris.remove(position);
        act.refreshViews();
    }

    // Permission ActivityResult
    @Override
    public void onActivityResult(Object result) {
        // The result is unboxed to a primitive boolean, so a null result would throw
        // NullPointerException and a non-Boolean one ClassCastException.
        boolean isGranted = (boolean) result;
        ImageToGifActivity act = activity;
        if (isGranted) {
            act.showGifSettings();
        } else {
            // Below API 23 a denial is dropped silently; no message is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // When a rationale applies, only a toast explains that the GIF cannot be saved.
                // Otherwise an alert offers the system settings, and ToolboxCallback with action 3
                // handles its buttons.
                if (PermissionChecker.shouldShowStorageRationale(act)) {
                    AppUtils.showFadingToast(act.context, "未授予存储权限，无法保存生成的GIF图片");
                } else {
                    DialogManager.getInstance().showAlertOnMainThread(new ToolboxCallback(act, 3), act,
                            "权限获取失败",
                            "没有存储权限，将无法保存生成的GIF图片。请在系统设置中开启存储权限。", "去设置",
                            "取消", "", true);
                }
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ImageToGifActivity act = activity;
        int id = item.getItemId();
        if (id == R.id.edit) {
            act.pickImages();
            return true;
        }
        // Clearing is followed by a refresh so the empty state is shown at once.
        if (id == R.id.clean) {
            act.imageUris.clear();
            act.refreshViews();
            return true;
        }
        // Returning false leaves unrecognised menu items to other handlers.
        return false;
    }
}
