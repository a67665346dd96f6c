/*
 * Adapts one object to many listener interfaces: each instance carries a target and a kind, and
 * each callback casts the target to the screen, helper or listener it expects and, where several
 * uses share one interface method, branches on kind to pick the action. Most instances come from
 * the two-argument constructor, while the other constructors pick the kind and build or take the
 * target themselves. Work that must touch views is handed to the UI thread through the screen's
 * Handler or runOnUiThread. The day-sync response path decodes the server text, replaces local
 * days and labels inside one LitePal transaction, and reports the outcome by broadcast.
 */
package app.callback2;

import app.account.ResultTask;
import app.browse.MultiActionHandler;
import app.cache2.ContextHolder;
import app.cache2.DialogConfig;
import app.config.ApiUrls;
import app.days.DaySyncUtils;
import app.dispatch6.CallbackDispatcher2;
import app.dispatch6.DownloadFragment;
import app.exception.AppException;
import app.favor.ui.FavorLoadCallback;
import app.image.DialogBuilder;
import app.image.SelectionListener;
import app.media4.PlaybackListener;
import app.patternlock.PatternListener;
import app.task3.UiTask;
import app.toolbox.waterdownload.WaterDownloadUiTask;
import app.ui3.DialogActionCallback;
import app.ui3.DialogManager;
import app.update.ProgressTask;
import app.util.ActionCallback;
import app.util.AppUtils;
import app.util.CommonUtils2;
import app.util.UserSession;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.henleylee.lockpattern.PatternLockerView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.elderex.toolbox.database.DayLabel;
import com.elderex.toolbox.database.day;
import com.elderex.toolbox.functions.GIFt2Pic.GifToPicActivity;
import com.elderex.toolbox.functions.Noise.AlbeNixActivity;
import com.elderex.toolbox.functions.days.DaysActivity;
import com.elderex.toolbox.functions.duplicatefilechecker.DuplicateFileCheckerActivity;
import com.elderex.toolbox.functions.imageEnhancement.imageEnhancementActivity;
import com.elderex.toolbox.functions.imagecompressor.ImageCompressorActivity;
import com.elderex.toolbox.functions.qualarix.QualaRixActivity;
import com.elderex.toolbox.functions.imagerecognition.ImageRecognitionActivity;
import com.elderex.toolbox.functions.weldefen.WeldeFenMainActivity;
import com.elderex.toolbox.functions.roundedimage.RoundedImageActivity;
import com.elderex.toolbox.functions.safebox.PatternCheckActivity;
import com.elderex.toolbox.functions.universalshortcut.AppPickerActivity;
import com.elderex.toolbox.functions.water.waterActivity;
import com.elderex.toolbox.setting.settingActivity;
import com.elderex.toolbox.user.fastLoginActivity;
import com.elderex.toolbox.user.rechargeActivity;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.mmkv.MMKV;

import cloud.upload.UploadCallback;

import app.text.StringUtils;

import app.format.CountFormatter;

import app.report.ErrorReporter;

import app.permission.BaseCallback;

import lists.ListConfig;

import app.net.HttpCallback;
import http.HttpClient;
import okhttp3.Request;

import pattern.PatternUtils;

import telvonix.RelationshipClickListener;
import telvonix.RelationshipResponseErrorTask;


import shuffle.ShuffleConfig;

import tasks.AppLoadTask;

import java.io.IOException;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import sync.ServerSyncCallback;
import android.view.View;

