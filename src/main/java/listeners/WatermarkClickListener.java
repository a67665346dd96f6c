package listeners;

import android.view.View;

import com.elderex.toolbox.functions.watermark.WatermarkActivity;

/**
 * Clicks of the watermark screen. kind picks the view: 0 the toolbar's back arrow, 1 the button
 * that picks the source image, 2 the button that picks a watermark image, 3 the save button, 4 the
 * image container (picks the source image as well).
 */
public final class WatermarkClickListener implements View.OnClickListener {
    public final WatermarkActivity activity;
    public final int kind;

    public WatermarkClickListener(WatermarkActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        WatermarkActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.finish();
                return;
            case 1:
            case 4:
                activity.showSelectionDialog(1001);
                return;
            case 2:
                activity.showSelectionDialog(1002);
                return;
            default:
                activity.saveImage();
                return;
        }
    }
}
