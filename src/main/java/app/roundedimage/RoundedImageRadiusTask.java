/*
 * Applies the preview card's corner radius as a Runnable, reading the card width when it runs.
 * Action 0 derives the radius from whichever shape button is checked. Any other action applies the
 * typed custom radius and then redraws the preview if an image is loaded.
 */
package app.roundedimage;

import android.widget.EditText;
import android.widget.RadioButton;

import androidx.cardview.widget.CardView;

import com.elderex.toolbox.functions.roundedimage.RoundedImageActivity;

/**
 * 圆角设置任务抽取类
 */
public final class RoundedImageRadiusTask implements Runnable {

    public final RoundedImageActivity activity;
    public final int action;

    public RoundedImageRadiusTask(RoundedImageActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                // Circle mode uses half the current card width. This path has no screen-width
                // fallback, so a card with width 0 gets radius 0.
                if (((RadioButton) activity.binding.switchToggle).isChecked()) {
                    // 圆形模式
                    int size = ((CardView) activity.binding.actionButton).getWidth();
                    ((CardView) activity.binding.actionButton).setRadius(size / 2f);
                } else if (((RadioButton) activity.binding.emailInput).isChecked()) {
                    // Custom mode parses the radius field, and empty or non-numeric text falls
                    // back to 100. When neither button is checked, the radius stays as it was.
                    try {
                        int radius = Integer.parseInt(((EditText) activity.binding.rootView).getText().toString());
                        ((CardView) activity.binding.actionButton).setRadius(radius);
                    } catch (NumberFormatException e) {
                        ((CardView) activity.binding.actionButton).setRadius(100);
                    }
                }
                break;

            default:
                try {
                    int radius = Integer.parseInt(((EditText) activity.binding.rootView).getText().toString());
                    ((CardView) activity.binding.actionButton).setRadius(radius);
                } catch (NumberFormatException e) {
                    ((CardView) activity.binding.actionButton).setRadius(100); // 默认圆角半径
                }
                // The preview is redrawn only when a source image exists, and action 0 never
                // redraws it.
                if (activity.image != null) {
                    activity.updatePreview();
                }
                break;
        }
    }
}