public final class CallbackDispatcher
        implements DialogActionCallback, SelectionListener, BaseCallback, com.google.android.exoplayer2.upstream.ParsingLoadable.Parser, FavorLoadCallback, HttpCallback, ActionCallback, CosXmlResultListener, OnResultCallbackListener, androidx.appcompat.view.menu.MenuBuilder.Callback, PlaybackListener, PatternListener, okhttp3.EventListener.Factory, app.selection.OptionSelectListener, androidx.activity.result.ActivityResultCallback {
    /**
     * Selects the branch a shared callback takes; its meaning depends on the method, for example
     * 13 is the day sync in onResponse and onFailure and 6 is the recharge reply.
     */
    public final int kind;
    /**
     * Object the callbacks act on; its real type follows from the kind and the interface in use,
     * and a mismatched pairing ends in a ClassCastException at the first cast.
     */
    public final Object target;

    /**
     * Stores the pair without checks, so the caller must give a target whose type matches what the
     * chosen kind's callbacks cast it to.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void noopC() {
    }

    private final void noopD() {
    }

    private final void noopH() {
    }

    private final void noopI() {
    }

    private final void noopO() {
    }

    private final void noopQ() {
    }

    private final void noopR() {
    }

    private final void noopS() {
    }

    private final void noopT() {
    }

    private final void noopU() {
    }

    private final void noopV() {
    }

    private final void noopW() {
    }

    private final void noopX() {
    }

    /**
     * CollectionInfo.obtain takes hierarchical before selectionMode, so the factory passes its
     * arguments in that reordered way; the result is wrapped with kind 28.
     */
    public static CallbackDispatcher ofCollectionInfo(int rowCount, int columnCount, int selectionMode, boolean hierarchical) {
        return new CallbackDispatcher(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode), 28);
    }

    @Override
    public void onMenuModeChange(androidx.appcompat.view.menu.MenuBuilder menuBuilder) {
        // Reads the menu builder callback held by the ActionMenuView and forwards the mode change
        // to it; when none is set the change is dropped.
        androidx.appcompat.view.menu.MenuBuilder.Callback callback = androidx.appcompat.widget.ActionMenuViewAccess.menuBuilderCallback((ActionMenuView) this.target);
        if (callback != null) {
            callback.onMenuModeChange(menuBuilder);
        }
    }

    @Override
    public void onProgress(int count) {
        // The target is a CallbackDispatcher2 whose own target is the login screen, and the
        // broadcast goes out through that screen's context with action code 24.
        System.out.println("登录成功，获取收藏数量 = " + count);
        Intent intent = new Intent();
        intent.putExtra("action", 24);
        intent.setAction("libraryFragment");
        ((fastLoginActivity) ((CallbackDispatcher2) this.target).target).self.sendBroadcast(intent);
    }

    /**
     * A denied result changes nothing; the permission prompt stays on screen.
     */
    @Override
    public void onPermissionResult(boolean granted) {
        if (granted) {
            // Hides the permission footer, shows the refresh list and starts loading, in that
            // order, so the list is visible before loading begins.
            AppPickerActivity appPickerActivity = (AppPickerActivity) this.target;
            ((ConstraintLayout) appPickerActivity.binding.footerBinding.target).setVisibility(View.GONE);
            appPickerActivity.binding.refreshLayout.setVisibility(View.VISIBLE);
            appPickerActivity.startLoading();
        }
    }

    @Override
    public void onDenied(ArrayList permissions, boolean permanentlyDenied) {
        // A permanent denial offers a settings shortcut through a MultiActionHandler of kind 23
        // that keeps this dispatcher and the denied permissions for the dialog buttons.
        if (permanentlyDenied) {
            DialogManager dialogManager = DialogManager.getInstance();
            MultiActionHandler action = new MultiActionHandler(23, this, permissions);
            // The getClass call only forces a NullPointerException if getInstance returned null;
            // the dialog call itself is static.
            dialogManager.getClass();
            DialogManager.showAlertOnMainThread(action, (AppPickerActivity) this.target, "权限获取失败", "没有查询应用权限，将无法选择应用。请在系统设置中开启相关权限。", "去设置", "取消", "", true);
            return;
        }
        DialogManager.getInstance().getClass();
        Activity activity = (AppPickerActivity) this.target;
        DialogManager.showOkDialog(activity, "提示", "没有查询应用权限，将无法选择应用");
        // The picker is closed right after the notice is shown, so a plain denial ends the screen.
        activity.finish();
    }

    /**
     * The settings screen's option dialogs. Kind 1: list style ("纯黑风格" is stored as "black",
     * anything else as "colorful"); the home list is told to redraw. Kind 2: night mode, stored as
     * the chosen label, which ThemedActivity reads when a screen is created; the main screen and
     * this one are recreated with it.
     */
    @Override
    public void onSelect(app.selection.OptionItem optionItem) {
        settingActivity activity = (settingActivity) this.target;
        switch (this.kind) {
            case 1: {
                // Any title other than the black-style label maps to "colorful", so an unknown
                // option also selects the colorful style.
                String listStyle = "纯黑风格".equals(optionItem.title) ? "black" : "colorful";
                MMKV.defaultMMKV().encode("list_style", listStyle);
                activity.refreshUi();
                Intent intent = new Intent("recommendFragment");
                intent.putExtra("action", "list_style_changed");
                intent.putExtra("list_style", listStyle);
                activity.sendBroadcast(intent);
                // Shows a toast of the fixed prefix joined with the chosen title.
                ErrorReporter.appendAndToast(new StringBuilder("已切换为"), optionItem.title, activity.context);
                return;
            }
            case 2: {
                MMKV.defaultMMKV().encode("dark_mode", optionItem.title);
                activity.refreshUi();
                // The main screen gets action code 2 before this screen recreates itself, so both
                // pick up the new value.
                Intent intent = new Intent("MainActivity");
                intent.putExtra("action", 2);
                activity.sendBroadcast(intent);
                activity.recreate();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onSelectionChanged(ArrayList selected) {
        // Kinds 1 and 11 use only the first picked item and ignore an empty list; every other kind
        // rebuilds the whole URI list, so an empty selection there clears it.
        switch (this.kind) {
            case 1:
                if (!selected.isEmpty()) {
                    String availablePath = ((LocalMedia) selected.get(0)).getAvailablePath();
                    WeldeFenMainActivity weldeFenMainActivity = (WeldeFenMainActivity) this.target;
                    weldeFenMainActivity.imagePath = availablePath;
                    weldeFenMainActivity.updateUi();
                    return;
                }
                return;
            case 11:
                if (!selected.isEmpty()) {
                    LocalMedia localMedia = (LocalMedia) selected.get(0);
                    GifToPicActivity gifToPicActivity = (GifToPicActivity) this.target;
                    Context context = gifToPicActivity.self;
                    String availablePath = localMedia.getAvailablePath();
                    // The picked path is turned into a Uri for this screen's context, and saving
                    // starts right away with it.
                    gifToPicActivity.inputUri = CountFormatter.toUri(context, availablePath);
                    gifToPicActivity.saveToDownloads();
                    return;
                }
                return;
            default:
                Log.d("QualaRixActivity", "图片选择完成，选中数量: " + selected.size());
                QualaRixActivity qualaRixActivity = (QualaRixActivity) this.target;
                // Clearing first means each call replaces the earlier selection rather than adding
                // to it.
                qualaRixActivity.selectedUris.clear();
                Iterator it = selected.iterator();
                while (it.hasNext()) {
                    LocalMedia localMedia = (LocalMedia) it.next();
                    Uri uri = CountFormatter.toUri(qualaRixActivity.self, localMedia.getPath());
                    Log.d("QualaRixActivity", "处理图片URI: " + uri);
                    qualaRixActivity.selectedUris.add(uri);
                }
                // The adapter gets the same list object that was just refilled, then the view
                // state is refreshed to match its size.
                qualaRixActivity.adapter.setItems(qualaRixActivity.selectedUris);
                qualaRixActivity.updateViewState();
                return;
        }
    }

    @Override
    public void onHttpResponseCode(int responseCode) {
        // Every code below 300, 1xx and 2xx alike, counts as delivered; for example 204 clears the
        // stored report key while 304 or 500 keeps it for a later try.
        AppUtils.logInfo("TbsDownload", "[TbsApkDownloadStat.reportDownloadStat] onHttpResponseCode:" + responseCode);
        if (responseCode < 300) {
            // commit writes synchronously before this callback returns.
            SharedPreferences.Editor edit = ((ContextHolder) this.target).context.getSharedPreferences("tbs_event_stat", Context.MODE_MULTI_PROCESS).edit();
            edit.remove("tbs_tbslogreport_upload");
            edit.commit();
        }
    }

    @Override
    public void onNeutralClick() {
        // Kind 2 deletes the selected downloads with the flag set to true; the positive button
        // passes false, so the two buttons differ only in that flag.
        switch (this.kind) {
            case 0:
                return;
            case 2:
                DownloadFragment.deleteSelected((DownloadFragment) this.target, true);
                return;
            default:
                return;
        }
    }

    @Override
    public okhttp3.EventListener create(okhttp3.Call call) {
        // Returns the same target listener for every call, so all calls made with this factory
        // share one EventListener instance and its state.
        return (okhttp3.EventListener) this.target;
    }

    /**
     * Reads a DASH manifest through ExoPlayer's DashManifestParser, which makes its own pull
     * parser. Parse errors come as its ParserException, an IOException.
     */
    @Override
    public Object parse(Uri uri, java.io.InputStream source) throws IOException {
        return new com.google.android.exoplayer2.source.dash.manifest.DashManifestParser().parse(uri, source);
    }

    @Override
    public void onPatternCleared() {
        ((PatternCheckActivity) this.target).indicatorView.setSelectedCells(null);
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onFailure(IOException iOException) {
        // Kind 6 reports the exception message, which may be null, on the recharge screen's
        // handler; kind 13 reports a failed sync; other kinds run the relationship error task with
        // code 0.
        switch (this.kind) {
            case 6:
                rechargeActivity rechargeActivity = (rechargeActivity) ((CallbackDispatcher2) this.target).target;
                String message = iOException.getMessage();
                rechargeActivity.handler.post(new ResultTask(rechargeActivity, message, 1));
                return;
            case 13:
                Log.e("DaySyncUtils", "Get data failed", iOException);
                DaysActivity daysActivity = (DaysActivity) this.target;
                DaySyncUtils.sendSyncBroadcast(daysActivity, false);
                return;
            default:
                ((RelationshipClickListener) this.target).activity.runOnUiThread(new RelationshipResponseErrorTask(this, 0));
                return;
        }
    }

    @Override
    public void onEditModeChanged(boolean permanentlyDenied) {
        // Each kind answers a denied permission with a toast; kinds 1 and the default choose the
        // text by the flag, while kind 11 shows one text whatever the flag.
        switch (this.kind) {
            case 1:
                WeldeFenMainActivity weldeFenMainActivity = (WeldeFenMainActivity) this.target;
                if (permanentlyDenied) {
                    AppUtils.showFadingToast(weldeFenMainActivity.self, "请在系统设置中开启权限");
                    return;
                } else {
                    AppUtils.showFadingToast(weldeFenMainActivity.self, "权限被拒绝");
                    return;
                }
            case 11:
                GifToPicActivity gifToPicActivity = (GifToPicActivity) this.target;
                AppUtils.showFadingToast(gifToPicActivity.self, "无法访问媒体文件");
                return;
            default:
                Log.w("QualaRixActivity", "图片选择权限被拒绝，永久拒绝: " + permanentlyDenied);
                QualaRixActivity qualaRixActivity = (QualaRixActivity) this.target;
                if (permanentlyDenied) {
                    AppUtils.showFadingToast(qualaRixActivity.self, "请在系统设置中开启权限");
                    return;
                } else {
                    AppUtils.showFadingToast(qualaRixActivity.self, "需要存储权限来选择图片");
                    return;
                }
        }
    }

    /** Kind 3: the login screen opened from the settings has closed, so the screens showing the account are told. */
    @Override
    public void onActivityResult(Object result) {
        ((settingActivity) this.target).notifyUserChanged();
    }

    @Override
    public void onNegativeClick() {
        // Kind 0 is account deletion; the other kinds react to a declined permission prompt, and
        // kind 15 closes its screen.
        switch (this.kind) {
            case 0:
                HttpClient client = HttpClient.getInstance();
                String url = ApiUrls.deleteUserUrl;
                // The request is built, and the token read, before the session is cleared below,
                // so it still carries the token; DialogConfig(17) receives the reply.
                client.enqueue(new Request.Builder().url(url).header("Token", UserSession.getToken()).build(), (HttpCallback) new DialogConfig(17));
                settingActivity settingactivity = (settingActivity) this.target;
                // The success toast, session clear and navigation broadcasts run at once without
                // waiting for the server reply.
                AppUtils.showFadingToast(settingactivity.self, "注销成功");
                UserSession.clear();
                CommonUtils2.sendNavigationBroadcasts(settingactivity.self);
                return;
            case 2:
                return;
            case 9:
                imageEnhancementActivity imageenhancementactivity = (imageEnhancementActivity) this.target;
                AppUtils.showFadingToast(imageenhancementactivity.self, "无法使用拍照功能：未授予相机权限");
                return;
            case 14:
                ImageCompressorActivity imageCompressorActivity = (ImageCompressorActivity) this.target;
                AppUtils.showFadingToast(imageCompressorActivity.self, "无法保存压缩图片：未授予存储权限");
                return;
            case 15:
                AlbeNixActivity albeNixActivity = (AlbeNixActivity) this.target;
                albeNixActivity.finish();
                return;
            case 21:
                ImageRecognitionActivity imageRecognitionActivity = (ImageRecognitionActivity) this.target;
                AppUtils.showFadingToast(imageRecognitionActivity.self, "无法保存照片：未授予存储权限");
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onMenuItemSelected(androidx.appcompat.view.menu.MenuBuilder menuBuilder, MenuItem menuItem) {
        ActionMenuView.OnMenuItemClickListener itemClickListener = androidx.appcompat.widget.ActionMenuViewAccess.onMenuItemClickListener((ActionMenuView) this.target);
        boolean handled = false;
        if (itemClickListener != null) {
            // The toolbar's listener offers the item to its menu host first, then to its own
            // click listener.
            boolean consumed = itemClickListener.onMenuItemClick(menuItem);
            if (consumed) {
                handled = true;
            }
        }
        // Only a present listener that consumes the item makes this return true; otherwise false
        // is returned.
        return handled;
    }

    @Override
    public void onProgress2(long current, long total) {
        ((waterActivity) this.target).handler.post(new ProgressTask(this, total, current, 1));
    }

    @Override
    public void onReset() {
        // A cancelled pick is silent for kinds 1 and 11 and only logged for the rest; no selection
        // state is changed.
        switch (this.kind) {
            case 1:
            case 11:
                return;
            default:
                Log.d("QualaRixActivity", "图片选择被取消");
                return;
        }
    }

    @Override
    public void onStateChanged(AppException appException) {
        ((waterActivity) this.target).handler.post(new UiTask(17, this, appException));
    }

    @Override
    public void onResponse(okhttp3.Response response) {
        // Any Throwable not caught below is rethrown unchanged through sneakyThrow, so checked
        // exceptions such as an IOException from reading the body leave without being declared or
        // wrapped.
        try {
            Object obj = this.target;
            switch (this.kind) {
                case 6: {
                    CallbackDispatcher2 dispatcher = (CallbackDispatcher2) obj;
                    try {
                        rechargeActivity activity = (rechargeActivity) dispatcher.target;
                        // The body can be read once, so it is kept on the screen for the parsing
                        // and logging that follow.
                        activity.responseText = response.body().string();
                        System.out.println("兑换会员 = " + activity.responseText);
                        JSONObject object = new JSONObject(activity.responseText);
                        // Success is recognised by the success text in the body rather than by a
                        // status field.
                        if (activity.responseText.contains("兑换成功")) {
                            // The data field is read as a count of VIP time, with "100" when it is
                            // missing; a value such as "30" stores 30, and a non-numeric one
                            // throws and is reported through the catch below.
                            long vipTime = Long.parseLong(object.optString("data", "100"));
                            MMKV.defaultMMKV().putLong("vipTime", vipTime);
                            activity.handler.post(new AppLoadTask(activity, 28));
                            return;
                        }
                        // Failures show the server's msg, or a fixed unknown-error text when msg
                        // is absent.
                        String msg = object.optString("msg", "未知错误");
                        activity.handler.post(new ResultTask(activity, msg, 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                        rechargeActivity activity = (rechargeActivity) dispatcher.target;
                        String message = e.getMessage();
                        activity.handler.post(new ResultTask(activity, message, 1));
                    }
                    return;
                }
                case 13: {
                    // A non-2xx status skips all parsing and reports a failed sync.
                    boolean successful = response.isSuccessful();
                    Context context = (DaysActivity) obj;
                    if (successful) {
                        String encrypted = response.body().string();
                        PrintStream out = System.out;
                        out.println("服务器返回的加密数据 = " + encrypted);
                        // The server sends these characters as bracketed placeholders
                        String decoded = encrypted.replace("[等号]", "=").replace("[和]", "&")
                                .replace("[问号]", "?").replace("[井号]", "#")
                                .replace("[斜杠]", "/").replace("[冒号]", ":");
                        out.println("服务器返回的解密数据 = " + decoded);
                        // A body without createTime counts as nothing to sync and is reported as a
                        // success, leaving local data untouched, unless it carries an error code.
                        if (decoded.contains("createTime")) {
                            try {
                                JSONObject result = new JSONObject(decoded);
                                // A reply that contains createTime but carries a code other than
                                // 200 reports failure; a missing code throws and is handled by the
                                // outer catch.
                                if (result.getInt("code") != 200) {
                                    DaySyncUtils.sendSyncBroadcast(context, false);
                                    return;
                                }
                                String data = result.getString("data");
                                // One leading comma is dropped before parsing, so a data value of
                                // ",{\"days\":[]}" becomes "{\"days\":[]}".
                                String json = data.startsWith(",") ? data.substring(1) : data;
                                JSONObject object = new JSONObject(json);
                                LitePal.beginTransaction();
                                try {
                                    // Local days and labels are wiped only when at least one of
                                    // the two arrays has entries, so a reply whose arrays are both
                                    // empty keeps local data while still marking the sync
                                    // successful.
                                    if ((object.has("days") && object.getJSONArray("days").length() > 0)
                                            || (object.has("labels") && object.getJSONArray("labels").length() > 0)) {
                                        Log.d("DaySyncUtils", "清空本地日子和标签数据");
                                        LitePal.deleteAll(day.class);
                                        LitePal.deleteAll(DayLabel.class);
                                    }
                                    if (object.has("labels")) {
                                        JSONArray labels = object.getJSONArray("labels");
                                        for (int i = 0; i < labels.length(); i++) {
                                            JSONObject labelJson = labels.getJSONObject(i);
                                            DayLabel label = new DayLabel();
                                            // name, sort_order and id are required; a missing one
                                            // throws a JSONException, the catch reports failure,
                                            // and the transaction rolls back because it was never
                                            // marked successful.
                                            label.setName(labelJson.getString("name"));
                                            label.setColor(labelJson.optString("color", ""));
                                            label.setSortOrder(labelJson.getInt("sort_order"));
                                            int labelId = labelJson.getInt("id");
                                            PrintStream labelOut = System.out;
                                            labelOut.println("标签ID= " + labelId);
                                            labelOut.println("标签名字 = " + labelJson.getString("name"));
                                            // Label times use the device locale and default time
                                            // zone; create_time and updateTime are missing or null
                                            // falls back to the current time.
                                            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                                            if (labelJson.has("create_time") && !labelJson.isNull("create_time")) {
                                                label.setCreateTime(format.parse(labelJson.getString("create_time")));
                                            } else {
                                                label.setCreateTime(new Date());
                                            }
                                            if (labelJson.has("updateTime") && !labelJson.isNull("updateTime")) {
                                                label.setUpdateTime(format.parse(labelJson.getString("updateTime")));
                                            } else {
                                                label.setUpdateTime(new Date());
                                            }
                                            label.save();
                                            // Give the saved row the id the server uses
                                            LitePal.getDatabase().execSQL("UPDATE daylabel SET id = ? WHERE id = ?",
                                                    new Object[]{labelId, label.getId()});
                                            labelOut.println("更新后的ID = " + labelId);
                                        }
                                    }
                                    if (object.has("days")) {
                                        JSONArray days = object.getJSONArray("days");
                                        for (int i = 0; i < days.length(); i++) {
                                            JSONObject dayJson = days.getJSONObject(i);
                                            day dayItem = new day();
                                            System.out.println("dayJson = " + dayJson);
                                            dayItem.setTitle(dayJson.getString("title"));
                                            if (dayJson.has("text") && !dayJson.isNull("text")) {
                                                dayItem.setText(dayJson.getString("text"));
                                            }
                                            if (dayJson.has("type") && !dayJson.isNull("type")) {
                                                dayItem.setType(dayJson.getString("type"));
                                            }
                                            // A small random offset keeps creation times apart
                                            if (!dayJson.has("createTime") || dayJson.isNull("createTime")) {
                                                long offset = (long) (Math.random() * 10000.0);
                                                dayItem.setCreateTime(System.currentTimeMillis() + offset);
                                            } else {
                                                String createTime = dayJson.getString("createTime");
                                                try {
                                                    Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(createTime);
                                                    long offset = (long) (Math.random() * 10000.0);
                                                    dayItem.setCreateTime(date.getTime() + offset);
                                                } catch (Exception parseError) {
                                                    try {
                                                        dayItem.setCreateTime(Long.parseLong(createTime) + (long) (Math.random() * 10000.0));
                                                    } catch (NumberFormatException numberError) {
                                                        long offset = (long) (Math.random() * 10000.0);
                                                        dayItem.setCreateTime(System.currentTimeMillis() + offset);
                                                    }
                                                }
                                            }
                                            // Optional fields are set only when present and not
                                            // JSON null, so an absent field keeps the entity's
                                            // default.
                                            if (dayJson.has("endTime") && !dayJson.isNull("endTime")) {
                                                dayItem.setEndTime(dayJson.getLong("endTime"));
                                            }
                                            if (dayJson.has("startTime") && !dayJson.isNull("startTime")) {
                                                dayItem.setStartTime(dayJson.getLong("startTime"));
                                            }
                                            if (dayJson.has("color") && !dayJson.isNull("color")) {
                                                dayItem.setColor(dayJson.getInt("color"));
                                            }
                                            if (dayJson.has("isLunner") && !dayJson.isNull("isLunner")) {
                                                dayItem.setIsLunner(dayJson.getInt("isLunner"));
                                            }
                                            if (dayJson.has("lunnerDate") && !dayJson.isNull("lunnerDate")) {
                                                dayItem.setLunnerDate(dayJson.getString("lunnerDate"));
                                            }
                                            if (dayJson.has("label") && !dayJson.isNull("label")) {
                                                dayItem.setLabel(dayJson.getLong("label"));
                                                System.out.println("标签ID = " + dayJson.getLong("label"));
                                            }
                                            if (dayJson.has("top") && !dayJson.isNull("top")) {
                                                dayItem.setTop(dayJson.getInt("top"));
                                            }
                                            // A picture clears the emoji, and the emoji is used
                                            // only when the picture is missing, empty or the text
                                            // "NULL"; a picture of "NULL" with an emoji of "x"
                                            // therefore keeps "x".
                                            if (dayJson.has("picture") && !dayJson.isNull("picture")) {
                                                dayItem.setPicture(dayJson.getString("picture"));
                                                dayItem.setEmoji("");
                                            }
                                            if (dayJson.has("emoji") && !dayJson.isNull("emoji")
                                                    && (dayItem.getPicture() == null
                                                    || dayItem.getPicture().isEmpty()
                                                    || dayItem.getPicture().equals("NULL"))) {
                                                dayItem.setEmoji(dayJson.getString("emoji"));
                                            }
                                            int dayId;
                                            // A missing or null id becomes -1, and any id of 0 or
                                            // less keeps the id the local save assigned.
                                            if (dayJson.has("id") && !dayJson.isNull("id")) {
                                                dayId = dayJson.getInt("id");
                                            } else {
                                                dayId = -1;
                                            }
                                            dayItem.save();
                                            if (dayId > 0) {
                                                // Give the saved row the id the server uses
                                                LitePal.getDatabase().execSQL("UPDATE day SET id = ? WHERE id = ?",
                                                        new Object[]{dayId, dayItem.getId()});
                                                System.out.println("日子ID更新为: " + dayId);
                                            }
                                        }
                                    }
                                    // The transaction is marked successful before the follow-up
                                    // work. An exception from updateActiveTime or the broadcasts still
                                    // lets endTransaction commit the data, but a failed sync is
                                    // reported as well as or instead of success.
                                    LitePal.setTransactionSuccessful();
                                    DaySyncUtils.updateActiveTime();
                                    Intent intent = new Intent("com.elderex.toolbox.ACTION_REFRESH_DAYS_UI");
                                    context.sendBroadcast(intent);
                                    DaySyncUtils.sendSyncBroadcast(context, true);
                                } catch (Exception e) {
                                    Log.e("DaySyncUtils", "Error updating local database", e);
                                    DaySyncUtils.sendSyncBroadcast(context, false);
                                } finally {
                                    // endTransaction commits when the transaction was marked
                                    // successful and otherwise rolls back the deletes and inserts
                                    // together.
                                    LitePal.endTransaction();
                                }
                            } catch (Exception e) {
                                // Reached when the reply or its data field is not valid JSON, or
                                // the code field is missing.
                                Log.e("DaySyncUtils", "Error parsing server response", e);
                                DaySyncUtils.sendSyncBroadcast(context, false);
                            }
                        } else {
                            // A reply without createTime still fails the sync when its code is not
                            // 200.
                            if (ServerSyncCallback.replyCode(decoded) != 200) {
                                Log.e("DaySyncUtils", "API返回错误: " + decoded);
                                DaySyncUtils.sendSyncBroadcast(context, false);
                                return;
                            }
                            Log.d("DaySyncUtils", "No new data from server");
                            DaySyncUtils.sendSyncBroadcast(context, true);
                        }
                    } else {
                        Log.e("DaySyncUtils", "Get data failed with response code: " + response.code());
                        DaySyncUtils.sendSyncBroadcast(context, false);
                    }
                    return;
                }
                default: {
                    RelationshipClickListener listener = (RelationshipClickListener) obj;
                    try {
                        // The body is parsed as JSON and handed to TaskRunnable 10 on the UI
                        // thread; a parse error runs the error task with code 1, unlike code 0
                        // used for a network failure.
                        String body = response.body().string();
                        Log.d("TelvoNix", "互查服务器返回内容: " + body);
                        JSONObject object = new JSONObject(body);
                        listener.activity.runOnUiThread(new callbacks.TaskRunnable(10, this, object));
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.activity.runOnUiThread(new RelationshipResponseErrorTask(this, 1));
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so its return value is never used; returning
            // RuntimeException only lets this line be written as a throw.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onCancel() {
        ((DialogBuilder) this.target).listener.onReset();
    }

    @Override
    public void onError(String error) {
        // The error text is printed with a fixed prefix and nothing else is done.
        ErrorReporter.printWithPrefix("获取收藏失败 = ", error, System.out);
    }

    @Override
    public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException cosXmlClientException, CosXmlServiceException cosXmlServiceException) {
        UploadCallback uploadCallback = (UploadCallback) this.target;
        if (uploadCallback != null) {
            // The service exception's message wins over the client exception's, and a fixed
            // unknown-error text is used when both are null.
            uploadCallback.onFailure2(cosXmlServiceException != null ? cosXmlServiceException.getMessage() : cosXmlClientException != null ? cosXmlClientException.getMessage() : "未知错误");
        }
    }

    @Override
    public void onResult(ArrayList result) {
        // An empty result resets the listener as a cancel would; otherwise the whole list goes to
        // onSelectionChanged.
        boolean isEmpty = result.isEmpty();
        DialogBuilder dialogBuilder = (DialogBuilder) this.target;
        if (isEmpty) {
            dialogBuilder.listener.onReset();
        } else {
            dialogBuilder.listener.onSelectionChanged(result);
        }
    }

    @Override
    public void onStart() {
        ((waterActivity) this.target).handler.post(new WaterDownloadUiTask(this, 1));
    }

    @Override
    public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
        UploadCallback uploadCallback = (UploadCallback) this.target;
        if (uploadCallback != null) {
            // The upload host prefix is swapped for ApiUrls.hostImageUrl, then "/deal" is added
            // after each folder name; String.replace changes every occurrence anywhere in the URL,
            // so ".../avatar/a.png" becomes ".../avatar/deal/a.png" and a file name holding "icon"
            // is changed too.
            uploadCallback.onSuccess(cosXmlResult.accessUrl.replace("https://uploads.example", app.config.ApiUrls.hostImageUrl).replace("square", "square/deal").replace("avatar", "avatar/deal").replace("icon", "icon/deal").replace("header", "header/deal").replace("topic_cover", "topic_cover/deal").replace("normal", "normal/deal"));
        }
    }

    @Override
    public void onComplete() {
        ((waterActivity) this.target).handler.post(new WaterDownloadUiTask(this, 0));
    }

    public void sendMessage(int what) {
        ((Handler) this.target).sendEmptyMessage(what);
    }

    @Override
    public void onPositiveClick() {
        // Kinds 9, 14 and 21 start each screen's launcher with a permission name, kind 15 asks for
        // audio recording through a new request, kind 23 opens this app's settings page, and any
        // other kind asks for all-files access.
        Object target = this.target;
        switch (this.kind) {
            case 0:
                return;
            case 2:
                DownloadFragment.deleteSelected((DownloadFragment) target, false);
                return;
            case 9:
                ((imageEnhancementActivity) target).albumLauncher.launch("android.permission.CAMERA");
                return;
            case 14:
                ((ImageCompressorActivity) target).pickLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                return;
            case 15:
                AlbeNixActivity albeNixActivity = (AlbeNixActivity) target;
                // The getClass call only throws a NullPointerException if the target is null,
                // before the request is built.
                albeNixActivity.getClass();
                DialogManager permissionRequest = new DialogManager(albeNixActivity);
                permissionRequest.addPermission("android.permission.RECORD_AUDIO");
                // The grant or denial comes back through a separate dispatcher class with kind 9.
                permissionRequest.requestPermissions(new app.callbacks3.CallbackDispatcher(albeNixActivity, 9));
                return;
            case 21:
                ((ImageRecognitionActivity) target).cropLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                return;
            case 23:
                Intent detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context context = (RoundedImageActivity) target;
                detailsIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(detailsIntent);
                return;
            default:
                DuplicateFileCheckerActivity duplicateFileCheckerActivity = (DuplicateFileCheckerActivity) target;
                duplicateFileCheckerActivity.getClass();
                Intent accessIntent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                accessIntent.setData(Uri.fromParts("package", duplicateFileCheckerActivity.getPackageName(), null));
                // The result comes back to the activity's own onActivityResult with request code
                // 1002.
                duplicateFileCheckerActivity.startActivityForResult(accessIntent, 1002);
                return;
        }
    }

    public CallbackDispatcher(int kind) {
        this.kind = kind;
        // Kind 12 gets an empty HashSet as target and every other kind gets a new
        // XmlPullParserFactory; a factory failure is rethrown unchecked with its cause.
        switch (kind) {
            case 12:
                this.target = new HashSet();
                return;
            default:
                try {
                    this.target = XmlPullParserFactory.newInstance();
                    return;
                } catch (XmlPullParserException e) {
                    throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
                }
        }
    }

    /**
     * A match finishes with Activity.RESULT_OK. A mismatch keeps the screen open and shows the
     * wrong pattern in opaque red.
     */
    @Override // app.patternlock.PatternListener
    public void onPatternDetected(PatternLockerView patternLockerView, ArrayList cells) {
        // The drawn cells are turned into a string with the grid side, in the same form as the
        // stored password, so the two can be compared as text.
        String pattern = PatternUtils.patternToString(patternLockerView.getSide(), cells);
        PatternCheckActivity patternCheckActivity = (PatternCheckActivity) this.target;
        // TextUtils.equals treats two nulls as equal, so a null stored password matches a null
        // pattern string.
        if (TextUtils.equals(patternCheckActivity.savedPassword, pattern)) {
            patternCheckActivity.indicatorView.setSelectedCells(cells);
            AppUtils.showFadingToast(patternCheckActivity, "密码正确");
            patternCheckActivity.setResult(Activity.RESULT_OK);
            patternCheckActivity.finish();
            return;
        }
        // Status 2 marks the drawn pattern as wrong on the locker view; the cells stay shown on
        // the indicator.
        patternCheckActivity.lockerView.setPatternStatus(2);
        patternCheckActivity.indicatorView.setSelectedCells(cells);
        patternCheckActivity.tipView.setTextColor(Color.RED);
        patternCheckActivity.tipView.setText("密码错误，请重新输入");
    }

    public CallbackDispatcher(DaySyncUtils daySyncUtils, DaysActivity daysActivity) {
        // Fixes kind 13 so onResponse and onFailure take the day-sync branches with this screen as
        // target.
        this.kind = 13;
        this.target = daysActivity;
    }

    // Joins both lists, shuffling each one as the configured mode asks
    public CallbackDispatcher(ArrayList first, ArrayList second, Random random) {
        this.kind = 7;
        int mode = ListConfig.mode;
        int modeIndex = StringUtils.ordinal(mode);
        // The mode's ordinal picks the length: 0 uses the first list's size, 1 the second's,
        // others both; with first empty, second holding 4 and ordinal 0 the size is 0 and an empty
        // list is kept.
        int size = modeIndex != 0 ? modeIndex != 1 ? first.size() + second.size() : second.size() : first.size();
        if (size == 0) {
            this.target = Collections.emptyList();
            return;
        }
        if (ErrorReporter.shufflesFirst(mode)) {
            // Shuffling works in place, so the caller's lists are reordered too.
            Collections.shuffle(first, random);
        }
        if (ErrorReporter.shufflesSecond(mode)) {
            Collections.shuffle(second, random);
        }
        // size is only a capacity hint here; the joined list holds every element of both lists,
        // first ones before second ones.
        ArrayList joined = new ArrayList(size);
        joined.addAll(first);
        joined.addAll(second);
        // Callers get a read-only view of the joined list.
        this.target = Collections.unmodifiableList(joined);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
