/*
 * Adapts nine listener interfaces to a single object whose behaviour is chosen by the `kind` code
 * passed at construction, with `target` cast to the screen or view that code stands for.
 * onValueChanged, onReset, onActivityResult and onMenuItemClick switch on kind. Any kind not
 * listed in one of those switches takes that switch's default branch, which has its own fixed
 * cast. The remaining callbacks ignore kind and cast to one type each. A kind and target that
 * disagree show up as a ClassCastException inside the callback. The only state is the two final
 * fields; everything the callbacks change lives on the target.
 */
package app.callbacks3;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

import app.lists.ListChangeListener;

import app.ui3.DialogManager;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.elderex.toolbox.R;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.database.day;
import com.elderex.toolbox.functions.GIFt2Pic.GifToPicActivity;
import com.elderex.toolbox.functions.Noise.AlbeNixActivity;
import com.elderex.toolbox.functions.TextEditor.TextEditorActivity;
import com.elderex.toolbox.functions.ixroNix.IxroNixDetailActivity;
import com.elderex.toolbox.functions.days.DayListActivity;
import com.elderex.toolbox.functions.days.DaysActivity;
import com.elderex.toolbox.functions.days.addDayActivity;
import com.elderex.toolbox.functions.belmevo.BelmeVoActivity;
import com.elderex.toolbox.functions.duanzi.DuanziActivity;
import com.elderex.toolbox.functions.duilian.DuiLianGenerateActivity;
import com.elderex.toolbox.functions.imageformatconverter.ImageFormatConverterActivity;
import com.elderex.toolbox.functions.alvoto.AlvoToActivity;
import com.elderex.toolbox.functions.imagerecognition.RecognitionResultActivity;
import com.elderex.toolbox.functions.imageresize.ImageResizeActivity;
import com.elderex.toolbox.functions.imagetobase64.ImageToBase64Activity;
import com.elderex.toolbox.functions.obvonex.ObvoNexActivity;
import com.elderex.toolbox.functions.pomodoro.PomodoroActivity;
import com.elderex.toolbox.functions.pomodoro.PomodoroDurationActivity;
import com.elderex.toolbox.functions.pomodoro.PomodoroTimelineActivity;
import com.elderex.toolbox.functions.roundedimage.RoundedImageActivity;
import com.elderex.toolbox.functions.videocompressor.VideoCompressorActivity;
import com.elderex.toolbox.functions.videomute.VideoMuteActivity;
import com.elderex.toolbox.functions.videotogif.VideoToGifActivity;
import com.elderex.toolbox.functions.wallpaper.WallpaperDetailActivity;
import com.elderex.toolbox.setting.complain.postComplaintActivity;


import app.dispatch8.PermissionRationaleHelper;

import app.util.AppUtils;

import app.pomodoro.listeners.SliderChangeListener;
import app.pomodoro.listeners.WhiteNoiseFragment;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.permission.PermissionChecker;
import app.typeloader.MenuClickListener;

import app.wallpaper.WallpaperListFragment;
import app.wallpaper.WallpaperListFragment2;
import app.wallpaper.TopicPhotosFragment;
import app.wallpaper.CategoryFragment;

import app.result.ActivityResultListener;
import app.callbacks.FloatValueCallback;
import app.refresh.BaseCallback;
import app.selection.OptionItem;
import app.selection.OptionSelectListener;
import app.dispatch6.CallbackDispatcher2;
import confirm.ConfirmCallback;
import app.dispatch7.MultiActionHandler;
import app.toolbox.callbacks.ToolboxCallback;
import app.textwatch.ImageTask;
import albenix.AlbeNixTask;
import app.download2.DownloadSession;
import app.dialog.AlertDialogBuilder;
import views.ViewFinder;
import app.ThemedActivity;
import app.theme2.CommonUtils;

/**
 * Adding a kind means adding a case to the switch of the method that will receive it. Without that
 * case, the kind runs the default branch and fails on its cast.
 */
public final class CallbackDispatcher implements ActivityResultListener, MenuClickListener, TabLayoutMediator.TabConfigurationStrategy, FloatValueCallback, BaseCallback, app.permission.BaseCallback, OptionSelectListener, Palette.PaletteAsyncListener, ListChangeListener {
    /**
     * Selects the branch in the switch-based callbacks: 5 for onValueChanged; 23 to 26 for
     * onReset; 0, 12 to 14, 16 to 18, 21 and 22 for onActivityResult; 1 to 3, 6 and 20 for
     * onMenuItemClick. Any other value reaches the default branch of whichever method is called.
     */
    public final int kind;
    /**
     * Owns the state the callbacks read and write, and its runtime type must match what the chosen
     * kind expects. It is a strong reference, so this target stays reachable for as long as
     * anything holds the dispatcher.
     */
    public final Object target;

    /**
     * The arguments become target and kind. Neither is checked here; a mismatch shows up only
     * when a callback runs.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores kind and always treats target as AlbeNixActivity. A grant shows a start toast and
     * schedules AlbeNixTask with mode 2. A refusal finishes the activity.
     */
    @Override
    public final void onPermissionResult(boolean granted) {
        AlbeNixActivity albeNixActivity = (AlbeNixActivity) this.target;
        if (granted) {
            AppUtils.showFadingToast(albeNixActivity.self, "开始测量噪音");
            // Posting to the main looper defers the task until the current message is done, even
            // when this callback already runs on the main thread. The task therefore starts after
            // this callback returns, not inside it.
            new Handler(Looper.getMainLooper()).post(new AlbeNixTask(albeNixActivity, 2));
        } else {
            albeNixActivity.finish();
        }
    }

