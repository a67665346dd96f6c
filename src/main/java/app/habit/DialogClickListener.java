/*
 * Dispatches a click in one of many dialogs to the screen that showed it. The constructor fixes a
 * target object and a type code, and onClick casts the target to the class that type expects and
 * acts on the clicked index. Most branches do one of three things: update the target's fields and
 * views directly, open a follow-up input dialog, or show a loading dialog and start a background
 * thread or executor task built around the target. Besides the two final fields no state is kept
 * between clicks. Type codes outside 0 to 13 all fall to the file-rename branch.
 */
package app.habit;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elderex.toolbox.R;
import com.elderex.toolbox.browse.filebrowser.FileBrowserActivity;
import com.elderex.toolbox.browse.pictureBrowser.AvatarPicturesBrowseActivity;
import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.functions.zaldeNor.ParserCover;
import com.elderex.toolbox.functions.duplicatefilechecker.DuplicateFileBrowserActivity;
import com.elderex.toolbox.functions.filerename.FileRenameActivity;
import com.elderex.toolbox.functions.habit.AddHabitActivity;
import com.elderex.toolbox.functions.image2Pdf.ImageToPDFActivity;
import com.elderex.toolbox.functions.qualarix.QualaRixActivity;
import com.elderex.toolbox.functions.pdf2image.PdfToImageSAFActivity;
import com.elderex.toolbox.functions.universalshortcut.IntentEditorActivity;
import com.elderex.toolbox.functions.universalshortcut.UniversalShortcutActivity;
import com.elderex.toolbox.functions.videocompressor.VideoCompressorActivity;
import com.elderex.toolbox.functions.videotogif.VideoToGifActivity;
import com.elderex.toolbox.functions.weather.WeatherActivity;

