/*
 * Applies a SeekBar's value to the paint view: mode 0 sets the eraser size and any other mode sets
 * the brush size. The value is stored on the activity, shown in the label as a dp number, and
 * passed to the PaintView converted to pixels.
 */
package whiteboard;

import android.widget.SeekBar;
import android.widget.TextView;

import app.display.DensityUtils;

import com.elderex.toolbox.functions.whiteBoard.PaintActivity;
import com.elderex.toolbox.myViews.PaintView;

public final class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final TextView label;
    public final PaintActivity activity;

    public BrushSizeListener(PaintActivity activity, TextView valueTextView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.label = valueTextView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0 -> {
                // 橡皮尺寸
                PaintActivity host = activity;
                host.strokeSize = progress;
                String text = String.valueOf(host.strokeSize);
                label.setText(text);
                ((PaintView) host.binding.holder).setEraserSize((int) DensityUtils.dpToPx(host.strokeSize));
            }
            default -> {
                // 笔刷尺寸
                PaintActivity host = activity;
                host.brushMode = progress;
                String text = String.valueOf(host.brushMode);
                label.setText(text);
                ((PaintView) host.binding.holder).setPenRawSize((int) (DensityUtils.dpToPx(host.brushMode)));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
