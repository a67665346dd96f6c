/*
 * Routes many unrelated callbacks through a single class: each instance holds a kind, an owner and
 * a payload fixed at construction, and every interface method casts owner and payload to the types
 * its branch expects. The methods share no state beyond these three fields. Some methods switch on
 * kind, while onSelected, apply, onSubmit, onActivityResult, onCancel, onApplyWindowInsets and
 * onInput read owner and payload directly. The creator must pair the kind with owner and payload
 * of the right types for the callback the instance is registered as, since a mismatch fails only
 * when the callback fires.
 */
package app.camera;

import app.list.ToolboxAdapter;

import app.dispatch.BufferQueue;
import app.dispatch.CameraTask;
import app.dispatch.CaptureSession;
import app.dispatch.DirectExecutor;
import app.dispatch.RequestTarget;

import app.async.CameraStreamKey;
import app.async.DeferrableSurfaceException;
import app.async.StateEvent;
import app.async.StateListener;
import app.async.UiTaskRunnable;

import androidx.activity.result.ActivityResult;
import app.result.ActivityResultListener;

import app.permission.BaseCallback;

import app.binding.UnitConverterBinding;

import app.browse2.ActionHolder;

import app.cache2.ClickAction;
import app.cache2.DialogConfig;

import app.callback2.ActionHandler;

import ui.support.CallbackHolder;

import app.catalog.ResourceHistoryAction;

import app.checks.Preconditions;

import androidx.camera.core.Logger;

import app.days.DayLabelUtils;
import app.days.DaySyncUtils;

import app.dispatch10.DispatchRunnable;
import app.dispatch2.TaskDispatcher;
import app.dispatch3.CompletionAdapter;
import app.dispatch4.ListenerDispatcher;
import app.dispatch6.CompatHelpers;
import app.dispatch8.PermissionRationaleHelper;

import app.download.ui.PhotoGridAdapter;
import app.download.ui.PhotoViewHolder;

import app.report.ErrorReporter;

import app.permission.ExecutorProvider;

import app.favor.ui.DeferredTaskRunnable;
import app.favor.ui.FavorSyncManager;
import app.favor.ui.FunctionFavoritesFragment;

import app.font.FontConfig;

import app.gl.GlRenderer;

import app.imagesearch.ImageSearchFragment;

import app.insets.SavedViewState;
import app.insets.InsetsHandler;

import app.limit.RateLimiter;
import app.limit.TaskExecutor;


import app.os.CancelListener;

import app.request.RequestManager;

import app.result.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.session.SyncSession;

import shortcuts.ShortcutLauncher;
import app.shortcut.ShortcutReceiver;

import app.selection.OptionItem;
import app.selection.OptionSelectListener;

import app.task.CancellableJob;

import app.todo.TodoEditDialog;

import app.toolbox.callbacks.ToolboxCallback;

import app.ui.callbacks.MultiTypeCallback;

import app.ui3.IndexCallback;
import app.ui3.OptionListener;
import app.ui3.StringCallback;
import app.ui3.TextCallback;
import app.ui3.DialogManager;

import app.util.AppUtils;
import app.util.MultiTaskHandler;
import app.util.UserSession;

import app.view.InsetsListener;
import app.view.WindowInsetsState;

import app.zoom.ZoomController;
import app.zoom.ZoomRange;

import app.ThemedActivity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.common.util.concurrent.ListenableFuture;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.database.DayLabel;
import com.elderex.toolbox.database.MyFavor;
import com.elderex.toolbox.database.WheelData;
import com.elderex.toolbox.database.day;
import com.elderex.toolbox.entity.AppInfo;
import com.elderex.toolbox.favorite.WebsiteSortActivity;
import com.elderex.toolbox.functions.appmanager.AppManagerActivity;
import com.elderex.toolbox.functions.days.DayLabelSortActivity;
import com.elderex.toolbox.functions.days.addDayActivity;
import com.elderex.toolbox.functions.imageinfo.ImageInfoActivity;
import com.elderex.toolbox.functions.unitconverter.UnitConverterActivity;
import com.elderex.toolbox.functions.wheel.WheelActivity;
import com.elderex.toolbox.main.favor.FunctionSortActivity;
import com.elderex.toolbox.main.favor.MyFavorEditActivity;
import com.elderex.toolbox.myViews.WheelView;
import com.elderex.toolbox.setting.complain.postComplaintActivity;
import com.elderex.toolbox.setting.settingActivity;
import com.tencent.mmkv.MMKV;
import com.yalantis.ucrop.UCrop;