    @Override
    public final void onItemsUpdated(ArrayList items, boolean flag) {
    }

    /**
     * TabLayoutMediator calls this once per tab while attaching, with position counting up from 0.
     * Kind is ignored, and target must be a DaysActivity.
     */
    @Override // app.tabs.TabBinder
    public final void onConfigureTab(TabLayout.Tab tabHolder, int position) {
        // position indexes tabTitles directly, so the tab count must not exceed that array's length.
        tabHolder.setText(((DaysActivity) this.target).tabTitles[position]);
    }

    /**
     * Kind 5 shows the value on a TextView target, truncated toward zero, so 12.9 displays as
     * "12". Every other kind treats target as PomodoroDurationActivity and rounds to the nearest
     * multiple of 5 instead.
     */
    @Override // app.callbacks.FloatValueCallback
    public void onValueChanged(float value) {
        Object target = this.target;
        switch (this.kind) {
            case 5:
                ((TextView) target).setText(String.valueOf((int) value));
                return;
            default:
                PomodoroDurationActivity pomodoroDurationActivity = (PomodoroDurationActivity) target;
                // The result of getClass() is discarded. The call only makes a null target throw
                // NullPointerException before any field is touched; the same pattern recurs in the
                // other branches.
                pomodoroDurationActivity.getClass();
                // snap the value to a multiple of 5
                int focusMinutes = (int) (Math.round(value / 5.0d) * 5);
                // Worked numbers: 22.4 / 5.0 = 4.48, which rounds to 4, giving 20. For 22.5 the
                // quotient is 4.5, which Math.round rounds up to 5, giving 25. Math.round returns
                // a long here, and the int cast keeps any product within int range.
                pomodoroDurationActivity.focusDuration = focusMinutes;
                ((TextView) pomodoroDurationActivity.binding.tertiary).setText(String.valueOf(focusMinutes));
                return;
        }
    }

    /**
     * Each paged kind rewinds its page counter, sets hasMore back to true and reloads with false.
     * Kinds 23 and 24 restart at page 1, while kind 26 and the default restart at 0. Each target's
     * first page number must stay matched to the base its own loader counts from.
     */
    @Override // app.refresh.BaseCallback
    public void onReset() {
        switch (this.kind) {
            case 23:
                WallpaperListFragment wallpaperListFragment = (WallpaperListFragment) this.target;
                // Page and hasMore are reset before the load runs. The loader therefore starts
                // from the first page even if an earlier load had set hasMore to false.
                wallpaperListFragment.page = 1;
                wallpaperListFragment.hasMore = true;
                wallpaperListFragment.loadPage(false);
                return;
            case 24:
                TopicPhotosFragment topicPhotosFragment = (TopicPhotosFragment) this.target;
                topicPhotosFragment.page = 1;
                topicPhotosFragment.hasMore = true;
                topicPhotosFragment.loadPhotos(false);
                return;
            case 25:
                ((CategoryFragment) this.target).loadCategories();
                return;
            case 26:
                WallpaperDetailActivity wallpaperDetailActivity = (WallpaperDetailActivity) this.target;
                wallpaperDetailActivity.page = 0;
                wallpaperDetailActivity.hasMore = true;
                wallpaperDetailActivity.loadPage(false);
                return;
            default:
                // Default branch: any kind other than 23 to 26 lands here and must carry a
                // WallpaperListFragment2 target.
                WallpaperListFragment2 wallpaperListFragment2 = (WallpaperListFragment2) this.target;
                wallpaperListFragment2.page = 0;
                wallpaperListFragment2.hasMore = true;
                wallpaperListFragment2.loadPage(false);
                return;
        }
    }

    /**
     * Ignores kind; target must be BelmeVoActivity. The chosen option's title is both stored as
     * the dialect and shown on the dialect button, so the field and the label stay in step.
     */
    @Override // app.selection.OptionSelectListener
    public final void onSelect(OptionItem optionItem) {
        BelmeVoActivity belmeVoActivity = (BelmeVoActivity) this.target;
        belmeVoActivity.getClass();
        String dialect = optionItem.title;
        belmeVoActivity.dialect = dialect;
        belmeVoActivity.binding.dialectButton.setText(dialect);
    }

