package app.toolbox.upload;

import android.app.Activity;
import android.net.Uri;

import app.favor.ui.FavorLoadCallback;
import app.session.SessionCallback;
import app.session.SessionPhase;
import com.google.common.util.concurrent.ListenableFuture;
import futures.FutureUtils;
import futures.Transformer;
import app.favor.ui.FavoritesTabsFragment;
import app.format.CountFormatter;
import app.image.SelectionListener;
import app.imagesearch.ImageSearchFragment;
import app.imagesearch.TaskThread;
import app.imagesearch.UiUpdateTask;
import app.list.ToolboxAdapter;
import app.net.HttpCallback;
import app.tasks3.DispatchRunnable;
import app.toolbox.callbacks.MultiCallback;
import app.ui3.DialogActionCallback;
import app.uitask.UiTaskRunnable;
import app.util.AppRestarter;
import app.util.AppUtils;
import app.util.UserSession;

import com.elderex.toolbox.browse.pictureBrowser.AvatarPicturesBrowseActivity;
import com.elderex.toolbox.functions.gridCropper.GridCropperActivity;
import com.elderex.toolbox.functions.idphoto.IdPhotoActivity;
import com.elderex.toolbox.functions.notification.NotificationActivity;
import com.elderex.toolbox.functions.spycamdetector.JallaNorDetectorActivity;
import com.elderex.toolbox.functions.todayHistory.todayHistoryActivity;
import com.elderex.toolbox.setting.AccountBindingActivity;
import com.elderex.toolbox.setting.settingActivity;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mmkv.MMKV;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import app.evnotec.UploadResultTask;
import cloud.upload.CosUploader;
import cloud.upload.UploadCallback;
import com.elderex.toolbox.functions.evnoTec.EvnoTecActivity;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import okhttp3.Response;

/**
 * Shared callback object of many screens; kind picks the behaviour and the type of target.
 * <p>
 * As a dialog callback: kind 7 is the spy-cam tutorial, kind 8 its camera request ("允许"
 * asks, "取消" closes), kind 17 sends the text recognition screen to the app's settings, kind 19
 * asks for the notification permission or opens the notification settings, kind 21 asks for the
 * storage permission to save an avatar, kind 27 unbinds the Apple ID, kind 28 withdraws the
 * privacy consent ("撤回").
 * <p>
 * As a picker listener: kind 15 crops the picked image of the grid cropper, kind 26 loads the
 * picked photo of the ID photo screen.
 * <p>
 * As a result callback: kind 13 the image search download, kind 14 the favourites fetch of
 * FavoritesTabsFragment, kind 23 the "today in history" list.
 * <p>
 * Kind 29 only carries the complaint screen for its photo grid.
 */
public final class ToolboxCallbackHolder implements DialogActionCallback, SelectionListener, FavorLoadCallback, HttpCallback, Transformer {
    public static ToolboxCallbackHolder instance;

    public final int kind;
    public Object target;

    public ToolboxCallbackHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public ToolboxCallbackHolder(int kind) {
        this.kind = kind;
        this.target = null;
    }

    /**
     * As the last step of a preview stream's start (target a SessionCallback): the preview has
     * shown its next frame, so its stream is marked streaming.
     */
    @Override
    public ListenableFuture apply(Object input) {
        ((SessionCallback) this.target).controller.setPhase(SessionPhase.STREAMING);
        return FutureUtils.immediateFuture(null);
    }

    @Override
    public void onPositiveClick() {
        Object target = this.target;
        switch (this.kind) {
            case 7: {
                // "我知道了": the tutorial counts as shown. On first use the camera view is set up
                // now, since the grant path showed the tutorial instead.
                JallaNorDetectorActivity activity = (JallaNorDetectorActivity) target;
                if (!MMKV.defaultMMKV().decodeBool("spy_cam_detector_tutorial_shown", false)) {
                    MMKV.defaultMMKV().encode("spy_cam_detector_tutorial_shown", true);
                    activity.setupUi();
                }
                return;
            }
            case 8:
                ((JallaNorDetectorActivity) target).permissionLauncher.launch("android.permission.CAMERA");
                return;
            case 17:
                MultiCallback.openAppSettings((Activity) target);
                return;
            case 19:
                ((NotificationActivity) target).resultLauncher.launch("android.permission.POST_NOTIFICATIONS");
                return;
            case 21:
                ((AvatarPicturesBrowseActivity) target).activityLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                return;
            case 27:
                AccountBindingActivity.unbindAccount((AccountBindingActivity) target, "apple");
                return;
            default:
                return;
        }
    }

