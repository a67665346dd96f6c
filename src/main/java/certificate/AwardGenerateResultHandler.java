/*
 * Routes two callbacks to the award activity: the outcome of the storage permission request, and
 * clicks on toolbar menu items. Granting the permission goes straight to saveImage, and any menu
 * click opens the complaint screen.
 */
package certificate;

import android.content.Intent;
import android.view.MenuItem;

import com.elderex.toolbox.functions.certificate.AwardGenerateActivity;
import com.elderex.toolbox.setting.complain.postComplaintActivity;

import app.util.AppUtils;
import androidx.activity.result.ActivityResultCallback;

public final class AwardGenerateResultHandler implements androidx.appcompat.widget.Toolbar.OnMenuItemClickListener, ActivityResultCallback {
    public final AwardGenerateActivity activity;

    public AwardGenerateResultHandler(AwardGenerateActivity awardGenerateActivity) {
        this.activity = awardGenerateActivity;
    }

    // Result of the storage permission request
    @Override
    public void onActivityResult(Object result) {
        // result must be a non-null Boolean or the unboxing throws. True saves the image; false only
        // shows a toast.
        Boolean granted = (Boolean) result;
        AwardGenerateActivity awardGenerateActivity = this.activity;
        if (granted.booleanValue()) {
            awardGenerateActivity.saveImage();
        } else {
            AppUtils.showFadingToast(awardGenerateActivity.self, "需要存储权限才能保存图片");
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        AwardGenerateActivity awardGenerateActivity = this.activity;
        // Every menu item opens the complaint screen, whichever item was tapped. Returning false
        // reports the click as not consumed.
        awardGenerateActivity.startActivity(new Intent(awardGenerateActivity.self, postComplaintActivity.class));
        return false;
    }
}
