package app.toolbox.callbacks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import app.currency.listeners.CurrencyRate;
import app.dispatch8.ActionTask;
import app.list.ToolboxAdapter;
import app.net.HttpCallback;
import app.task2.TaskAction;
import app.ui.handlers.TaskRunnable;
import app.ui3.DialogActionCallback;
import app.ui3.DialogController;
import app.zaldenor.UiTaskRunnable;

import com.elderex.toolbox.functions.currencyconverter.CurrencyConverterActivity;
import com.elderex.toolbox.functions.pricehistory.PriceHistoryActivity;
import com.elderex.toolbox.functions.resourceParser.PlatformListActivity;
import com.elderex.toolbox.functions.videomute.VideoMuteActivity;
import com.elderex.toolbox.database.Website;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * Shared callback object of many screens; kind picks the behaviour and the type of target.
 * <p>
 * As an HTTP callback: kind 7 takes the currency rates, kind 9 the result of deleting one of the
 * user's websites, kind 20 the platform list; kind 13 (deleting a web app, whose toast is already
 * shown) needs nothing from the reply.
 * <p>
 * As a dialog callback (of either dialog style): kinds 3, 8 and 10 (image to PDF, image enhancement, EvnoTec) send the user
 * to the app's settings page to grant the storage permission; kind 22 (wallpaper extractor) to the
 * all-files access page; kind 15 (price history) retries the query; kind 17 (video mute) opens or
 * shares the saved video.
 * <p>
 * Not handled here yet: the QQ account reply (4), the earthquake list (25), uploads (12, 27),
 * picker results (6, 16, 23), a permission result (19), video compression progress (14), the
 * download queue's confirmation (1) and the safe box list's extra click (26). Their senders'
 * callback types are still to be written.
 */
public final class MultiCallback implements DialogActionCallback, DialogController, HttpCallback {
    public final Object target;
    public final int kind;

    public MultiCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        switch (this.kind) {
            case 7: {
                CurrencyConverterActivity activity = (CurrencyConverterActivity) this.target;
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    // The rates are keyed by currency code, in CNY per unit, either at the top
                    // level or under "data". Codes the converter does not list are ignored.
                    JSONObject rates = json.optJSONObject("data");
                    if (rates == null) {
                        rates = json;
                    }
                    Iterator keys = rates.keys();
                    while (keys.hasNext()) {
                        String code = (String) keys.next();
                        CurrencyRate currency = activity.currencies.get(code);
                        double rate = rates.optDouble(code, Double.NaN);
                        if (currency != null && !Double.isNaN(rate) && rate > 0) {
                            currency.rate = rate;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.runOnUiThread(new UiTaskRunnable(this, 5));
                return;
            }
            case 9: {
                TaskAction action = (TaskAction) this.target;
                Activity activity = (Activity) ((ToolboxAdapter) action.owner).host;
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    activity.runOnUiThread(new TaskRunnable(action.index, 1, this, json, (Website) action.target));
                } catch (Exception e) {
                    activity.runOnUiThread(new ActionTask(11, this, e));
                }
                return;
            }
            case 20: {
                PlatformListActivity activity = (PlatformListActivity) this.target;
                activity.runOnUiThread(new callbacks.TaskRunnable(17, this, response));
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onFailure(IOException e) {
        switch (this.kind) {
            case 7:
                ((CurrencyConverterActivity) this.target).runOnUiThread(new UiTaskRunnable(this, 5));
                return;
            case 9: {
                TaskAction action = (TaskAction) this.target;
                ((Activity) ((ToolboxAdapter) action.owner).host).runOnUiThread(new ActionTask(10, this, e));
                return;
            }
            case 20:
                ((PlatformListActivity) this.target).runOnUiThread(new UiTaskRunnable(this, 29));
                return;
            default:
                return;
        }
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

    @Override
    public void onConfirm() {
        onPositiveClick();
    }

    @Override
    public void onNeutral() {
        onNeutralClick();
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void onCancelClick() {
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
