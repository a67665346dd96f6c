package actions;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import app.format.CountFormatter;
import app.image.SelectionListener;
import app.dispatch6.DownloadFragment;
import app.ui3.DialogActionCallback;

import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.toolbox.download.downloadActivity;
import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.entity.fileType;
import com.elderex.toolbox.functions.alvoto.AlvoToActivity;

import com.elderex.toolbox.functions.evnoTec.EvnoTecActivity;
import com.elderex.toolbox.functions.imagecompressor.ImageCompressorActivity;
import com.elderex.toolbox.functions.ingredientrecognition.IngredientRecognitionActivity;
import com.elderex.toolbox.user.personActivity;

import java.util.ArrayList;

/**
 * Holds a screen for the callbacks that screen hands out; kind picks what the answer does, and
 * activity is the screen that kind casts it to. 1: downloadActivity, the host that QueueFragment
 * reads. Permission dialogs ("允许"/"授予"/"去设置"/"确定"): 5 personActivity asks for the camera
 * (request code 100, answered in its onRequestPermissionsResult); 11 EvnoTecActivity asks for
 * storage through saveLauncher; 13 ImageCompressorActivity opens the app's settings page; 25
 * IngredientRecognitionActivity asks for the camera through galleryLauncher. Cancel does nothing.
 * As the image picker's listener: 18 AlvoToActivity takes the picked images. As the download
 * queue's host (1), onTaskCompleted moves a finished download onto the finished page.
 */
public final class ActionRunnable implements DialogActionCallback, SelectionListener {
    public final Object activity;
    public final int kind;

    public ActionRunnable(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onPositiveClick() {
        switch (this.kind) {
            case 5:
                ActivityCompat.requestPermissions((personActivity) this.activity, new String[]{Manifest.permission.CAMERA}, 100);
                return;
            case 11:
                ((EvnoTecActivity) this.activity).saveLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return;
            case 13: {
                ImageCompressorActivity compressorActivity = (ImageCompressorActivity) this.activity;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", compressorActivity.getPackageName(), null));
                compressorActivity.startActivity(intent);
                return;
            }
            case 25:
                ((IngredientRecognitionActivity) this.activity).galleryLauncher.launch(Manifest.permission.CAMERA);
                return;
            default:
                return;
        }
    }

    /**
     * Called from the queue's worker thread. The task joins the finished page's lists at once, and
     * the page's rows and chips are redrawn on the page's handler.
     */
    public final void onTaskCompleted(final download_task task) {
        final DownloadFragment fragment = ((downloadActivity) this.activity).finishedFragment;
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                fragment.allItems.add(0, task);
                switch (task.getFileType()) {
                    case fileType.video:
                        fragment.videoItems.add(0, task);
                        break;
                    case fileType.picture:
                        fragment.imageItems.add(0, task);
                        break;
                    case fileType.document:
                        fragment.documentItems.add(0, task);
                        break;
                    case fileType.music:
                        fragment.audioItems.add(0, task);
                        break;
                    case fileType.zip:
                        fragment.archiveItems.add(0, task);
                        break;
                    case fileType.application:
                        fragment.appItems.add(0, task);
                        break;
                    default:
                        fragment.otherItems.add(0, task);
                        break;
                }
                // rows keeps its header at index 0; updateHeader drops it and puts a fresh one back.
                if (fragment.rows.isEmpty()) {
                    fragment.rows.add(new download_task(3));
                }
                fragment.rows.add(1, task);
                if (fragment.adapter != null) {
                    fragment.updateHeader();
                }
            }
        });
    }

    @Override
    public final void onSelectionChanged(ArrayList list) {
        switch (this.kind) {
            case 18: {
                // The new selection replaces the old one and the preview starts at its first image.
                AlvoToActivity alvoToActivity = (AlvoToActivity) this.activity;
                alvoToActivity.selectedImages.clear();
                for (LocalMedia media : (ArrayList<LocalMedia>) list) {
                    Uri uri = CountFormatter.toUri(alvoToActivity.context, media.getAvailablePath());
                    if (uri != null) {
                        alvoToActivity.selectedImages.add(uri);
                    }
                }
                alvoToActivity.currentIndex = 0;
                alvoToActivity.updateViews();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onNegativeClick() {
    }

    @Override
    public final void onNeutralClick() {
    }
}
