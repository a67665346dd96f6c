package app.imageweb;

import android.Manifest;

import app.ui3.DialogActionCallback;
import app.ui3.DialogController;

import http.HttpClient;

/**
 * Answer of two dialogs of a BrowseFragment. As the "下载文件" alert its positive button ("跳转下载")
 * hands the file's url to the browser. As the storage permission prompt of saveImage (up to API
 * 29) its confirm button keeps the picture and asks for the storage permission with request code
 * 103, whose result saves it.
 */
public final class DownloadJumpCallback implements DialogActionCallback, DialogController {
    public final BrowseFragment fragment;
    public final String data;

    public DownloadJumpCallback(BrowseFragment fragment, String data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onPositiveClick() {
        HttpClient.openInBrowser(this.fragment.requireContext(), this.data);
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public void onConfirm() {
        this.fragment.pendingImageUrl = this.data;
        this.fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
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
