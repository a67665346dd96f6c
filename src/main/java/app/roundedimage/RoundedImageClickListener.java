/*
 * Dispatches clicks on the rounded-image screen by action code. Code 0 closes the activity and 1
 * saves the image. Any other value opens a one-image picker whose selection goes to
 * CallbackDispatcher2 with code 20.
 */
package app.roundedimage;

import android.view.View;

import app.dispatch6.CallbackDispatcher2;

import com.elderex.toolbox.functions.roundedimage.RoundedImageActivity;

import app.image.DialogBuilder;

/**
 * 点击事件抽取类
 */
public final class RoundedImageClickListener implements View.OnClickListener {

    public final RoundedImageActivity activity;
    public final int action;

    public RoundedImageClickListener(RoundedImageActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                break;

            case 1:
                activity.saveImage();
                break;
            default:
                // The picker settings match the resize screen (mode 1, type 0, one image); only
                // the dispatcher class differs.
                DialogBuilder dialog = new DialogBuilder(activity);
                dialog.mode = 1;
                dialog.type = 0;
                dialog.setMaxCount(1);
                dialog.listener = new CallbackDispatcher2(activity, 20);
                dialog.build().show();
                break;
        }
    }
}
