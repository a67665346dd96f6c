/*
 * Reacts to the shape radio buttons of the rounded-image screen. Mode 0 (circle) hides the
 * custom-radius panel and sets the preview card's corner radius to half its width. Any other mode
 * (custom) shows the panel and applies the typed radius. Each branch acts only when its button
 * becomes checked, so unchecked events do nothing.
 */
package app.roundedimage;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.elderex.toolbox.functions.roundedimage.RoundedImageActivity;

/**
 * 选择事件抽取类
 */
public final class RoundedImageCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final RoundedImageActivity activity;
    public final int mode;

    public RoundedImageCheckListener(RoundedImageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (mode) {
            case 0:
                if (isChecked) {
                    ((LinearLayout) activity.binding.tagChip).setVisibility(View.GONE);
                    // 设置为圆形
                    int size = ((CardView) activity.binding.actionButton).getWidth();
                    // Before layout the card width is 0, which would give a radius of 0. Half the
                    // screen width is used as the size instead; for example, a 1080 px wide screen
                    // gives size 540 and radius 270.
                    if (size == 0) {
                        // 如果尺寸为0，设置一个初始大小
                        size = activity.getResources().getDisplayMetrics().widthPixels / 2;
                    }
                    ((CardView) activity.binding.actionButton).setRadius(size / 2f);

                    // 清除预览
                    ((ImageView) activity.binding.nameInput).setImageDrawable(null);

                    // 如果有图片源，更新预览
                    if (activity.image != null) {
                        activity.updatePreview();
                    }
                }
                break;

            default:
                // The radius is applied at once from the text field, where empty or non-numeric
                // text lands in the catch. It is applied again by the RoundedImageRadiusTask with
                // action 1 posted to the card, which also redraws the preview on a later UI-thread
                // pass.
                if (isChecked) {
                    ((LinearLayout) activity.binding.tagChip).setVisibility(View.VISIBLE);
                    // 设置为自定义圆角
                    try {
                        int radius = Integer.parseInt(((EditText) activity.binding.rootView).getText().toString());
                        ((CardView) activity.binding.actionButton).setRadius(radius);
                    } catch (NumberFormatException e) {
                        ((CardView) activity.binding.actionButton).setRadius(100); // 默认圆角半径
                    }

                    // 延迟更新预览
                    ((CardView) activity.binding.actionButton).post(new RoundedImageRadiusTask(activity, 1));
                }
                break;
        }
    }
}
