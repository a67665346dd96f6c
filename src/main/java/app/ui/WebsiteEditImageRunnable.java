/*
 * Runs one of two small UI steps for the website edit screen. Action 0 shows the "uploading image"
 * loading dialog, and any other action loads the placeholder drawable into the icon view with
 * Glide.
 */
package app.ui;

import app.ui3.DialogManager;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.toolbox.R;
import com.elderex.toolbox.main.library.website.WebsiteEditActivity;

public final class WebsiteEditImageRunnable implements Runnable {
    public final int action;
    public final WebsiteEditActivity activity;

    public WebsiteEditImageRunnable(WebsiteEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                {
                    WebsiteEditActivity websiteEditActivity = activity;
                    DialogManager.getInstance().showLoadingDialog(websiteEditActivity.self, "正在上传图片...");
                }
                break;

            default:
                {
                    WebsiteEditActivity websiteEditActivity = activity;
                    // Glide.with(activity) ties the request to the activity's lifecycle, so the
                    // load is cancelled if the activity is destroyed first.
                    com.bumptech.glide.Glide.with(websiteEditActivity).load(R.drawable.no_image).into(websiteEditActivity.binding.iconImage);
                }
                break;
        }
    }
}
