/*
 * Handles toolbar menu clicks and activity-result callbacks for IngredientRecognitionActivity,
 * with requestType choosing how a Boolean result is read. Type 2 handles the camera-permission
 * answer and, on success, asks for storage permission. Types other than 1 and 2 handle the storage
 * answer and, on success, open the camera. Type 1 uses the shared photoFile to set imageUri and
 * start recognition. Menu clicks are forwarded as clicks on the two cards, so both entry points
 * run the same code.
 */
package ingredients;

import android.net.Uri;
import android.view.MenuItem;

import app.typeloader.MenuClickListener;
import app.util.AppUtils;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.ingredientrecognition.IngredientRecognitionActivity;

import app.result.ActivityResultListener;

import java.io.File;

/**
 * 配料识别页面的菜单点击与权限请求结果处理
 */
public final class IngredientActionHandler implements MenuClickListener, ActivityResultListener {
    public final int requestType;
    public final IngredientRecognitionActivity activity;  

    public IngredientActionHandler(IngredientRecognitionActivity activity,int requestType) {
        this.requestType = requestType;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        final IngredientRecognitionActivity activity = this.activity;
        int requestType = this.requestType;
        // result must be a non-null Boolean: the cast fails on other types, and unboxing a null in
        // the checks below throws.
        Boolean granted = (Boolean) result;
        switch (requestType) {
            case 1:
                activity.getClass();
                if (granted) {
                    File file = activity.photoFile;
                    // A true result with no photoFile does nothing, so recognition starts only
                    // once a file exists.
                    if (file != null) {
                        activity.imageUri = Uri.fromFile(file);
                        activity.startRecognition();
                    }
                }
                return; 
            case 2:
                activity.getClass();
                if (granted) {
                    activity.requestStoragePermission();
                } else {
                    AppUtils.showFadingToast(activity.context,"需要相机权限才能拍照");
                }
                return; 
            default:
                activity.getClass();
                if (granted) {
                    activity.openCamera();
                    return;
                }
                AppUtils.showFadingToast(activity.context,"需要存储权限才能保存照片");
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        IngredientRecognitionActivity activity = this.activity;
        activity.getClass();
        // The gallery item clicks secondCard; any other item id clicks firstCard.
        if (item.getItemId() == R.id.action_gallery) {
            activity.binding.secondCard.performClick();
        } else {
            activity.binding.firstCard.performClick();
        }
        // Returns false whichever card was clicked.
        return false;
    }
}
