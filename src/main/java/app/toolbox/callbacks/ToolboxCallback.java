package app.toolbox.callbacks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import app.account.ResultTask;
import app.belmevo.BelmeVoResultTask;
import app.catalog.ResourceHistoryAction;
import app.habit.BackgroundSwitchTask;
import app.idphoto.listeners.TaskRunnable;
import app.image.DialogBuilder;
import app.image.SelectionListener;
import app.net.HttpCallback;
import app.report.ErrorReporter;
import app.ui3.DialogActionCallback;
import app.ui3.DialogController;
import app.ui3.DialogManager;
import app.util.AppUtils;
import app.weather.WeatherLoadTask;
import app.format.CountFormatter;
import http.HttpClient;

import com.elderex.toolbox.browse.filebrowser.AdvancedFileBrowserActivity;
import com.elderex.toolbox.entity.DuanziData;
import com.elderex.toolbox.entity.WeatherResponse;
import com.elderex.toolbox.functions.duanzi.DuanziActivity;
import com.elderex.toolbox.functions.belmevo.BelmeVoActivity;
import com.elderex.toolbox.functions.days.addDayActivity;
import com.elderex.toolbox.functions.evnoTec.EvnoTecActivity;
import com.elderex.toolbox.functions.imageDenoising.torroRexActivity;
import com.elderex.toolbox.functions.imageEnhancement.imageEnhancementActivityV2;
import com.elderex.toolbox.functions.imagewatermark.ImageWatermarkActivity;
import com.elderex.toolbox.functions.ingredientrecognition.IngredientRecognitionActivity;
import com.elderex.toolbox.functions.photoviewer.PhotoViewerActivity;
import com.elderex.toolbox.functions.safebox.SafeBoxActivity;
import com.elderex.toolbox.functions.videocompressor.VideoCompressorActivity;
import com.elderex.toolbox.functions.weather.Trend15DaysActivity;
import com.elderex.toolbox.functions.zaldaVo.ZaldaVoActivity;
import com.elderex.toolbox.user.rechargeActivity;
import com.elderex.toolbox.user.personActivity;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Shared callback object of many screens; kind picks the behaviour and the type of target.
 * <p>
 * As a dialog callback: kinds 3, 7, 13, 16, 18 and 19 ("去设置", "跳转设置") send the user to the
 * app's settings page; kinds 6, 8, 10, 12 and 23 ("授予", "授权") ask for the permission through
 * the screen's launcher whose result goes on with the action; kind 4 is the "加入我们" choice of the
 * person screen, kind 26 the safe box's file source (album or file manager), kind 28 the merged
 * video of ZaldaVo (open, share).
 * <p>
 * As a picker listener: kind 14 (video compressor) and kind 25 (ingredient recognition) take the
 * first picked item, kind 26 the album picks of the safe box.
 * <p>
 * As a request callback: kind 1 the photo viewer's download, kind 21 the joke of DuanziActivity, kind 5 the pay status of the
 * recharge screen, kind 17 the BelmeVo translation, kind 27 the forecast of Trend15DaysActivity.
 */
public final class ToolboxCallback implements DialogActionCallback, DialogController, SelectionListener, HttpCallback, Callback, network.FileDownloadCallback {
    public final int kind;
    public final Object target;

    public ToolboxCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 29: the lock object ResponseHandler (kind 22) synchronizes its busy flag changes on. */
    public final Object lock = new Object();

    public ToolboxCallback(int kind) {
        this.kind = kind;
        this.target = null;
    }

    /**
     * Made with a file: what the file was when this was made, or with a directory, each file in
     * it. Path -> LongPair(length, last modified).
     */
    public java.util.HashMap entries;

    public ToolboxCallback(Object target, File file) {
        this.kind = 0;
        this.target = target;
        this.entries = new java.util.HashMap();
        File[] files = file.isDirectory() ? file.listFiles() : new File[]{file};
        if (files != null) {
            for (File each : files) {
                app.util.LongPair pair = new app.util.LongPair();
                pair.first = each.length();
                pair.second = each.lastModified();
                this.entries.put(each.getAbsolutePath(), pair);
            }
        }
    }

    /** Wraps the window's decor view, which the insets controllers use for the soft keyboard. */
    public ToolboxCallback(View view) {
        this.kind = 0;
        this.target = view;
    }

