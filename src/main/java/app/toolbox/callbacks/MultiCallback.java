package app.toolbox.callbacks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import app.ui3.DialogActionCallback;

import com.elderex.toolbox.functions.pricehistory.PriceHistoryActivity;
import com.elderex.toolbox.functions.videomute.VideoMuteActivity;

import java.io.File;

/**
 * Shared callback object of many screens; kind picks the behaviour and the type of target.
 * <p>
 * As a dialog callback: kinds 3, 8 and 10 (image to PDF, image enhancement, EvnoTec) send the user
 * to the app's settings page to grant the storage permission; kind 22 (wallpaper extractor) to the
 * all-files access page; kind 15 (price history) retries the query; kind 17 (video mute) opens or
 * shares the saved video.
 * <p>
 * The other kinds (HTTP replies 4, 7, 9, 13, 20, 25; uploads 12, 27; picker results 6, 16, 23;
 * permission result 19; video compression progress 14; the download queue's confirmation 1; the
 * safe box list's extra click 26) are reached through the interfaces of their senders and are
 * handled there.
 */
public final class MultiCallback implements DialogActionCallback {
    public final Object target;
    public final int kind;

    public MultiCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPositiveClick() {
        switch (this.kind) {
            case 3:
            case 8:
            case 10:
                openAppSettings((Activity) this.target);
                return;
            case 15:
                ((PriceHistoryActivity) this.target).searchPriceHistory();
                return;
            case 17:
                openVideo((VideoMuteActivity) this.target);
                return;
            case 22: {
                Activity activity = (Activity) this.target;
                if (Build.VERSION.SDK_INT >= 30) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.parse("package:" + activity.getPackageName()));
                    try {
                        activity.startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException e) {
                    }
                }
                openAppSettings(activity);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onNeutralClick() {
        if (this.kind == 17) {
            shareVideo((VideoMuteActivity) this.target);
        }
    }

    /** The app's details page in the system settings, where its permissions are granted. */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    private static Uri videoUri(Activity activity, String path) {
        File file = new File(path);
        return Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(activity, "com.elderex.toolbox.fileProvider", file)
                : Uri.fromFile(file);
    }

    private static void openVideo(VideoMuteActivity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(videoUri(activity, activity.outputPath), "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    private static void shareVideo(VideoMuteActivity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, videoUri(activity, activity.outputPath));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }
}
