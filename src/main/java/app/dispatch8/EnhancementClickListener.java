/*
 * Routes clicks on the image enhancement screen to imageEnhancementActivity by the mode fixed at
 * construction. The main button checks a VIP expiry time from UserSession, then moves through
 * pick, enhance and save steps driven by the activity's selectedUri and hasResult fields. Taking a
 * photo checks the camera permission first and, when it is missing, shows an explanation alert
 * handled by ConfirmCallback code 9. Any mode beyond 5 opens a DialogBuilder whose result goes to
 * CallbackDispatcher code 6.
 */
package app.dispatch8;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.elderex.toolbox.functions.imageEnhancement.imageEnhancementActivity;

import confirm.ConfirmCallback;
import app.dispatch6.CallbackDispatcher;
import app.image.DialogBuilder;
import app.util.UserSession;
import app.permission.PermissionChecker;
import app.checks.Preconditions;

/**
 * 图像增强点击事件监听器
 * 处理所有UI组件的点击事件
 */
public final class EnhancementClickListener implements View.OnClickListener {
    
    /**
     * 处理选择图片按钮点击事件
     */
    private static final int MODE_SELECT_IMAGE = 0;
    
    /**
     * 处理重新选择按钮点击事件
     */
    private static final int MODE_RESELECT = 1;
    
    /**
     * 处理选择图片点击事件
     */
    private static final int MODE_PICK_IMAGE = 2;
    
    /**
     * 处理关闭按钮点击事件
     */
    private static final int MODE_CLOSE = 3;
    
    /**
     * 处理拍照按钮点击事件
     */
    private static final int MODE_TAKE_PHOTO = 4;
    
    /**
     * 处理选择区域点击事件
     */
    private static final int MODE_SELECT_AREA = 5;
    
    /**
     * 当前模式
     */
    private final int mode;
    
    /**
     * Activity引用，用于访问Activity的成员变量和方法
     */
    private final imageEnhancementActivity activity;

    /**
     * 构造函数
     * @param activity Activity引用
     * @param mode 点击模式
     */
    public EnhancementClickListener(imageEnhancementActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * 处理各种UI组件的点击事件
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        switch (mode) {
            case MODE_SELECT_IMAGE:
                long vipExpiry = UserSession.getVipExpiry();
                // An expiry at or before the current time counts as lapsed, so an expiry equal to
                // now, or a value of 0, still goes to requireVip.
                if (vipExpiry <= System.currentTimeMillis()) {
                    // 会员未开通或已过期
                    Preconditions.requireVip(activity.context);
                } else {
                    // The same button picks an image while none is chosen, sends the chosen one
                    // before a result exists, as the V2 screen's button does, and saves once one
                    // does.
                    if (!activity.hasResult) {
                        // 尚无处理结果：未选图片时选择图片，已选图片时开始处理
                        if (activity.selectedUri == null) {
                            activity.pickImage();
                        } else {
                            activity.startEnhance();
                        }
                    } else {
                        // 已有处理结果，保存图片
                        activity.saveImage();
                    }
                }
                break;

            case MODE_RESELECT:
                // 重新选择图片
                activity.pickImage();
                break;

            // Does exactly what MODE_RESELECT does.
            case MODE_PICK_IMAGE:
                // 选择图片
                activity.pickImage();
                break;

            case MODE_CLOSE:
                // 关闭按钮点击事件
                activity.finish();
                break;
            case MODE_TAKE_PHOTO:
                imageEnhancementActivity target = activity;
                // 拍照按钮点击事件：没有相机权限时先弹出权限申请说明
                if (PermissionChecker.checkSelfPermission(target, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    // The alert is posted through viewState on the main thread, and what follows a
                    // tap on 授予 is left to ConfirmCallback with code 9.
                    target.viewState.showAlertOnMainThread(new ConfirmCallback(target, 9), target, "权限申请", "拍照功能需要使用相机权限", "授予", "取消", "", true);
                } else {
                    target.takePhoto();
                }
                break;
            case MODE_SELECT_AREA:
                // 尚无处理结果时，触发选择图片卡片的点击事件
                if (!activity.hasResult) {
                    // This only forwards the click, so the card's own listener decides what
                    // happens; once a result exists the tap is ignored.
                    activity.binding.secondCardView.performClick();
                }
                break;
            default:
                // This CallbackDispatcher comes from app.dispatch6, not the app.callback3 class
                // the colour picker uses, and is created with code 6.
                DialogBuilder builder = new DialogBuilder(activity);
                builder.mode = 1;
                builder.type = 0;
                builder.setMaxCount(1);
                builder.listener = new CallbackDispatcher(activity, 6);
                builder.build().show();
                break;
        }
    }
}
