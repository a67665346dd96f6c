/*
 * Receives the extractor's activity results and toolbar menu clicks. Mode 0 handles the
 * storage-permission result: if granted it starts the extraction, and if denied on Android M or
 * later it shows either a settings prompt or a toast. Any other mode handles the picked video Uri:
 * it stores the Uri and its resolved path, then calls checkPermissionAndExtract, which can lead
 * back to the mode-0 path. Menu clicks open the history screen.
 */
package app.videoaudio;

import app.ui3.DialogManager;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;

import com.elderex.toolbox.functions.videoaudioextractor.VideoAudioExtractorActivity;
import com.elderex.toolbox.functions.videoaudioextractor.VideoAudioHistoryActivity;
import com.elderex.toolbox.utils.FontConfig;

import app.result.ActivityResultListener;
import app.dispatch8.PermissionRationaleHelper;
import app.prompt.SettingsPromptAction;
import app.typeloader.MenuClickListener;
import app.util.AppUtils;

public final class VideoAudioResultCallback implements ActivityResultListener, MenuClickListener {
    public final int mode;
    public final VideoAudioExtractorActivity activity;

    public VideoAudioResultCallback(VideoAudioExtractorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (this.mode) {
            case 0:
                // The result must be a Boolean. Unboxing it in the if condition below needs a
                // non-null value.
                Boolean granted = (Boolean) result;
                VideoAudioExtractorActivity activity = this.activity;
                if (granted) {
                    activity.startExtract();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // When the helper returns false, the user is sent to system settings through
                    // SettingsPromptAction. Otherwise only a short toast explains the denial.
                    if (!PermissionRationaleHelper.showsExtractorStorageRationale(activity)) {
                        DialogManager.getInstance().showAlertOnMainThread(
                                new SettingsPromptAction(activity, 14), activity,
                                "权限获取失败",
                                "没有存储权限，将无法保存提取的音频。请在系统设置中开启存储权限。",
                                "去设置", "取消", "", true
                        );
                    } else {
                        AppUtils.showFadingToast(activity.context, "未授予存储权限，无法保存提取的音频");
                    }
                }
                 break;
            default:
                 Uri uri = (Uri) result;
                 VideoAudioExtractorActivity activity2 = this.activity;
                 // A null Uri is ignored. Any exception while resolving the path or inside
                 // checkPermissionAndExtract shows a toast instead of propagating.
                 if (uri != null) {
                     try {
                         // The Uri is stored before its path is resolved, so it stays set even
                         // when resolving the path throws.
                         activity2.videoUri = uri;
                         activity2.videoPath = FontConfig.getPathFromUri(activity2, uri);
                         System.out.println("selectedVideoPath = " + activity2.videoPath);
                         activity2.checkPermissionAndExtract();
                     } catch (Exception e) {
                         AppUtils.showFadingToast(activity2.context, "无法读取所选视频文件");
                     }
                 }
                 break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        VideoAudioExtractorActivity activity = this.activity;
        if (menuItem.getItemId() == com.elderex.toolbox.R.id.action_history) {
            Intent intent = new Intent(activity, VideoAudioHistoryActivity.class);
            activity.startActivity(intent);
        }
        // Returns true for every item, so every menu click counts as handled, including items
        // other than history.
        return true;
    }
}
