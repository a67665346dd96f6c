/*
 * Implements many unrelated callback and helper interfaces in one class, choosing what each call
 * does from the `type` fixed at construction, with `payload` and `argument` holding type-specific
 * state. Dialog callbacks drive permission prompts and list edits, and the task-delete path builds
 * a request whose reply comes back to a new instance that posts result runnables to the activity's
 * handler. Other instances cache the platform codec list, compress Glide bitmaps to bytes, act as
 * a growable `long` array, or read variable-length integers through an ExoPlayer scratch buffer.
 * Most methods cast `payload` without checking, so each instance must only be used for the role
 * its constructor set up.
 */
package app.adapter;

import app.ui3.DialogActionCallback;
import app.ui3.DialogController;
import app.ui3.DialogManager;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.toolbox.functions.floatingtime.FloatingTimeActivity;
import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;
import com.elderex.toolbox.functions.news.NewsCategoryEditActivity;
import com.elderex.toolbox.functions.wallpaperExtractor.WallpaperExtractorActivity;
import com.elderex.toolbox.functions.watermark.WatermarkActivity;
import com.elderex.toolbox.functions.websiteAudit.WebsiteAuditDetailActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import okhttp3.Response;

import t0.s_2;

import com.bumptech.glide.load.engine.Resource;

import app.task3.UiTask;
import app.util.AppUtils;
import app.dispatch8.DeleteFailureRunnable;
import app.dispatch8.TaskItem;
import app.list.ToolboxAdapter;
import app.task.TaskRunnable;
import app.news.CategoryEditTouchCallback;
import app.image.SelectionListener;
import app.callbacks4.CallbackAdapter;
import app.format.CountFormatter;
import app.net.HttpCallback;
import http.HttpClient;

public final class ActionHandler implements HttpCallback, s_2, DialogActionCallback, com.bumptech.glide.load.resource.transcode.ResourceTranscoder, androidx.core.view.accessibility.AccessibilityViewCommand, DialogController, SelectionListener {
    // Selects which of the combined behaviours this instance implements.
    public final int type;
    /**
     * Meaning depends on `type`: an activity or adapter for callbacks, a cached
     * `MediaCodecInfo[]`, a `long[]` buffer, a scratch `ParsableByteArray`, a compress format, a
     * `BottomSheetBehavior` or a `D5.g_2` array.
     */
    public Object payload;
    /**
     * Context for `payload`: a list position, a compression quality, the codec list kind, the used
     * size of the `long[]` buffer or the running count of bytes consumed by `readVarInt`.
     */
    public int argument;


    @Override
    public void onPositiveClick() {
        // Type 2 asks for the overlay permission and routes the result to a `CallbackAdapter` of
        // kind 5.
        switch (this.type) {
            case 2: {
                FloatingTimeActivity self = (FloatingTimeActivity) this.payload;
                Object localObject = new DialogManager(self);
                ((DialogManager) localObject).addPermission(Manifest.permission.SYSTEM_ALERT_WINDOW);
                ((DialogManager) localObject).requestPermissions(new CallbackAdapter(this, 5));
                break;
            }
            case 7: {
                CategoryEditTouchCallback touchCallback = (CategoryEditTouchCallback) this.payload;
                List selectedCategories = ((NewsCategoryEditActivity) touchCallback.activity).selectedCategories;
                int index = argument;
                // The item leaves the backing list before `notifyItemRemoved`, so the adapter's
                // count already matches when the removal animation runs.
                selectedCategories.remove(index);
                ((NewsCategoryEditActivity) touchCallback.activity).categoryAdapter.notifyItemRemoved(index);
                break;
            }

            default: {
                // Here `payload` is a `ToolboxAdapter` whose host is the task queue screen, and
                // `argument` is the position of the task to delete.
                TaskQueueActivity activity = (TaskQueueActivity) ((ToolboxAdapter) this.payload).host;
                ArrayList taskItem = activity.items;
                int index = argument;
                String url = "https://api.sample-tools.example/api5/task/delete?createtime=" + ((TaskItem) taskItem.get(index)).createdTime;
                // The server identifies the task by its creation time. The new type-9 handler
                // falls into the default branches of `onResponse` and `onFailure`, which cast
                // `payload` to `TaskQueueActivity`, and it keeps `index` so the success runnable
                // knows which row to drop.
                HttpClient.getInstance().request(url, new ActionHandler(index, 9, activity));
                break;
            }
        }
    }

    @Override
    public void dismiss() {
        switch (type) {
            case 6:
                break;
            default:
                break;
        }
    }

