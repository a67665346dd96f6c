/*
 * Routes clicks on the image watermark screen. One listener class serves several views, and the
 * kind given at construction picks the branch that onClick runs. Kind 3 and every value other than
 * 0 to 2 open the same single-image picker. Before that, they set or clear the activity's
 * watermarkRequired flag. The start branch (kind 1) later reads that flag to decide whether a
 * watermark must be supplied before processing begins.
 */
package app.watermark;

import app.callback2.ActionHandler;

import app.image.DialogBuilder;

import app.toolbox.callbacks.MultiCallback;

import app.ui3.DialogManager;

import app.util.UserSession;

import com.elderex.toolbox.functions.imagewatermark.ImageWatermarkActivity;
import android.view.View;

public final class WatermarkClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final ImageWatermarkActivity activity;

    public WatermarkClickListener(ImageWatermarkActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        ImageWatermarkActivity imageWatermarkActivity = this.activity;
        switch (this.kind) {
            case 0:
                imageWatermarkActivity.errorView.setVisibility(View.VISIBLE);
                return;
            case 1:
                imageWatermarkActivity.getClass();
                // A session whose expire time is at or before the current clock time counts as
                // expired, so even an exact match is handed to handleExpired and processing never
                // starts.
                if (UserSession.getExpireTime() <= System.currentTimeMillis()) {
                    app.checks.Preconditions.handleExpired(imageWatermarkActivity.self);
                    return;
                }
                // In extraction mode no watermark input is needed, so processing starts at once.
                if (!imageWatermarkActivity.watermarkRequired) {
                    imageWatermarkActivity.startProcessing();
                    return;
                }
                // When embedding without a chosen watermark, a text input dialog is shown instead
                // of processing. Its result goes to the ActionHandler built on this activity, and
                // the user must click start again afterwards.
                if (imageWatermarkActivity.watermarkUri == null) {
                    DialogManager dialogManager = DialogManager.getInstance();
                    ActionHandler actionHandler = new ActionHandler(imageWatermarkActivity, 23);
                    dialogManager.getClass();
                    DialogManager.showDelayedDialog(imageWatermarkActivity, "请输入水印文字", "最多1个字", "", false, "输入的文字将作为水印添加到图片中", actionHandler);
                    return;
                }
                imageWatermarkActivity.startProcessing();
                return;
            case 2:
                imageWatermarkActivity.finish();
                return;
            case 3:
                // Embedding mode: a watermark will be added to the picked image
                imageWatermarkActivity.watermarkRequired = true;
                // Hiding errorView clears any earlier error before a new image is picked.
                imageWatermarkActivity.errorView.setVisibility(View.GONE);
                DialogBuilder dialogBuilder = new DialogBuilder(imageWatermarkActivity);
                dialogBuilder.mode = 1;
                dialogBuilder.type = 0;
                // The picker allows only one image, and the choice comes back through
                // MultiCallback on the same activity.
                dialogBuilder.setMaxCount(1);
                dialogBuilder.listener = new MultiCallback(imageWatermarkActivity, 23);
                dialogBuilder.build().show();
                return;
            default:
                // Extraction mode: the watermark is read from the picked image
                imageWatermarkActivity.watermarkRequired = false;
                // Same picker setup as kind 3; only the cleared flag differs, which later sends
                // the image for extraction.
                imageWatermarkActivity.errorView.setVisibility(View.GONE);
                DialogBuilder dialogBuilder2 = new DialogBuilder(imageWatermarkActivity);
                dialogBuilder2.mode = 1;
                dialogBuilder2.type = 0;
                dialogBuilder2.setMaxCount(1);
                dialogBuilder2.listener = new MultiCallback(imageWatermarkActivity, 23);
                dialogBuilder2.build().show();
                return;
        }
    }
}
