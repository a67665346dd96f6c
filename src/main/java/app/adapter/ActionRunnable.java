/*
 * Runs one of many small deferred actions, chosen by the integer kind given at construction and
 * applied to a target object that each branch casts to the type it expects. Most branches update
 * an activity's UI after a request finishes or fails: dismissing a loading dialog, showing a
 * message, filling in text or hiding a progress bar. Others forward to a plain callable object: a
 * deferred action, pending work, a stream, a future, a camera object or a layout manager. Cases 6
 * and 15 do blocking I/O or recognition and hand their results to a Handler, so those kinds are
 * meant to run off the main thread.
 */
package app.adapter;

import imaging.DeferredAction;
import androidx.camera.core.ImageProxy;

import work.PendingWork;

import app.ui3.DialogManager;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.soltatec.SoltaTecActivity;
import com.elderex.toolbox.functions.dalmenex.DalmeNexActivity;
import com.elderex.toolbox.functions.calendar.CalendarActivity;
import com.elderex.toolbox.functions.calendar.ShichenActivity;
import com.elderex.toolbox.functions.lanlaro.LanlaRoActivity;
import com.elderex.toolbox.functions.garbageclassification.GarbageClassificationActivity;
import com.elderex.toolbox.functions.gaussianblur.GaussianBlurActivity;
import com.elderex.toolbox.functions.jaltato.JaltaToActivity;
import com.elderex.toolbox.functions.magnifier.MagnifierActivity;
import com.elderex.toolbox.functions.meansearch.MeanSearchActivity;
import com.elderex.toolbox.functions.medicineanalysis.MedicineAnalysisActivity;
import com.elderex.toolbox.functions.mirror.MirrorActivity;
import com.elderex.toolbox.functions.movieboxoffice.MovieBoxOfficeActivity;
import com.elderex.toolbox.functions.sourcecode.SourceCodeActivity;
import com.elderex.toolbox.functions.galtazo.GaltaZoActivity;
import com.elderex.toolbox.functions.stockquery.StockQueryActivity;
import com.elderex.toolbox.functions.calsaza.CalsaZaActivity;
import com.elderex.toolbox.functions.websiteAudit.WebsiteAuditDetailActivity;
import com.elderex.toolbox.functions.websitesynthesis.WebsiteSynthesisActivity;
import com.elderex.toolbox.functions.whiteBoard.PaintActivity;
import com.elderex.toolbox.functions.wordcount.WordCountActivity;
import com.elderex.toolbox.functions.zhanan.ZhaNanActivity;
import com.elderex.toolbox.myViews.PaintView;
import com.otaliastudios.gif.GIFCompressor;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.util.List;

import app.cache2.CallbackDispatcher;
import app.cache2.ActionCallback;
import app.soltatec.SoltaTecCallback;
import app.calsaza.CalsaZaCallback;
import app.callbacks4.CallbackAdapter;
import app.tasks.UiTask;
import com.google.android.material.snackbar.Snackbar;
import app.toolbox.listeners.SeekBarProgressListener;
import app.util.AppUtils;
import com.google.common.util.concurrent.ListenableFuture;
import streams.StreamUtils;
import capture.CaptureListener;
import camerastate.CameraStateCallback;

import camera.SwitchStateHolder;
import camera.Camera2Impl;
import android.content.Context;

/**
 * The target must be of the type the chosen kind casts to, otherwise run throws
 * ClassCastException.
 */
public final class ActionRunnable implements Runnable {
    public ActionRunnable(Object target,int kind) {
        this.kind=kind;this.target = target;
    }

