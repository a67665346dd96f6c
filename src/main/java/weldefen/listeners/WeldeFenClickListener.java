/*
 * Click handler for the mosaic editor, with its action fixed at construction. Action 0 closes, 1
 * undoes, 2 redoes, 3 opens the brush-size dialog, 4 resets to the original bitmap, and any other
 * value saves. Undo, redo and reset leave the top of undoStack matching the image on screen. The
 * displayed bitmap is always a fresh mutable ARGB_8888 copy with a new Canvas, so drawing cannot
 * alter a stored snapshot. updateButtonStates runs after the stacks change.
 */
package weldefen.listeners;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.weldefen.WeldeFenActivity;

import app.update.DialogClickListener;
import app.dialog.AlertDialogBuilder;
import androidx.core.content.ContextCompat;

import java.util.Stack;

public final class WeldeFenClickListener implements View.OnClickListener {
    public final int action;
    public final WeldeFenActivity activity;

    public WeldeFenClickListener(WeldeFenActivity activity,int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WeldeFenActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                Stack undo = activity.undoStack;
                // Requiring size > 1 keeps the bottom snapshot in place. Example: undo holds
                // [base, s1]. A click pushes a copy of the current bitmap onto redo, pops s1 and
                // shows a copy of base. One entry remains, so the next click does nothing.
                if (undo.size() > 1) {
                    Stack redo = activity.redoStack;
                    Bitmap current = activity.mosaicBitmap;
                    Bitmap.Config config = Bitmap.Config.ARGB_8888;
                    redo.push(current.copy(config, true));
                    undo.pop();
                    activity.mosaicBitmap = ((Bitmap) undo.peek()).copy(config, true);
                    // A new Canvas is needed because mosaicBitmap was replaced; the old canvas
                    // would still draw into the previous bitmap.
                    activity.canvas = new Canvas(activity.mosaicBitmap);
                    activity.binding.imageView.setImageBitmap(activity.mosaicBitmap);
                    activity.updateButtonStates();
                }
                break;
            case 2:
                Stack redoHistory = activity.redoStack;
                if (!redoHistory.isEmpty()) {
                    Stack undoHistory = activity.undoStack;
                    Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
                    // Redo mirrors undo: the popped snapshot goes back on top of the undo stack,
                    // then it is shown as a copy.
                    Bitmap restored = (Bitmap) redoHistory.pop();
                    undoHistory.push(restored);
                    activity.mosaicBitmap = restored.copy(bitmapConfig, true);
                    activity.canvas = new Canvas(activity.mosaicBitmap);
                    activity.binding.imageView.setImageBitmap(activity.mosaicBitmap);
                    activity.updateButtonStates();
                }
                break;
            case 3:
                View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_brush_adjust, null);
                // This inverts the slider formula: brushSize 90 with a scale of 1.5 gives 90 / 45
                // = 2.0, so the dialog opens at the current size.
                float progress = activity.brushSize / (activity.computeBrushScale() * 30.0f);
                Slider slider = (Slider) dialogView.findViewById(R.id.slider_brush_size);
                TextView textView = (TextView) dialogView.findViewById(R.id.text_value);
                slider.setValue(progress);
                textView.setText(String.format("%.1f", progress));
                // The listener is attached after setValue, so setting the initial value does not
                // trigger it.
                slider.addOnChangeListener(new BrushSizeChangeListener(activity, textView, 0));
                AlertDialogBuilder builder = new AlertDialogBuilder(activity, 0).setTitle("调整笔刷大小").setView(dialogView);
                builder.setPositiveButton("确定", new DialogClickListener(6));
                builder.setNegativeButton("取消", new DialogClickListener(5));
                builder.show();
                break;
            case 4:
                // Reset clears the recorded blocks and path, then rebuilds mosaicBitmap from the
                // untouched original bitmap.
                activity.blocks.clear();
                activity.path = null;
                activity.mosaicBitmap = activity.bitmap.copy(Bitmap.Config.ARGB_8888, true);
                activity.canvas = new Canvas(activity.mosaicBitmap);
                activity.binding.imageView.setImageBitmap(activity.mosaicBitmap);
                if (activity.mosaicBitmap != null) {
                    // undoStack is not cleared, so the reset state is pushed as one more snapshot
                    // and an undo can return to the image from before the reset. Redo history is
                    // dropped below.
                    activity.undoStack.push(activity.mosaicBitmap.copy(Bitmap.Config.ARGB_8888, true));
                }
                activity.redoStack.clear();
                activity.updateButtonStates();
                break;
            default:
                // Up to API 29 saving needs the storage permission first.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
                        && ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    // activity.imagePicker is launched with the permission name, and this click
                    // returns without saving. On API 30 and later no check is made.
                    activity.imagePicker.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                    return;
                }
                activity.saveMosaic();
                break;
        }
    }
}
