/*
 * Handles clicks on the magnifier screen, with mode choosing the action. Modes 0 and 1 close the
 * activity. Mode 2 toggles a pause that unbinds or rebinds the camera preview and swaps the button
 * icon. Any other mode captures a JPEG into the external cache directory, but only while the
 * preview runs and the capture use case exists.
 */
package app.touch2;

import app.dispatch2.TaskDispatcher;

import android.util.Log;
import android.view.View;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.magnifier.MagnifierActivity;

import app.cache2.ClickAction;

import compat.ContextHelper;

import java.io.File;

import app.util.AppUtils;

public final class MagnifierClickListener implements View.OnClickListener {
    public final int mode;
    public final MagnifierActivity activity;

    public MagnifierClickListener(MagnifierActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MagnifierActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.finish();
                return;
            case 2:
                // The flag flips first, and the branch below acts on the new state.
                activity.paused = !activity.paused;
                if (activity.paused) {
                    ProcessCameraProvider provider = activity.cameraProvider;
                    if (provider != null) {
                        // Only the preview use case is unbound here. Resuming rebinds the preview
                        // together with useCaseGroup to the activity's lifecycle.
                        provider.unbind(activity.preview);
                    }
                    ((FloatingActionButton) activity.binding.nameInput).setImageResource(R.drawable.ic_play);
                    return;
                } else {
                    ProcessCameraProvider resumeProvider = activity.cameraProvider;
                    if (resumeProvider != null) {
                        try {
                            resumeProvider.bindToLifecycle(activity, activity.cameraSelector, activity.preview, activity.useCaseGroup);
                        } catch (Exception e) {
                            Log.e("MagnifierActivity", "Error resuming preview", e);
                        }
                    }
                    ((FloatingActionButton) activity.binding.nameInput).setImageResource(R.drawable.ic_pause);
                    return;
                }
            default:
                // Capture is refused while paused, and a fading toast asks the user to resume the
                // preview first.
                if (activity.paused) {
                    AppUtils.showFadingToast(activity.context, "请先恢复预览");
                    return;
                } else if (activity.useCaseGroup != null) {
                    // The file name carries currentTimeMillis, for example
                    // MagnifierImage_<millis>.jpg, so successive captures get distinct names. The
                    // result goes to a ClickAction in mode 4 with that file, run on the main
                    // executor.
                    File file = new File(activity.getExternalCacheDir(), "MagnifierImage_" + System.currentTimeMillis() + ".jpg");
                    TaskDispatcher request = new TaskDispatcher(file);
                    activity.useCaseGroup.capture(request, ContextHelper.mainExecutor(activity), new ClickAction(4, activity, file, false));
                    return;
                } else {
                    return;
                }
        }
    }
}
