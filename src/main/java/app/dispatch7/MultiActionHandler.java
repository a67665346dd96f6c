/*
 * Routes callbacks from many unrelated interfaces through one class: HTTP results, dialog buttons,
 * permission results, menus, camera futures, chart selection, media picking, a lunar date wheel
 * and content info. The `target` field holds the object being acted on, and the `kind` code picks
 * the branch where one callback serves several screens. Each callback casts `target` to the one
 * type it expects, so the creating code must pair each kind with the matching target type, or the
 * cast throws ClassCastException. The specialised constructors set the code themselves: 21 for a
 * ContentInfo, 28 for a capture-session wrapper, 29 for input content info, and 24 for a codec
 * string. Both fields are final, so an instance keeps one purpose for its whole life.
 */
package app.dispatch7;

import app.async.CameraStreamKey;
import app.async.CameraSurfaceConfig;
import app.async.CaptureSessionConfig;
import app.async.DeferrableSurfaceException;

import app.ui3.DialogActionCallback;
import app.ui3.DialogController;
import app.ui3.DialogManager;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.Window;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.database.AutoClickTaskEntity;
import com.elderex.toolbox.database.rechargeRecord;
import com.elderex.toolbox.entity.AutoClickTask;
import com.elderex.toolbox.entity.DailyEnglishResponse;
import com.elderex.toolbox.functions.QR.QRGeneratorActivity;
import com.elderex.toolbox.functions.altitude.AltitudeActivity;
import com.elderex.toolbox.functions.appmanager.AppManagerActivity;
import com.elderex.toolbox.functions.autoclick.AutoClickActivity;
import com.elderex.toolbox.functions.autoclick.AutoClickService;
import com.elderex.toolbox.functions.dailyEnglish.DailyEnglishActivity;
import com.elderex.toolbox.functions.days.addDayActivity;
import com.elderex.toolbox.functions.imageDenoising.torroRexActivity;
import com.elderex.toolbox.functions.imageEnhancement.imageEnhancementActivityV2;
import com.elderex.toolbox.functions.evnoTec.EvnoTecActivity;
import com.elderex.toolbox.functions.imagefilter.ImageFilterActivity;
import com.elderex.toolbox.functions.imageformatconverter.ImageFormatConverterActivity;
import com.elderex.toolbox.functions.imagetobase64.ImageToBase64Activity;
import com.elderex.toolbox.functions.imagewatermark.ImageWatermarkActivity;
import com.elderex.toolbox.functions.resourceParser.ParserResource;
import com.elderex.toolbox.functions.safebox.SafeBoxActivity;
import com.elderex.toolbox.functions.videoaudioextractor.VideoAudioExtractorActivity;
import com.elderex.toolbox.functions.videomute.VideoMuteActivity;
import com.elderex.toolbox.functions.videotogif.VideoToGifActivity;
import com.elderex.toolbox.user.fastLoginActivity;
import com.elderex.toolbox.user.rechargeActivity;
import com.tencent.mmkv.MMKV;

import app.compat.ActionCallback;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

import app.menu.ChangeListener;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;

import org.json.JSONObject;
import org.litepal.LitePal;

import app.typeloader.MenuPresenter;

import okhttp3.Response;

import app.ThemedActivity;
import app.access.Listener;
import app.autoclick.AutoClickCallbackHandler;
import app.permission.BaseCallback;
import camera.Camera2Impl;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import checks.Preconditions;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import com.google.android.exoplayer2.util.ParsableByteArray;
import app.config.ApiUrls;
import app.content.ContentInfoProvider;
import app.zaldenor.UiTaskRunnable;
import app.dispatch.ErrorResult;
import dispatch.CallbackDispatcher;
import app.dispatch8.ActionTask;
import app.dispatch9.TaskRunnable;
import app.download.DownloadListener2;
import java.util.concurrent.Executor;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import app.format.CountFormatter;
import androidx.camera.core.impl.utils.futures.FutureCallback;
import app.gson.GsonHolder;
import app.net.HttpCallback;
import http.HttpClient;
import app.image.SelectionListener;
import app.items.ItemCallback;
import androidx.camera.core.Logger;
import app.lunar.LunarCalendar;
import app.parser.ParserResourceCallback;
import app.permission.PermissionChecker;
import app.picker.LunarDatePicker;
import app.provider.ItemProvider;
import androidx.camera.camera2.internal.compat.CameraCaptureSessionCompat;
import tasks.AppLoadTask;
import app.report.ErrorReporter;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.MultiTaskHandler;
import app.wrapper.TaskHolder;

