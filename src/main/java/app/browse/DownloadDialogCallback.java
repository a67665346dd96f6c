/*
 * Dialog callback tied to one URL and the browse activity. In mode 0, behind the page-download
 * dialog, positive opens the URL with HttpClient.openUrl and negative does nothing. Other modes
 * treat the URL as a file for CommonUtils.openOrShareFile, passing false for positive and true for
 * negative. Neutral does nothing in any mode.
 */
package app.browse;

import app.ui3.DialogActionCallback;
import http.HttpClient;
import app.util.CommonUtils;

import com.elderex.toolbox.browse.urlBrowseActivity;

public final class DownloadDialogCallback implements DialogActionCallback {
    public final int mode;
    public final urlBrowseActivity activity;
    public final String url;

    public DownloadDialogCallback(urlBrowseActivity activity, String url, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.url = url;
    }

    @Override // app.ui3.DialogActionCallback
    public final void onNegativeClick() {
        switch (this.mode) {
            case 0:
                break;
            default:
                CommonUtils.openOrShareFile(this.activity.context, this.url, true);
                break;
        }
    }

    @Override // app.ui3.DialogActionCallback
    public final void onNeutralClick() {
        switch (this.mode) {
        }
    }

    @Override // app.ui3.DialogActionCallback
    public final void onPositiveClick() {
        switch (this.mode) {
            case 0:
                HttpClient.openUrl(this.activity.context, this.url);
                return;
            default:
                CommonUtils.openOrShareFile(this.activity.context, this.url, false);
                return;
        }
    }
}
