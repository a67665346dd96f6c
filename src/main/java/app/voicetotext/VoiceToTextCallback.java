/*
 * Handles the two ways the user can pick an audio file, plus the toolbar menu, for
 * VoiceToTextActivity. Mode 1 receives a content Uri from the system picker; any other mode
 * receives the in-app browser's ActivityResult, which carries a File. Both paths run the same
 * gate: login, membership expiry, file type and a 50 MB size cap. Only then do they store the
 * choice on the activity and call processAudio. The menu handler opens the task list or shows
 * usage help.
 */
package app.voicetotext;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import app.ThemedActivity;

import callbacks.DialogCallback;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;
import com.elderex.toolbox.functions.voicetotext.VoiceToTextActivity;
import com.elderex.toolbox.user.fastLoginActivity;

import app.util.ToastUtils;
import app.util.UserSession;

import app.ui3.DialogManager;

import app.report.ErrorReporter;

import java.io.File;
import java.io.InputStream;
import java.util.List;


import membership.MembershipDialogs;


import app.dispatch2.TaskDispatcher;

public final class VoiceToTextCallback implements androidx.appcompat.widget.Toolbar.OnMenuItemClickListener, androidx.activity.result.ActivityResultCallback {
    public final int mode;
    public final VoiceToTextActivity activity;