    @Override // androidx.palette.graphics.Palette.PaletteAsyncListener
    public final void onGenerated(Palette colorPalette) {
        // Ignores kind; target must be RecognitionResultActivity. The chosen colour is kept in
        // selectedIndex and then applied as the collapsing toolbar's content scrim.
        RecognitionResultActivity recognitionResultActivity = (RecognitionResultActivity) this.target;
        recognitionResultActivity.getClass();
        // A null palette leaves both selectedIndex and the scrim as they were.
        if (colorPalette != null) {
            // Priority is the dark vibrant swatch, then the vibrant, then the dominant one, then the
            // theme attribute colour. Each swatch may be null.
            Palette.Swatch secondarySwatch = colorPalette.getSwatchForTarget(Target.VIBRANT);
            Palette.Swatch primarySwatch = colorPalette.getSwatchForTarget(Target.DARK_VIBRANT);
            // Example: a palette with no dark vibrant swatch but with a vibrant one uses the
            // vibrant RGB. A palette with neither falls back to the dominant swatch.
            if (primarySwatch != null) {
                recognitionResultActivity.selectedIndex = primarySwatch.getRgb();
            } else if (secondarySwatch != null) {
                recognitionResultActivity.selectedIndex = secondarySwatch.getRgb();
            } else {
                Palette.Swatch paletteSwatch = colorPalette.getDominantSwatch();
                if (paletteSwatch != null) {
                    recognitionResultActivity.selectedIndex = paletteSwatch.getRgb();
                } else {
                    // Opaque black is used only when the theme attribute can't be resolved.
                    recognitionResultActivity.selectedIndex = CommonUtils.resolveIntAttr(recognitionResultActivity.self, 2130970033, Color.BLACK);
                }
            }
            ((CollapsingToolbarLayout) recognitionResultActivity.binding.secondary).setContentScrimColor(recognitionResultActivity.selectedIndex);
        }
    }

