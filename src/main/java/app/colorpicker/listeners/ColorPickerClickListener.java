/*
 * Turns one click into one action on a ColorPickerActivity, chosen by the mode fixed at
 * construction, so the activity can create one listener per button with a different mode. Each
 * onClick reads the activity's binding, context or launcher directly, and the listener keeps no
 * state beyond the mode and the activity reference. Modes 0 to 4 map to the constants below, and
 * any other value falls through to the image-picker launch.
 */
package app.colorpicker.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.toolbox.functions.ColorPicker.ColorPickerActivity;

import app.callback3.CallbackDispatcher;
import app.image.DialogBuilder;
import app.util.AppUtils;

/**
 * 取色器点击监听器 - 统一处理所有点击事件
 * <p>
 * 使用内部 mode 常量区分不同的点击源：
 * - MODE_SELECT_IMAGE: 转发点击到图片视图
 * - MODE_OPEN_SELECTOR: 打开选择器
 * - MODE_CLOSE: 关闭按钮
 * - MODE_COPY_COLOR: 复制颜色值
 * - 其他: 启动图片选择器
 */
public final class ColorPickerClickListener implements View.OnClickListener {

    /**
     * 点击场景：转发点击到图片视图
     */
    private static final int MODE_SELECT_IMAGE = 0;

    /**
     * 点击场景：打开选择器
     */
    private static final int MODE_OPEN_SELECTOR = 1;

    /**
     * 点击场景：关闭页面
     */
    private static final int MODE_CLOSE = 2;

    /**
     * 点击场景：复制颜色值
     */
    private static final int MODE_COPY_COLOR = 3;

    /**
     * 点击场景：启动图片选择器
     */
    private static final int MODE_TRIGGER_PICKER = 4;

    /**
     * 当前处理模式
     */
    private final int mode;

    /**
     * 取色器 Activity 引用
     */
    private final ColorPickerActivity activity;

    /**
     * 构造函数
     *
     * @param activity 取色器 Activity
     * @param mode     处理模式
     */
    public ColorPickerClickListener(ColorPickerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override public void onClick(View v) {
        switch (mode) {
            case MODE_SELECT_IMAGE:
                // 将点击转发给图片视图
                activity.binding.cropImage.performClick();
                break;
            case MODE_OPEN_SELECTOR:
                // Builds and shows a DialogBuilder dialog with the fields set below; its result
                // goes to a CallbackDispatcher created with code 7 for this activity, so nothing
                // comes back here.
                DialogBuilder builder = new DialogBuilder(activity);
                builder.mode = 1;
                builder.type = 0;
                builder.setMaxCount(1);
                builder.listener = new CallbackDispatcher(activity, 7);
                builder.build().show();
                break;
            case MODE_CLOSE:
                activity.finish();
                break;
            case MODE_COPY_COLOR:
                // 复制颜色值到剪贴板
                if (activity.binding.colorValueText.getText() != null) {
                    // The clip is labelled 颜色值 and holds the text exactly as shown in
                    // colorValueText; the toast is shown after setPrimaryClip is called.
                    ClipboardManager clipboard = 
                        (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("颜色值", 
                        activity.binding.colorValueText.getText());
                    clipboard.setPrimaryClip(clip);
                    AppUtils.showFadingToast(activity.context, "复制成功");
                }
                break;
            case MODE_TRIGGER_PICKER:
            default:
                // 启动图片选择器
                activity.pickImageLauncher.launch("image/*");
                break;
        }
    }
}
