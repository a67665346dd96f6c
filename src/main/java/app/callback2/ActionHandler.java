package app.callback2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;

import androidx.core.app.ActivityCompat;

import app.callbacks2.ResultRunnable;
import app.days.DayLabelUtils;
import app.format.CountFormatter;
import app.report.ErrorReporter;
import app.ui.dispatch.ActionRunnable;
import app.image.SelectionListener;
import app.net.HttpCallback;
import app.ui3.DialogActionCallback;
import app.ui3.DialogController;
import app.ui3.StringCallback;
import app.util.CommonUtils;

import com.elderex.toolbox.database.DayLabel;
import com.elderex.toolbox.functions.QR.QRGeneratorActivity;
import com.elderex.toolbox.functions.days.addDayActivity;
import com.elderex.toolbox.functions.evnoTec.EvnoTecActivity;
import com.elderex.toolbox.functions.image2Pdf.ImageToPDFActivity;
import com.elderex.toolbox.functions.imageEnhancement.imageEnhancementActivityV2;
import com.elderex.toolbox.functions.imagewatermark.ImageWatermarkActivity;
import com.elderex.toolbox.functions.ingredientrecognition.IngredientRecognitionActivity;
import com.elderex.toolbox.functions.photoviewer.PhotoViewerActivity;
import com.elderex.toolbox.functions.videocompressor.VideoCompressorActivity;
import com.elderex.toolbox.user.personActivity;
import com.luck.picture.lib.entity.LocalMedia;

import android.content.Context;

import ingredients.RecognitionResultTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import mediaindex.MediaIndexer;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import android.view.View;

/**
 * One callback object for several screens; kind picks the branch and target's type. Dialogs: 2
 * asks for storage to save a photo (PhotoViewerActivity, request 1001), 8, 13, 14 and 20 open the
 * app's system settings ("去设置"), 15 opens or shares the compressed video, 17 asks for the camera to scan a QR
 * code. Input: 13 creates a day label and gives it to the day being edited, 23 makes the typed
 * text the watermark that ImageWatermarkActivity embeds and starts the processing. Pickers: 4 the
 * images of ImageToPDFActivity, 9 and 11 the single image of the enhancement and EvnoTec screens.
 * Request: 5 the forum token of personActivity, whose outcome ResultRunnable 10 to 13 shows; 25
 * the AI answer of the ingredient screen (target: the MediaIndexer holding the screen, the
 * progress handler and task and the stop flag), shown as Markdown like the medicine screen's.
 */
public final class ActionHandler implements DialogActionCallback, StringCallback, DialogController, SelectionListener, HttpCallback {
    public final Object target;
    public final int kind;

    public ActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onPositiveClick() {
        switch (this.kind) {
            case 2:
                ActivityCompat.requestPermissions((PhotoViewerActivity) this.target, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1001);
                return;
            case 17:
                // The camera grant opens the scanner (QrGeneratorCallback kind 3).
                ((QRGeneratorActivity) this.target).backgroundPicker.launch("android.permission.CAMERA");
                return;
            default: {
                // Kinds 8, 11, 13, 14, 20 and 21: "跳转设置" / "去设置".
                Context context = (Context) this.target;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                return;
            }
        }
    }

    @Override
    public final void onNegativeClick() {
    }

    @Override
    public final void onNeutralClick() {
    }

    /** Kind 15, "打开": the compressed video. */
    @Override
    public final void onConfirm() {
        VideoCompressorActivity activity = (VideoCompressorActivity) this.target;
        CommonUtils.openOrShareFile(activity.context, activity.outputPath, false);
    }

    /** Kind 15, "分享". */
    @Override
    public final void onNeutral() {
        VideoCompressorActivity activity = (VideoCompressorActivity) this.target;
        CommonUtils.openOrShareFile(activity.context, activity.outputPath, true);
    }

    @Override
    public final void dismiss() {
    }

    @Override
    public final void onCancelClick() {
    }

