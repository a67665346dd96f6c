package app.autoclick;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.iplocation.listeners.TaskRunnable;
import app.net.HttpCallback;
import app.ui3.DialogActionCallback;

import com.elderex.toolbox.functions.autoclick.AutoClickActivity;

import java.io.IOException;

import okhttp3.Response;

/**
 * Serves two hosts. For AutoClickActivity it answers the accessibility-permission dialog: "去授权"
 * opens the accessibility settings, "无法授权？" opens the app's details page (where a side-loaded
 * app's restricted settings are allowed), cancel only closes. For ShortUrlActivity it receives
 * the create-link response and hands it to the screen on the main thread (TaskRunnable 20 on
 * failure, 21 with the body).
 */
public final class AutoClickActionHandler implements DialogActionCallback, HttpCallback {
    public final Object host;

    public AutoClickActionHandler(Object host) {
        this.host = host;
    }

    @Override
    public final void onNeutralClick() {
        AutoClickActivity activity = (AutoClickActivity) this.host;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    @Override
    public final void onNegativeClick() {
    }

    @Override
    public final void onPositiveClick() {
        AutoClickActivity activity = (AutoClickActivity) this.host;
        activity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    @Override
    public final void onFailure(IOException e) {
        ((Activity) this.host).runOnUiThread(new TaskRunnable(20, this.host, e));
    }

    @Override
    public final void onResponse(Response response) throws IOException {
        String body = response.body().string();
        ((Activity) this.host).runOnUiThread(new TaskRunnable(21, this, body));
    }
}
