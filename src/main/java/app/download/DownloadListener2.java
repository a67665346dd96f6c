package app.download;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

/**
 * A reusable "start an activity for its result" helper: made with the activity or fragment that
 * hosts it, it registers one launcher. A caller sets callback and then launches an Intent through
 * launcher; the result goes to that callback (an ActivityResultCallback).
 */
public final class DownloadListener2 {
    public Object launcher;
    public Object callback;

    public DownloadListener2(Object host) {
        ActivityResultCallback<ActivityResult> onResult = result -> {
            if (this.callback != null) {
                ((ActivityResultCallback) this.callback).onActivityResult(result);
            }
        };
        if (host instanceof Fragment) {
            this.launcher = ((Fragment) host).registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), onResult);
        } else {
            this.launcher = ((ComponentActivity) host).registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), onResult);
        }
    }
}