    @Override
    public void run() {
        // Kinds 18, 21, 14, 1 and 13 share one failure path: close the shared loading dialog, then
        // show a short Snackbar saying the query failed and to retry later.
        switch(kind){case 18:{GarbageClassificationActivity activity = (GarbageClassificationActivity) target;
DialogManager.getInstance().dismissLoadingDialog();
Snackbar.make(activity.binding.rootLayout
        , "查询失败，请稍后重试", Snackbar.LENGTH_SHORT).show();
return;}
case 20:{GaussianBlurActivity activity = (GaussianBlurActivity) ((SeekBarProgressListener) target).activityRef;
// The blur is applied only once a source bitmap has been loaded; before that the progress change
// is ignored.
if (activity.originalBitmap != null) {
    activity.applyBlur();
}
return;}
// Switches the test screen to its answer state: hides the test text, shows the result card, asks
// the user to pick what they just saw and enables the confirm button.
case 12:{LanlaRoActivity activity = (LanlaRoActivity) target;
((TextView) activity.binding.testText).setVisibility(View.GONE);
((com.google.android.material.card.MaterialCardView) activity.binding.resultCard).setVisibility(View.VISIBLE);
((TextView) activity.binding.promptText).setText("请选择您刚才看到的内容");
((com.google.android.material.button.MaterialButton) activity.binding.confirmButton).setEnabled(true);
return;}
case 25:{CalsaZaActivity activity = ((CalsaZaCallback) target).activity;
// This binding and destroyed-activity guard, repeated in cases 19, 28, 22 and default, skips the
// update when the activity has been torn down by the time the result arrives.
if (activity.binding != null && !activity.isDestroyed()) {
    activity.binding.subtitleText.setText(activity.question);
    activity.binding.titleText.setText(activity.answer);
    activity.binding.progressBar.setVisibility(View.GONE);
}
return;}
case 2:{((DeferredAction) target).execute();return;}
case 19:{SoltaTecActivity activity = ((SoltaTecCallback) target).activity;
if (activity.binding != null && !activity.isDestroyed()) {
    activity.binding.subtitleText.setText(activity.question);
    activity.binding.titleText.setText(activity.answer);
    activity.binding.progressBar.setVisibility(View.GONE);
}
return;}
case 21:{StockQueryActivity activity = (StockQueryActivity) target;
DialogManager.getInstance().dismissLoadingDialog();
Snackbar.make(activity.binding.rootLayout
        , "查询失败，请稍后重试", Snackbar.LENGTH_SHORT).show();
return;}
case 7:{SwitchStateHolder holder = (SwitchStateHolder) target;
// The camera is deactivated only while its state field equals 2; in any other state nothing
// happens.
if (holder.camera.state == 2) {
    holder.camera.setActive(false);
}
return;}
case 8:{CameraStateCallback dispatcher = (CameraStateCallback) target;
// A reconnect is attempted only when the camera's state field equals 4.
if (((Camera2Impl) dispatcher.target).state == 4) {
    ((Camera2Impl) dispatcher.target).reconnect();
}
return;}
case 28:{MovieBoxOfficeActivity activity = (MovieBoxOfficeActivity) ((app.dispatch3.ActionHandler) target).target;
if (activity.binding != null && !activity.isDestroyed()) {
    activity.binding.progressBar.setVisibility(View.GONE);
    activity.adapter.notifyDataSetChanged();
}
return;}
// ActionHandler carries the audit detail activity in payload; a fading toast reports that the
// network request failed.
case 0:{ActionHandler handler = (ActionHandler) target;
DialogManager.getInstance().dismissLoadingDialog();
AppUtils.showFadingToast(((WebsiteAuditDetailActivity) handler.payload), "网络请求失败");
return;}
case 24:{((MirrorActivity) ((SeekBarProgressListener) target).activityRef).hasPermission = false;return;}
case 16:{WordCountActivity activity = (WordCountActivity) target;
((TextInputEditText) activity.binding.secondary).requestFocus();
InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
imm.showSoftInput((TextInputEditText) activity.binding.secondary, InputMethodManager.SHOW_IMPLICIT);
return;}
case 10:{StreamUtils.process((ByteArrayInputStream) target);return;}
case 27:{ShichenActivity activity = (ShichenActivity) target;
activity.adapter.notifyDataSetChanged();
activity.showLoading(false);
return;}
case 11:{((PendingWork) target).perform();return;}
// Passing true lets a running task be interrupted, not just kept from starting.
case 9:{((ListenableFuture) target).cancel(true);return;}
case 22:{DalmeNexActivity activity = (DalmeNexActivity) ((CallbackAdapter) target).payload;
if (activity.binding != null && !activity.isDestroyed()) {
    activity.binding.textView.setText(activity.content);
    activity.binding.progressBar.setVisibility(View.GONE);
}
return;}
case 26:{CalendarActivity activity = (CalendarActivity) ((CallbackDispatcher) target).target;
// Shows a "failed to get data" toast, then turns off the loading indicator so the screen does not
// stay in its loading state.
Toast.makeText(activity, "获取数据失败", Toast.LENGTH_SHORT).show();
activity.showLoading(false);
return;}
case 14:{GaltaZoActivity activity = (GaltaZoActivity) target;
DialogManager.getInstance().dismissLoadingDialog();
Snackbar.make(activity.binding.rootLayout
        , "查询失败，请稍后重试", Snackbar.LENGTH_SHORT).show();
return;}
case 6:{PaintActivity activity = (PaintActivity) target;
try {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
        ContentValues values = new ContentValues();
        // The file name is the current time in milliseconds plus ".png", so two saves in the same
        // millisecond would use the same name.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + ".png");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        android.net.Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // If the MediaStore insert returns null, nothing is written and neither message 1 nor
        // message 2 is sent.
        if (uri != null) {
            try (java.io.OutputStream os = activity.getContentResolver().openOutputStream(uri)) {
                PaintView paintView = (PaintView) activity.binding.holder;
                paintView.getDrawingCache().compress(Bitmap.CompressFormat.PNG, 100, os);
                // Message 1 reports a successful save and message 2 (in the outer catch) a
                // failure; both go to the activity's handler.
                activity.handler.obtainMessage(1).sendToTarget();
            }
        }
    } else {
        java.io.File file = new java.io.File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".png");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            PaintView paintView = (PaintView) activity.binding.holder;
            paintView.getDrawingCache().compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            activity.handler.obtainMessage(1).sendToTarget();
        } catch (Exception e) {
            // The partly written file is removed before rethrowing, so the outer catch still sends
            // message 2.
            file.delete();
            throw e;
        }
    }
} catch (Exception e) {
    e.printStackTrace();
    activity.handler.obtainMessage(2).sendToTarget();
}
return;}
case 15:{MedicineAnalysisActivity activity = (MedicineAnalysisActivity) target;
Handler handler = activity.handler;
try {
    com.huawei.hms.mlsdk.common.MLFrame frame = com.huawei.hms.mlsdk.common.MLFrame.fromBitmap(Glide.with(activity.context)
            .asBitmap().load(activity.photoUri).submit().get());
    android.util.SparseArray<com.huawei.hms.mlsdk.text.MLText.Block> blocks = activity.textAnalyzer.analyseFrame(frame);
    StringBuilder stringBuilder = new StringBuilder();
    // Words on a line are joined with no separator, each line ends with a newline and each block
    // adds one more. For example, one block with lines [a, b] and [c] gives "ab\nc\n\n", and trim
    // reduces it to "ab\nc".
    for (int i = 0; i < blocks.size(); i++) {
        List<com.huawei.hms.mlsdk.text.MLText.TextLine> lines = blocks.valueAt(i).getContents();
        for (com.huawei.hms.mlsdk.text.MLText.TextLine line : lines) {
            List<com.huawei.hms.mlsdk.text.MLText.Word> words = line.getContents();
            for (com.huawei.hms.mlsdk.text.MLText.Word word : words) {
                stringBuilder.append(word.getStringValue());
            }
            stringBuilder.append("\n");
        }
        stringBuilder.append("\n");
    }
    String result = stringBuilder.toString().trim();
    // The text goes back through the activity's handler as UiTask 4 and a failure as UiTask 5, so
    // the UI is only touched on the handler's thread.
    handler.post(new UiTask(4, activity, result));
} catch (Exception e) {
    e.printStackTrace();
    handler.post(new UiTask(5, activity, e));
}
return;}
case 3:{((MagnifierActivity) ((SeekBarProgressListener) target).activityRef).gestureActive = false;return;}
case 17:{((CarouselLayoutManager) target).requestLayout();return;}
case 1:{WebsiteSynthesisActivity activity = (WebsiteSynthesisActivity) target;
DialogManager.getInstance().dismissLoadingDialog();
Snackbar.make(activity.binding.rootLayout
        , "查询失败，请稍后重试", Snackbar.LENGTH_SHORT).show();
return;}
case 13:{MeanSearchActivity activity = (MeanSearchActivity) target;
DialogManager.getInstance().dismissLoadingDialog();
Snackbar.make(activity.binding.rootLayout
        , "查询失败，请稍后重试", Snackbar.LENGTH_SHORT).show();
return;}
case 5:{throw null;}
case 4:{SourceCodeActivity activity = (SourceCodeActivity) target;
// Unlike case 16, this path does not request focus first and skips the call when the input service
// is unavailable.
InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
if (imm != null) {
    imm.showSoftInput((TextInputEditText) activity.binding.holder, InputMethodManager.SHOW_IMPLICIT);
}
return;}
case 23:{JaltaToActivity activity = (JaltaToActivity) target;
// Only exceptions thrown while starting the compression are caught here. They are reported on the
// UI thread as UiTask 20. Later progress goes to CallbackDispatcher(activity, 10).
try {
    GIFCompressor.into(activity.outputPath).addDataSource(activity.context, activity.inputUri)
            .setListener(new app.media.CallbackDispatcher(activity, 10)).compress();
} catch (Exception e) {
    e.printStackTrace();
    activity.runOnUiThread(new UiTask(20, activity, e));
}
return;}
// Any kind not listed above lands here and expects an ActionCallback whose target is the ZhaNan
// activity.
default:{ZhaNanActivity activity = (ZhaNanActivity) ((ActionCallback) target).target;
if (activity.binding != null && !activity.isDestroyed()) {
    activity.binding.textView.setText(activity.lastText);
    activity.binding.progressBar.setVisibility(View.GONE);
}
return;}
}
    }

    public ActionRunnable(CaptureListener listener,ImageProxy image) {
        this.kind=5;this.target=listener;
    }

    /**
     * Selects the branch of run; set once at construction.
     */
    public final int kind;
    /**
     * Cast inside run to the type the chosen kind requires.
     */
    public final Object target;
}