    @Override
    public void onNegativeClick() {
        Object target = this.target;
        switch (this.kind) {
            case 8:
                ((JallaNorDetectorActivity) target).finish();
                return;
            case 28: {
                // "撤回": the consent is dropped, the user logged out and the app started again.
                settingActivity activity = (settingActivity) target;
                AppUtils.showFadingToast(activity.self, "您已取消隐私协议的同意");
                MMKV.defaultMMKV().remove("policy");
                UserSession.clear();
                AppRestarter.restart(activity.self);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onNeutralClick() {
        if (this.kind == 19) {
            ((NotificationActivity) this.target).openNotificationSettings();
        }
    }

    @Override
    public void onSelectionChanged(ArrayList result) {
        switch (this.kind) {
            case 15:
                if (!result.isEmpty()) {
                    GridCropperActivity activity = (GridCropperActivity) this.target;
                    File file = new File(((LocalMedia) result.get(0)).getRealPath());
                    // The crop result comes back to onActivityResult under UCrop.REQUEST_CROP.
                    UCrop.of(Uri.fromFile(file), Uri.fromFile(new File(activity.getCacheDir(), UUID.randomUUID().toString() + ".jpg"))).start(activity);
                }
                return;
            case 26:
                if (!result.isEmpty()) {
                    IdPhotoActivity activity = (IdPhotoActivity) this.target;
                    Uri uri = CountFormatter.toUri(activity.context, ((LocalMedia) result.get(0)).getAvailablePath());
                    if (uri != null) {
                        activity.handleSelectedImage(uri);
                    }
                }
                return;
            default:
                return;
        }
    }

    /** Kind 13: the picked image search result was downloaded to file. */
    public void onSuccess(File file) {
        ((ImageSearchFragment) ((ToolboxAdapter) this.target).host).handler.post(new UiTaskRunnable(3, this, file));
    }

    /** Kind 13: the download failed. */
    public void onFailure(Exception exception) {
        exception.printStackTrace();
        ((ImageSearchFragment) ((ToolboxAdapter) this.target).host).handler.post(new UiUpdateTask(this, 7));
    }

    /** Kind 14: the favourites were fetched; the tabs reload them. */
    @Override
    public void onProgress(int totalSize) {
        ((FavoritesTabsFragment) this.target).handler.post(new UiUpdateTask(this, 12));
    }

    /** Kind 14: the fetch failed; it is only logged. */
    @Override
    public void onError(String error) {
        ((FavoritesTabsFragment) this.target).handler.post(new UiUpdateTask(error, 11));
    }

    /** Kind 23: the "today in history" text, parsed off the main thread. */
    @Override
    public void onResponse(Response response) throws IOException {
        todayHistoryActivity activity = (todayHistoryActivity) this.target;
        activity.dateText = response.body().string();
        new TaskThread(3, activity, new Gson()).start();
    }

    /**
     * Kind 23: the list could not be loaded; the error view offers a retry. The download of kind
     * 13 reports its network failure here too.
     */
    @Override
    public void onFailure(IOException e) {
        switch (this.kind) {
            case 23: {
                todayHistoryActivity activity = (todayHistoryActivity) this.target;
                activity.handler.post(new DispatchRunnable(activity, 18));
                return;
            }
            default:
                onFailure((Exception) e);
                return;
        }
    }
    /**
     * Kind 0, the upload of the image-to-link screen: the file goes to cloud storage (folder
     * "normal"). Progress updates the screen's progress dialog; the url comes back to the screen
     * as UploadResultTask 0, a failure through the dispatcher's onError. The object name is taken
     * from the file itself.
     */
    public void uploadFile(File file, String name, app.dispatch6.CallbackDispatcher callback) {
        EvnoTecActivity activity = (EvnoTecActivity) callback.target;
        CosUploader.getInstance(activity).uploadImage(file.getAbsolutePath(), 5, new UploadCallback() {
            @Override
            public void onSuccess(String url) {
                activity.handler.post(new UploadResultTask(callback, url, 0));
            }

            @Override
            public void onFailure2(String message) {
                callback.onError(message);
            }

            @Override
            public void onProgress(long current, long total) {
                activity.handler.post(() -> activity.permissionHelper.updateProgress((int) current, (int) total));
            }
        });
    }
}