    @Override
    public int f() {
        // Lazily fills the codec cache shared with `a(int)`, passing `argument` as the
        // `MediaCodecList` kind. For `ActionHandler(8)` the payload starts null and the kind is
        // 255.
        if (payload == null) {
            payload = new MediaCodecList(argument).getCodecInfos();
        }
        return ((MediaCodecInfo[]) payload).length;
    }

    @Override
    public void onNeutralClick() {
        switch (type) {
            case 19: {

                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public boolean g() {
        // Returns true for every type.
        switch (this.type) {
            case 6: {
                break;
            }
            default: {
                break;
            }
        }
        return true;
    }

    @Override
    public boolean perform(View v, androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments arguments) {
        ((BottomSheetBehavior) payload).setState(argument);
        return true;
    }

    @Override
    public Resource transcode(Resource holder, com.bumptech.glide.load.Options options) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ((Bitmap) holder.get()).compress((Bitmap.CompressFormat) payload, argument, baos);
        // The source resource is released once its pixels are in the byte stream, and only the
        // bytes are passed on.
        holder.recycle();
        return new com.bumptech.glide.load.resource.bytes.BytesResource(baos.toByteArray());
    }

    @Override
    public boolean b(String feature, String name, MediaCodecInfo.CodecCapabilities capabilities) {
        // `name` is not used. Only the feature flag is checked.
        return capabilities.isFeatureSupported(feature);
    }

    public ActionHandler(int argument, D5.g_2 first) {
        // Single-element variant. Unlike the two-argument constructor, the caller chooses
        // `argument`.
        this.type = 16;
        this.argument = argument;
        payload = new D5.g_2[]{first};
    }

    @Override
    public boolean e(String feature, MediaCodecInfo.CodecCapabilities capabilities) {
        return capabilities.isFeatureRequired(feature);
    }

    public ActionHandler(D5.g_2 first, D5.g_2 second) {
        this.type = 16;
        argument = 62;
        // Pairs two values under the same type 16 with `argument` fixed at 62.
        payload = new D5.g_2[]{first, second};
    }

    @Override
    public void onNeutral() {
        switch (this.type) {
            case 6:
                break;
            default:
                break;
        }

    }

    @Override
    public void onNegativeClick() {
        switch (this.type) {
            case 2: {
                int n = argument;
                // Type 2 runs when overlay permission is refused. It turns off the switch whose id
                // is in `argument` and tells the user the floating time feature can't be used.
                FloatingTimeActivity.uncheckSwitchById((FloatingTimeActivity) this.payload, n);
                AppUtils.showFadingToast((FloatingTimeActivity) this.payload, "未授予悬浮窗权限，无法使用悬浮时间功能");
                break;
            }
            case 7: {
                ((NewsCategoryEditActivity) ((CategoryEditTouchCallback) this.payload).activity).categoryAdapter.notifyItemChanged(this.argument);
                break;
            }

            default: {
                break;
            }
        }
    }

    public ActionHandler(ArrayList items) {
        // Type 17 walks the list with `argument` as the cursor. It starts at 0, so `hasNextItem`
        // is false for an empty list.
        this.type = 17;
        payload = items;
    }

    @Override
    public void onCancelClick() {
        // Tells the user wallpaper extraction can't proceed without the permission.
        AppUtils.showFadingToast(((WallpaperExtractorActivity) this.payload).self, "未授予权限，无法提取壁纸");
    }

    @Override
    public MediaCodecInfo a(int index) {
        // Uses the same lazy cache as `f()`. An index outside the cached array throws
        // `ArrayIndexOutOfBoundsException`.
        if (payload == null) {
            payload = new MediaCodecList(argument).getCodecInfos();
        }
        return ((MediaCodecInfo[]) payload)[index];
    }

    public ActionHandler(int argument, int type, Object payload)
    {
        this.type = type;
        this.payload = payload;
        this.argument = argument;
    }

    public boolean hasNextItem() {
        return argument < ((ArrayList) payload).size();
    }

    public boolean hasValue() {
        // For the type-6 constructor, which never sets `payload`, this returns false.
        return !(payload == null);
    }

    @Override
    public void onFailure(IOException exception) {
        switch (type) {
            // Type 0 reports the failed audit request through the detail screen's handler.
            case 0:
                ((WebsiteAuditDetailActivity) payload).handler.post(new ActionRunnable(this, 0));
                break;
            default: {
                exception.printStackTrace();
                ((TaskQueueActivity) payload).handler.post(new DeleteFailureRunnable(this, 2));
                break;
            }
        }
    }

    @Override
    public void onReset() {
        switch (this.type) {
            case 0:
            case 10: {
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onConfirm() {
        WallpaperExtractorActivity activity = (WallpaperExtractorActivity) this.payload;
        int sdkVersion = Build.VERSION.SDK_INT;
        // Below Android 11, the first of the two storage permissions found missing triggers a
        // request for both under request code 1001. Extraction then stops here.
        if (sdkVersion < Build.VERSION_CODES.R) {
            String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            for (int i = 0; i < 2; i++) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, 1001);
                    return;
                }
            }
        } else {
            // From Android 11, all-files access is needed first, so the app's own settings page is
            // opened. If that intent can't be started, the general all-files settings screen is
            // used instead.
            if (!Environment.isExternalStorageManager()) {
                try {
                    Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse("package:" + activity.getApplicationContext().getPackageName()));
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                    activity.startActivity(intent);
                    return;
                }
            }
            // On Android 13 and later, image reading also needs `READ_MEDIA_IMAGES`, on top of
            // all-files access.
            if (sdkVersion >= Build.VERSION_CODES.TIRAMISU && androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_MEDIA_IMAGES"}, 1001);
                return;
            }
        }
        // Reached only once every check for this version has passed. It shows the loading dialog,
        // then runs the type-21 extraction task on the activity's executor with `argument`.
        activity.progressDialog.showLoadingDialog(activity, "正在提取壁纸...");
        activity.handler.post(new UiTask(4, activity, "正在提取壁纸..."));
        ActionRunnable2 runnable = new ActionRunnable2(argument, 21, activity);
        activity.executor.execute(runnable);
    }

    @Override
    public void onSelectionChanged(ArrayList selectedItems) {
        // Only the first picked item is used. An empty selection or a path that gives no URI does
        // nothing.
        if (selectedItems.isEmpty()) {
            return;
        }
        LocalMedia media = (LocalMedia) selectedItems.get(0);
        String path = media.getAvailablePath();
        Uri imageUri = CountFormatter.toUri(((WatermarkActivity) this.payload).self, path);
        if (imageUri != null) {
            try {
                // Code 1001 replaces the source image. Old bitmaps are recycled before the new one
                // loads, and the preview is re-rendered.
                if (argument == 1001) {
                    WatermarkActivity self = (WatermarkActivity) this.payload;
                    self.recycleBitmaps();
                    self.sourceBitmap = MediaStore.Images.Media.getBitmap(self.getContentResolver(), imageUri);
                    self.renderWatermark();
                    return;
                }
                // Code 1002 loads an image watermark. It recycles the previous one if still live,
                // switches to image mode and clears the text watermark field. Any other code does
                // nothing.
                if (argument == 1002) {
                    Bitmap wmBmp = ((WatermarkActivity) this.payload).watermarkBitmap;
                    if (wmBmp != null && !wmBmp.isRecycled()) {
                        wmBmp.recycle();
                    }
                    ((WatermarkActivity) this.payload).watermarkBitmap = MediaStore.Images.Media.getBitmap(((WatermarkActivity) this.payload).getContentResolver(), imageUri);
                    ((WatermarkActivity) this.payload).useImage = true;
                    ((TextInputEditText) ((WatermarkActivity) this.payload).binding.chart).setText("");
                    AppUtils.showFadingToast(((WatermarkActivity) this.payload).self, "已切换到图片水印模式");
                    ((WatermarkActivity) this.payload).renderWatermark();
                    return;
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showFadingToast(((WatermarkActivity) this.payload).self, "图片加载失败");
                return;
            }
        }
    }

    public void appendLong(long value)
    {
        // `argument` is the used size. When it equals capacity the array doubles: the `long[32]`
        // from `ActionHandler(14)` becomes 64 on the 33rd append.
        int length = argument;
        Object current = payload;
        if (length == ((long[]) current).length) {
            payload = Arrays.copyOf((long[]) current, length * 2);
        }
        long[] lArray = ((long[]) payload);
        // The post-increment writes at the old size and then grows the count by one.
        int length2 = argument++;
        lArray[length2] = value;
    }

    @Override
    public void onEditModeChanged(boolean isRtl) {
        // Despite its name, the flag only picks the message: true points the user to system
        // settings, false explains that storage permission is needed.
        if (isRtl) {
            AppUtils.showFadingToast(((WatermarkActivity) this.payload).self, "请在系统设置中开启权限");
        } else {
            AppUtils.showFadingToast(((WatermarkActivity) this.payload).self, "需要存储权限来选择图片");
        }
    }

    public long getLongAt(int index)
    {
        // Bounds come from the used size, not the capacity. With 33 values in a 64-slot array,
        // index 40 throws.
        if ((index < 0) || (index >= argument)) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + argument);
        }
        return ((long[]) payload)[index];
    }

