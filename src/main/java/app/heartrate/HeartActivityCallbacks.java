/*
 * Receives two events for heartActivity: the result of the camera permission request and a click
 * on a toolbar menu item. A grant hides the tip view and starts measuring with binding.appBar. A
 * denial on API 23 or later shows one of two dialogs, chosen by whether the system says a
 * rationale should be shown. The menu click opens urlBrowseActivity on a fixed page with a title
 * extra.
 */
package app.heartrate;

import app.ui3.DialogManager;
import app.compat2.CompatUtils;
import app.cache2.CallbackDispatcher;

import app.result.ActivityResultListener;

import android.content.Intent;
import android.os.Build;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.functions.heartrate.heartActivity;

import app.typeloader.MenuClickListener;
import android.view.View;

public final class HeartActivityCallbacks implements ActivityResultListener, MenuClickListener {
    public final heartActivity activity;

    public HeartActivityCallbacks(heartActivity heartactivity) {
        this.activity = heartactivity;
    }

    /**
     * result is the Boolean grant result, and unboxing a null would throw. When granted, the tip is
     * hidden and measuring starts. A denial below API 23 does nothing, since runtime permission
     * rationale exists only from 23.
     */
    @Override
    public void onActivityResult(Object result) {
        Boolean granted = (Boolean) result;
        heartActivity heartactivity = this.activity;
        // The result of getClass() is unused; the call throws NullPointerException if activity is
        // null, before any view is touched.
        heartactivity.getClass();
        if (granted) {
            ((FrameLayout) heartactivity.binding.subtitleText).setVisibility(View.GONE);
            heartactivity.startMeasure((CoordinatorLayout) heartactivity.binding.appBar);
            return;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Permission permanently denied: offer to open the system settings
            if (!CompatUtils.shouldShowHeartCameraRationale(heartactivity)) {
                // The CallbackDispatcher is built around this activity and handed to the alert
                // along with its title, message and button labels.
                DialogManager dialogManager = DialogManager.getInstance();
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(heartactivity, 18);
                dialogManager.getClass();
                DialogManager.showAlertOnMainThread(callbackDispatcher, heartactivity, "权限获取失败", "没有相机权限，将无法检测心率。请在系统设置中开启相机权限。", "去设置", "取消", "", true);
                return;
            } else {
                DialogManager.getInstance().getClass();
                // When a rationale is due, a plain OK dialog states that camera access is needed
                // instead.
                DialogManager.showOkDialog(heartactivity, "提示", "需要相机权限才能进行心率检测");
                return;
            }
        } else {
            return;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        heartActivity heartactivity = this.activity;
        heartactivity.getClass();
        // The browse screen is started from the activity's context field with url and title
        // extras, and false is returned.
        Intent intent = new Intent(heartactivity.context, urlBrowseActivity.class);
        intent.putExtra("url", "https://baike.baidu.com/item/%E5%BF%83%E7%8E%87/9517637");
        intent.putExtra("title", "心率");
        heartactivity.startActivity(intent);
        return false;
    }
}
