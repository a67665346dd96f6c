/*
 * One object serves three callback roles for a QualaRixActivity: removing a selected image by
 * index, handling a Boolean permission result, and handling two toolbar menu items. Removing and
 * clearing both change the activity's selectedUris list and then call updateViewState, so the
 * screen follows the list. A granted permission starts joining with the activity's joinInProgress
 * value. A denial leads to either a settings dialog or a toast.
 */
package app.qualarix;

import app.ui3.DialogManager;

import android.os.Build;
import android.util.Log;
import android.view.MenuItem;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.qualarix.QualaRixActivity;

import app.dispatch8.PermissionRationaleHelper;


import app.dispatch6.CallbackDispatcher;

import app.util.AppUtils;

public final class QualaRixCallbacks implements androidx.activity.result.ActivityResultCallback, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener, RecognitionCallback {

    public final QualaRixActivity activity;

    public QualaRixCallbacks(QualaRixActivity activity) {
        this.activity = activity;
    }

    @Override // app.qualarix.RecognitionCallback
    public void removeImage(int position) {
        QualaRixActivity qualaRixActivity = this.activity;
        qualaRixActivity.getClass();
        Log.d("QualaRixActivity", "删除图片，位置: " + position);
        // With an int argument this is ArrayList.remove by index, so position must lie in
        // 0..size-1; otherwise it throws IndexOutOfBoundsException.
        qualaRixActivity.selectedUris.remove(position);
        qualaRixActivity.updateViewState();
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object result) {
        final boolean isGranted;
        // The result must be a Boolean: any other type fails the cast, and null fails the
        // unboxing.
        isGranted = ((Boolean) result).booleanValue();
        QualaRixActivity qualaRixActivity = activity;
        qualaRixActivity.getClass();
        Log.d("QualaRixActivity", "权限请求结果: " + isGranted);
        if (isGranted) {
            qualaRixActivity.startImageJoining(qualaRixActivity.joinInProgress);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A false result from the rationale check counts as a permanent denial, so a dialog is
            // shown with a settings button. Its buttons are handled by a CallbackDispatcher built
            // with code 16.
            if (!PermissionRationaleHelper.showsJoinerStorageRationale(qualaRixActivity)) {
                Log.w("QualaRixActivity", "用户永久拒绝存储权限");
                DialogManager dialogManagerN = DialogManager.getInstance();
                CallbackDispatcher callback = new CallbackDispatcher(qualaRixActivity, 16);
                dialogManagerN.getClass();
                DialogManager.showAlertOnMainThread(
                        callback, qualaRixActivity,
                        "权限获取失败", "没有存储权限，将无法保存拼接后的图片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
            } else {
                AppUtils.showFadingToast(qualaRixActivity.context, "未授予存储权限，无法保存拼接后的图片");
            }
        }
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        QualaRixActivity qualaRixActivity = this.activity;
        qualaRixActivity.getClass();
        int itemId = menuItem.getItemId();
        if (itemId == R.id.nav_add_image) {
            Log.d("QualaRixActivity", "添加图片菜单被点击");
            qualaRixActivity.openImagePicker();
            return true;
        }
        // Any other item id returns false, which marks the menu click as not handled here.
        if (itemId != R.id.nav_clear_images) {
            return false;
        }
        Log.d("QualaRixActivity", "清空图片菜单被点击");
        Log.d("QualaRixActivity", "clearSelectedImages: 清空选中的图片");
        // Clearing skips the index path in removeImage and empties the whole list at once.
        qualaRixActivity.selectedUris.clear();
        qualaRixActivity.updateViewState();
        return true;
    }
}