    @Override
    public void onResponse(Response response) {
        switch (type) {
            case 0: {
                WebsiteAuditDetailActivity activity = (WebsiteAuditDetailActivity) this.payload;
                try {
                    String data = response.body().string();
                    System.out.println("data = " + data);
                    JSONObject jsonObject = new JSONObject(data);
                    // A reply without `code` counts as 500, so only an explicit 200 is treated as
                    // success.
                    int code = jsonObject.optInt("code", 500);
                    if (code == 200) {
                        // Success posts kind 0 with `argument`, a non-200 code posts the JSON to
                        // `TaskRunnable` kind 2, and an exception posts kind 3.
                        activity.handler.post(new ActionRunnable2(argument, 0, this));
                    } else {
                        activity.handler.post(new TaskRunnable(2, this, jsonObject));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.handler.post(new TaskRunnable(3, this, e));
                }
                break;
            }
            default: {
                TaskQueueActivity activity = (TaskQueueActivity) this.payload;
                try {
                    String data = response.body().string();
                    System.out.println("删除 = " + data);
                    JSONObject object = new JSONObject(data);
                    int code = object.optInt("code", 500);
                    if (code == 200) {
                        // Kind 15 receives the deleted position held in `argument`.
                        activity.handler.post(new ActionRunnable2(this.argument, 15, this));
                    } else {
                        activity.handler.post(new DeleteFailureRunnable(this, 0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The reply body or JSON couldn't be read: failure kind 1.
                    activity.handler.post(new DeleteFailureRunnable(this, 1));
                }
                break;
            }
        }
    }

    public ActionHandler(Object[] objects, int argument, int type) {
        this.type = type;
        this.argument = argument;
        // Wraps an object array, with the role and its number both chosen by the caller.
        payload = objects;
    }

    public ActionHandler(int type) {
        this.type = type;
        // Presets the state each fixed role needs: compression settings, the codec-list kind with
        // an empty cache, the `long` buffer, or an 8-byte scratch buffer for `readVarInt`.
        switch (type) {
            case 5:
                payload = Bitmap.CompressFormat.JPEG;
                argument = 100;
                break;
            case 8:
                argument = 255;
                payload = null;
                break;
            case 14:
                payload = new long[32];
                break;
            default:
                payload = new com.google.android.exoplayer2.util.ParsableByteArray(8);
        }

    }

    // Reads a variable-length integer whose byte count is encoded by the leading zero bits of the first byte.
    public long readVarInt(com.google.android.exoplayer2.extractor.ExtractorInput input) throws IOException {
        com.google.android.exoplayer2.util.ParsableByteArray scratch = (com.google.android.exoplayer2.util.ParsableByteArray) payload;
        input.readFully(scratch.getData(), 0, 1, false);
        int result = scratch.getData()[0] & 255;
        // A zero first byte has no marker bit within 8 bits, so `Long.MIN_VALUE` signals that no
        // valid length can be read.
        if (result == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int VIntLength = 0;
        // Counts the leading zeros before the marker bit. For 0x40 the mask stops at 64 and one
        // extra byte follows.
        while ((result & mask) == 0) {
            mask >>= 1;
            ++VIntLength;
        }
        // Clears the marker bit, so 0x40 leaves 0 as the high part of the value.
        result &= (mask ^ -1);
        input.readFully(scratch.getData(), 1, VIntLength, false);
        int index = 0;
        while (index < VIntLength) {
            // Each following byte is shifted in below the earlier ones: 0x40 then 0x05 yields 5.
            result = scratch.getData()[++index] & 255 | (result << 8);
        }
        // Adds the full encoded length, 2 in that example, to the running byte count kept in
        // `argument`.
        argument += (1 + VIntLength);
        return (long) result;
    }

    private void noOpFirst() {
    }

    private void noOpSecond() {
    }

    private void noOpFourth() {
    }

    private void noOpThird() {
    }

    public ActionHandler(boolean first, boolean second) {
        // Type 6 keeps just one flag: `argument` is 1 if either input is true, else 0.
        this.type = 6;
        argument = ((first) || (second)) ? 1 : 0;
    }
}
