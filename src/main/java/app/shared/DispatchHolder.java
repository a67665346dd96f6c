package app.shared;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import app.list.ToolboxAdapter;
import app.net.HttpCallback;
import app.subscription.SubscriptionSyncUtils;
import app.ui3.DialogActionCallback;
import app.ui3.DialogController;
import app.util.ActivityUtil;
import app.util.AppUtils;
import app.util.CommonUtils;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.functions.habit.Habit;
import com.elderex.toolbox.functions.habit.HabitActivity;
import com.elderex.toolbox.functions.mirror.MirrorActivity;
import com.elderex.toolbox.functions.sniffer.SnifferResourceListActiviy;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

import okhttp3.Response;

/**
 * A pair of values (first, second) that serves several callers; kind picks what the pair is.
 * Made with (kind, a, b), a is kept in second and b in first, so the object a caller hands in
 * first (the screen, mostly) is read back as second:
 * 1: the long-press dialog of a sniffed resource (复制 / 分享 its URL; second: the adapter, first:
 * the task); 13: the photo taken by MirrorActivity (second), copied into the Pictures collection
 * (first: the file); 17: the answer to SubscriptionSyncUtils' upload (second: the helper, first:
 * the context); 19, 26: the "保存成功" dialog of a saved file (打开 / 分享; second: the screen,
 * first: the path or File); 22: the channel properties read from an APK comment (first: the
 * Properties to fill); 24: the confirm dialog that deletes a habit (second: HabitActivity, first:
 * the Habit); 28: the icon download of WebsiteEditActivity (second: the screen, first: the website
 * info); a website's info (first: title, second: icon URL). The GaloisField constructor keeps a
 * polynomial's coefficients.
 */
public final class DispatchHolder implements DialogController, DialogActionCallback, HttpCallback, ImageCapture.OnImageSavedCallback, callbacks.ResultCallback, app.transfer.HttpRequest, cloud.upload.UploadCallback {
    /** Tag of the channel entry in the APK comment. */
    public static final int CHANNEL_TAG = 38651;
    public static DataReportResult lastReportResult;

    public final int kind;
    public Object first;
    public Object second;
    public Object target;
    public Object client;
    public boolean flag;
    public int[] coefficients;

