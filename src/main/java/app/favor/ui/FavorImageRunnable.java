/*
 * Runs one of two UI steps on the favorite edit screen. Mode 0 uses Glide to load a fixed drawable
 * resource into the screen's image view. Any other mode shows the loading dialog with an
 * "uploading image" message.
 */
package app.favor.ui;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.toolbox.main.favor.MyFavorEditActivity;

import app.ui3.DialogManager;

public final class FavorImageRunnable implements Runnable {

    public final int mode;
    public final MyFavorEditActivity activity;

    public FavorImageRunnable(MyFavorEditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                MyFavorEditActivity host = activity;
                // The numeric resource id is passed to Glide as it stands, and the drawable goes
                // into binding.nameInput.
                Glide.with(host).load(2131231757).into((ShapeableImageView) host.binding.nameInput);
                return;
            }
        }
        // Reached by every mode except 0.
        MyFavorEditActivity host = activity;
        DialogManager.getInstance().showLoadingDialog(host.self, "正在上传图片...");
    }
}
