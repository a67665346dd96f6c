/*
 * Handles the image filter toolbar menu and the Boolean result of a storage permission request.
 * Save runs at once when no permission check applies or the permission is held. Otherwise an
 * explanation dialog is shown first. onActivityResult then either saves, offers the system
 * settings, or shows a toast. The clear item reopens the one-item picker.
 */
package app.imagefilter;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.MenuItem;

import dispatch.CallbackDispatcher;
import app.dispatch6.CallbackDispatcher2;
import app.dispatch7.MultiActionHandler;
import app.dispatch8.PermissionRationaleHelper;
import app.image.DialogBuilder;
import app.ui3.DialogManager;
import app.util.AppUtils;
import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.imagefilter.ImageFilterActivity;
import androidx.core.content.ContextCompat;

public final class ImageFilterMenuListener implements androidx.activity.result.ActivityResultCallback, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
   public final ImageFilterActivity activity;

   public ImageFilterMenuListener(ImageFilterActivity activity) {
      this.activity = activity;
   }

   public void onActivityResult(Object result) {
      // The cast needs a non-null Boolean result; a null would throw while unboxing.
      boolean isGranted = (Boolean)result;
      ImageFilterActivity activity = this.activity;
      activity.getClass();
      if (isGranted) {
         activity.saveFilteredImage();
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         // When the helper returns false, a dialog titled "permission request failed" offers to
         // open settings; when it returns true, a toast says the image cannot be saved without
         // storage permission.
         if (!PermissionRationaleHelper.showsFilterStorageRationale(activity)) {
            DialogManager.getInstance().showAlertOnMainThread(new CallbackDispatcher2(activity, 12), activity, "权限获取失败", "没有存储权限，将无法保存图片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
         } else {
            AppUtils.showFadingToast(activity.context, "未授予存储权限，无法保存图片");
         }
      }
   }

   public boolean onMenuItemClick(MenuItem item) {
      ImageFilterActivity activity = this.activity;
      activity.getClass();
      int id = item.getItemId();
      if (id == R.id.menu_save) {
         // Without a loaded image, Save does nothing but still consumes the click.
         if (activity.imageUri != null) {
            // Only up to API 29 is the write-storage permission checked; later versions save
            // directly.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
               if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                  activity.saveFilteredImage();
               } else {
                  // When the permission is missing, an explanation dialog comes first, and its
                  // buttons are handled by MultiActionHandler.
                  DialogManager.getInstance().showAlertOnMainThread(new MultiActionHandler(activity, 11), activity, "权限说明", "保存图片需要使用存储权限，以便将处理后的图片保存到您的相册中。", "授权", "取消", "", false);
               }
            } else {
               activity.saveFilteredImage();
            }
         }

         return true;
      } else {
         if (id == R.id.clear) {
            DialogBuilder dialogBuilder = new DialogBuilder(activity);
            dialogBuilder.mode = 1;
            dialogBuilder.type = 0;
            dialogBuilder.setMaxCount(1);
            dialogBuilder.listener = new CallbackDispatcher(activity, 15);
            dialogBuilder.build().show();
            return true;
         } else {
            // Other items return false, so the toolbar leaves them to other handlers.
            return false;
         }
      }
   }
}
