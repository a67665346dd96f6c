package app.toolbox.callbacks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.LocationManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import app.asset.ui.IconUploadTask;
import app.browse2.FileItem;
import app.browse2.FileItemListener;
import app.currency.listeners.CurrencyRate;
import app.days.PictureUploadTask;
import app.dispatch6.QueueFragment;
import app.dispatch8.ActionTask;
import app.format.CountFormatter;
import app.image.SelectionListener;
import app.permission.BaseCallback;
import app.util.AppUtils;
import app.list.ToolboxAdapter;
import app.net.HttpCallback;
import app.task2.TaskAction;
import app.ui.handlers.TaskRunnable;
import app.ui3.DialogActionCallback;
import app.ui3.DialogController;
import app.zaldenor.UiTaskRunnable;

import cloud.upload.UploadCallback;

import com.elderex.toolbox.functions.QR.QRGeneratorActivity;
import com.elderex.toolbox.functions.altitude.AltitudeActivity;
import com.elderex.toolbox.functions.assets.AddAssetActivity;
import com.elderex.toolbox.functions.currencyconverter.CurrencyConverterActivity;
import com.elderex.toolbox.functions.days.addDayActivity;
import com.elderex.toolbox.functions.imageDenoising.torroRexActivity;
import com.elderex.toolbox.functions.imagewatermark.ImageWatermarkActivity;
import com.elderex.toolbox.functions.pricehistory.PriceHistoryActivity;
import com.elderex.toolbox.functions.resourceParser.PlatformListActivity;
import com.elderex.toolbox.functions.safebox.SafeBoxActivity;
import com.elderex.toolbox.functions.videomute.VideoMuteActivity;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.user.fastLoginActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import weather.ProgressUpdateTask;
import weather.QuickEarthquakeFragment;
import weather.SearchKeywordEntry;

/**
 * Shared callback object of many screens; kind picks the behaviour and the type of target.
 * <p>
 * As an HTTP callback: kind 7 takes the currency rates, kind 9 the result of deleting one of the
 * user's websites, kind 20 the platform list, kind 4 the QQ unionid of the login screen, kind 25
 * the quick earthquake list; kind 13 (deleting a web app, whose toast is already shown) needs
 * nothing from the reply.
 * <p>
 * As a dialog callback (of either dialog style): kinds 3, 8 and 10 (image to PDF, image enhancement, EvnoTec) send the user
 * to the app's settings page to grant the storage permission; kind 22 (wallpaper extractor) to the
 * all-files access page; kind 15 (price history) retries the query; kind 17 (video mute) opens or
 * shares the saved video; kind 1 removes the download queue's checked tasks, with their files
 * on the neutral button.
 * <p>
 * As a picker listener: kind 6 (image denoising) and kind 23 (image watermark) load the picked
 * image, kind 16 makes it the QR code's logo. As an upload callback: kind 12 (the day's picture)
 * and kind 27 (the asset's icon). As the safe box's file row listener: kind 26. As a permission
 * callback: kind 19, the altimeter's location permission.
 * <p>
 * Not handled here yet: video compression progress (14); its sender's callback type is still to
 * be written.
 */
