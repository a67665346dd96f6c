/*
 * Handles the media scanner's completion for a saved image: it stores the returned Uri on the
 * activity, closes the loading dialog and shows the save success dialog.
 */
package news60s;

import app.ui3.DialogManager;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.elderex.toolbox.functions.news60s.News60sActivity;

public final class News60sScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final News60sActivity activity;

    public News60sScanListener(News60sActivity news60sActivity) {
        this.activity = news60sActivity;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        News60sActivity news60sActivity = this.activity;
        // MediaScannerConnection passes a null uri when the scan fails, and that null is stored as
        // is before the success dialog is shown.
        news60sActivity.imageUri = uri;
        DialogManager.getInstance().dismissLoadingDialog();
        news60sActivity.showSaveSuccessDialog();
    }
}