    public VoiceToTextCallback(VoiceToTextActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // The mode decides how obj is cast, so each instance must be registered with the launcher
        // that yields the matching type: a Uri for mode 1, an ActivityResult otherwise.
        switch (this.mode) {
            case 1: {
                Uri uri = (Uri) obj;
                VoiceToTextActivity activity = this.activity;
                // A null Uri means the picker was closed without a choice, and nothing happens.
                if (uri != null) {
                    try {
                        if (!UserSession.isLoggedIn()) {
                            activity.startActivity(new Intent(activity.context, fastLoginActivity.class));
                            return;
                        }
                        // An expiry at or before the current time counts as expired, so a
                        // membership ending this very millisecond is refused.
                        if (UserSession.getVipExpiry() <= System.currentTimeMillis()) {
                            MembershipDialogs.showExpired(activity.context);
                            return;
                        }
                        String fileName = null;
                        try {
                            // Looks up the Uri's display name. If this fails, fileName stays null
                            // and isAudioFile is asked about null.
                            TaskDispatcher dispatcher = new TaskDispatcher(4, false);
                            dispatcher.second = activity;
                            dispatcher.first = uri;
                            fileName = dispatcher.queryDisplayName();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (!VoiceToTextActivity.isAudioFile(fileName)) {
                            DialogCallback listener = new DialogCallback(27);
                            DialogManager.showAlertOnMainThread(listener, activity, "\u6587\u4ef6\u683c\u5f0f\u9519\u8bef", "\u53ea\u652f\u6301mp3\u3001m4a\u3001wav\u683c\u5f0f\u7684\u97f3\u9891\u6587\u4ef6", "\u786e\u5b9a", "", "", true);
                            return;
                        }
                        // A content Uri carries no length here, so the stream is read and its
                        // bytes are counted instead.
                        InputStream input = activity.getContentResolver().openInputStream(uri);
                        // If the provider returns no stream, the size check is skipped and the Uri
                        // is still accepted.
                        if (input != null) {
                            long available = 0;
                            byte[] buffer = new byte[8192];
                            int read;
                            // Counting stops as soon as the total passes 52428800, so a 60 MB file
                            // is read only up to that limit plus at most one 8192-byte buffer, not
                            // in full.
                            while (available <= 52428800 && (read = input.read(buffer)) != -1) {
                                available += read;
                            }
                            input.close();
                            // Uploads are limited to 50 MB
                            if (available > 52428800) {
                                ToastUtils.show(activity.context, "\u97f3\u9891\u6587\u4ef6\u4e0d\u80fd\u8d85\u8fc750MB");
                                return;
                            }
                        }
                        // Setting audioUri and clearing audioFile matters because UploadTask reads
                        // audioFile first whenever it is non-null.
                        activity.audioUri = uri;
                        activity.audioFile = null;
                        System.out.println("\u9009\u62e9\u7684\u97f3\u9891\u6587\u4ef6: " + fileName);
                        System.out.println("\u6587\u4ef6URI: " + uri.toString());
                        activity.processAudio();
                        return;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ThemedActivity themedActivity = activity.context;
                        ErrorReporter.showError(ex, new StringBuilder("\u97f3\u9891\u6587\u4ef6\u52a0\u8f7d\u5931\u8d25: "), themedActivity);
                        return;
                    }
                }
                return;
            }
            default: {
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
                VoiceToTextActivity activity = this.activity;
                // Cancelled or other results are ignored.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        // Only the first entry is used, since the browser is launched in
                        // single-select mode; the list is expected to hold File objects.
                        List selectedFiles = (List) data.getSerializableExtra("selected_files");
                        if (selectedFiles != null && !selectedFiles.isEmpty()) {
                            File file = (File) selectedFiles.get(0);
                            // A file that no longer exists is dropped silently, the same as a
                            // cancelled result.
                            if (file.exists()) {
                                try {
                                    if (!UserSession.isLoggedIn()) {
                                        activity.startActivity(new Intent(activity.context, fastLoginActivity.class));
                                        return;
                                    }
                                    if (UserSession.getVipExpiry() <= System.currentTimeMillis()) {
                                        MembershipDialogs.showExpired(activity.context);
                                        return;
                                    }
                                    String name = file.getName();
                                    if (!VoiceToTextActivity.isAudioFile(name)) {
                                        DialogCallback callback = new DialogCallback(27);
                                        DialogManager.showAlertOnMainThread(callback, activity, "\u6587\u4ef6\u683c\u5f0f\u9519\u8bef", "\u53ea\u652f\u6301mp3\u3001m4a\u3001wav\u683c\u5f0f\u7684\u97f3\u9891\u6587\u4ef6", "\u786e\u5b9a", "", "", true);
                                        return;
                                    }
                                    // Uploads are limited to 50 MB
                                    if (file.length() > 52428800) {
                                        ToastUtils.show(activity.context, "\u97f3\u9891\u6587\u4ef6\u4e0d\u80fd\u8d85\u8fc750MB");
                                        return;
                                    }
                                    // Mirror of the Uri branch: the File becomes the source and
                                    // audioUri is cleared.
                                    activity.audioFile = file;
                                    activity.audioUri = null;
                                    System.out.println("\u9009\u62e9\u7684\u97f3\u9891\u6587\u4ef6: " + name);
                                    System.out.println("\u6587\u4ef6\u8def\u5f84: " + file.getAbsolutePath());
                                    activity.processAudio();
                                    return;
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    ThemedActivity themedActivity = activity.context;
                                    ErrorReporter.showError(ex, new StringBuilder("\u97f3\u9891\u6587\u4ef6\u52a0\u8f7d\u5931\u8d25: "), themedActivity);
                                    return;
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        VoiceToTextActivity activity = this.activity;
        int itemId = menuItem.getItemId();
        if (itemId == R.id.document_list) {
            activity.startActivity(new Intent(activity.context, TaskQueueActivity.class));
            return true;
        }
        // Returning false for other ids leaves those items unhandled by this listener.
        if (itemId != R.id.use_ts) {
            return false;
        }
        ThemedActivity themedActivity = activity.context;
        DialogManager.showOkDialog(themedActivity, "\u4f7f\u7528\u8bf4\u660e", "\u652f\u6301mp3\u3001m4a\u3001wav\u683c\u5f0f\u7684\u97f3\u9891\u6587\u4ef6\uff0c\u6587\u4ef6\u5927\u5c0f\u4e0d\u80fd\u8d85\u8fc750MB\u3002\u4e0a\u4f20\u540e\u5c06\u81ea\u52a8\u8f6c\u6362\u4e3a\u6587\u5b57\u6587\u672c\u3002");
        return true;
    }
}