    /**
     * Kind 17 receives a Uri to write to; every other kind receives a Boolean permission result,
     * and a null Boolean throws NullPointerException when unboxed. The permission branches share
     * one shape. A grant runs the screen's action. A refusal on a supported API level asks a
     * rationale helper: when the helper returns false a settings dialog is shown, and when it
     * returns true a toast is shown.
     */
    @Override // app.result.ActivityResultListener
    public final void onActivityResult(Object result) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                Boolean gifGranted = (Boolean) result;
                GifToPicActivity gifToPicActivity = (GifToPicActivity) target;
                gifToPicActivity.getClass();
                if (gifGranted.booleanValue()) {
                    // On a grant, the save starts directly from this callback, with no further
                    // check.
                    gifToPicActivity.saveToDownloads();
                    return;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // When the helper returns false, the dialog offers a button for system
                    // settings. Its buttons are handled by a separate dispatcher, whose own kind
                    // (8 here) selects its behaviour in its own class.
                    if (!PermissionRationaleHelper.showsGifStorageRationale(gifToPicActivity)) {
                        DialogManager dialogManager = DialogManager.getInstance();
                        app.dispatch6.CallbackDispatcher actionDispatcher = new app.dispatch6.CallbackDispatcher(gifToPicActivity, 8);
                        dialogManager.getClass();
                        DialogManager.showAlertOnMainThread(actionDispatcher, gifToPicActivity, "权限获取失败", "没有存储权限，将无法保存图片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                        return;
                    }
                    // When the helper returns true, only a toast reports that saving is
                    // impossible, and no dialog is shown.
                    AppUtils.showFadingToast(gifToPicActivity.self, "未授予存储权限，无法保存图片");
                    return;
                } else {
                    return;
                }
            case 12:
                Boolean compressGranted = (Boolean) result;
                VideoCompressorActivity videoCompressorActivity = (VideoCompressorActivity) target;
                videoCompressorActivity.getClass();
                if (compressGranted.booleanValue()) {
                    // On a grant, compression starts straight from this callback.
                    videoCompressorActivity.compressVideo();
                    return;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!PermissionRationaleHelper.showsVideoCompressorStorageRationale(videoCompressorActivity)) {
                        DialogManager dialogManager2 = DialogManager.getInstance();
                        // Same shape as kind 0; here the dialog's buttons go to a ConfirmCallback
                        // built with kind 14.
                        ConfirmCallback confirmCallback = new ConfirmCallback(videoCompressorActivity, 14);
                        dialogManager2.getClass();
                        DialogManager.showAlertOnMainThread(confirmCallback, videoCompressorActivity, "权限获取失败", "没有存储权限，将无法保存压缩后的视频。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                        return;
                    }
                    AppUtils.showFadingToast(videoCompressorActivity.self, "未授予存储权限，无法保存压缩后的视频");
                    return;
                } else {
                    return;
                }
            case 13:
                Boolean convertGranted = (Boolean) result;
                ImageFormatConverterActivity imageFormatConverterActivity = (ImageFormatConverterActivity) target;
                imageFormatConverterActivity.getClass();
                if (convertGranted.booleanValue()) {
                    imageFormatConverterActivity.startConversion();
                    return;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!PermissionRationaleHelper.showsConverterStorageRationale(imageFormatConverterActivity)) {
                        DialogManager dialogManager3 = DialogManager.getInstance();
                        // Same shape again; the dialog's buttons go to a MultiActionHandler with
                        // kind 12, and kind 14 below reuses that class with kind 14.
                        MultiActionHandler multiActionHandler = new MultiActionHandler(imageFormatConverterActivity, 12);
                        dialogManager3.getClass();
                        DialogManager.showAlertOnMainThread(multiActionHandler, imageFormatConverterActivity, "权限获取失败", "没有存储权限，将无法保存图片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                        return;
                    }
                    AppUtils.showFadingToast(imageFormatConverterActivity.self, "未授予存储权限，无法保存图片");
                    return;
                } else {
                    return;
                }
            case 14:
                Boolean muteGranted = (Boolean) result;
                VideoMuteActivity videoMuteActivity = (VideoMuteActivity) target;
                videoMuteActivity.getClass();
                if (muteGranted.booleanValue()) {
                    videoMuteActivity.startMuting();
                    return;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!PermissionRationaleHelper.showsMuteStorageRationale(videoMuteActivity)) {
                        DialogManager dialogManager5 = DialogManager.getInstance();
                        MultiActionHandler multiActionHandler2 = new MultiActionHandler(videoMuteActivity, 14);
                        dialogManager5.getClass();
                        DialogManager.showAlertOnMainThread(multiActionHandler2, videoMuteActivity, "权限获取失败", "没有存储权限，将无法保存消音后的视频。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                        return;
                    }
                    AppUtils.showFadingToast(videoMuteActivity.self, "未授予存储权限，无法保存消音后的视频");
                    return;
                } else {
                    return;
                }
            case 16:
                Boolean videoToGifGranted = (Boolean) result;
                VideoToGifActivity videoToGifActivity = (VideoToGifActivity) target;
                videoToGifActivity.getClass();
                if (videoToGifGranted.booleanValue()) {
                    videoToGifActivity.startConversion();
                    return;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!PermissionRationaleHelper.showsVideoToGifStorageRationale(videoToGifActivity)) {
                        DialogManager dialogManager6 = DialogManager.getInstance();
                        // The video-to-GIF dialog uses CallbackDispatcher2 with kind 16 for its
                        // buttons.
                        CallbackDispatcher2 callbackDispatcher2 = new CallbackDispatcher2(videoToGifActivity, 16);
                        dialogManager6.getClass();
                        DialogManager.showAlertOnMainThread(callbackDispatcher2, videoToGifActivity, "权限获取失败", "没有存储权限，将无法保存GIF。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                        return;
                    }
                    AppUtils.showFadingToast(videoToGifActivity.self, "未授予存储权限，无法保存GIF");
                    return;
                } else {
                    return;
                }
            case 17:
                Uri uri = (Uri) result;
                TextEditorActivity textEditorActivity = (TextEditorActivity) target;
                textEditorActivity.getClass();
                // A null Uri ends the branch with no message and nothing written.
                if (uri != null) {
                    try {
                        // openOutputStream may return null. In that case nothing is written and no
                        // toast appears.
                        OutputStream openOutputStream = textEditorActivity.getContentResolver().openOutputStream(uri);
                        if (openOutputStream != null) {
                            try {
                                // The whole editor text is written in one call, encoded as UTF-8
                                // bytes.
                                openOutputStream.write(((EditText) textEditorActivity.binding.primary).getText().toString().getBytes(StandardCharsets.UTF_8));
                            } finally {
                                // The finally block closes the stream even when the write throws.
                                // The success toast therefore follows only a write and close that
                                // both completed.
                                openOutputStream.close();
                            }
                            AppUtils.showFadingToast(textEditorActivity, "导出成功");
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        AppUtils.showFadingToast(textEditorActivity, "导出失败: " + e.getMessage());
                        return;
                    }
                } else {
                    return;
                }
            case 18:
                Boolean alvoToGranted = (Boolean) result;
                AlvoToActivity alvoToActivity = (AlvoToActivity) target;
                alvoToActivity.getClass();
                if (alvoToGranted.booleanValue()) {
                    // On a grant, image processing starts directly from this callback.
                    alvoToActivity.processImages();
                    return;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!PermissionRationaleHelper.showsMirrorStorageRationale(alvoToActivity)) {
                        DialogManager dialogManager7 = DialogManager.getInstance();
                        ToolboxCallback toolboxCallback = new ToolboxCallback(alvoToActivity, 18);
                        dialogManager7.getClass();
                        DialogManager.showAlertOnMainThread(toolboxCallback, alvoToActivity, "权限获取失败", "没有存储权限，将无法保存图片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                        return;
                    }
                    AppUtils.showFadingToast(alvoToActivity.self, "未授予存储权限，无法保存图片");
                    return;
                } else {
                    return;
                }
            case 21:
                Boolean resizeGranted = (Boolean) result;
                ImageResizeActivity imageResizeActivity = (ImageResizeActivity) target;
                imageResizeActivity.getClass();
                if (resizeGranted.booleanValue()) {
                    imageResizeActivity.saveResizedImage();
                    return;
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    // For kinds 21, 22 and the default, the rationale check comes from
                    // PermissionChecker instead of PermissionRationaleHelper.
                    if (!PermissionChecker.showsResizeStorageRationale(imageResizeActivity)) {
                        DialogManager dialogManager8 = DialogManager.getInstance();
                        app.callback2.ActionHandler actionHandler = new app.callback2.ActionHandler(imageResizeActivity, 21);
                        dialogManager8.getClass();
                        DialogManager.showAlertOnMainThread(actionHandler, imageResizeActivity, "权限获取失败", "没有存储权限，将无法保存处理后的图片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                        return;
                    }
                    AppUtils.showFadingToast(imageResizeActivity.self, "未授予存储权限，无法保存处理后的图片");
                    return;
                } else {
                    return;
                }
            case 22:
                Boolean roundedGranted = (Boolean) result;
                RoundedImageActivity roundedImageActivity = (RoundedImageActivity) target;
                roundedImageActivity.getClass();
                if (roundedGranted.booleanValue()) {
                    roundedImageActivity.saveImage();
                    return;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!PermissionChecker.showsRoundedStorageRationale(roundedImageActivity)) {
                        DialogManager dialogManager9 = DialogManager.getInstance();
                        // The dialog's button handler is built with kind 23, which is read by that
                        // class's own switch, not by this one.
                        app.callback2.CallbackDispatcher callbackDispatcher = new app.callback2.CallbackDispatcher(roundedImageActivity, 23);
                        dialogManager9.getClass();
                        DialogManager.showAlertOnMainThread(callbackDispatcher, roundedImageActivity, "权限获取失败", "没有存储权限，将无法保存处理后的图片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                        return;
                    }
                    AppUtils.showFadingToast(roundedImageActivity.self, "未授予存储权限，无法保存处理后的图片");
                    return;
                } else {
                    return;
                }
            // Default branch for ImageToBase64Activity; any kind not listed above lands here.
            default:
                Boolean base64Granted = (Boolean) result;
                ImageToBase64Activity imageToBase64Activity = (ImageToBase64Activity) target;
                imageToBase64Activity.getClass();
                if (base64Granted.booleanValue()) {
                    // With no selected bitmap, a grant does nothing. Otherwise a loading dialog
                    // appears first, and ImageTask mode 9 is handed to the activity's executor.
                    Bitmap bitmap = imageToBase64Activity.selectedBitmap;
                    if (bitmap != null && bitmap != null) {
                        DialogManager.getInstance().showLoadingDialog(imageToBase64Activity, "正在保存图片...");
                        imageToBase64Activity.executor.execute(new ImageTask(imageToBase64Activity, 9));
                        return;
                    }
                    return;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!PermissionChecker.showsBase64StorageRationale(imageToBase64Activity)) {
                        DialogManager dialogManager10 = DialogManager.getInstance();
                        MultiActionHandler multiActionHandler3 = new MultiActionHandler(imageToBase64Activity, 19);
                        dialogManager10.getClass();
                        DialogManager.showAlertOnMainThread(multiActionHandler3, imageToBase64Activity, "权限获取失败", "没有存储权限，将无法保存图片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                        return;
                    }
                    AppUtils.showFadingToast(imageToBase64Activity.self, "未授予存储权限，无法保存图片");
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * Returns true when the item was handled and false otherwise, following the usual menu-click
     * contract. Kinds 2, 20 and the default return false even after acting.
     */
    @Override // app.typeloader.MenuClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Object target = this.target;
        switch (this.kind) {
            case 1:
                IxroNixDetailActivity ixroNixDetailActivity = (IxroNixDetailActivity) target;
                ixroNixDetailActivity.getClass();
                // Only the share item is handled; other ids return false so that other menu
                // handlers may process them.
                if (menuItem.getItemId() != R.id.menu_share) {
                    return false;
                }
                // With no content, a toast is shown and true is still returned, so the click
                // counts as handled.
                if (ixroNixDetailActivity.content == null) {
                    AppUtils.showFadingToast(ixroNixDetailActivity, "暂无内容可分享");
                    return true;
                }
                // The share text has a header line, the forward text if any, an optional
                // attribution line, a blank line and then a source line. Example: forward X, text
                // author A with work W and author user U give "【每日一言】\nX\n——A W\n\n来自：U".
                StringBuilder sb = new StringBuilder("【每日一言】\n");
                if (!TextUtils.isEmpty(ixroNixDetailActivity.content.getForward())) {
                    sb.append(ixroNixDetailActivity.content.getForward());
                    sb.append("\n");
                }
                // Attribution order: the text author first (with the work appended when present),
                // then the words info, then the author's user name. If none is available, no
                // attribution line is written.
                if (ixroNixDetailActivity.content.getTextAuthorInfo() != null && !TextUtils.isEmpty(ixroNixDetailActivity.content.getTextAuthorInfo().getTextAuthorName())) {
                    sb.append("——");
                    sb.append(ixroNixDetailActivity.content.getTextAuthorInfo().getTextAuthorName());
                    if (!TextUtils.isEmpty(ixroNixDetailActivity.content.getTextAuthorInfo().getTextAuthorWork())) {
                        sb.append(" ");
                        sb.append(ixroNixDetailActivity.content.getTextAuthorInfo().getTextAuthorWork());
                    }
                    sb.append("\n");
                } else if (!TextUtils.isEmpty(ixroNixDetailActivity.content.getWordsInfo())) {
                    sb.append("——");
                    sb.append(ixroNixDetailActivity.content.getWordsInfo());
                    sb.append("\n");
                } else if (ixroNixDetailActivity.content.getAuthor() != null && !TextUtils.isEmpty(ixroNixDetailActivity.content.getAuthor().getUserName())) {
                    sb.append("——");
                    sb.append(ixroNixDetailActivity.content.getAuthor().getUserName());
                    sb.append("\n");
                }
                sb.append("\n来自：");
                // The source order differs from the attribution order. It uses the author's user
                // name first, then the text author's name, the answerer's user name and the
                // volume, and finally a fixed label.
                if (ixroNixDetailActivity.content.getAuthor() != null && !TextUtils.isEmpty(ixroNixDetailActivity.content.getAuthor().getUserName())) {
                    sb.append(ixroNixDetailActivity.content.getAuthor().getUserName());
                } else if (ixroNixDetailActivity.content.getTextAuthorInfo() != null && !TextUtils.isEmpty(ixroNixDetailActivity.content.getTextAuthorInfo().getTextAuthorName())) {
                    sb.append(ixroNixDetailActivity.content.getTextAuthorInfo().getTextAuthorName());
                } else if (ixroNixDetailActivity.content.getAnswerer() != null && !TextUtils.isEmpty(ixroNixDetailActivity.content.getAnswerer().getUserName())) {
                    sb.append(ixroNixDetailActivity.content.getAnswerer().getUserName());
                } else if (!TextUtils.isEmpty(ixroNixDetailActivity.content.getVolume())) {
                    sb.append(ixroNixDetailActivity.content.getVolume());
                } else {
                    sb.append("ONE一个");
                }
                // An ACTION_SEND intent with text/plain is wrapped in a chooser, so the user picks
                // the receiving app each time.
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.TEXT", sb.toString());
                ixroNixDetailActivity.startActivity(Intent.createChooser(shareIntent, "分享每日一言"));
                return true;
            case 2:
                ObvoNexActivity obvoNexActivity = (ObvoNexActivity) target;
                obvoNexActivity.getClass();
                // Opens the complaint screen for any item id and returns false.
                obvoNexActivity.startActivity(new Intent(obvoNexActivity.self, postComplaintActivity.class));
                return false;
            case 3:
                DayListActivity dayListActivity = (DayListActivity) target;
                dayListActivity.getClass();
                // mCurrentDay must be set before this menu is used; the edit and pin branches read
                // it directly.
                int itemId = menuItem.getItemId();
                if (itemId == R.id.menu_edit) {
                    Intent editIntent = new Intent(dayListActivity, addDayActivity.class);
                    // createtime and isEdit are passed as extras to addDayActivity. Request code
                    // 1001 tags the result that comes back to this activity.
                    editIntent.putExtra("createtime", dayListActivity.mCurrentDay.getCreateTime());
                    editIntent.putExtra("isEdit", true);
                    dayListActivity.startActivityForResult(editIntent, 1001);
                    return true;
                } else if (itemId == R.id.menu_delete) {
                    DialogManager dialogManager = DialogManager.getInstance();
                    ThemedActivity self = dayListActivity.self;
                    // Deletion is left to the confirmation dialog, whose buttons go to a
                    // dispatcher of kind 10; nothing is removed here.
                    app.dispatch6.CallbackDispatcher actionDispatcher = new app.dispatch6.CallbackDispatcher(dayListActivity, 10);
                    dialogManager.getClass();
                    DialogManager.showAlertOnMainThread(actionDispatcher, self, "提示", "是否将这个日子删除？", "删除", "取消", "", true);
                    return true;
                } else if (itemId != R.id.menu_top) {
                    return false;
                } else {
                    // The toast reports the new state, one message for unpinning and one for
                    // pinning. Both setTop overloads receive matching values.
                    if (dayListActivity.mCurrentDay.isTop()) {
                        AppUtils.showFadingToast(dayListActivity.self, "取消置顶成功");
                        dayListActivity.mCurrentDay.setTop(0);
                        dayListActivity.mCurrentDay.setTop(false);
                    } else {
                        AppUtils.showFadingToast(dayListActivity.self, "置顶成功");
                        dayListActivity.mCurrentDay.setTop(1);
                        dayListActivity.mCurrentDay.setTop(true);
                    }
                    // The save is keyed on creation time. The conditions form the where clause
                    // "createtime = ?" with the time as its one argument, so the record with that
                    // creation time gets the new pin state.
                    String[] conditions = new String[2];
                    conditions[0] = "createtime = ?";
                    day selectedDay = dayListActivity.mCurrentDay;
                    conditions[1] = String.valueOf(selectedDay.getCreateTime());
                    selectedDay.saveOrUpdate(conditions);
                    // After saving, the screen refreshes its own display. Two broadcasts carrying
                    // action 23 then go out, one with the "MainActivity" action and one with
                    // "DayListFragment".
                    dayListActivity.updateDayInfo();
                    Intent mainBroadcast = new Intent("MainActivity");
                    mainBroadcast.putExtra("action", 23);
                    dayListActivity.sendBroadcast(mainBroadcast);
                    Intent listBroadcast = new Intent("DayListFragment");
                    listBroadcast.putExtra("action", 23);
                    dayListActivity.sendBroadcast(listBroadcast);
                    return true;
                }
            case 6:
                PomodoroActivity pomodoroActivity = (PomodoroActivity) target;
                pomodoroActivity.getClass();
                int actionId = menuItem.getItemId();
                if (actionId == R.id.action_history) {
                    // History opens the timeline through resultLauncher, so its result returns to
                    // this activity. The transition override that follows replaces the default
                    // animation.
                    Intent timelineIntent = new Intent(pomodoroActivity, PomodoroTimelineActivity.class);
                    pomodoroActivity.resultLauncher.launch(timelineIntent);
                    pomodoroActivity.overridePendingTransition(2130772055, 2130772056);
                    return true;
                } else if (actionId == R.id.action_setting) {
                    // Settings can be changed only while the timer is not running; otherwise a
                    // toast asks the user to pause first and true is returned.
                    if (!pomodoroActivity.running) {
                        AlertDialogBuilder materialAlertDialogBuilder = new AlertDialogBuilder(pomodoroActivity, 0);
                        // The settings layout is inflated without a parent and becomes the
                        // dialog's view. Each child is looked up and null-checked before anything
                        // on it is set.
                        View inflate = LayoutInflater.from(pomodoroActivity).inflate(2131558790, null, false);
                        int lookupId = R.id.divider;
                        View divider = ViewFinder.findChildViewById(inflate, R.id.divider);
                        if (divider != null) {
                            lookupId = R.id.focus_duration_label;
                            TextView focusLabel = (TextView) ViewFinder.findChildViewById(inflate, R.id.focus_duration_label);
                            if (focusLabel != null) {
                                lookupId = R.id.focus_duration_text;
                                TextView focusText = (TextView) ViewFinder.findChildViewById(inflate, R.id.focus_duration_text);
                                if (focusText != null) {
                                    lookupId = R.id.focus_slider;
                                    Slider focusSlider = (Slider) ViewFinder.findChildViewById(inflate, R.id.focus_slider);
                                    if (focusSlider != null) {
                                        lookupId = R.id.long_break_interval_label;
                                        TextView intervalLabel = (TextView) ViewFinder.findChildViewById(inflate, R.id.long_break_interval_label);
                                        if (intervalLabel != null) {
                                            lookupId = R.id.long_break_interval_slider;
                                            Slider intervalSlider = (Slider) ViewFinder.findChildViewById(inflate, R.id.long_break_interval_slider);
                                            if (intervalSlider != null) {
                                                lookupId = R.id.long_break_interval_text;
                                                TextView intervalText = (TextView) ViewFinder.findChildViewById(inflate, R.id.long_break_interval_text);
                                                if (intervalText != null) {
                                                    lookupId = R.id.long_break_label;
                                                    TextView longBreakLabel = (TextView) ViewFinder.findChildViewById(inflate, R.id.long_break_label);
                                                    if (longBreakLabel != null) {
                                                        lookupId = R.id.long_break_slider;
                                                        Slider longBreakSlider = (Slider) ViewFinder.findChildViewById(inflate, R.id.long_break_slider);
                                                        if (longBreakSlider != null) {
                                                            TextView longBreakText = (TextView) ViewFinder.findChildViewById(inflate, R.id.long_break_text);
                                                            if (longBreakText != null) {
                                                                TextView shortBreakLabel = (TextView) ViewFinder.findChildViewById(inflate, R.id.short_break_label);
                                                                if (shortBreakLabel != null) {
                                                                    Slider shortBreakSlider = (Slider) ViewFinder.findChildViewById(inflate, R.id.short_break_slider);
                                                                    if (shortBreakSlider != null) {
                                                                        TextView shortBreakText = (TextView) ViewFinder.findChildViewById(inflate, R.id.short_break_text);
                                                                        if (shortBreakText != null) {
                                                                            TextView titleView = (TextView) ViewFinder.findChildViewById(inflate, R.id.title);
                                                                            if (titleView != null) {
                                                                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                                                // DownloadSession serves here only as a holder: it
                                                                                // carries the divider and the four value labels to
                                                                                // the slider listeners. All four listeners share
                                                                                // this one instance.
                                                                                DownloadSession downloadSession = new DownloadSession();
                                                                                downloadSession.owner = divider;
                                                                                downloadSession.state = focusText;
                                                                                downloadSession.list = intervalText;
                                                                                downloadSession.holder = longBreakText;
                                                                                downloadSession.view = shortBreakText;
                                                                                materialAlertDialogBuilder.setView(constraintLayout);
                                                                                // The dialog is created before the views are styled.
                                                                                // Those views are its content, so the later changes
                                                                                // still show when it opens.
                                                                                Dialog alertDialog = materialAlertDialogBuilder.create();
                                                                                focusText.setTextColor(pomodoroActivity.currentThemeColor);
                                                                                shortBreakText.setTextColor(pomodoroActivity.currentThemeColor);
                                                                                longBreakText.setTextColor(pomodoroActivity.currentThemeColor);
                                                                                intervalText.setTextColor(pomodoroActivity.currentThemeColor);
                                                                                focusLabel.setTextColor(pomodoroActivity.currentThemeColor);
                                                                                shortBreakLabel.setTextColor(pomodoroActivity.currentThemeColor);
                                                                                longBreakLabel.setTextColor(pomodoroActivity.currentThemeColor);
                                                                                intervalLabel.setTextColor(pomodoroActivity.currentThemeColor);
                                                                                divider.setBackgroundColor(pomodoroActivity.currentThemeColor);
                                                                                titleView.setTextColor(pomodoroActivity.currentThemeColor);
                                                                                // Labels show the current values with a unit suffix;
                                                                                // for example, 25 minutes shows as "25分钟" and an
                                                                                // interval of 4 as "4个番茄".
                                                                                focusText.setText(pomodoroActivity.focusDurationMinutes + "分钟");
                                                                                shortBreakText.setText(pomodoroActivity.shortBreakMinutes + "分钟");
                                                                                longBreakText.setText(pomodoroActivity.longBreakMinutes + "分钟");
                                                                                intervalText.setText(pomodoroActivity.longBreakInterval + "个番茄");
                                                                                // Slider values are set before any listener is
                                                                                // attached, so these initial values never reach
                                                                                // SliderChangeListener.
                                                                                focusSlider.setValue(pomodoroActivity.focusDurationMinutes);
                                                                                shortBreakSlider.setValue(pomodoroActivity.shortBreakMinutes);
                                                                                longBreakSlider.setValue(pomodoroActivity.longBreakMinutes);
                                                                                intervalSlider.setValue(pomodoroActivity.longBreakInterval);
                                                                                // Each listener gets the activity, the shared holder
                                                                                // and a distinct index from 0 to 3, in the order
                                                                                // focus, short break, long break, interval.
                                                                                focusSlider.addOnChangeListener(new SliderChangeListener(pomodoroActivity, downloadSession, 0));
                                                                                shortBreakSlider.addOnChangeListener(new SliderChangeListener(pomodoroActivity, downloadSession, 1));
                                                                                longBreakSlider.addOnChangeListener(new SliderChangeListener(pomodoroActivity, downloadSession, 2));
                                                                                intervalSlider.addOnChangeListener(new SliderChangeListener(pomodoroActivity, downloadSession, 3));
                                                                                alertDialog.show();
                                                                                return true;
                                                                            }
                                                                            lookupId = R.id.title;
                                                                        } else {
                                                                            lookupId = R.id.short_break_text;
                                                                        }
                                                                    } else {
                                                                        lookupId = R.id.short_break_slider;
                                                                    }
                                                                } else {
                                                                    lookupId = R.id.short_break_label;
                                                                }
                                                            } else {
                                                                lookupId = R.id.long_break_text;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Every required child of the settings layout is looked up in turn, and lookupId
                        // always holds the id of the view being looked up. When any lookup returns
                        // null, the chain falls through to here, and the exception names that id's
                        // resource. Add new required views inside the chain and set lookupId before each
                        // lookup, or the message names the wrong view.
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(lookupId)));
                    }
                    AppUtils.showFadingToast(pomodoroActivity.self, "请先暂停计时再修改设置");
                    return true;
                } else if (actionId == R.id.action_help) {
                    ThemedActivity self = pomodoroActivity.self;
                    // Opens the in-app browser, passing the page address and the title as extras.
                    Intent helpIntent = new Intent(self, urlBrowseActivity.class);
                    helpIntent.putExtra("url", "https://baike.baidu.com/item/%E7%95%AA%E8%8C%84%E5%B7%A5%E4%BD%9C%E6%B3%95/6353502");
                    helpIntent.putExtra("title", "番茄工作法");
                    pomodoroActivity.startActivity(helpIntent);
                    return true;
                } else if (actionId == R.id.action_keep_screen_on) {
                    // wasKeepScreenOn holds the old state, so the flag is added when screen-on was
                    // off before the toggle. The new state is saved and the menu redrawn to match.
                    boolean wasKeepScreenOn = pomodoroActivity.keepScreenOn;
                    pomodoroActivity.keepScreenOn = !wasKeepScreenOn;
                    if (!wasKeepScreenOn) {
                        pomodoroActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        AppUtils.showFadingToast(pomodoroActivity.self, "屏幕常亮已开启");
                    } else {
                        pomodoroActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        AppUtils.showFadingToast(pomodoroActivity.self, "屏幕常亮已关闭");
                    }
                    pomodoroActivity.saveSettings();
                    pomodoroActivity.updateMenu();
                    return true;
                } else if (actionId == R.id.action_white_noise) {
                    // The white-noise sheet is created once and reused on later taps.
                    if (pomodoroActivity.sessionTracker == null) {
                        pomodoroActivity.sessionTracker = new WhiteNoiseFragment();
                    }
                    // The sheet is shown only when it is not added, not visible and not being
                    // removed. Repeated taps while it is open or closing therefore never add the
                    // same fragment twice.
                    if (!pomodoroActivity.sessionTracker.isAdded() && !pomodoroActivity.sessionTracker.isVisible() && !pomodoroActivity.sessionTracker.isRemoving()) {
                        pomodoroActivity.sessionTracker.show(pomodoroActivity.getSupportFragmentManager(), "WhiteNoiseBottomSheetDialog");
                    }
                    // Settings are saved and the menu is redrawn on every tap here, even when the
                    // sheet was already showing.
                    pomodoroActivity.saveSettings();
                    pomodoroActivity.updateMenu();
                    return true;
                } else if (actionId != R.id.action_color) {
                    return false;
                } else {
                    // A new random theme colour is picked, and the menu is refreshed to match it.
                    pomodoroActivity.pickRandomColor();
                    pomodoroActivity.updateMenu();
                    return true;
                }
            case 20:
                DuanziActivity duanziActivity = (DuanziActivity) target;
                // currentText must be non-null; an empty string shows a toast instead of sharing.
                if (duanziActivity.currentText.isEmpty()) {
                    AppUtils.showFadingToast(duanziActivity.self, "没有内容可分享");
                    return false;
                }
                Intent shareJokeIntent = new Intent("android.intent.action.SEND");
                shareJokeIntent.setType("text/plain");
                shareJokeIntent.putExtra("android.intent.extra.TEXT", duanziActivity.currentText);
                duanziActivity.startActivity(Intent.createChooser(shareJokeIntent, "分享搞笑段子"));
                // Returns false even after the chooser has opened.
                return false;
            default:
                // Default branch: any kind not listed above must carry a DuiLianGenerateActivity.
                // Like kind 2, it opens the complaint screen for any item and returns false.
                DuiLianGenerateActivity duiLianGenerateActivity = (DuiLianGenerateActivity) target;
                duiLianGenerateActivity.getClass();
                duiLianGenerateActivity.startActivity(new Intent(duiLianGenerateActivity.self, postComplaintActivity.class));
                return false;
        }
    }
}
