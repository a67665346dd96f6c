/*
 * Keeps the width and height inputs of the resize screen in proportion. Action 0 watches the width
 * field and rewrites height; any other action watches the height field and rewrites width. Both
 * use the activity's scaleFactor as width divided by height. Each edit clamps the typed side to
 * 4096, caps the pixel count at 4096 × 4096, and shows the result in the size label. The
 * activity's keepAspectRatio flag acts as a reentrancy guard, so the setText on the opposite field
 * does not start the other watcher.
 */
package app.imageresize;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.imageresize.ImageResizeActivity;

import app.util.AppUtils;

/**
 * 编辑框事件抽取类
 */
public final class ImageResizeTextWatcher implements TextWatcher {

    public final ImageResizeActivity activity;
    public final int action;

    public ImageResizeTextWatcher(ImageResizeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 默认实现
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 默认实现
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Nothing happens while an update is already running (flag true) or before an image is
        // loaded. The flag is raised before any setText so nested callbacks return at once. It is
        // lowered again afterwards, including after a parse failure.
        if (!activity.keepAspectRatio && activity.sourceBitmap != null) {
            activity.keepAspectRatio = true;
            try {
                // An empty field leaves the other field and the label unchanged.
                if (s.length() > 0) {
                    int width;
                    switch (action) {
                        case 0:
                            width = Integer.parseInt(s.toString());
                            // Writing 4096 back into this same field fires this watcher again, but
                            // that call returns immediately because the flag is set.
                            if (width > 4096) {
                                width = 4096;
                                ((TextInputEditText) activity.binding.rootView).setText(String.valueOf(width));
                                AppUtils.showFadingToast(activity.context, "宽度已限制为最大值" + 4096);
                            }
                            // Height is derived from width and truncated. For example, width 1000
                            // with scaleFactor 1.5 gives 666.
                            int height = (int) (width / activity.scaleFactor);

                            // The product is computed as a long, while 4096 * 4096 = 16777216
                            // still fits in an int. For example, width 4096 with scaleFactor 0.5
                            // gives height 8192, which exceeds the limit, so height becomes
                            // 16777216 / 4096 = 4096.
                            if ((long) width * height > 4096 * 4096) {
                                height = 4096 * 4096 / width;
                                AppUtils.showFadingToast(activity.context, "尺寸过大，已自动调整");
                            }

                            ((TextInputEditText) activity.binding.tagChip).setText(String.valueOf(height));
                            ((TextView) activity.binding.avatarImage).setText(String.format("调整后尺寸: %d x %d", width, height));
                            break;
                        default:
                            int height1 = Integer.parseInt(s.toString());
                            if (height1 > 4096) {
                                height1 = 4096;
                                ((TextInputEditText) activity.binding.tagChip).setText(String.valueOf(height1));
                                AppUtils.showFadingToast(activity.context, "高度已限制为最大值" + 4096);
                            }

                            // This mirrors the width branch: width = height × scaleFactor,
                            // truncated, then capped by dividing the pixel limit by the height.
                            int width1 = (int) (height1 * activity.scaleFactor);
                            if ((long) width1 * height1 > 4096 * 4096) {
                                width1 = 4096 * 4096 / height1;
                                AppUtils.showFadingToast(activity.context, "尺寸过大，已自动调整");
                            }

                            ((TextInputEditText) activity.binding.rootView).setText(String.valueOf(width1));
                            ((TextView) activity.binding.avatarImage).setText(String.format("调整后尺寸: %d x %d", width1, height1));
                            break;
                    }
                }
            } catch (NumberFormatException e) {
                AppUtils.showFadingToast(activity.context, "请输入有效的数字");
            }
            activity.keepAspectRatio = false;
        }
    }
}