    public DispatchHolder(int kind, Object second, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    public DispatchHolder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public DispatchHolder(int kind, Object target, Object client, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.client = client;
        this.flag = flag;
    }

    public DispatchHolder(Object field, int[] coefficients) {
        this.kind = 0;
        this.target = field;
        this.coefficients = coefficients;
    }

    /**
     * Kind 22: the APK comment holds entries of a little-endian tag, a little-endian length and the
     * value; the value of the channel tag is a properties text, loaded into first.
     */
    public void parseHandshake(byte[] data) throws IOException {
        Properties properties = (Properties) this.first;
        int offset = 0;
        while (offset + 4 <= data.length) {
            int tag = (data[offset] & 0xff) | ((data[offset + 1] & 0xff) << 8);
            int length = (data[offset + 2] & 0xff) | ((data[offset + 3] & 0xff) << 8);
            offset += 4;
            if (offset + length > data.length) {
                break;
            }
            if (tag == CHANNEL_TAG) {
                properties.load(new ByteArrayInputStream(data, offset, length));
                return;
            }
            offset += length;
        }
    }

    // ---- DialogController: kinds 1 and 24 ----

    @Override
    public void onConfirm() {
        switch (this.kind) {
            case 1: {
                ToolboxAdapter adapter = (ToolboxAdapter) this.second;
                download_task task = (download_task) this.first;
                SnifferResourceListActiviy activity = (SnifferResourceListActiviy) adapter.host;
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("标题", task.getUrl()));
                AppUtils.showFadingToast(activity.context, "复制成功");
                return;
            }
            case 24: {
                HabitActivity activity = (HabitActivity) this.second;
                Habit habit = (Habit) this.first;
                ActivityUtil.deleteHabit(activity, habit.getId());
                AppUtils.showFadingToast(activity, "习惯已删除");
                activity.refreshHabits();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onNeutral() {
        if (this.kind == 1) {
            ToolboxAdapter adapter = (ToolboxAdapter) this.second;
            download_task task = (download_task) this.first;
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", task.getUrl());
            ((SnifferResourceListActiviy) adapter.host).startActivity(Intent.createChooser(intent, "分享给好友"));
        }
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void onCancelClick() {
    }

    // ---- DialogActionCallback: kinds 19 and 26, 打开 / 分享 a saved file ----

    @Override
    public void onPositiveClick() {
        CommonUtils.openOrShareFile((Context) this.second, savedPath(), false);
    }

    @Override
    public void onNegativeClick() {
        CommonUtils.openOrShareFile((Context) this.second, savedPath(), true);
    }

    @Override
    public void onNeutralClick() {
    }

    private String savedPath() {
        return this.first instanceof File ? ((File) this.first).getAbsolutePath() : (String) this.first;
    }

    // ---- app.transfer.HttpRequest: kind 18, the end of a body read into a ChunkBuffer ----

    /**
     * Completes the target future with the error, or, when the body ended without one, with the
     * buffer (client) holding the body.
     */
    @Override
    public void onChunkFailure(Exception error) {
        future.SettableFuture result = (future.SettableFuture) this.target;
        if (error != null) {
            result.setResult(error, null);
            return;
        }
        result.setResult(null, this.client);
    }

    // ---- HttpCallback: kind 17, the subscription upload ----

    @Override
    public void onResponse(Response response) throws IOException {
        SubscriptionSyncUtils utils = (SubscriptionSyncUtils) this.second;
        Context context = (Context) this.first;
        String body = response.body() != null ? response.body().string() : "";
        boolean success = response.isSuccessful() && body.contains("成功");
        if (success) {
            Log.d("SubscriptionSyncUtils", "Sync succeeded: " + body);
        } else {
            Log.e("SubscriptionSyncUtils", "Sync failed, code " + response.code() + ": " + body);
        }
        SubscriptionSyncUtils.sendSyncResult(context, success);
        utils.syncing = false;
    }

    @Override
    public void onFailure(IOException e) {
        SubscriptionSyncUtils utils = (SubscriptionSyncUtils) this.second;
        Log.e("SubscriptionSyncUtils", "Error syncing to server", e);
        SubscriptionSyncUtils.sendSyncResult((Context) this.first, false);
        utils.syncing = false;
    }

    // ---- ImageCapture.OnImageSavedCallback: kind 13, MirrorActivity's photo ----

    @Override
    public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
        MirrorActivity activity = (MirrorActivity) this.second;
        File photo = (File) this.first;
        boolean saved = false;
        try {
            ContentResolver resolver = activity.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, photo.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            } else {
                values.put(MediaStore.MediaColumns.DATA,
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/" + photo.getName());
            }
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (OutputStream out = resolver.openOutputStream(uri); FileInputStream in = new FileInputStream(photo)) {
                    if (out != null) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                        saved = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        photo.delete();
        AppUtils.showFadingToast(activity, saved ? "照片已保存到相册" : "保存照片失败");
    }

    @Override
    public void onError(@NonNull ImageCaptureException exception) {
        MirrorActivity activity = (MirrorActivity) this.second;
        AppUtils.showFadingToast(activity, "拍照失败: " + exception.getMessage());
    }

    /**
     * Kind 28: the website's icon is downloaded to path; it is uploaded for the editor next. Kind 20:
     * the favorite's icon (the Uri in first) is uploaded to the address path, which the editor keeps.
     */
    @Override
    public void onSuccess(String path) {
        if (this.kind == 20) {
            com.elderex.toolbox.main.favor.MyFavorEditActivity favorActivity = (com.elderex.toolbox.main.favor.MyFavorEditActivity) this.second;
            favorActivity.icon = path;
            favorActivity.runOnUiThread(new app.uitask.UiTaskRunnable(17, this, this.first));
            return;
        }
        com.elderex.toolbox.main.library.website.WebsiteEditActivity activity = (com.elderex.toolbox.main.library.website.WebsiteEditActivity) this.second;
        cloud.upload.CosUploader.getInstance(activity).uploadImage(path, 5, new app.callback4.MultiCallback(this, 28));
    }

    /** Kind 20: the favorite's icon upload failed; the loading dialog closes and the reason is shown. */
    @Override
    public void onFailure2(String message) {
        ((com.elderex.toolbox.main.favor.MyFavorEditActivity) this.second).runOnUiThread(new app.uitask.UiTaskRunnable(16, this, message));
    }

    /** Kind 28: the icon download failed; the loading dialog closes and the reason is shown. */
    @Override
    public void onError(String message) {
        com.elderex.toolbox.main.library.website.WebsiteEditActivity activity = (com.elderex.toolbox.main.library.website.WebsiteEditActivity) this.second;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.ui3.DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(activity.context, "图标下载失败：" + message);
            }
        });
    }
}