/**
 * Each interface method here is usable only on an instance whose target has the type that method
 * casts to. onNeutralClick, onDismissed, onCancelClick, onClosed and dismiss have empty bodies and
 * do nothing.
 */
public final class MultiActionHandler implements ItemProvider, HttpCallback, DialogActionCallback, Listener, ChangeListener, SelectionListener, DialogController, MenuPresenter, ContentInfoProvider, BaseCallback, ItemCallback, FutureCallback, OnChartValueSelectedListener {

    /**
     * The selector read by the switch statements in onFailure(IOException), onResponse,
     * onNegativeClick, onPositiveClick and toString. Every other method ignores it and depends
     * only on the runtime type of target.
     */
    public final int kind;
    /**
     * The object the callbacks act on. Depending on the constructor and kind, it is an activity, a
     * fragment, a picker, a camera implementation, a ContentInfo, a List, a String, or a
     * capture-session wrapper.
     */
    public final Object target;

    /**
     * General constructor. The caller must choose a kind that agrees with the target: for example,
     * kind 1 with the login screen for the HTTP callbacks, or kind 2 with the recharge screen for
     * the dialog callbacks.
     */
    public MultiActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public MultiActionHandler(ContentInfo info) {
        this.kind = 21;
        // getClass() dereferences info, so a null argument throws NullPointerException here rather
        // than later, when one of the ContentInfo accessors runs.
        info.getClass();
        this.target = info;
    }