    /**
     * Kind 13: the typed name becomes a label (or the stored one of that name) of the day. Kind 23:
     * the embed request takes the watermark as an image (its "mask" part), so the text is drawn on
     * one, which becomes the screen's watermark.
     */
    @Override
    public final void onInput(String input) {
        if (this.kind == 23) {
            ImageWatermarkActivity watermarkActivity = (ImageWatermarkActivity) this.target;
            String text = input == null ? "" : input.trim();
            if (text.isEmpty()) {
                return;
            }
            try {
                watermarkActivity.watermarkUri = Uri.fromFile(drawWatermark(watermarkActivity, text));
            } catch (IOException e) {
                ErrorReporter.report(e, new StringBuilder("水印生成失败："), watermarkActivity.self);
                return;
            }
            watermarkActivity.startProcessing();
            return;
        }
        addDayActivity activity = (addDayActivity) this.target;
        String name = input == null ? "" : input.trim();
        if (name.isEmpty()) {
            return;
        }
        DayLabel label = DayLabelUtils.createOrGetLabel(name);
        activity.dayCurrent.setLabel(label.getId());
        activity.binding.labelText.setText(label.getName());
        activity.binding.labelText.setVisibility(View.VISIBLE);
        activity.binding.labelIcon.setVisibility(View.VISIBLE);
        DayLabelUtils.incrementLabelCount(label.getName());
    }

    /** Black text on white, as large as fits a 256 px square, saved as a JPEG in the cache. */
    private static File drawWatermark(Context context, String text) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(200f / text.length());
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(text, 128f, 128f - (metrics.ascent + metrics.descent) / 2f, paint);
        File file = new File(context.getCacheDir(), "watermark_text.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    @Override
    public final void onSelectionChanged(ArrayList list) {
        switch (this.kind) {
            case 4: {
                ImageToPDFActivity activity = (ImageToPDFActivity) this.target;
                activity.selectedUris.clear();
                for (Object item : list) {
                    activity.selectedUris.add(CountFormatter.toUri(activity, ((LocalMedia) item).getAvailablePath()));
                }
                activity.updateViewState();
                return;
            }
            case 9:
                if (!list.isEmpty()) {
                    imageEnhancementActivityV2 activity = (imageEnhancementActivityV2) this.target;
                    activity.loadImage(CountFormatter.toUri(activity, ((LocalMedia) list.get(0)).getAvailablePath()));
                }
                return;
            default:
                // Kind 11.
                if (!list.isEmpty()) {
                    EvnoTecActivity activity = (EvnoTecActivity) this.target;
                    activity.loadImage(CountFormatter.toUri(activity, ((LocalMedia) list.get(0)).getAvailablePath()));
                }
                return;
        }
    }

    /** Kind 5: the forum token; "data" holds it when code is 200. Kind 25: the AI answer in "data". */
    @Override
    public final void onResponse(Response response) throws IOException {
        if (this.kind == 25) {
            MediaIndexer holder = (MediaIndexer) this.target;
            if (!response.isSuccessful()) {
                holder.postToMainThread("请求失败: " + response.code());
                return;
            }
            String data;
            try {
                JSONObject root = new JSONObject(response.body().string());
                if (root.getInt("code") != 200 || root.isNull("data")) {
                    holder.postToMainThread(root.optString("msg", "未知错误"));
                    return;
                }
                data = root.getString("data");
            } catch (JSONException e) {
                holder.postToMainThread("解析响应失败: " + e.getMessage());
                return;
            }
            ((IngredientRecognitionActivity) holder.baseUrl).runOnUiThread(new RecognitionResultTask(holder,
                    (Handler) holder.host, (ActionRunnable) holder.resolver, (boolean[]) holder.dateFormat, data, 0));
            return;
        }
        personActivity activity = (personActivity) this.target;
        try {
            JSONObject json = new JSONObject(response.body().string());
            if (json.optInt("code", 0) == 200) {
                activity.runOnUiThread(new ResultRunnable(10, this, json.optString("data", "")));
            } else {
                activity.runOnUiThread(new ResultRunnable(11, this, json));
            }
        } catch (JSONException e) {
            activity.runOnUiThread(new ResultRunnable(12, this, e));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        if (this.kind == 25) {
            ((MediaIndexer) this.target).postToMainThread("请求失败: " + e.getMessage());
            return;
        }
        ((personActivity) this.target).runOnUiThread(new ResultRunnable(13, this, e));
    }
}
