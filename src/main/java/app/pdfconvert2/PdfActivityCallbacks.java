/*
 * Gathers three image-to-PDF callbacks in one object: removing a selected image by position,
 * handling the storage permission outcome, and handling toolbar menu items. Each path either edits
 * selectedUris and updates the view state, or opens the export dialog.
 */
package app.pdfconvert2;

import app.result.ActivityResultListener;

import app.permission.PermissionChecker;

import app.ui3.DialogManager;

import app.util.AppUtils;

import app.toolbox.callbacks.MultiCallback;

import android.os.Build;
import android.view.MenuItem;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.image2Pdf.ImageToPDFActivity;

import app.qualarix.RecognitionCallback;

import app.typeloader.MenuClickListener;

public final class PdfActivityCallbacks implements ActivityResultListener, MenuClickListener, RecognitionCallback {

    public final ImageToPDFActivity activity;

    public PdfActivityCallbacks(ImageToPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void removeImage(int position) {
        ImageToPDFActivity act = activity;
        // The view state is updated after the removal so the screen matches selectedUris again.
        act.selectedUris.remove(position);
        act.updateViewState();
    }

    @Override
    public void onActivityResult(Object result) {
        // The result is unboxed to a primitive boolean, so a null result would throw
        // NullPointerException and a non-Boolean one ClassCastException.
        boolean isGranted = (boolean) result;
        ImageToPDFActivity act = activity;
        if (isGranted) {
            act.showExportDialog();
        } else {
            // Below API 23 a denial is dropped silently; no message is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // When a rationale applies, only a toast explains that the PDF cannot be saved.
                // Otherwise an alert offers the system settings, and MultiCallback with action 3
                // handles its buttons.
                if (PermissionChecker.shouldShowRationale(act)) {
                    AppUtils.showFadingToast(act.context, "未授予存储权限，无法保存生成的PDF文件");
                } else {
                    DialogManager.getInstance().showAlertOnMainThread(new MultiCallback(act, 3), act,
                            "权限获取失败",
                            "没有存储权限，将无法保存生成的PDF文件。请在系统设置中开启存储权限。", "去设置",
                            "取消", "", true);
                }
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ImageToPDFActivity act = activity;
        int id = item.getItemId();
        if (id == R.id.edit) {
            act.openPreview();
            return true;
        }
        // Clearing is followed by a state update so the empty state is shown at once.
        if (id == R.id.clean) {
            act.selectedUris.clear();
            act.updateViewState();
            return true;
        }
        // Returning false leaves unrecognised menu items to other handlers.
        return false;
    }
}
