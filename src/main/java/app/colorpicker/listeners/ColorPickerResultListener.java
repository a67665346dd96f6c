/*
 * Bridges callbacks into ColorPickerActivity: an activity result is treated as an image Uri and
 * loaded, and any menu click becomes a click on the page's emptyLayout.
 */
package app.colorpicker.listeners;

import android.net.Uri;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.elderex.toolbox.functions.ColorPicker.ColorPickerActivity;

import app.typeloader.MenuClickListener;
import app.result.ActivityResultListener;

/**
 * 取色器结果监听器 - 统一处理所有结果回调
 * <p>
 * 实现 ActivityResultListener 接口，统一处理：
 * - 图片选择结果
 * 实现 MenuClickListener，将菜单点击转发到页面中的布局
 */
public final class ColorPickerResultListener implements ActivityResultListener, app.typeloader.MenuClickListener {

    /**
     * 取色器 Activity 引用
     */
    private final ColorPickerActivity activity;

    /**
     * 构造函数
     *
     * @param activity 取色器 Activity
     */
    public ColorPickerResultListener(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override public void onActivityResult(Object result) {
        // The result must be a Uri or null; a null result is skipped and loads nothing.
        Uri uri = (Uri) result;
        if (uri != null) {
            activity.loadImage(uri);
        }
    }

    @Override public boolean onMenuItemClick(MenuItem item) {
        activity.binding.emptyLayout.performClick();
        // Returns false, which reports the item as unhandled even though the click has already
        // been forwarded.
        return false;
    }
}
