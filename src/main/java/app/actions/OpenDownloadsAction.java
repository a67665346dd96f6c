package app.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.ui3.DialogActionCallback;

/**
 * The "added to the download queue" dialog: its positive button opens the download list.
 */
public final class OpenDownloadsAction implements DialogActionCallback {

    /** Named, not linked, so that this dialog does not pull the download page into its callers' build. */
    private static final String DOWNLOAD_ACTIVITY = "com.elderex.toolbox.download.downloadActivity";

    public final Context context;

    public OpenDownloadsAction(Context context) {
        this.context = context;
    }

    @Override
    public void onPositiveClick() {
        Intent intent = new Intent();
        intent.setClassName(this.context, DOWNLOAD_ACTIVITY);
        if (!(this.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        this.context.startActivity(intent);
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onNeutralClick() {
    }
}