import app.adapter.ActionRunnable2;
import app.browse2.FileItem;
import app.camera.UiUpdateTask;
import app.dispatch10.DuplicateAdapter;
import app.dispatch10.DuplicateGroup;
import app.filerename.FileRenameConfirmListener;
import app.filerename.FileRenameShowListener;
import app.gallery.MultiActionCallback;
import app.report.ErrorReporter;
import app.shortcut.IntentEditorCallback;
import app.task3.UiTask;
import app.ui3.DialogManager;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {
    // Selects which dialog of which screen this listener serves
    public final int type;
    /**
     * Screen or listener the click acts on; its runtime class must match what the branch for type
     * casts it to, otherwise onClick throws ClassCastException.
     */
    public final Object target;
    public DialogClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Defaults used by the avatar download, PDF layout and storage-permission branches;
        // downloadType stays 1 when the first item is picked.
        int downloadType = 1;
        boolean firstItemChecked = true;
        int granted = 0;
        Object target = this.target;
        switch (this.type) {
            case 0:
                AddHabitActivity addHabitActivity = (AddHabitActivity) target;
                // Daily needs no further input, so frequency and summary are set here and the
                // dialog closes.
                if (which == 0) {
                    addHabitActivity.frequency = "每天";
                    addHabitActivity.binding.summaryText.setText("每天");
                    dialog.dismiss();
                    return;
                }
                addHabitActivity.getClass();
                // Weekly and monthly close this dialog first and then ask for a count, passing 7
                // or 30 together with the matching label.
                if (which == 1) {
                    dialog.dismiss();
                    addHabitActivity.showTimesInputDialog(7, "每周");
                    return;
                } else if (which == 2) {
                    dialog.dismiss();
                    addHabitActivity.showTimesInputDialog(30, "每月");
                    return;
                } else {
                    // Every-N-days asks for a number, and AddHabitFrequencyListener receives the
                    // entered value. Any other index leaves this dialog open.
                    if (which == 3) {
                        dialog.dismiss();
                        DialogManager.getInstance().showDelayedDialog(addHabitActivity, "请输入天数", "每隔多少天？", "", true, "请输入有效的数字", new AddHabitFrequencyListener(addHabitActivity));
                        return;
                    }
                    return;
                }
            case 1:
                FileBrowserActivity fileBrowserActivity = (FileBrowserActivity) target;
                fileBrowserActivity.getClass();
                // Deleted items are collected here and removed after the loop, because removing
                // from fileItems while iterating it would throw ConcurrentModificationException.
                ArrayList deletedItems = new ArrayList();
                java.util.Iterator it = fileBrowserActivity.fileItems.iterator();
                while (it.hasNext()) {
                    FileItem fileItem = (FileItem) it.next();
                    if (fileItem.selected) {
                        File file = new File(fileItem.path);
                        // A selected item whose file is already gone is skipped and so stays in
                        // the list; a failed delete is reported per file, and that item also
                        // stays.
                        if (file.exists()) {
                            if (file.delete()) {
                                deletedItems.add(fileItem);
                            } else {
                                ErrorReporter.showError(new StringBuilder("删除文件失败："), fileItem.name, fileBrowserActivity.context);
                            }
                        }
                    }
                }
                fileBrowserActivity.fileItems.removeAll(deletedItems);
                fileBrowserActivity.fileAdapter.notifyDataSetChanged();
                // After the list changes, the adapter is refreshed and the selection is cleared.
                // If nothing is left, the list view is hidden and the other layout is shown in its
                // place.
                fileBrowserActivity.clearSelection();
                if (fileBrowserActivity.fileItems.isEmpty()) {
                    ((RecyclerView) fileBrowserActivity.binding.holder).setVisibility(View.GONE);
                    ((LinearLayout) fileBrowserActivity.binding.owner).setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 2:
                AvatarPicturesBrowseActivity avatarPicturesBrowseActivity = (AvatarPicturesBrowseActivity) target;
                avatarPicturesBrowseActivity.getClass();
                // Items 0, 1 and 2 map to download types 1, 2 and 3
                if (which != 0) {
                    if (which != 1) {
                        if (which != 2) {
                            return;
                        } else {
                            downloadType = 3;
                        }
                    } else {
                        downloadType = 2;
                    }
                }
                // Downloads the picture currently shown, picked by currentIndex. For example,
                // choosing item 1 starts the task with that path and downloadType 2 on a new
                // thread, behind a loading dialog.
                String path = ((download_task) avatarPicturesBrowseActivity.pictureList.get(avatarPicturesBrowseActivity.currentIndex)).getPath();
                DialogManager.getInstance().showLoadingDialog(avatarPicturesBrowseActivity, "正在下载壁纸...");
                new Thread(new app.tasks2.UiTask(avatarPicturesBrowseActivity, path, downloadType, 2)).start();
                return;
            case 3:
                PdfToImageSAFActivity pdfToImageSAFActivity = (PdfToImageSAFActivity) target;
                // dialogShowing guards against queuing a second PDF job while one is pending. The
                // choice index is handed to the executor task, and the dialog is dismissed whether
                // or not a job was queued.
                if (!pdfToImageSAFActivity.dialogShowing) {
                    pdfToImageSAFActivity.dialogShowing = true;
                    DialogManager.getInstance().showLoadingDialog(pdfToImageSAFActivity, "正在处理PDF文件...");
                    pdfToImageSAFActivity.executor.execute(new ActionRunnable2(which, 6, pdfToImageSAFActivity));
                }
                dialog.dismiss();
                return;
            case 4:
                // Forwards the click unchanged to the wrapped listener, if there is one, and
                // dismisses the dialog in both cases.
                android.content.DialogInterface.OnClickListener listener = (android.content.DialogInterface.OnClickListener) target;
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                dialog.dismiss();
                return;
            case 5:
                // Ignores which: any click opens the custom category input, and its text goes to
                // IntentEditorCallback with code 4.
                IntentEditorActivity intentEditorActivity = (IntentEditorActivity) target;
                intentEditorActivity.getClass();
                DialogManager.showTextInputDialog(intentEditorActivity, "输入自定义Category", "确定", "", "例如: android.intent.category.APP_MUSIC", null, "", true, new IntentEditorCallback(intentEditorActivity, 4));
                return;
            case 6:
                UniversalShortcutActivity universalShortcutActivity = (UniversalShortcutActivity) target;
                universalShortcutActivity.getClass();
                // Only 0 (phone), 1 (SMS) and 2 (e-mail) are handled. The index picks the title
                // and hint and is also passed on to MultiActionCallback.
                if (which != 0 && which != 1 && which != 2) {
                    return;
                }
                String title = which != 0 ? which != 1 ? which != 2 ? "" : "输入邮箱地址" : "输入短信号码" : "输入电话号码";
                String hint = which != 0 ? which != 1 ? which != 2 ? "" : "例如: example@example.com" : "例如: 10086" : "例如: 10086";
                DialogManager dialogManager = DialogManager.getInstance();
                // Phone and SMS take digits only; e-mail takes free text
                boolean numberOnly = which != 2;
                MultiActionCallback multiActionCallback = new MultiActionCallback(which, 3, universalShortcutActivity);
                dialogManager.getClass();
                DialogManager.showDelayedDialog(universalShortcutActivity, title, "请输入联系方式", "", numberOnly, hint, multiActionCallback);
                return;
            case 7:
                ImageToPDFActivity imageToPDFActivity = (ImageToPDFActivity) target;
                imageToPDFActivity.getClass();
                // Reads the checked row of the single-choice list. Only row 0 keeps
                // firstItemChecked true, so a list with nothing checked, which reports
                // ListView.INVALID_POSITION, counts the same as the second option.
                if (((AlertDialog) dialog).getListView().getCheckedItemPosition() != 0) {
                    firstItemChecked = false;
                }
                // The fab is disabled and relabelled before the thread starts, so a second tap
                // cannot start another conversion; nothing in this branch enables it again.
                DialogManager.getInstance().showLoadingDialog(imageToPDFActivity, "正在生成PDF...");
                ((ExtendedFloatingActionButton) imageToPDFActivity.binding.fab).setEnabled(false);
                ((ExtendedFloatingActionButton) imageToPDFActivity.binding.fab).setText("转换中...");
                new Thread(new UiUpdateTask(imageToPDFActivity, 11, firstItemChecked)).start();
                return;
            case 8:
                ((ParserCover) target).finish();
                return;
            case 9:
                VideoCompressorActivity videoCompressorActivity = (VideoCompressorActivity) target;
                // Reverses the index: item 0 gives mode 2, item 1 gives 1 and item 2 gives 0.
                videoCompressorActivity.mode = 2 - which;
                videoCompressorActivity.compressVideo();
                return;
            case 10:
                QualaRixActivity qualaRixActivity = (QualaRixActivity) target;
                qualaRixActivity.getClass();
                // Item 0 means horizontal. The choice is stored in joinInProgress before the
                // permission check, so it stays on the activity across the permission request.
                boolean horizontal = which == 0;
                qualaRixActivity.joinInProgress = horizontal;
                android.util.Log.d("QualaRixActivity", "用户选择拼接方向: ".concat(horizontal ? "横向" : "纵向"));
                android.util.Log.d("QualaRixActivity", "checkStoragePermission: 检查存储权限");
                int sdkInt = android.os.Build.VERSION.SDK_INT;
                android.util.Log.d("QualaRixActivity", "当前Android版本: " + sdkInt + " (API 29)");
                // Only Android 10 and older need the legacy storage permission
                if (sdkInt <= android.os.Build.VERSION_CODES.Q) {
                    if (ContextCompat.checkSelfPermission(qualaRixActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                        granted = 1;
                    }
                    android.util.Log.d("QualaRixActivity", "存储权限状态: ".concat(granted != 0 ? "已授予" : "未授予"));
                    // Without permission the join is not started here; pickerLauncher is launched
                    // with the permission name instead. Above Android 10 the check is skipped and
                    // joining starts at once.
                    if (granted == 0) {
                        android.util.Log.d("QualaRixActivity", "需要请求存储权限");
                        qualaRixActivity.pickerLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                        return;
                    }
                }
                android.util.Log.d("QualaRixActivity", "存储权限已获取，开始拼接");
                qualaRixActivity.startImageJoining(qualaRixActivity.joinInProgress);
                return;
            case 11:
                VideoToGifActivity videoToGifActivity = (VideoToGifActivity) target;
                // Same reversal as the compressor branch: item 0 gives quality 2 and item 2 gives
                // quality 0.
                videoToGifActivity.quality = 2 - which;
                videoToGifActivity.startConversion();
                return;
            case 12:
                DuplicateFileBrowserActivity duplicateFileBrowserActivity = (DuplicateFileBrowserActivity) target;
                DuplicateAdapter duplicateAdapter = duplicateFileBrowserActivity.adapter;
                duplicateAdapter.getClass();
                // Walks every file of every group and keeps those whose absolute path is marked
                // true in selectedStates; a path with no entry counts as unselected.
                ArrayList selectedFiles = new ArrayList();
                Iterator groupIterator = duplicateAdapter.groups.iterator();
                while (groupIterator.hasNext()) {
                    Iterator fileIterator = ((DuplicateGroup) groupIterator.next()).getFiles().iterator();
                    while (fileIterator.hasNext()) {
                        File file = (File) fileIterator.next();
                        String absolutePath = file.getAbsolutePath();
                        HashMap selectedStates = duplicateAdapter.selectedStates;
                        if (selectedStates.containsKey(absolutePath) && ((Boolean) selectedStates.get(absolutePath)).booleanValue()) {
                            selectedFiles.add(file);
                        }
                    }
                }
                // Deletion runs on a new thread with the collected list, behind a loading dialog
                // shown on the activity's context.
                DialogManager.getInstance().showLoadingDialog(duplicateFileBrowserActivity.context, "正在删除文件...");
                new Thread(new UiTask(9, duplicateFileBrowserActivity, selectedFiles)).start();
                return;
            case 13:
                WeatherActivity weatherActivity = (WeatherActivity) target;
                // Dropping the saved province and city before reloading makes loadWeather run with
                // no chosen region, which the toast reports as IP-based location.
                weatherActivity.store.remove("province");
                weatherActivity.store.remove("city");
                weatherActivity.loadWeather();
                AppUtils.showFadingToast(weatherActivity, "已重置为IP定位");
                return;
            default:
                // Every type not matched above lands here, so the target must be a
                // FileRenameActivity. Items 0, 1 and 2 open the replace-text, new-name-with-number
                // and custom-format dialogs, and each passes its index as the mode to
                // FileRenameConfirmListener. Other indexes do nothing.
                FileRenameActivity fileRenameActivity = (FileRenameActivity) target;
                if (which == 0) {
                    View view = fileRenameActivity.getLayoutInflater().inflate(R.layout.dialog_rename_input, null);
                    TextInputLayout firstLayout = (TextInputLayout) view.findViewById(R.id.inputLayout1);
                    TextInputLayout secondLayout = (TextInputLayout) view.findViewById(R.id.inputLayout2);
                    TextInputEditText firstInput = (TextInputEditText) view.findViewById(R.id.et1);
                    TextInputEditText secondInput = (TextInputEditText) view.findViewById(R.id.et2);
                    firstLayout.setHint("要替换的文本");
                    secondLayout.setHint("替换为");
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fileRenameActivity, 0).setTitle("替换文本").setView(view).setPositiveButton("确定", new FileRenameConfirmListener(fileRenameActivity, firstInput, secondInput, 0)).setNegativeButton("取消", null);
                    Dialog renameDialog = builder.create();
                    renameDialog.show();
                    renameDialog.setOnShowListener(new FileRenameShowListener(fileRenameActivity, firstInput, 1));
                    // Clearing these window flags lets the input take focus and receive the soft
                    // keyboard. The soft-input mode then asks for the keyboard to be shown when
                    // the window gets focus.
                    renameDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    renameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    return;
                }
                if (which == 1) {
                    View view = fileRenameActivity.getLayoutInflater().inflate(R.layout.dialog_rename_input, null);
                    TextInputLayout firstLayout = (TextInputLayout) view.findViewById(R.id.inputLayout1);
                    TextInputLayout secondLayout = (TextInputLayout) view.findViewById(R.id.inputLayout2);
                    TextInputEditText firstInput = (TextInputEditText) view.findViewById(R.id.et1);
                    TextInputEditText secondInput = (TextInputEditText) view.findViewById(R.id.et2);
                    firstLayout.setHint("新文件名");
                    secondLayout.setHint("起始数值");
                    // The start value defaults to 1.
                    secondInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                    secondInput.setText("1");
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fileRenameActivity, 0).setTitle("新文件名").setView(view).setPositiveButton("确定", new FileRenameConfirmListener(fileRenameActivity, firstInput, secondInput, 1)).setNegativeButton("取消", null);
                    Dialog renameDialog = builder.create();
                    renameDialog.show();
                    renameDialog.setOnShowListener(new FileRenameShowListener(fileRenameActivity, firstInput, 2));
                    renameDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    renameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    return;
                }
                if (which == 2) {
                    View view = fileRenameActivity.getLayoutInflater().inflate(R.layout.dialog_rename_input, null);
                    TextInputLayout firstLayout = (TextInputLayout) view.findViewById(R.id.inputLayout1);
                    TextInputLayout secondLayout = (TextInputLayout) view.findViewById(R.id.inputLayout2);
                    TextInputEditText firstInput = (TextInputEditText) view.findViewById(R.id.et1);
                    TextInputEditText secondInput = (TextInputEditText) view.findViewById(R.id.et2);
                    // Prefilled with a sample pattern that contains {n}, as the hint asks, and the
                    // counter field starts at 1.
                    firstLayout.setHint("自定义格式（使用{n}表示数值）");
                    firstInput.setText("第{n}个文件");
                    secondLayout.setHint("起始数值");
                    secondInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                    secondInput.setText("1");
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fileRenameActivity, 0).setTitle("自定义格式").setView(view).setPositiveButton("确定", new FileRenameConfirmListener(fileRenameActivity, firstInput, secondInput, 2)).setNegativeButton("取消", null);
                    Dialog renameDialog = builder.create();
                    renameDialog.show();
                    renameDialog.setOnShowListener(new FileRenameShowListener(fileRenameActivity, firstInput, 0));
                    renameDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    renameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    return;
                }
                fileRenameActivity.getClass();
                return;
        }
    }
}
