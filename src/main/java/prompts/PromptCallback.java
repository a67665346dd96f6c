package prompts;

import app.ui3.DialogActionCallback;
import app.util.AppUtils;

import com.elderex.toolbox.functions.imagerecognition.ImageRecognitionActivity;

/**
 * Buttons of a permission prompt. Kind 21: the storage prompt of image recognition; "grant" asks
 * for write access to storage, "cancel" explains that the photo can't be saved.
 */
public final class PromptCallback implements DialogActionCallback {
    public final int kind;
    public final Object target;

    public PromptCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public void onNegativeClick() {
        ImageRecognitionActivity activity = (ImageRecognitionActivity) this.target;
        AppUtils.showFadingToast(activity.self, "无法保存照片：未授予存储权限");
    }

    @Override
    public void onPositiveClick() {
        // The result goes to ImageRecognitionCallbacks kind 5, which launches the camera.
        ((ImageRecognitionActivity) this.target).cropLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
    }
}
