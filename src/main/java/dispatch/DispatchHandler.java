package dispatch;

import app.ui3.DialogActionCallback;
import app.util.AppUtils;

import com.elderex.toolbox.functions.imagerecognition.ImageRecognitionActivity;

/**
 * Buttons of a permission prompt. Kind 18: the camera prompt of image recognition; "grant" asks
 * for the camera permission, "cancel" explains that the camera can't be used.
 */
public final class DispatchHandler implements DialogActionCallback {
    public final int kind;
    public final Object target;

    public DispatchHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public void onNegativeClick() {
        ImageRecognitionActivity activity = (ImageRecognitionActivity) this.target;
        AppUtils.showFadingToast(activity.self, "无法使用拍照功能：未授予相机权限");
    }

    @Override
    public void onPositiveClick() {
        // The result goes to ImageRecognitionCallbacks kind 4, which moves on to storage.
        ((ImageRecognitionActivity) this.target).albumLauncher.launch("android.permission.CAMERA");
    }
}
