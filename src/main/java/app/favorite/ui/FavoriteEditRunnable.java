/*
 * Runs one of two UI steps on the edit screen, chosen by the action code: 0 loads the bg_1
 * drawable into the binding's nameInput image view through Glide, and any other code shows an
 * image-upload loading dialog.
 */
package app.favorite.ui;

import app.ui3.DialogManager;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.toolbox.R;
import com.elderex.toolbox.favorite.favoriteEditActivity;

public final class FavoriteEditRunnable implements Runnable {
    public final int action;
    public final favoriteEditActivity activity;
    public FavoriteEditRunnable(favoriteEditActivity activity, int action){
        this.action=action;
        this.activity=activity;
    }
    @Override
    public final void run() {
        favoriteEditActivity xMarkWebsiteAddActivity=this.activity;
        switch(this.action){
            case 0: {
                // Glide.with(activity) ties the load to the activity's lifecycle, so it is dropped
                // if the activity is destroyed.
                Glide.with(xMarkWebsiteAddActivity).load(R.drawable.bg_1).into((ShapeableImageView) xMarkWebsiteAddActivity.binding.nameInput);
                return;
            }
            default: {
                DialogManager.getInstance().showLoadingDialog(xMarkWebsiteAddActivity.self, "正在上传图片...");
                return;
            }
        }
    }
}