public final class MultiCallback implements DialogActionCallback, DialogController, HttpCallback, SelectionListener, UploadCallback, FileItemListener, BaseCallback, render.CompressListener {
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
            case 4: {
                fastLoginActivity activity = (fastLoginActivity) this.target;
                try {
                    // The reply comes wrapped as callback( {...} );
                    String body = response.body().string().replace("callback(", "").replace(");", "").trim();
                    JSONObject json = new JSONObject(body);
                    String unionid = json.optString("unionid", "");
                    if (unionid.isEmpty()) {
                        fastLoginActivity.showToast(activity, "获取QQ信息失败：" + json.optString("msg", "未知错误"));
                        return;
                    }
                    // The QQ unionid is the account's uuid; action 3 of the login screen's receiver
                    // posts the login with it.
                    MMKV.defaultMMKV().encode("uuid", unionid);
                    Intent intent = new Intent();
                    intent.putExtra("action", 3);
                    intent.setAction("loginActivity");
                    activity.sendBroadcast(intent);
                } catch (Exception e) {
                    fastLoginActivity.showToast(activity, "获取QQ信息失败：" + e.getMessage());
                }
                return;
            }
            case 25: {
                QuickEarthquakeFragment fragment = (QuickEarthquakeFragment) this.target;
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    if (json.optInt("code") == 200) {
                        JSONArray data = json.getJSONArray("data");
                        ArrayList<SearchKeywordEntry> entries = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject item = data.getJSONObject(i);
                            SearchKeywordEntry entry = new SearchKeywordEntry();
                            entry.magnitude = item.optString("leve");
                            entry.occurTime = item.optString("addtime");
                            entry.publishTime = item.optString("addtime");
                            entry.latitudeLabel = "北纬";
                            entry.latitude = item.optString("weidu");
                            entry.longitudeLabel = "东经";
                            entry.longitude = item.optString("jingdu");
                            entry.depth = item.optString("shendu");
                            entry.location = item.optString("weizhi");
                            entry.title = entry.location;
                            entry.keyword = entry.magnitude + "级地震 " + entry.location;
                            entries.add(entry);
                        }
                        Activity host = fragment.getActivity();
                        if (host != null) {
                            host.runOnUiThread(() -> {
                                fragment.items.clear();
                                fragment.items.addAll(entries);
                                new ProgressUpdateTask(this, 0).run();
                            });
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Activity host = fragment.getActivity();
                if (host != null) {
                    host.runOnUiThread(new ProgressUpdateTask(this, 1));
                }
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
            case 4:
                fastLoginActivity.showToast((fastLoginActivity) this.target, "获取QQ信息失败：" + e.getMessage());
                return;
            case 25:
                Activity host = ((QuickEarthquakeFragment) this.target).getActivity();
                if (host != null) {
                    host.runOnUiThread(new ProgressUpdateTask(this, 1));
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onPositiveClick() {
        switch (this.kind) {
            case 1:
                QueueFragment.deleteTasks((QueueFragment) this.target, false);
                return;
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
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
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
        } else if (this.kind == 1) {
            QueueFragment.deleteTasks((QueueFragment) this.target, true);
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

    @Override
    public void onSelectionChanged(ArrayList list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        String path = ((LocalMedia) list.get(0)).getAvailablePath();
        switch (this.kind) {
            case 6: {
                torroRexActivity activity = (torroRexActivity) this.target;
                activity.loadImage(CountFormatter.toUri(activity.self, path));
                return;
            }
            case 16: {
                QRGeneratorActivity activity = (QRGeneratorActivity) this.target;
                try (InputStream in = activity.getContentResolver().openInputStream(CountFormatter.toUri(activity, path))) {
                    activity.logo = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.updatePreview();
                return;
            }
            case 23: {
                // The picked image is the one processed, as a photo taken is.
                ImageWatermarkActivity activity = (ImageWatermarkActivity) this.target;
                Uri uri = CountFormatter.toUri(activity, path);
                activity.sourceUri = uri;
                activity.loadImage(uri);
                return;
            }
            default:
                return;
        }
    }

    /** Kind 14, the video compressor: the loading dialog is already showing. */
    @Override
    public void onStart() {
    }

    /** Kind 14: shows the compression progress on the screen's thread. */
    @Override
    public void onProgress(float percent) {
        ((android.app.Activity) this.target).runOnUiThread(new app.videocompressor.VideoCompressorProgressTask(this, percent));
    }

    /** Kind 14: reports the finished compression on the screen's thread. */
    @Override
    public void onSuccess() {
        ((android.app.Activity) this.target).runOnUiThread(new app.videocompressor.VideoCompressorResultTask(this, 1));
    }

    /** Kind 14: reports the failed compression on the screen's thread. */
    @Override
    public void onFail() {
        ((android.app.Activity) this.target).runOnUiThread(new app.videocompressor.VideoCompressorResultTask(this, 0));
    }

    @Override
    public void onSuccess(String url) {
        if (this.kind == 12) {
            ((addDayActivity) this.target).runOnUiThread(new PictureUploadTask(this, url, 1));
        } else if (this.kind == 27) {
            ((AddAssetActivity) this.target).runOnUiThread(new IconUploadTask(this, url, 1));
        }
    }

    @Override
    public void onFailure2(String message) {
        if (this.kind == 12) {
            ((addDayActivity) this.target).runOnUiThread(new PictureUploadTask(this, message, 0));
        } else if (this.kind == 27) {
            ((AddAssetActivity) this.target).runOnUiThread(new IconUploadTask(this, message, 0));
        }
    }

    /** Altimeter (19): with the location permission, GPS updates start as on opening the screen. */
    @Override
    public void onPermissionResult(boolean granted) {
        AltitudeActivity activity = (AltitudeActivity) this.target;
        if (!granted) {
            AppUtils.showFadingToast(activity.self, "未授予定位权限，无法获取位置信息");
            return;
        }
        try {
            activity.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, activity);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /** Safe box (26): a tap on a row toggles its selection. */
    @Override
    public void onItemClick(FileItem item, int position) {
        SafeBoxActivity activity = (SafeBoxActivity) this.target;
        item.selected = !item.selected;
        activity.adapter.notifyItemChanged(position);
        activity.updateViewState();
    }

    /** Safe box (26): a long press selects the row. */
    @Override
    public void onItemSelected(FileItem item) {
        SafeBoxActivity activity = (SafeBoxActivity) this.target;
        item.selected = true;
        activity.adapter.notifyDataSetChanged();
        activity.updateViewState();
    }

    /** The app's details page in the system settings, where its permissions are granted. */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    private static Uri videoUri(Activity activity, String path) {
        File file = new File(path);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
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

    /**
     * A WeChat pay response that is neither success nor cancel (WXPayActivity): the recharge
     * screen stops waiting for the order and shows the error.
     */
    public void onPayError(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
        com.elderex.toolbox.user.rechargeActivity activity = (com.elderex.toolbox.user.rechargeActivity) this.target;
        activity.payPending = false;
        app.ui3.DialogManager.getInstance().dismissLoadingDialog();
        AppUtils.showFadingToast(activity.context, "支付失败：" + resp.errStr);
    }
}