    public MultiActionHandler(CameraCaptureSession cameraCaptureSession, Handler handler) {
        this.kind = 28;
        // On API 28 and above, the session goes through the compat factory with a null handler.
        // Below that, the wrapper keeps the raw session together with an AutoClickCallbackHandler
        // built around the supplied handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.target = CameraCaptureSessionCompat.toCameraCaptureSessionCompat(cameraCaptureSession, null);
        } else {
            this.target = new MultiTaskHandler(cameraCaptureSession, new AutoClickCallbackHandler(handler));
        }
    }

    /**
     * InputContentInfoCompat picks its wrapper by API level (25); the same three values are passed either way.
     */
    public MultiActionHandler(Uri contentUri, ClipDescription description, Uri linkUri) {
        // Code 29 marks the target as an InputContentInfoCompat for any code that switches on
        // kind.
        this.kind = 29;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.target = new InputContentInfoCompat(contentUri, description, linkUri);
        } else {
            this.target = new InputContentInfoCompat(contentUri, description, linkUri);
        }
    }

    // Builds a Dolby Vision codec string from the profile and level bits of the configuration record
    public static MultiActionHandler fromCodecConfig(ParsableByteArray reader) {
        // The first two bytes of the record are skipped unread, so the reader must be positioned
        // at the start of the record when this is called.
        reader.skipBytes(2);
        int header = reader.readUnsignedByte();
        // The profile is the top seven bits of the third byte. The level takes six bits: the low
        // bit of that byte becomes bit 5, and the top five bits of the next byte fill bits 0 to 4.
        // Example: bytes 0x10 then 0x30 give profile 16 >> 1 = 8 and level ((48 >> 3) & 31) | 0 =
        // 6.
        int profile = header >> 1;
        int level = ((reader.readUnsignedByte() >> 3) & 31) | ((header & 1) << 5);
        String codecPrefix;
        // Profiles 4, 5 and 7 share one prefix, and profiles 8 and 9 each get their own. Any other
        // profile returns null instead of an instance, so callers must check for null.
        if (profile == 4 || profile == 5 || profile == 7) {
            codecPrefix = "dvhe";
        } else if (profile == 8) {
            codecPrefix = "hev1";
        } else if (profile == 9) {
            codecPrefix = "avc3";
        } else {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(codecPrefix);
        sb.append(".0");
        sb.append(profile);
        // Every accepted profile is a single digit, so ".0" plus the profile always makes two
        // digits. The level gets a leading zero only below 10. Example: profile 8 with level 6
        // gives hev1.08.06, and level 12 would give hev1.08.12.
        sb.append(level >= 10 ? "." : ".0");
        sb.append(level);
        // The result is wrapped with code 24, and its target is then a String rather than an
        // activity.
        return new MultiActionHandler(sb.toString(), 24);
    }

    @Override
    public ClipData getClipData() {
        // The four content accessors are valid only for code-21 instances, whose target is a
        // platform ContentInfo. That class exists from API 31, so these paths run only on such
        // devices.
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public int getContentFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    @Override
    public int getContentSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public int findPosition(long time) {
        // Reports the position of a single entry: negative times return 0, and zero or positive
        // times return -1. This matches the item count of one below.
        return time < 0 ? 0 : -1;
    }

    @Override
    public List getListOrEmpty(long time) {
        // For zero or positive times the target itself is returned as the list, so this path needs
        // a List target. Negative times get the immutable empty list instead.
        return time >= 0 ? (List) this.target : Collections.emptyList();
    }

    @Override
    public long getItemId(int index) {
        // Only index 0 exists. Any other index fails checkArgument, and the single item's id is
        // always 0.
        Preconditions.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public int getItemCount() {
        // Fixed at one item, in step with getItemId accepting only index 0.
        return 1;
    }

    /**
     * Forwards every menu change to the target's onMenuClosed, whatever the value of
     * allMenusAreClosing.
     */
    @Override
    public void onMenuChanged(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
        ((ActionCallback) this.target).onMenuClosed(menuBuilder);
    }

    @Override
    public boolean openMenu(MenuBuilder menuBuilder) {
        // Reports the opened menu to the window's callback, if one exists, under the support
        // action bar feature id. The method returns true in both cases.
        Window.Callback callback = ((ActionCallback) this.target).window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menuBuilder);
            return true;
        }
        return true;
    }

    /**
     * The service starts only with overlay permission and the accessibility service enabled;
     * otherwise the permission requests are shown instead.
     */
    public void runTask(AutoClickTask task) {
        // The target must be the auto-click screen, which supplies both the context for the
        // overlay permission check and the accessibility status.
        AutoClickActivity activity = (AutoClickActivity) this.target;
        if (DialogManager.hasPermissions(activity, new String[]{"android.permission.SYSTEM_ALERT_WINDOW"}) && activity.isAccessibilityEnabled()) {
            // A loop count of 0 repeats the task until stopped
            int loopCount;
            try {
                // A saved row for this task id takes precedence over the task's own loop flag.
                // Only the first row is read, and a stored count of zero or below becomes 0.
                // Example: stored 3 gives 3, and stored -2 gives 0.
                List savedRows = LitePal.where("taskId = ?", task.getId()).find(AutoClickTaskEntity.class);
                if (savedRows != null && !savedRows.isEmpty()) {
                    int savedCount = ((AutoClickTaskEntity) savedRows.get(0)).getLoopCount();
                    loopCount = savedCount > 0 ? savedCount : 0;
                } else {
                    // When no row is saved, a looping task gets 0 and a one-shot task gets 1.
                    loopCount = task.isLoop() ? 0 : 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure in the database query falls back to the same flag-based choice as
                // the no-row case, so a loop count is always set.
                loopCount = task.isLoop() ? 0 : 1;
            }
            // The service gets the whole task serialised to JSON, plus the name, loop count and
            // interval as separate extras that it can read without parsing.
            Intent intent = new Intent(activity, AutoClickService.class);
            intent.putExtra("task_data", new Gson().toJson(task));
            intent.putExtra("task_name", task.getName());
            intent.putExtra("loop_count", loopCount);
            intent.putExtra("loop_interval", task.getInterval());
            activity.startService(intent);
            return;
        }
        // Reached when either the overlay permission or the accessibility service is missing; the
        // service is not started in that case.
        activity.requestPermissions();
    }

    @Override
    public void onFailure(IOException iOException) {
        // Kind 1 shows the exception message on the login screen. Every other kind treats the
        // target as the daily English screen: it appends the exception text to a prefix and posts
        // the message to that screen's main handler, so the display happens on that handler's
        // thread.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 1:
                fastLoginActivity.showToast((fastLoginActivity) obj, iOException.getMessage());
                break;
            default:
                String message = ErrorReporter.appendIoMessage(iOException, new StringBuilder("网络请求失败："));
                DailyEnglishActivity dailyEnglishActivity = (DailyEnglishActivity) obj;
                dailyEnglishActivity.mainHandler.post(new ActionTask(5, dailyEnglishActivity, message));
                break;
        }
    }

    @Override
    public void onResponse(Response httpResponse) throws IOException {
        // Kind 1 handles the login-check reply. Every other kind treats the target as the daily
        // English screen and parses the body into its response model.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 1:
                fastLoginActivity activity = (fastLoginActivity) obj;
                try {
                    // The body is read once and kept on the activity, because an OkHttp response
                    // body can be consumed only once. Every later step works from this stored
                    // string.
                    activity.loginResponse = httpResponse.body().string();
                    PrintStream printStream = System.out;
                    printStream.println("检查登录返回 = " + activity.loginResponse);
                    JSONObject json = new JSONObject(activity.loginResponse);
                    // Any code other than 200 shows the server's msg text, or a default text when
                    // msg is absent, and saves nothing.
                    if (json.getInt("code") != 200) {
                        fastLoginActivity.showToast(activity, json.optString("msg", "未知错误"));
                    } else {
                        // Missing fields inside data fall back to an empty string or 0. A missing
                        // data object makes getJSONObject throw, which the catch below turns into
                        // a toast.
                        String token = json.getJSONObject("data").optString("token", "");
                        long vipTime = json.getJSONObject("data").optLong("vipTime", 0L);
                        int admin = json.getJSONObject("data").optInt("admin", 0);
                        String phoneNumber = json.getJSONObject("data").optString("phoneNumber", "");
                        String userName = json.getJSONObject("data").optString("userName", "");
                        String icon = json.getJSONObject("data").optString("icon", "");
                        // The phone number is stored only when it is non-empty and not the literal
                        // text null. The other five values are written every time and overwrite
                        // whatever was stored before.
                        if (!phoneNumber.isEmpty() && !phoneNumber.equals("null")) {
                            MMKV.defaultMMKV().encode("phoneNumber", phoneNumber);
                        }
                        printStream.println("admin = " + admin);
                        MMKV.defaultMMKV().encode("admin", admin);
                        MMKV.defaultMMKV().encode("vipTime", vipTime);
                        MMKV.defaultMMKV().encode("token", token);
                        MMKV.defaultMMKV().encode("userName", userName);
                        MMKV.defaultMMKV().encode("icon", icon);
                        fastLoginActivity.saveGroupList(activity, json);
                        // Only after the profile and group list are saved does it post an
                        // AppLoadTask with code 26 that holds this handler to the activity's
                        // handler.
                        activity.handler.post(new AppLoadTask(this, 26));
                    }
                    break;
                } catch (Exception e) {
                    fastLoginActivity.showToast(activity, e.getMessage());
                    break;
                }
            default:
                // The body is read outside the try block, so an IOException while reading
                // propagates to the caller instead of being posted as an error message.
                String body = httpResponse.body().string();
                DailyEnglishActivity dailyEnglishActivity = (DailyEnglishActivity) obj;
                Handler handler = dailyEnglishActivity.mainHandler;
                try {
                    dailyEnglishActivity.dailyResponse = new Gson().fromJson(body, DailyEnglishResponse.class);
                    // A null parse result posts the parse-error message. A non-null result is
                    // stored first and then a UI task with code 8 is posted, so that task can read
                    // the stored response.
                    if (dailyEnglishActivity.dailyResponse != null) {
                        handler.post(new UiTaskRunnable(dailyEnglishActivity, 8));
                    } else {
                        handler.post(new ActionTask(5, dailyEnglishActivity, "数据解析错误"));
                    }
                    break;
                } catch (Exception e2) {
                    // A malformed body makes Gson throw. The exception text is appended to a
                    // prefix and posted through the same error task, code 5, used for network
                    // failures.
                    String message = ErrorReporter.appendMessage(e2, new StringBuilder("数据解析异常："));
                    handler.post(new ActionTask(5, dailyEnglishActivity, message));
                    break;
                }
        }
    }

    @Override
    public void onPermissionResult(boolean granted) {
        // A denial does nothing in this callback; only a grant reloads the app list.
        if (granted) {
            ((AppManagerActivity) this.target).refreshApps();
        }
    }

    @Override
    public void onPermissionsResult(ArrayList permissions, boolean never) {
        Object target = this.target;
        // When never is true, an alert with a settings button is shown, whose action is a
        // TaskHolder with code 9 carrying the denied permissions. Otherwise a plain notice dialog
        // explains that app management cannot work without the permission.
        if (never) {
            DialogManager.getInstance();
            DialogManager.showAlertOnMainThread(new TaskHolder(9, this, permissions, false), (AppManagerActivity) target, "权限获取失败", "没有查询应用权限，将无法使用应用管理功能。请在系统设置中开启相关权限。", "去设置", "取消", "", true);
        } else {
            DialogManager.getInstance();
            DialogManager.showOkDialog((AppManagerActivity) target, "提示", "没有查询应用权限，将无法使用应用管理功能");
        }
    }

    @Override
    public void onPermissionDenied(boolean permanently) {
        // A permanent denial points the user to system settings, while a one-time denial explains
        // that storage access is needed to pick a video.
        ThemedActivity activity = (VideoAudioExtractorActivity) this.target;
        if (permanently) {
            AppUtils.showFadingToast(activity.context, "请在系统设置中开启存储权限");
        } else {
            AppUtils.showFadingToast(activity.context, "需要存储权限来选择视频");
        }
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public void onNegativeClick() {
        // Kind 2 opens an email chooser for feedback. Kinds 3, 5, 7 and 9 and any unlisted kind do
        // nothing, and kind 11 warns that images cannot be saved without storage permission.
        switch (this.kind) {
            case 2:
                rechargeActivity rechargeactivity = (rechargeActivity) this.target;
                ThemedActivity context = rechargeactivity.context;
                try {
                    Uri uri = Uri.parse("mailto:support@mail.example");
                    String[] cc = {""};
                    Intent intent = new Intent("android.intent.action.SENDTO", uri);
                    intent.putExtra("android.intent.extra.CC", cc);
                    intent.putExtra("android.intent.extra.SUBJECT", "App Feedback");
                    intent.putExtra("android.intent.extra.TEXT", "");
                    rechargeactivity.startActivity(Intent.createChooser(intent, "请选择邮箱"));
                } catch (Exception e) {
                    // Reached when building or starting the chooser throws. The address is then
                    // placed on the clipboard as plain text, and the toast tells the user it was
                    // copied.
                    AppUtils.showFadingToast(context, "邮箱已复制");
                    ((ClipboardManager) rechargeactivity.getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText("标题", "support@mail.example"));
                }
                break;
            case 3:
            case 5:
            case 7:
            case 9:
                break;
            case 11:
                AppUtils.showFadingToast(((ImageFilterActivity) this.target).context, "未授予存储权限，无法保存图片");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPositiveClick() {
        // Kind 2 runs a self-service recovery. It shows a loading dialog, serialises every stored
        // recharge record to JSON, and posts it as the orders field; the reply goes to a
        // CallbackDispatcher with code 6 wrapping this handler.
        switch (this.kind) {
            case 2:
                rechargeActivity rechargeactivity = (rechargeActivity) this.target;
                DialogManager.getInstance().showLoadingDialog(rechargeactivity.context, "正在自助恢复");
                List<rechargeRecord> all = LitePal.findAll(rechargeRecord.class);
                String json = GsonHolder.getGson().toJson(all);
                System.out.println("json = " + json);
                HashMap<String, String> map = new HashMap<>();
                map.put("orders", json);
                HttpClient.getInstance().post(ApiUrls.checkPayListUrl, map, new CallbackDispatcher(this, 6));
                break;
            case 3:
                // Kinds 3, 5, 7, 9, 12, 13, 14, 19 and 20 share one pattern: open the system
                // app-details settings screen for the target activity's own package. Only the
                // activity type each one casts to differs.
                Intent denoiseSettingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                torroRexActivity denoiseActivity = (torroRexActivity) this.target;
                denoiseSettingsIntent.setData(Uri.fromParts("package", denoiseActivity.getPackageName(), null));
                denoiseActivity.startActivity(denoiseSettingsIntent);
                break;
            case 5:
                Intent enhancementSettingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                imageEnhancementActivityV2 enhancementActivity = (imageEnhancementActivityV2) this.target;
                enhancementSettingsIntent.setData(Uri.fromParts("package", enhancementActivity.getPackageName(), null));
                enhancementActivity.startActivity(enhancementSettingsIntent);
                break;
            case 7:
                Intent evnoTecSettingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                EvnoTecActivity evnoTecActivity = (EvnoTecActivity) this.target;
                evnoTecSettingsIntent.setData(Uri.fromParts("package", evnoTecActivity.getPackageName(), null));
                evnoTecActivity.startActivity(evnoTecSettingsIntent);
                break;
            case 9:
                Intent addDaySettingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                addDayActivity addDayActivity = (addDayActivity) this.target;
                addDaySettingsIntent.setData(Uri.fromParts("package", addDayActivity.getPackageName(), null));
                addDayActivity.startActivity(addDaySettingsIntent);
                break;
            // Kind 11 launches the image filter screen's launcher again, passing the write-storage
            // permission string as its input.
            case 11:
                ((ImageFilterActivity) this.target).pickImageLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            case 12:
                Intent converterSettingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                ImageFormatConverterActivity converterActivity = (ImageFormatConverterActivity) this.target;
                converterSettingsIntent.setData(Uri.fromParts("package", converterActivity.getPackageName(), null));
                converterActivity.startActivity(converterSettingsIntent);
                break;
            case 13:
                Intent qrSettingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                QRGeneratorActivity qRGeneratorActivity = (QRGeneratorActivity) this.target;
                qrSettingsIntent.setData(Uri.fromParts("package", qRGeneratorActivity.getPackageName(), null));
                qRGeneratorActivity.startActivity(qrSettingsIntent);
                break;
            case 14:
                Intent videoMuteSettingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context context = (VideoMuteActivity) this.target;
                videoMuteSettingsIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(videoMuteSettingsIntent);
                break;
            // Kind 16 closes the altitude screen.
            case 16:
                ((AltitudeActivity) this.target).finish();
                break;
            case 17:
                // Kind 17 has a callback as its target, and that callback holds the parser screen.
                // The URL is extracted from the search box text, and an empty result shows a toast
                // instead of opening the browser.
                ParserResourceCallback parserCallback = (ParserResourceCallback) this.target;
                ParserResource parserResource = parserCallback.activity;
                String url = ParserResource.extractUrl(parserResource, parserResource.binding.searchInput.getText().toString());
                if (TextUtils.isEmpty(url)) {
                    AppUtils.showFadingToast(parserCallback.activity, "未找到有效的网址");
                    break;
                } else {
                    // Opens the in-app browser in sniffer mode with the extracted URL and a fixed
                    // title.
                    Intent snifferIntent = new Intent(parserCallback.activity, (Class<?>) urlBrowseActivity.class);
                    snifferIntent.putExtra("sniffer_mode", true);
                    snifferIntent.putExtra("title", "资源嗅探");
                    snifferIntent.putExtra("url", url);
                    parserCallback.activity.startActivity(snifferIntent);
                    break;
                }
            case 19:
                Intent base64SettingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                ImageToBase64Activity imageToBase64Activity = (ImageToBase64Activity) this.target;
                base64SettingsIntent.setData(Uri.fromParts("package", imageToBase64Activity.getPackageName(), null));
                imageToBase64Activity.startActivity(base64SettingsIntent);
                break;
            case 20:
                Intent watermarkSettingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                ImageWatermarkActivity imageWatermarkActivity = (ImageWatermarkActivity) this.target;
                watermarkSettingsIntent.setData(Uri.fromParts("package", imageWatermarkActivity.getPackageName(), null));
                imageWatermarkActivity.startActivity(watermarkSettingsIntent);
                break;
            default:
                // Every kind not listed above (1, 4, 6, 8, 10, 15 and 18, or any other) casts the
                // target to the safe-box screen and requests both storage permissions with request
                // code 1003.
                String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"};
                PermissionChecker.requestPermissions((SafeBoxActivity) this.target, permissions, 1003);
                break;
        }
    }

    @Override
    public void onSuccess(Object result) {
        // The camera moves to state 5 only when its session is in state 2 and the camera itself is
        // in state 4. In any other combination the success is ignored.
        Camera2Impl camera2Impl = (Camera2Impl) this.target;
        if (camera2Impl.captureSession.state == 2 && camera2Impl.state == 4) {
            ((Camera2Impl) this.target).moveToState(5);
        }
    }

    @Override
    public void onFailure(Throwable th) {
        // For a surface failure, the first session config whose surfaces include the failed
        // surface is chosen. If that config has any surface configs, a task built from the first
        // one and the config is run on the main thread. No match, or an empty list, does nothing.
        if (th instanceof DeferrableSurfaceException) {
            Camera2Impl camera2Impl = (Camera2Impl) this.target;
            CameraStreamKey cameraStreamKey = ((DeferrableSurfaceException) th).surface;
            CaptureSessionConfig matchedConfig = null;
            for (CaptureSessionConfig sessionConfig : (Collection<CaptureSessionConfig>) camera2Impl.attachState.getSessionConfigs()) {
                if (sessionConfig.getSurfaces().contains(cameraStreamKey)) {
                    matchedConfig = sessionConfig;
                    break;
                }
            }
            if (matchedConfig != null) {
                Camera2Impl camera2Impl2 = (Camera2Impl) this.target;
                Executor executor = CameraXExecutors.mainThreadExecutor();
                List surfaceConfigs = matchedConfig.surfaceConfigs;
                if (!surfaceConfigs.isEmpty()) {
                    CameraSurfaceConfig cameraSurfaceConfig = (CameraSurfaceConfig) surfaceConfigs.get(0);
                    camera2Impl2.debugLog("Posting surface closed", new Throwable());
                    executor.execute(new TaskRunnable(cameraSurfaceConfig, matchedConfig));
                }
            }
            return;
        }
        // A cancelled configuration is only logged and returns before any state change.
        if (th instanceof CancellationException) {
            ((Camera2Impl) this.target).debugLog("Unable to configure camera cancelled", null);
            return;
        }
        // Every remaining failure, whatever its type, moves a camera that is in state 4 into state
        // 4 with an error result of code 4. The checks below only decide what is logged
        // afterwards.
        if (((Camera2Impl) this.target).state == 4) {
            ((Camera2Impl) this.target).setStateWithError(4, new ErrorResult(4, th), true);
        }
        // Access errors are logged with their message, and timeouts produce a warning that names
        // the camera id. Any other failure type logs nothing further.
        if (th instanceof CameraAccessException) {
            ((Camera2Impl) this.target).debugLog("Unable to configure camera due to " + th.getMessage(), null);
            return;
        }
        if (th instanceof TimeoutException) {
            Logger.w("Camera2CameraImpl", "Unable to configure camera " + ((Camera2Impl) this.target).cameraInfo.cameraId + ", timeout!");
        }
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onSelectionChanged(ArrayList selectedMedia) {
        // An empty selection is ignored, and of a larger selection only the first item is used.
        if (!selectedMedia.isEmpty()) {
            LocalMedia localMedia = (LocalMedia) selectedMedia.get(0);
            VideoAudioExtractorActivity videoAudioExtractorActivity = (VideoAudioExtractorActivity) this.target;
            // Both are set before the extraction starts: the resolved available path and the raw
            // media path as the video's Uri.
            videoAudioExtractorActivity.videoPath = CountFormatter.resolvePath(videoAudioExtractorActivity.context, localMedia.getAvailablePath());
            videoAudioExtractorActivity.videoUri = Uri.parse(localMedia.getPath());
            // Called only after both fields are assigned, so the extraction reads the new
            // selection rather than an earlier one.
            videoAudioExtractorActivity.checkPermissionAndExtract();
        }
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void dismiss() {
    }

    /**
     * Both dialog buttons open the generated output file. The last argument to openOrShareFile is
     * false here and true in onNeutral, and that is the only difference between them.
     */
    @Override
    public void onConfirm() {
        VideoToGifActivity videoToGifActivity = (VideoToGifActivity) this.target;
        CommonUtils.openOrShareFile(videoToGifActivity.context, videoToGifActivity.outputPath, false);
    }

    @Override
    public void onNeutral() {
        VideoToGifActivity videoToGifActivity = (VideoToGifActivity) this.target;
        CommonUtils.openOrShareFile(videoToGifActivity.context, videoToGifActivity.outputPath, true);
    }

    @Override
    public void onItemSelected(int index) {
        LunarDatePicker picker = (LunarDatePicker) this.target;
        // The year is the wheel position plus the picker's first year. Example: startYear 1900
        // with position 124 gives 2024.
        int year = picker.yearWheel.getCurrentItem() + picker.startYear;
        // The day position is captured before the day adapter is replaced, so it can be clamped
        // against the new month's length afterwards.
        int currentDay = picker.dayWheel.getCurrentItem();
        int lastDay;
        // In a year with a leap month, the months after it are shifted by one position
        if (LunarCalendar.leapMonth(year) != 0 && index > LunarCalendar.leapMonth(year) - 1) {
            // With leap month 4, any index from 4 upward takes this branch. If the month wheel
            // sits at position 5, the leap month's day count is used; otherwise index is passed to
            // monthDays unchanged, without adding 1.
            if (picker.monthWheel.getCurrentItem() == LunarCalendar.leapMonth(year) + 1) {
                picker.dayWheel.setAdapter(new CallbackDispatcher(LunarCalendar.getDayNames(LunarCalendar.leapDays(year)), 23));
                lastDay = LunarCalendar.leapDays(year);
            } else {
                picker.dayWheel.setAdapter(new CallbackDispatcher(LunarCalendar.getDayNames(LunarCalendar.monthDays(year, index)), 23));
                lastDay = LunarCalendar.monthDays(year, index);
            }
        } else {
            // Before the leap month, or in a year without one, position index maps to month index
            // + 1.
            int month = index + 1;
            picker.dayWheel.setAdapter(new CallbackDispatcher(LunarCalendar.getDayNames(LunarCalendar.monthDays(year, month)), 23));
            lastDay = LunarCalendar.monthDays(year, month);
        }
        // lastDay becomes the last valid zero-based day position. Example: a 29-day month gives
        // 28, so a current position of 29 is clamped to 28, while 20 is left alone.
        lastDay--;
        if (currentDay > lastDay) {
            picker.dayWheel.setCurrentItem(lastDay);
        }
    }

    @Override
    public void onValueSelected(Entry chartEntry, Highlight highlight) {
        // The chart's x value is used as the index, counted back from the end of the list, so
        // index 0 reads the last record. Example: with 10 records, index 2 reads element 10 - 1 -
        // 2 = 7. Negative or out-of-range indexes leave the previous selection in place.
        int index = (int) chartEntry.getX();
        GoldReserveFragment fragment = (GoldReserveFragment) this.target;
        if (index >= 0) {
            ArrayList records = fragment.items;
            if (index < records.size()) {
                ReserveRecord record = (ReserveRecord) records.get(records.size() - 1 - index);
                fragment.selectedPosition = index;
                fragment.selectedDateText = record.date;
                fragment.value = record.value;
                fragment.change = record.change;
                Log.d("CountryGoldReserve",
                        String.format("选中点: index=%d, date=%s, value=%.2f, changeValue=%.2f",
                        Integer.valueOf(index), fragment.selectedDateText, Double.valueOf(fragment.value), Double.valueOf(fragment.change)));
                // The summary is refreshed only after all four fields are set, so it never shows a
                // mix of old and new values.
                fragment.updateSummary();
            }
        }
    }

    @Override
    public void onNothingSelected() {
        // Clears the same four fields that onValueSelected sets: position -1, an empty date and
        // zero values. It then refreshes the summary so that it shows no point.
        GoldReserveFragment fragment = (GoldReserveFragment) this.target;
        fragment.selectedPosition = -1;
        fragment.selectedDateText = "";
        fragment.value = 0.0;
        fragment.change = 0.0;
        fragment.updateSummary();
    }

    @Override
    public String toString() {
        // Kind 21 prints the wrapped ContentInfo inside a ContentInfoCompat label. Every other
        // kind falls back to Object's default form.
        switch (this.kind) {
            case 21:
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            default:
                return super.toString();
        }
    }
}
