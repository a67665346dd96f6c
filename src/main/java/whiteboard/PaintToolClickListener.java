/*
 * Handles the paint screen's tool buttons by mode: 0 undoes, 1 redoes, 2 selects the brush, 3
 * selects the eraser, 4 clears, and any other value saves. Undo and redo move strokes between the
 * PaintView's history and pendingStrokes lists, redraw, and report through the view's callback so
 * the activity can refresh its buttons. The brush and eraser select their tool on the first tap
 * and open a settings dialog when tapped while already selected. ActionRunnable here is the
 * app.adapter class, not the dispatcher of the same name.
 */
package whiteboard;

import app.adapter.ActionRunnable;
import app.display.DensityUtils;
import app.media.CallbackDispatcher;
import app.paint.Mode;
import com.elderex.toolbox.myViews.PaintCallback;
import app.paint.Stroke;
import app.ui3.DialogManager;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.whiteBoard.PaintActivity;
import com.elderex.toolbox.myViews.PaintView;

import java.util.ArrayList;

/**
 * 统一处理 PaintActivity 中笔刷/橡皮/撤销/保存等工具按钮的点击回调。
 */
public final class PaintToolClickListener implements View.OnClickListener {
    public final int mode;
    public final PaintActivity activity;

    public PaintToolClickListener(PaintActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PaintActivity activity = this.activity;
        switch (mode) {
            case 0 -> {
                // 撤销
                PaintView pv = (PaintView) activity.binding.holder;
                // A null history counts as empty, so undo does nothing before the first stroke.
                int size = pv.history == null ? 0 : pv.history.size();
                if (size > 0) {
                    // Example: with three strokes, the third moves to the end of pendingStrokes
                    // and two remain drawn.
                    Stroke s = (Stroke) pv.history.remove(size - 1);
                    if (pv.pendingStrokes == null) {
                        // Created on the first undo with room for 20; it grows beyond that as
                        // needed.
                        pv.pendingStrokes = new ArrayList<>(20);
                    }
                    // size is the count before removal, so 1 means no strokes remain.
                    if (size == 1) {
                        pv.hasStroke = false;
                    }
                    pv.pendingStrokes.add(s);
                    pv.redraw();
                    PaintCallback listener = pv.callback;
                    // The callback is cast to PaintActivity, so any other PaintCallback registered
                    // on the view would throw here.
                    if (listener != null) {
                        ((PaintActivity) listener).updateUndoRedoState();
                    }
                }
            }
            case 1 -> {
                // 重做
                PaintView pv = (PaintView) activity.binding.holder;
                int size = pv.pendingStrokes == null ? 0 : pv.pendingStrokes.size();
                if (size > 0) {
                    // Takes the most recently undone stroke, so repeated redos replay undos in
                    // reverse order. Within this listener, pendingStrokes fills only through undo,
                    // which needs a non-null history, so history is present for the add.
                    Stroke s = (Stroke) pv.pendingStrokes.remove(size - 1);
                    pv.history.add(s);
                    pv.hasStroke = true;
                    pv.redraw();
                    PaintCallback listener = pv.callback;
                    if (listener != null) {
                        ((PaintActivity) listener).updateUndoRedoState();
                    }
                }
            }
            case 2 -> {
                // 笔刷
                ((PaintView) activity.binding.holder).setPenColor(activity.brushColor);
                ((PaintView) activity.binding.holder).setPenRawSize((int) DensityUtils.dpToPx(activity.brushMode));
                ((ImageView) activity.binding.loader).setImageTintList(ColorStateList.valueOf(activity.brushColor));
                // isSelected is read before setSelected(true) below, so the first tap only selects
                // the brush and a tap while selected opens the panel.
                if (v.isSelected()) {
                    // 第二次点击：展开颜色/样式选择面板
                    Dialog dialog = new Dialog(activity);
                    View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_paint, null);
                    SeekBar seek = dialogView.findViewById(R.id.brushSeek);
                    TextView value = dialogView.findViewById(R.id.brushValue);
                    // These assignments replace the activity's button fields with the dialog's
                    // views each time the panel opens.
                    activity.brushButton = dialogView.findViewById(R.id.brushPanel);
                    activity.eraserButton = dialogView.findViewById(R.id.eraserPanel);
                    activity.clearButton = dialogView.findViewById(R.id.clearPanel);
                    activity.saveButton = dialogView.findViewById(R.id.savePanel);
                    activity.colorButton = dialogView.findViewById(R.id.colorPanel);
                    activity.sizeButton = dialogView.findViewById(R.id.sizePanel);
                    activity.undoButton = dialogView.findViewById(R.id.undoPanel);
                    activity.redoButton = dialogView.findViewById(R.id.redoPanel);
                    ImageView fullButton = dialogView.findViewById(R.id.fullPanel);

                    ImageView[] buttons = {activity.brushButton, activity.eraserButton, activity.clearButton,
                            activity.saveButton, activity.colorButton, activity.sizeButton,
                            activity.undoButton, activity.redoButton, fullButton};
                    int[] colors = {-13882324, -58821, -27624, -999, -16718218, -5011202, -16544308, -1566209};

                    for (ImageView iv : buttons) {
                        iv.setSelected(false);
                    }
                    // When penStyle was set from this panel it is 0 to 7, so it marks the current
                    // colour button.
                    buttons[activity.penStyle].setSelected(true);
                    // buttons has nine entries and colors eight, so only indices 0 to 7 get a tint
                    // and a click listener; fullButton at index 8 gets neither.
                    for (int i = 0; i < buttons.length; i++) {
                        if (i < 8) {
                            buttons[i].setBackgroundTintList(ColorStateList.valueOf(colors[i]));
                            buttons[i].setOnClickListener(new PaintItemClickListener(activity, buttons, i, colors));
                        }
                    }
                    // The label and progress are set before the SeekBar listener is attached
                    // below, so this setProgress does not change the brush.
                    value.setText(activity.brushMode + "");
                    seek.setProgress(activity.brushMode);
                    dialog.setContentView(dialogView);
                    Window window = dialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    Drawable transparent = activity.getResources().getDrawable(R.drawable.shape_transparent_bg);
                    window.setBackgroundDrawable(transparent);
                    // The attributes are read after show() and written back with setAttributes.
                    dialog.show();
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    DisplayMetrics dm = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int width = dm.widthPixels;
                    int height = dm.heightPixels;
                    // Width is 90% of the screen, so 1080 px gives 972.
                    layoutParams.width = (int) ((double) width * 0.9);
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    // verticalMargin is a fraction of the screen height. If dpToPx(65) is 195 px
                    // and the height is 2340, the margin is about 0.083.
                    layoutParams.verticalMargin = DensityUtils.dpToPx(65) / height;
                    window.setAttributes(layoutParams);
                    seek.setOnSeekBarChangeListener(new BrushSizeListener(activity, value, 1));
                }
                // Whether or not the panel opened, the brush button ends up selected and
                // binding.tertiary is cleared, so only one tool is marked.
                v.setSelected(true);
                ((ImageView) activity.binding.tertiary).setSelected(false);
                ((PaintView) activity.binding.holder).setMode(Mode.DRAW);
            }
            case 3 -> {
                // 橡皮
                ((PaintView) activity.binding.holder).setEraserSize((int) DensityUtils.dpToPx(activity.strokeSize));
                // Same second-tap rule as the brush: tapping the already selected eraser opens its
                // size dialog.
                if (v.isSelected()) {
                    Dialog dialog = new Dialog(activity);
                    View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_ironhome_paint, null);
                    SeekBar seek = dialogView.findViewById(R.id.eraserSeek);
                    TextView value = dialogView.findViewById(R.id.eraserSize);
                    value.setText(activity.strokeSize + "");
                    // The progress is set before the listener is attached, so opening the dialog
                    // does not resize the eraser.
                    seek.setProgress(activity.strokeSize);
                    dialog.setContentView(dialogView);
                    Window window = dialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    Drawable transparent = activity.getResources().getDrawable(R.drawable.shape_transparent_bg);
                    window.setBackgroundDrawable(transparent);
                    dialog.show();
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    DisplayMetrics dm = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int width = dm.widthPixels;
                    int height = dm.heightPixels;
                    layoutParams.width = (int) ((double) width * 0.9);
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.verticalMargin = DensityUtils.dpToPx(65) / height;
                    window.setAttributes(layoutParams);
                    // Mode 0 makes the SeekBar write strokeSize and the eraser size.
                    seek.setOnSeekBarChangeListener(new BrushSizeListener(activity, value, 0));
                }
                // binding.loader is deselected here, mirroring what the brush branch does to
                // binding.tertiary.
                v.setSelected(true);
                ((ImageView) activity.binding.loader).setSelected(false);
                ((PaintView) activity.binding.holder).setMode(Mode.ERASER);
            }
            case 4 -> {
                // 清空
                PaintView pv = (PaintView) activity.binding.holder;
                // Nothing happens without a bitmap. Otherwise both lists are emptied, so the
                // cleared strokes can be neither undone nor redone.
                if (pv.bitmap != null) {
                    if (pv.history != null) {
                        pv.history.clear();
                    }
                    if (pv.pendingStrokes != null) {
                        pv.pendingStrokes.clear();
                    }
                    pv.hasStroke = false;
                    // eraseColor(0) fills the bitmap with fully transparent pixels. This branch
                    // calls invalidate, while undo and redo call redraw.
                    pv.bitmap.eraseColor(0);
                    pv.invalidate();
                    PaintCallback listener = pv.callback;
                    if (listener != null) {
                        ((PaintActivity) listener).updateUndoRedoState();
                    }
                }
            }
            default -> {
                // 保存图片到本地
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    new Thread(new ActionRunnable(activity, 6)).start();
                } else {
                    DialogManager.getInstance().showAlertOnMainThread(new CallbackDispatcher(activity, 5), activity, "提示", "保存为图片到本地？", "确定", "取消", "", true);
                }
            }
        }
    }
}