    @Override
    public void onPositiveClick() {
        Object target = this.target;
        switch (this.kind) {
            case 3:
            case 7:
            case 13:
            case 16:
            case 18:
            case 19:
                MultiCallback.openAppSettings((Activity) target);
                return;
            case 4: {
                // 公众号: the name is copied and WeChat opened, as on the settings screen.
                personActivity activity = (personActivity) target;
                AppUtils.showFadingToast(activity.self, "复制公众号名字成功，快去关注吧！");
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("公众号", "示例公众号"));
                Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                if (intent != null) {
                    activity.startActivity(intent);
                }
                return;
            }
            case 6:
                // The grant goes to the launcher whose result takes the photo.
                ((torroRexActivity) target).documentPickerLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                return;
            case 8:
                ((imageEnhancementActivityV2) target).documentLauncher.launch("android.permission.CAMERA");
                return;
            case 9:
                // Storage for the photo; the grant opens the camera.
                ((imageEnhancementActivityV2) target).fileLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                return;
            case 10:
                ((EvnoTecActivity) target).pickLauncher.launch("android.permission.CAMERA");
                return;
            case 12:
                ((addDayActivity) target).pickImageLauncher.launch("android.permission.READ_EXTERNAL_STORAGE");
                return;
            case 23:
                ((ImageWatermarkActivity) target).pickImageLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                return;
            case 26: {
                // 相册: several images at once; the picks come back to onSelectionChanged.
                DialogBuilder dialogBuilder = new DialogBuilder((SafeBoxActivity) target);
                dialogBuilder.mode = 2;
                dialogBuilder.type = 0;
                dialogBuilder.setMaxCount(9);
                dialogBuilder.listener = this;
                dialogBuilder.build().show();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onNegativeClick() {
        if (this.kind == 26) {
            // 文件管理器: the picked files come back under request code 1002.
            SafeBoxActivity safeBoxActivity = (SafeBoxActivity) this.target;
            safeBoxActivity.startActivityForResult(new Intent(safeBoxActivity, AdvancedFileBrowserActivity.class), 1002);
        }
    }

    @Override
    public void onNeutralClick() {
        if (this.kind == 4) {
            // 小红书: the same profile page as on the settings screen.
            HttpClient.openUrl(((personActivity) this.target).self, "https://www.xiaohongshu.com/user/profile/PROFILE_ID?xsec_token=XSEC_TOKEN&xsec_source=app_share&xhsshare=CopyLink&appuid=PROFILE_ID&apptime=1734575465&share_id=SHARE_ID");
        }
    }

    /** "打开" of the ZaldaVo result dialog (kind 28). */
    @Override
    public void onConfirm() {
        ZaldaVoActivity activity = (ZaldaVoActivity) this.target;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(videoUri(activity, activity.outputPath), "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /** "分享" of the ZaldaVo result dialog (kind 28). */
    @Override
    public void onNeutral() {
        ZaldaVoActivity activity = (ZaldaVoActivity) this.target;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, videoUri(activity, activity.outputPath));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onSelectionChanged(ArrayList result) {
        switch (this.kind) {
            case 14:
                if (!result.isEmpty()) {
                    VideoCompressorActivity activity = (VideoCompressorActivity) this.target;
                    activity.videoUri = CountFormatter.toUri(activity.self, ((LocalMedia) result.get(0)).getAvailablePath());
                    activity.compressVideo();
                }
                return;
            case 25:
                if (!result.isEmpty()) {
                    IngredientRecognitionActivity activity = (IngredientRecognitionActivity) this.target;
                    activity.imageUri = CountFormatter.toUri(activity.self, ((LocalMedia) result.get(0)).getAvailablePath());
                    activity.startRecognition();
                }
                return;
            case 26: {
                if (result == null || result.isEmpty()) {
                    return;
                }
                SafeBoxActivity safeBoxActivity = (SafeBoxActivity) this.target;
                ArrayList<String> selectedFiles = new ArrayList<>();
                for (Object item : result) {
                    selectedFiles.add(((LocalMedia) item).getRealPath());
                }
                // The same confirmation as for files picked in the file manager.
                DialogManager.getInstance().showAlertOnMainThread(new ResourceHistoryAction(12, safeBoxActivity, selectedFiles, false), safeBoxActivity.self,
                        "移动到保险柜", "确定要将选中的文件移动到保险柜吗？",
                        "确定", "取消"
                        , null, false);
                return;
            }
            default:
                return;
        }
    }

    /** Kind 1: the photo viewer's image was saved to file. */
    public void onDownloaded(File file) {
        ((PhotoViewerActivity) this.target).runOnUiThread(new TaskRunnable(20, this, file));
    }

    /** Kind 1: the photo viewer's download failed. */
    public void onFailure(Exception exception) {
        ((PhotoViewerActivity) this.target).runOnUiThread(new TaskRunnable(21, this, exception));
    }

    /** Kind 17: the translated text. */
    public void onSuccess(String text) {
        ((BelmeVoActivity) this.target).runOnUiThread(new BelmeVoResultTask(this, text, 1));
    }

    /** Kind 17: the translation could not be had. */
    public void onError(String message) {
        ((BelmeVoActivity) this.target).runOnUiThread(new BelmeVoResultTask(this, message, 0));
    }

    /**
     * Kind 5: the pay status of the order checked by rechargeActivity.checkPayStatus. Kind 6: the
     * order made by rechargeActivity.createOrder, kept on the screen and paid there. Kind 21: a
     * random joke for DuanziActivity, kept as its currentText and shown on the main thread.
     */
    @Override
    public void onResponse(Response response) {
        switch (this.kind) {
            case 6: {
                rechargeActivity activity = (rechargeActivity) this.target;
                try {
                    activity.responseText = response.body().string();
                    JSONObject object = new JSONObject(activity.responseText);
                    if (object.optInt("code", 0) != 200) {
                        activity.handler.post(new ResultTask(activity, "创建订单失败：" + object.optString("msg", "未知错误"), 2));
                        return;
                    }
                    JSONObject order = object.getJSONObject("data");
                    activity.orderId = order.getString("orderId");
                    activity.tradeInfo = order.optString("orderInfo", "");
                    activity.handler.post(activity::startPay);
                } catch (Exception e) {
                    activity.handler.post(new ResultTask(activity, "创建订单失败：" + e.getMessage(), 2));
                }
                return;
            }
            case 21: {
                DuanziActivity duanziActivity = (DuanziActivity) this.target;
                try {
                    String body = response.body().string();
                    DuanziData data = new Gson().fromJson(body, DuanziData.class);
                    duanziActivity.currentText = data.getDuanzi() != null ? data.getDuanzi() : "";
                    duanziActivity.runOnUiThread(new app.dispatch9.TaskRunnable(this, 1));
                } catch (Exception e) {
                    String error = ErrorReporter.appendMessage(e, new StringBuilder("解析数据异常: "));
                    duanziActivity.runOnUiThread(new callbacks.TaskRunnable(21, duanziActivity, error));
                }
                return;
            }
            default:
                break;
        }
        rechargeActivity activity = (rechargeActivity) this.target;
        try {
            String body = response.body().string();
            JSONObject jSONObject = new JSONObject(body);
            String status = jSONObject.optString("status", "未知原因");
            long vipTime = jSONObject.optLong("vipTime", 0L);
            // Only this exact status counts as paid; any other status is shown as the result.
            if (status.equals("支付成功")) {
                activity.handler.post(new BackgroundSwitchTask(3, vipTime, this));
            } else {
                activity.handler.post(new ResultTask(activity, status, 2));
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.post(new ResultTask(activity, e.getMessage(), 2));
        }
    }

    /** Kinds 5, 6 and 21: the pay status, order or joke request failed. */
    @Override
    public void onFailure(IOException e) {
        if (this.kind == 21) {
            DuanziActivity duanziActivity = (DuanziActivity) this.target;
            String error = ErrorReporter.appendMessage(e, new StringBuilder("网络请求失败: "));
            duanziActivity.runOnUiThread(new callbacks.TaskRunnable(21, duanziActivity, error));
            return;
        }
        rechargeActivity activity = (rechargeActivity) this.target;
        activity.handler.post(new ResultTask(activity, this.kind == 6 ? "创建订单失败：" + e.getMessage() : e.getMessage(), 2));
    }

    /** Kind 27: the forecast of Trend15DaysActivity. */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Trend15DaysActivity activity = (Trend15DaysActivity) this.target;
        String json;
        try {
            json = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        try {
            activity.weather = new Gson().fromJson(json, WeatherResponse.class);
            activity.runOnUiThread(new WeatherLoadTask(this, 0));
        } catch (Exception e) {
            activity.runOnUiThread(new WeatherLoadTask(this, 1));
        }
    }

    /** Kind 27: the forecast request failed. */
    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        ((Trend15DaysActivity) this.target).runOnUiThread(new WeatherLoadTask(this, 2));
    }

    private static Uri videoUri(Activity activity, String path) {
        File file = new File(path);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, "com.elderex.toolbox.fileProvider", file)
                : Uri.fromFile(file);
    }
}