import futures.CallbackRunnable;
import futures.FutureListener;
import futures.FutureUtils;
import futures.Futures;
import futures.Transformer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.litepal.LitePal;

public final class ActionDispatcher implements Completer, StateListener, OptionSelectListener, InsetsListener, ActivityResultListener, OptionListener, BaseCallback, CancelListener, TextCallback, IndexCallback, StringCallback, Transformer {
    /**
     * Branch selector for the methods that switch on it: onPermissionResult (11), onOptionSelected
     * (8), onStateChanged (2), attachCompleter (1, 3, 9, 10, 15) and onSelect (4, 13, 14, 16); any
     * other value takes that method's default branch.
     */
    public final int kind;
    /**
     * The object the callback acts on; its expected type depends on kind and on the method, and
     * each branch casts it without a check, so a wrong type throws ClassCastException when the
     * callback runs.
     */
    public final Object owner;
    /**
     * Extra data captured with owner, cast per branch in the same way: a list, an array, a string,
     * a view, a Runnable or another callback, depending on the branch.
     */
    public final Object payload;

    /**
     * Nothing is validated here; a wrong combination shows up only when a method casts the fields.
     */
    public ActionDispatcher(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    private final void handleDeniedList(ArrayList list, boolean z) {
    }

    private final void handleDeniedListFallback(ArrayList list, boolean z) {
    }

    /**
     * Continues a gallery-access request after the permission prompt. Kind 11 clicks the holder's
     * image view again so its click handler now runs with access granted; any other kind reopens
     * the image chooser on the complaint screen. A denial in either branch only shows a toast.
     */
    @Override
    public void onPermissionResult(boolean granted) {
        switch (this.kind) {
            case 11:
                ClickAction clickAction = (ClickAction) this.owner;
                if (granted) {
                    // Calling getClass() on the cast owner makes a null owner fail here with
                    // NullPointerException instead of later.
                    clickAction.getClass();
                    ((PhotoViewHolder) this.payload).image.performClick();
                    return;
                } else {
                    // The toast context comes from clickAction.secondary, so for kind 11 that
                    // field must hold a PhotoGridAdapter.
                    AppUtils.showFadingToast(((PhotoGridAdapter) clickAction.secondary).context, "您未授权，奇妙工具箱无法使用相册");
                    return;
                }
            default:
                // For the default kind, owner is an ActionHolder whose target is the complaint
                // activity, and payload is the view passed to chooseImageView.
                postComplaintActivity postcomplaintactivity = (postComplaintActivity) ((ActionHolder) this.owner).target;
                if (granted) {
                    postcomplaintactivity.chooseImageView((View) this.payload);
                    return;
                } else {
                    AppUtils.showFadingToast(postcomplaintactivity.context, "您未授权，奇妙工具箱无法使用相册");
                    return;
                }
        }
    }

    @Override
    public void onListUpdated(ArrayList list, boolean z) {
    }

    /**
     * Handles a menu pick on a saved website favorite without reading kind. Index 0 opens the
     * editor, 1 opens the sort screen for the favorite's group, 2 removes the favorite for a
     * logged-in user, and 3 pins a home-screen shortcut on API 26 and later; any other index does
     * nothing.
     */
    @Override
    public void onSelected(int index) {
        MyFavor myFavor = (MyFavor) this.payload;
        Activity activity = (Activity) this.owner;
        // The checks are nested in reverse: the innermost block handles 2 and 3, and the code
        // after the two outer blocks handles 1 and then 0.
        if (index != 0) {
            if (index != 1) {
                if (index == 2) {
                    // Deletion needs a logged-in user; otherwise the login prompt is shown and no
                    // row is removed.
                    if (UserSession.isLoggedIn()) {
                        // Every row with this websiteID is deleted, not only this object; the
                        // printed line reports the number of rows removed.
                        System.out.println("LitePal.deleteAll(MyFavor.class, \"websiteID = ?\", myFavor.getWebsiteID()) = " + LitePal.deleteAll(MyFavor.class, "websiteID = ?", myFavor.getWebsiteID()));
                        AppUtils.showFadingToast(activity, "已取消收藏");
                        // The broadcast goes out before the remaining favorites are uploaded.
                        activity.sendBroadcast(new Intent("com.elderex.toolbox.GROUP_SORT_CHANGED"));
                        FavorSyncManager.getInstance().getClass();
                        FavorSyncManager.uploadFavorData(new FavorSyncManager(23));
                    } else {
                        FontConfig.showLoginPrompt(activity);
                    }
                }
                // ShortcutManager exists only from API 26 (O), so on older releases index 3
                // returns without doing anything.
                if (index == 3 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ShortcutManager shortcutManager = activity.getSystemService(ShortcutManager.class);
                    // If the manager is missing or the launcher cannot pin shortcuts, an alert
                    // offers a jump to settings and the method stops.
                    if (shortcutManager == null || !shortcutManager.isRequestPinShortcutSupported()) {
                        DialogManager.getInstance().getClass();
                        DialogManager.showAlertOnMainThread(new ToolboxCallback(activity, 13), activity, "提示", "创建快捷方式失败，请检查是否授予权限", "跳转设置", "取消", "", true);
                        return;
                    }
                    // The shortcut opens the in-app browser with the favorite's name and URL as
                    // extras; the action is set because a shortcut intent without an action is
                    // rejected when the ShortcutInfo is built.
                    Intent browseIntent = new Intent(activity, urlBrowseActivity.class);
                    browseIntent.putExtra("title", myFavor.getName());
                    browseIntent.putExtra("url", myFavor.getWebsiteUrl());
                    browseIntent.setAction("android.intent.action.VIEW");
                    ShortcutLauncher.prepare();
                    // The id "website_" + websiteID means pinning the same site again reuses one
                    // id. PendingIntent.FLAG_IMMUTABLE is required by API 31 and later.
                    // Request code 0 makes every pin share one callback PendingIntent.
                    CompatHelpers.requestPinnedShortcut(shortcutManager, ShortcutLauncher.createBuilder(activity, "website_" + myFavor.getWebsiteID()).setShortLabel(myFavor.getName()).setLongLabel(myFavor.getName()).setIcon(PermissionRationaleHelper.createIcon(activity)).setIntent(browseIntent).build(), PendingIntent.getBroadcast(activity, 0, new Intent(activity, ShortcutReceiver.class), PendingIntent.FLAG_IMMUTABLE).getIntentSender());
                    return;
                }
                return;
            }
            // Index 1: the sort screen receives only this favorite's groupID.
            Intent sortIntent = new Intent(activity, WebsiteSortActivity.class);
            sortIntent.putExtra("groupID", myFavor.getGroupID());
            activity.startActivity(sortIntent);
            return;
        }
        // Index 0: the favorite object itself travels as an extra, with isEdit true so the editor
        // opens in edit mode.
        Intent editIntent = new Intent(activity, MyFavorEditActivity.class);
        editIntent.putExtra("myFavor", myFavor);
        editIntent.putExtra("isEdit", true);
        activity.startActivity(editIntent);
    }

    /**
     * Checks the gathered surfaces before a capture session opens. A null entry means that surface
     * was closed. payload must be a list parallel to surfaces, so the same index names the stream key
     * that failed.
     */
    @Override
    public ListenableFuture apply(Object input) {
        List surfaces = (List) input;
        SyncSession syncSession = (SyncSession) this.owner;
        syncSession.getClass();
        Logger.d("SyncCaptureSessionBase", "[" + syncSession + "] getSurface...done");
        // Example: surfaces [s0, null, s2] gives indexOf(null) = 1, so the error names the stream
        // key at payload index 1; only the first closed surface is reported.
        if (surfaces.contains(null)) {
            return new Futures(new DeferrableSurfaceException("Surface closed", (CameraStreamKey) ((ArrayList) this.payload).get(surfaces.indexOf(null))), 1);
        }
        // This check runs after the null check, so an empty list fails here only when no surface
        // was closed; both failures come back inside a returned Futures rather than as a thrown
        // exception.
        if (surfaces.isEmpty()) {
            return new Futures(new IllegalArgumentException("Unable to open capture session without surfaces"), 1);
        }
        // When every surface is present, the same list is passed on unchanged as an immediate
        // future.
        return FutureUtils.immediateFuture(surfaces);
    }

    /**
     * Renames a day label and every day record that carried the old name. owner is an adapter
     * whose host is the label sort activity, and payload is the label. The query array must take
     * the old name before setName overwrites it, or the loop would find no rows.
     */
    @Override
    public void onSubmit(String newName) {
        ToolboxAdapter toolboxAdapter = (ToolboxAdapter) this.owner;
        toolboxAdapter.getClass();
        DayLabelSortActivity dayLabelSortActivity = (DayLabelSortActivity) toolboxAdapter.host;
        dayLabelSortActivity.getClass();
        DayLabel dayLabel = (DayLabel) this.payload;
        String[] oldNameQuery = {"label_str = ?", dayLabel.getName()};
        dayLabel.setName(newName);
        dayLabel.setUpdateTime(new Date());
        dayLabel.save();
        // Each matching day gets the new label string and is saved under its createtime condition,
        // so the existing row with that createtime is updated rather than a second one inserted.
        for (day day : LitePal.where(oldNameQuery).find(day.class)) {
            day.setLabel_str(newName);
            day.saveOrUpdate("createtime = ?", String.valueOf(day.getCreateTime()));
        }
        // The list redraw, the label-changed broadcast with avoid_refresh_viewpager false, and the
        // server sync all run after the local saves.
        dayLabelSortActivity.adapter.notifyDataSetChanged();
        Intent intent = new Intent("com.elderex.toolbox.MEMORIAL_DAY_LABEL_CHANGED");
        intent.putExtra("avoid_refresh_viewpager", false);
        dayLabelSortActivity.sendBroadcast(intent);
        // The active time is stamped before syncToServer runs.
        DaySyncUtils daySyncUtils = DaySyncUtils.getInstance();
        daySyncUtils.getClass();
        DaySyncUtils.updateActiveTime();
        daySyncUtils.syncToServer(dayLabelSortActivity);
    }

    /**
     * Handles a picked option string; position is not used. Kind 8 serves the function-favorites
     * list with a MyFavor payload; any other kind serves the app manager with an AppInfo payload.
     * An unrecognized string returns without doing anything.
     */
    @Override
    public void onOptionSelected(int position, String option) {
        Object payload = this.payload;
        Object owner = this.owner;
        switch (this.kind) {
            case 8:
                FunctionFavoritesFragment functionFavoritesFragment = (FunctionFavoritesFragment) owner;
                functionFavoritesFragment.getClass();
                if (option.equals("拖动排序")) {
                    functionFavoritesFragment.startActivity(new Intent(functionFavoritesFragment.context, FunctionSortActivity.class));
                    return;
                } else {
                    if (option.equals("取消收藏")) {
                        ((MyFavor) payload).delete();
                        functionFavoritesFragment.loadFavorites();
                        FavorSyncManager.getInstance().getClass();
                        FavorSyncManager.uploadFavorData(new DialogConfig(10));
                        return;
                    }
                    return;
                }
            default:
                AppManagerActivity appManagerActivity = (AppManagerActivity) owner;
                appManagerActivity.getClass();
                AppInfo appInfo = (AppInfo) payload;
                switch (option) {
                    case "分享应用":
                        // Sharing needs the APK file on disk; a missing path shows a toast and
                        // stops.
                        File file = new File(appInfo.getApkPath());
                        if (!file.exists()) {
                            AppUtils.showFadingToast(appManagerActivity, "无法找到安装包文件");
                            return;
                        }
                        try {
                            Intent shareIntent = new Intent("android.intent.action.SEND");
                            shareIntent.setType("application/vnd.android.package-archive");
                            // FileProvider maps the file to a content URI under this authority and
                            // throws IllegalArgumentException for a file outside its configured
                            // paths, which the catch below reports as a toast.
                            shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(appManagerActivity, "com.elderex.toolbox.fileProvider", file));
                            // Without FLAG_GRANT_READ_URI_PERMISSION the receiving app cannot
                            // read the content URI.
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            appManagerActivity.startActivity(Intent.createChooser(shareIntent, "分享应用"));
                            return;
                        } catch (Exception e) {
                            AppUtils.showFadingToast(appManagerActivity, "分享应用失败: " + e.getMessage());
                            return;
                        }
                    case "提取图标":
                        // Up to API 29 (Q), writing to shared storage needs
                        // WRITE_EXTERNAL_STORAGE. When it is missing, the export is handed to the
                        // permission callback and this method returns; otherwise the icon is
                        // exported at once.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && !DialogManager.hasPermissions(appManagerActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            DialogManager permissionManager = new DialogManager(appManagerActivity);
                            permissionManager.addPermission("android.permission.WRITE_EXTERNAL_STORAGE");
                            permissionManager.requestPermissions(new ResourceHistoryAction(11, appManagerActivity, appInfo, false));
                            return;
                        }
                        appManagerActivity.exportIcon(appInfo);
                        return;
                    case "提取安装包":
                        // Same permission gate as the icon export, with a callback object that
                        // carries the AppInfo for the APK export.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && !DialogManager.hasPermissions(appManagerActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            DialogManager permissionManager = new DialogManager(appManagerActivity);
                            permissionManager.addPermission("android.permission.WRITE_EXTERNAL_STORAGE");
                            permissionManager.requestPermissions(new MultiTaskHandler(13, appManagerActivity, appInfo, false));
                            return;
                        }
                        appManagerActivity.exportApk(appInfo);
                        return;
                    case "查看详情":
                        String packageName = appInfo.getPackageName();
                        // The app details page opens only if some activity resolves the intent;
                        // otherwise a console line is printed and the user sees nothing.
                        Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        settingsIntent.setData(Uri.parse("package:" + packageName));
                        if (settingsIntent.resolveActivity(appManagerActivity.getPackageManager()) != null) {
                            appManagerActivity.startActivity(settingsIntent);
                            return;
                        } else {
                            System.out.println("无法打开指定包名的应用设置页面");
                            return;
                        }
                    default:
                        return;
                }
        }
    }

    /**
     * Forwards to the StateListener in payload, but passes owner (the BufferQueue for kind 2, the
     * ClickAction otherwise) in place of the incoming event, which is not used.
     */
    @Override
    public void onStateChanged(StateEvent stateEvent) {
        switch (this.kind) {
            case 2:
                BufferQueue bufferQueue = (BufferQueue) this.owner;
                bufferQueue.getClass();
                ((StateListener) this.payload).onStateChanged(bufferQueue);
                return;
            default:
                ClickAction clickAction = (ClickAction) this.owner;
                clickAction.getClass();
                ((StateListener) this.payload).onStateChanged(clickAction);
                return;
        }
    }

    /**
     * Called by CallbackToFutureAdapter.getFuture with the completer of the new future. Each
     * branch hands that completer to the work that will finish it, and the returned string is the
     * future's debug tag.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer resultCallback) {
        switch (this.kind) {
            case 1:
                CaptureSession captureSession = (CaptureSession) this.owner;
                // Kind 1: the init task runs on the session's own executor and receives the
                // session, the activity in payload, that same executor, the completer and the
                // current elapsedRealtime reading.
                captureSession.executor.execute(new CameraTask(captureSession, (ThemedActivity) this.payload, captureSession.executor, resultCallback, SystemClock.elapsedRealtime(), 0));
                return "CameraX initInternal";
            case 3:
                RequestTarget requestTarget = (RequestTarget) this.owner;
                requestTarget.getClass();
                ((AtomicReference) this.payload).set(resultCallback);
                // The target's hash code in the tag tells apart futures from different request
                // targets.
                return "SurfaceRequest-surface-recreation(" + requestTarget.hashCode() + ")";
            case 9:
                GlRenderer glRenderer = (GlRenderer) this.owner;
                glRenderer.getClass();
                // Kind 9: renderer init is scheduled through runTask; the direct executor from
                // payload and the completer are passed into the UiTaskRunnable.
                glRenderer.runTask(new UiTaskRunnable(glRenderer, (DirectExecutor) this.payload, resultCallback, 4), new DeferredTaskRunnable(7));
                return "Init GlRenderer";
            case 10:
                RequestManager requestManager = (RequestManager) this.owner;
                requestManager.getClass();
                Logger.d("TextureViewImpl", "Surface set on Preview.");
                // Kind 10: the Surface in payload is handed to the pending surface request, with
                // the completer wrapped in CompletionAdapter as the result listener.
                requestManager.surfaceRequest.provideSurface((Surface) this.payload, ExecutorProvider.getDirectExecutor(), new CompletionAdapter(resultCallback, 2));
                return "provideSurface[request=" + requestManager.surfaceRequest + " surface=" + ((Surface) this.payload) + "]";
            case 15:
                androidx.camera.lifecycle.CameraProviderState provider = (androidx.camera.lifecycle.CameraProviderState) this.owner;
                CaptureSession captureSession2 = (CaptureSession) this.payload;
                // The whole chain is built while holding the lock on provider.lock.
                synchronized (provider.lock) {
                    // The chain starts from Futures.NULL_FUTURE and is transformed by a
                    // ListenerDispatcher over the session; a listener on the transformed future
                    // then gets the completer and session through CallbackHolder.
                    FutureListener chain = FutureListener.from(Futures.NULL_FUTURE);
                    ListenerDispatcher listenerDispatcher = new ListenerDispatcher(captureSession2, 8);
                    RateLimiter executor = ExecutorProvider.getDirectExecutor();
                    chain.getClass();
                    FutureListener transformed = FutureUtils.transform(chain, listenerDispatcher, executor);
                    transformed.addListener(new CallbackRunnable(0, transformed, new CallbackHolder(19, resultCallback, captureSession2)), ExecutorProvider.getDirectExecutor());
                }
                return "ProcessCameraProvider-initializeCameraX";
            default:
                ZoomController zoomController = (ZoomController) this.owner;
                zoomController.getClass();
                ((TaskExecutor) zoomController.executor).execute(new DispatchRunnable(zoomController, resultCallback, (ZoomRange) this.payload, 8));
                return "setZoomRatio";
        }
    }

    /**
     * Handles a pick from an option list by kind: 4 switches the wheel's list, 13 sets a to-do
     * tag, 14 sets the grid column count, 16 sets a converter unit, and any other kind picks a
     * memorial-day label.
     */
    @Override
    public void onSelect(OptionItem optionItem) {
        Object payload = this.payload;
        Object owner = this.owner;
        switch (this.kind) {
            case 4:
                WheelActivity wheelActivity = (WheelActivity) owner;
                wheelActivity.getClass();
                String title = optionItem.title;
                // The create-new option opens an empty editor instead of looking up a list.
                if (title.equals("新建清单")) {
                    wheelActivity.showEditDialog("新建清单", "", "", true);
                    return;
                }
                // payload is the list of WheelData; the first entry whose title equals the pick is
                // loaded, its items set on the wheel, the title shown and the old result hidden.
                // With no match the wheel stays as it was.
                Iterator it = ((List) payload).iterator();
                while (it.hasNext()) {
                    WheelData wheelData = (WheelData) it.next();
                    if (wheelData.getTitle().equals(title)) {
                        wheelActivity.wheelData = wheelData;
                        ((WheelView) wheelActivity.binding.wheelView).setItems(Arrays.asList(wheelData.getItemList()));
                        ((MaterialButton) wheelActivity.binding.titleButton).setText(wheelActivity.wheelData.getTitle());
                        ((TextView) wheelActivity.binding.resultText).setVisibility(View.INVISIBLE);
                        return;
                    }
                }
                return;
            case 13:
                TodoEditDialog todoEditDialog = (TodoEditDialog) owner;
                todoEditDialog.getClass();
                if ("新建标签".equals(optionItem.title)) {
                    // A new tag is free while the tag list holds at most 3 entries; beyond that a
                    // VIP expiry later than now is needed. Example: size 4 with an expired VIP
                    // shows the upgrade prompt instead of the dialog.
                    if (((ArrayList) payload).size() <= 3 || UserSession.getVipExpireTime() > System.currentTimeMillis()) {
                        DialogManager.getInstance().getClass();
                        DialogManager.showDelayedDialog(todoEditDialog.context, "新建标签", "保存", "", false, "", new MultiTypeCallback(todoEditDialog, 24));
                        return;
                    } else {
                        Preconditions.showVipPrompt(todoEditDialog.context);
                        return;
                    }
                }
                // Any other title becomes the chosen tag and is shown in a checked chip with a
                // close icon.
                todoEditDialog.tag = optionItem.title;
                ((Chip) todoEditDialog.binding.list).setText(todoEditDialog.tag);
                ((Chip) todoEditDialog.binding.list).setChecked(true);
                ((Chip) todoEditDialog.binding.list).setCloseIconVisible(true);
                return;
            case 14:
                settingActivity settingactivity = (settingActivity) owner;
                settingactivity.getClass();
                // Every title other than the four-column option gives 3 columns.
                int columns = optionItem.title.equals("4列") ? 4 : 3;
                String viewMode = (String) payload;
                // payload is the view mode: only "grid" writes grid_columns, every other mode
                // writes circle_grid_columns, and the broadcast carries both the count and the
                // mode.
                if ("grid".equals(viewMode)) {
                    MMKV.defaultMMKV().encode("grid_columns", columns);
                } else {
                    MMKV.defaultMMKV().encode("circle_grid_columns", columns);
                }
                settingactivity.binding.textGridColumns.setText(columns + "列");
                Intent intent = new Intent("recommendFragment");
                intent.putExtra("action", "grid_columns_changed");
                intent.putExtra("grid_columns", columns);
                intent.putExtra("view_mode", viewMode);
                settingactivity.sendBroadcast(intent);
                ErrorReporter.appendAndToast(new StringBuilder("已切换为"), optionItem.title, settingactivity.context);
                return;
            case 16:
                UnitConverterActivity unitConverterActivity = (UnitConverterActivity) owner;
                unitConverterActivity.getClass();
                // The unit name is the title up to the first '(' with spaces trimmed; example:
                // "Meter (m)" gives "Meter".
                String unitName = optionItem.title.split("\\(")[0].trim();
                String[] units = (String[]) payload;
                int length = units.length;
                int index = 0;
                String unit;
                // Linear search for the first unit that starts with the name, so a prefix also
                // matches a longer unit listed earlier. payload must hold at least one unit or the
                // fallback throws ArrayIndexOutOfBoundsException.
                while (true) {
                    if (index >= length) {
                        // no unit matches the picked name, fall back to the first one
                        unit = units[0];
                        break;
                    }
                    unit = units[index];
                    if (unit.startsWith(unitName)) {
                        break;
                    }
                    index++;
                }
                // isTopActive decides which side changes: true updates the source unit and its
                // labels, false the target; either way the result is recomputed and the text
                // styles refreshed.
                if (unitConverterActivity.isTopActive) {
                    unitConverterActivity.sourceUnit = unit;
                    UnitConverterBinding unitConverterBinding = unitConverterActivity.binding;
                    UnitConverterActivity.setUnitLabels(unitConverterBinding.sourceName, unitConverterBinding.sourceSuffix, unit);
                } else {
                    unitConverterActivity.targetUnit = unit;
                    UnitConverterBinding unitConverterBinding2 = unitConverterActivity.binding;
                    UnitConverterActivity.setUnitLabels(unitConverterBinding2.targetName, unitConverterBinding2.targetSuffix, unit);
                }
                unitConverterActivity.updateResult();
                unitConverterActivity.updateTextStyles();
                return;
            default:
                addDayActivity adddayactivity = (addDayActivity) owner;
                adddayactivity.getClass();
                if (optionItem.title.equals("创建新标签")) {
                    // The free limit here is stricter: with 3 or more labels in payload a new
                    // label needs an active VIP. Example: length 3 with an expired VIP shows the
                    // prompt, while the to-do branch would still allow a list of size 3.
                    if (((String[]) payload).length < 3 || UserSession.getVipExpireTime() > System.currentTimeMillis()) {
                        DialogManager.getInstance().getClass();
                        DialogManager.showDelayedDialog(adddayactivity, "新建标签", "请输入标签名称", "", false, "", new ActionHandler(adddayactivity, 13));
                        return;
                    } else {
                        Preconditions.showVipPrompt(adddayactivity.context);
                        return;
                    }
                }
                // The label is looked up by title; if none is found the pick is ignored. On a
                // match the day takes the label's id and the label's use count is raised.
                DayLabel label = DayLabelUtils.findLabelByName(optionItem.title);
                if (label != null) {
                    adddayactivity.dayCurrent.setLabel(label.getId());
                    adddayactivity.binding.labelText.setText(label.getName());
                    // The label and its icon are shown together.
                    adddayactivity.binding.labelText.setVisibility(View.VISIBLE);
                    adddayactivity.binding.labelIcon.setVisibility(View.VISIBLE);
                    DayLabelUtils.incrementLabelCount(optionItem.title);
                    return;
                }
                return;
        }
    }

    /**
     * Receives the crop screen's result. owner is a TaskDispatcher whose first element is the
     * image-search fragment, and payload is the string handed to returnIcon on success.
     */
    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        ((TaskDispatcher) this.owner).getClass();
        int resultCode = activityResult.getResultCode();
        ImageSearchFragment imageSearchFragment = (ImageSearchFragment) ((TaskDispatcher) this.owner).first;
        // On RESULT_OK the string payload goes to the crop handler. Any other code besides
        // UCrop.RESULT_ERROR, such as a cancel, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            imageSearchFragment.picHandler.returnIcon((String) this.payload);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // UCrop reads the error out of the result intent, and its message is shown in the
            // toast.
            Throwable error = UCrop.getError(activityResult.getData());
            AppUtils.showFadingToast(imageSearchFragment.context, "裁剪失败：" + error.getMessage());
        }
    }

    /**
     * Cancels the job in owner, then runs the Runnable in payload; the Runnable runs after cancel
     * returns, whatever state the job was in.
     */
    @Override
    public void onCancel() {
        ((CancellableJob) this.owner).cancel();
        ((Runnable) this.payload).run();
    }

    /**
     * Applies the insets only while the handler is not marked consumed, each time with a new
     * SavedViewState built from the one in payload, and returns the insets it received.
     */
    @Override
    public WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState windowInsets) {
        InsetsHandler insetsHandler = (InsetsHandler) this.owner;
        if (!insetsHandler.consumed) {
            insetsHandler.applyInsets(windowInsets, new SavedViewState((SavedViewState) this.payload));
        }
        return windowInsets;
    }

    /**
     * Sets an edited EXIF attribute named by payload; nothing happens when the activity has no
     * EXIF data loaded. Blank or whitespace-only input clears the tag with null, and other input
     * is stored trimmed. Example: "  f/2.0 " is set as "f/2.0".
     */
    @Override
    public void onInput(String input) {
        ImageInfoActivity imageInfoActivity = (ImageInfoActivity) this.owner;
        if (imageInfoActivity.exif != null) {
            try {
                boolean isEmpty = input.trim().isEmpty();
                String attributeName = (String) this.payload;
                if (isEmpty) {
                    imageInfoActivity.exif.setAttribute(attributeName, null);
                } else {
                    imageInfoActivity.exif.setAttribute(attributeName, input.trim());
                }
                // The value view is rebuilt from the exif data, so it shows what was set; any
                // exception in this block leads to the failure toast instead.
                imageInfoActivity.bindAttributeText(imageInfoActivity.getValueView(attributeName), attributeName);
                AppUtils.showFadingToast(imageInfoActivity.context, "修改成功");
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showFadingToast(imageInfoActivity.context, "修改失败: " + (e.getMessage() != null ? e.getMessage() : "未知错误"));
            }
        }
    }
}
