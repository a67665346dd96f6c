/*
 * Routes two callbacks to the certificate activity: the storage permission result, and toolbar
 * menu clicks. A granted permission saves the generated image, and any menu item opens the
 * complaint screen.
 */
package certificate;

import android.content.Intent;
import android.view.MenuItem;

import com.elderex.toolbox.functions.certificate.CertificateGenerateActivity;
import com.elderex.toolbox.setting.complain.postComplaintActivity;

import app.util.AppUtils;
import androidx.activity.result.ActivityResultCallback;

public final class CertificateGenerateResultHandler implements ActivityResultCallback, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
    public final CertificateGenerateActivity activity;

    public CertificateGenerateResultHandler(CertificateGenerateActivity certificateGenerateActivity) {
        this.activity = certificateGenerateActivity;
    }

    // Result of the storage permission request
    @Override
    public void onActivityResult(Object result) {
        // result must be a non-null Boolean or the unboxing throws. True saves the image; false only
        // shows a toast and saves nothing.
        Boolean granted = (Boolean) result;
        CertificateGenerateActivity certificateGenerateActivity = this.activity;
        if (granted.booleanValue()) {
            certificateGenerateActivity.saveImage();
        } else {
            AppUtils.showFadingToast(certificateGenerateActivity.self, "需要存储权限才能保存图片");
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        CertificateGenerateActivity certificateGenerateActivity = this.activity;
        // The menu item is not inspected, so every entry opens the complaint activity. Returning
        // false reports the click as not consumed.
        certificateGenerateActivity.startActivity(new Intent(certificateGenerateActivity.self, postComplaintActivity.class));
        return false;
    }
}
