package app.adapter;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.callback4.MultiCallback;
import app.callbacks2.SuggestionNetworkCallback;
import app.feature.FeatureBroadcastReceiver;
import app.imagesearch.TaskThread;
import app.task3.UiTask;
import app.todo.TodoEditDialog;
import app.todo.TodoEditViewHolder;
import app.ui3.DialogManager;
import app.util.AppUtils;

import com.elderex.toolbox.entity.Suggestion;
import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;
import com.elderex.toolbox.functions.imagewatermark.ImageWatermarkActivity;
import com.elderex.toolbox.functions.pdf2image.PdfToImageSAFActivity;
import com.elderex.toolbox.functions.searchAll.preview.previewActivity;
import com.elderex.toolbox.functions.videotogif.VideoToGifActivity;
import com.elderex.toolbox.functions.wallpaperExtractor.WallpaperExtractorActivity;
import com.elderex.toolbox.functions.websiteAudit.WebsiteAuditDetailActivity;
import com.elderex.toolbox.functions.zaldaVo.ZaldaVoActivity;
import com.elderex.toolbox.setting.suggestion.SuggestionActivity;
import android.content.Context;

/**
 * Hands an int value to work posted to a thread; kind picks the work and target's type. 0 closes
 * the website audit screen once the audit (value: its type) is accepted, 6 converts the PDF of
 * PdfToImageSAFActivity in the chosen output mode (value: 0 several images, else one long image),
 * 7 and 8 focus the sub-task row at value (target: the TodoEditDialog, or the MultiCallback
 * holding it), 10, 11 and 12 show a suggestion finished, rejected or deleted, 15 removes the
 * deleted task at value from the queue, 18, 19 and 26 move the progress dialog to value percent,
 * 21 reads the wallpaper (value: 1 home screen, 2 lock screen) and hands it to UiTask 5 (or the
 * error to UiTask 6), 23 reports the queued watermark job (value: its task id) and opens the task
 * queue, 27 binds the preview item at value again (its picture is written now). 2, 5, 13 and 14 show an image
 * upload's percentage in its loading dialog (MyFavorEditActivity, WebsiteEditActivity, favoriteEditActivity twice).
 */
public final class ActionRunnable2 implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public ActionRunnable2(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
            case 5:
            case 13:
            case 14:
                DialogManager.getInstance().setLoadingMessage("正在上传... " + this.value + "%");
                return;
            case 0: {
                // The audit (value: its type) was accepted; the detail screen closes.
                WebsiteAuditDetailActivity activity = (WebsiteAuditDetailActivity) ((ActionHandler) this.target).payload;
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(activity.self, "操作成功");
                activity.finish();
                return;
            }
            case 6: {
                PdfToImageSAFActivity activity = (PdfToImageSAFActivity) this.target;
                if (this.value == 0) {
                    activity.convertToMultipleImages();
                } else {
                    activity.convertToLongImage();
                }
                return;
            }
            case 7:
                focusSubTodo((TodoEditDialog) this.target, this.value);
                return;
            case 8:
                focusSubTodo((TodoEditDialog) ((MultiCallback) this.target).target, this.value);
                return;
            case 10:
            case 11:
            case 12: {
                // Finish (10), reject (11) or delete (12) of the suggestion at value succeeded.
                SuggestionActivity activity = ((SuggestionNetworkCallback) this.target).activity;
                if (this.value >= 0 && this.value < activity.suggestions.size()) {
                    if (this.kind == 12) {
                        activity.suggestions.remove(this.value);
                        activity.suggestionCallback.notifyItemRemoved(this.value);
                    } else {
                        activity.suggestions.get(this.value).setStatus(this.kind == 10 ? "finish" : "reject");
                        activity.suggestionCallback.notifyItemChanged(this.value);
                    }
                }
                AppUtils.showFadingToast(activity, "操作成功");
                return;
            }
            case 15: {
                TaskQueueActivity activity = (TaskQueueActivity) ((ActionHandler) this.target).payload;
                if (this.value >= 0 && this.value < activity.items.size()) {
                    activity.items.remove(this.value);
                    activity.adapter.notifyItemRemoved(this.value);
                }
                AppUtils.showFadingToast(activity, "删除成功");
                return;
            }
            case 18:
                DialogManager.getInstance().updateProgress(this.value, 100);
                return;
            case 19:
                DialogManager.getInstance().showOrUpdateProgress((VideoToGifActivity) this.target, "生成GIF", this.value, 100);
                return;
            case 21: {
                WallpaperExtractorActivity activity = (WallpaperExtractorActivity) this.target;
                try {
                    activity.handler.post(new UiTask(5, activity, readWallpaper(activity, this.value)));
                } catch (Exception e) {
                    activity.handler.post(new UiTask(6, activity, e));
                }
                return;
            }
            case 23: {
                // The watermark job was queued under task id value; the queue screen follows.
                ImageWatermarkActivity activity = (ImageWatermarkActivity) ((app.dispatch6.CallbackDispatcher) this.target).target;
                activity.loadingDialog.dismissLoadingDialog();
                AppUtils.showFadingToast(activity.self, "处理成功，任务ID：" + this.value);
                activity.startActivity(new Intent(activity.self, TaskQueueActivity.class));
                return;
            }
            case 26:
                DialogManager.getInstance().showOrUpdateProgress((ZaldaVoActivity) this.target, "处理中", this.value, 100);
                return;
            case 27: {
                // The picture of the item the broadcast named is written now: the item binds again to show it.
                previewActivity activity = (previewActivity) ((FeatureBroadcastReceiver) ((TaskThread) this.target).target).target;
                ((RecyclerView) activity.binding.secondary).getAdapter().notifyItemChanged(this.value);
                return;
            }
            default:
                return;
        }
    }

    private static void focusSubTodo(TodoEditDialog dialog, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) dialog.binding.view).findViewHolderForAdapterPosition(position);
        if (holder instanceof TodoEditViewHolder) {
            EditText editText = ((TodoEditViewHolder) holder).editText;
            editText.requestFocus();
            editText.setSelection(editText.getText().length());
            ((InputMethodManager) dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** The wallpaper file of which (WallpaperManager.FLAG_SYSTEM 1 or FLAG_LOCK 2); null when the system gives none. */
    private static Bitmap readWallpaper(WallpaperExtractorActivity activity, int which) throws Exception {
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        ParcelFileDescriptor file = manager.getWallpaperFile(which);
        if (file != null) {
            try {
                return BitmapFactory.decodeFileDescriptor(file.getFileDescriptor());
            } finally {
                file.close();
            }
        }
        if (which != 1) {
            return null;
        }
        Drawable drawable = manager.getDrawable();
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
