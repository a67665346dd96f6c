package app.result;

import androidx.activity.result.ActivityResultCallback;

/**
 * Receives the result of an activity-result launcher, whatever its contract gives: an
 * ActivityResult, a Uri, a permission map and so on.
 */
public interface ActivityResultListener extends ActivityResultCallback {
}
