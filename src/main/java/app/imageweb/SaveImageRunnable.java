package app.imageweb;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.ui3.DialogActionCallback;
import app.ui3.DialogController;

/**
 * The "save this picture" dialog of the web page: its positive (confirm) button asks for the media
 * permission this Android version needs (API 33 and later the images permission with request
 * code 104, up to API 29 the storage permission with 103) and keeps the picture for the
 * permission result, or saves it at once when the permission is held.
 */
public final class SaveImageRunnable implements DialogActionCallback, DialogController {
    public final BrowseFragment fragment;
    public final String imageData;

    public SaveImageRunnable(BrowseFragment fragment, String imageData) {
        this.fragment = fragment;
        this.imageData = imageData;
    }

    @Override
    public void onPositiveClick() {
        BrowseFragment fragment = this.fragment;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(fragment.requireContext(),
                Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
            fragment.pendingImageUrl = this.imageData;
            fragment.requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 104);
            return;
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(fragment.requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            fragment.pendingImageUrl = this.imageData;
            fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
            return;
        }
        fragment.saveImage(this.imageData);
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public void onConfirm() {
        onPositiveClick();
    }

    @Override
    public void onNeutral() {
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void onCancelClick() {
    }
}
