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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.litepal.LitePal;

/**
 * One object serves many callback interfaces, and kind picks the branch inside each switch. owner
 * and payload are cast to whatever that branch expects, so the constructor arguments must match
 * those types. A mismatch only fails, with ClassCastException, when the callback fires. Methods
 * without a switch cast the same way for every kind.
 */
public final class ActionDispatcher implements Completer, StateListener, OptionSelectListener, InsetsListener, ActivityResultListener, OptionListener, BaseCallback, CancelListener, TextCallback, IndexCallback, StringCallback, Transformer {
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * Nothing is checked here; the values are read only when a callback runs.
     */
    public ActionDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    private final void handleDeniedList(ArrayList list, boolean z) {
    }

    private final void handleDeniedListFallback(ArrayList list, boolean z) {
    }

    /**
     * Kind 11 expects a ClickAction owner and a PhotoViewHolder payload. Every other kind expects
     * an ActionHolder owner whose target is postComplaintActivity, with a View payload.
     */
    @Override
    public void onPermissionResult(boolean z) {
        switch (this.kind) {
            case 11:
                ClickAction clickAction = (ClickAction) this.owner;
                if (z) {
                    // Throws NullPointerException if owner is null, before any other work is done.
                    clickAction.getClass();
                    ((PhotoViewHolder) this.payload).image.performClick();
                    return;
                } else {
                    AppUtils.showFadingToast(((PhotoGridAdapter) clickAction.secondary).context, "您未授权，奇妙工具箱无法使用相册");
                    return;
                }
            default:
                postComplaintActivity postcomplaintactivity = (postComplaintActivity) ((ActionHolder) this.owner).target;
                if (z) {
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
        int i = this.kind;
    }

    /**
     * Indexes: 0 edits the favorite, 1 opens sorting for its group, 2 removes it (login required),
     * and 3 pins a shortcut. Any other index does nothing.
     */
    @Override
    public void onSelected(int i) {
        MyFavor myFavor = (MyFavor) this.payload;
        Activity activity = (Activity) this.owner;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    if (UserSession.isLoggedIn()) {
                        // deleteAll removes every row sharing this websiteID and returns how many
                        // rows went, which is what gets printed.
                        System.out.println("LitePal.deleteAll(MyFavor.class, \"websiteID = ?\", myFavor.getWebsiteID()) = " + LitePal.deleteAll(MyFavor.class, "websiteID = ?", myFavor.getWebsiteID()));
                        AppUtils.showFadingToast(activity, "已取消收藏");
                        // Lets other screens that list favorite groups reload after the removal.
                        activity.sendBroadcast(new Intent("com.elderex.toolbox.GROUP_SORT_CHANGED"));
                        FavorSyncManager.getInstance().getClass();
                        // Upload runs after the local delete, so the server receives the reduced
                        // set.
                        FavorSyncManager.uploadFavorData(new FavorSyncManager(23));
                    } else {
                        FontConfig.showLoginPrompt(activity);
                    }
                }
                // Pinned shortcuts need API 26, so below that index 3 does nothing.
                if (i == 3 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ShortcutManager shortcutManager = activity.getSystemService(ShortcutManager.class);
                    // When the service is missing or pinning is unsupported, the user gets an
                    // alert pointing to settings instead.
                    if (shortcutManager == null || !shortcutManager.isRequestPinShortcutSupported()) {
                        DialogManager.getInstance().getClass();
                        DialogManager.showAlertOnMainThread(new ToolboxCallback(activity, 13), activity, "提示", "创建快捷方式失败，请检查是否授予权限", "跳转设置", "取消", "", true);
                        return;
                    }
                    Intent intent = new Intent(activity, urlBrowseActivity.class);
                    intent.putExtra("title", myFavor.getName());
                    intent.putExtra("url", myFavor.getWebsiteUrl());
                    intent.setAction("android.intent.action.VIEW");
                    ShortcutLauncher.prepare();
                    // The id "website_" + websiteID means pinning the same site again reuses one
                    // id. 67108864 is PendingIntent.FLAG_IMMUTABLE, which API 31 and later
                    // require. Request code 0 makes every pin share one callback PendingIntent.
                    CompatHelpers.requestPinnedShortcut(shortcutManager, ShortcutLauncher.createBuilder(activity, "website_" + myFavor.getWebsiteID()).setShortLabel(myFavor.getName()).setLongLabel(myFavor.getName()).setIcon(PermissionRationaleHelper.createIcon(activity)).setIntent(intent).build(), PendingIntent.getBroadcast(activity, 0, new Intent(activity, ShortcutReceiver.class), 67108864).getIntentSender());
                    return;
                }
                return;
            }
            Intent intent2 = new Intent(activity, WebsiteSortActivity.class);
            intent2.putExtra("groupID", myFavor.getGroupID());
            activity.startActivity(intent2);
            return;
        }
        Intent intent3 = new Intent(activity, MyFavorEditActivity.class);
        intent3.putExtra("myFavor", myFavor);
        intent3.putExtra("isEdit", true);
        activity.startActivity(intent3);
    }

    /**
     * Checks the gathered surfaces before a capture session opens. A null entry means that surface
     * was closed. payload must be a list parallel to list, so the same index names the stream key
     * that failed.
     */
    @Override
    public ListenableFuture apply(Object obj) {
        List list = (List) obj;
        SyncSession syncSession = (SyncSession) this.owner;
        syncSession.getClass();
        Logger.d("SyncCaptureSessionBase", "[" + syncSession + "] getSurface...done");
        // The null check comes first so a closed surface is reported with its stream key, not as a
        // generic error.
        if (list.contains(null)) {
            return new Futures(new DeferrableSurfaceException("Surface closed", (CameraStreamKey) ((ArrayList) this.payload).get(list.indexOf(null))), 1);
        }
        // An empty list cannot open a session and is reported through the returned future.
        if (list.isEmpty()) {
            return new Futures(new IllegalArgumentException("Unable to open capture session without surfaces"), 1);
        }
        return FutureUtils.immediateFuture(list);
    }

    /**
     * Renames a day label and moves every day that carried the old name over to the new one.
     */
    @Override
    public void onSubmit(String str) {
        ToolboxAdapter toolboxAdapter = (ToolboxAdapter) this.owner;
        toolboxAdapter.getClass();
        int i = DayLabelSortActivity.INITIAL_VALUE;
        DayLabelSortActivity dayLabelSortActivity = (DayLabelSortActivity) toolboxAdapter.host;
        dayLabelSortActivity.getClass();
        DayLabel dayLabel = (DayLabel) this.payload;
        // The query arguments capture the old name before setName runs. Built after it, the query
        // would look for the new name and update no days.
        String[] strArr = {"label_str = ?", dayLabel.getName()};
        dayLabel.setName(str);
        dayLabel.setUpdateTime(new Date());
        dayLabel.save();
        for (day day : LitePal.where(strArr).find(day.class)) {
            day.setLabel_str(str);
            // Each day is matched by createtime, so two days with the same createtime would
            // overwrite each other's row.
            day.saveOrUpdate("createtime = ?", String.valueOf(day.getCreateTime()));
        }
        dayLabelSortActivity.adapter.notifyDataSetChanged();
        Intent intent = new Intent("com.elderex.toolbox.MEMORIAL_DAY_LABEL_CHANGED");
        intent.putExtra("avoid_refresh_viewpager", false);
        dayLabelSortActivity.sendBroadcast(intent);
        DaySyncUtils daySyncUtils = DaySyncUtils.getInstance();
        daySyncUtils.getClass();
        // The active time is updated before the sync, so the upload carries it.
        DaySyncUtils.updateActiveTime();
        daySyncUtils.syncToServer(dayLabelSortActivity);
    }

    /**
     * Options are matched by their exact title text. A title with no match is ignored.
     */
    @Override
    public void onOptionSelected(int i, String str) {
        Object obj = this.payload;
        Object obj2 = this.owner;
        switch (this.kind) {
            case 8:
                FunctionFavoritesFragment functionFavoritesFragment = (FunctionFavoritesFragment) obj2;
                functionFavoritesFragment.getClass();
                if (str.equals("拖动排序")) {
                    functionFavoritesFragment.startActivity(new Intent(functionFavoritesFragment.context, FunctionSortActivity.class));
                    return;
                } else {
                    if (str.equals("取消收藏")) {
                        ((MyFavor) obj).delete();
                        functionFavoritesFragment.loadFavorites();
                        FavorSyncManager.getInstance().getClass();
                        FavorSyncManager.uploadFavorData(new DialogConfig(10));
                        return;
                    }
                    return;
                }
            default:
                int i2 = AppManagerActivity.FILTER_ALL;
                AppManagerActivity appManagerActivity = (AppManagerActivity) obj2;
                appManagerActivity.getClass();
                AppInfo appInfo = (AppInfo) obj;
                switch (str) {
                    case "分享应用":
                        File file = new File(appInfo.getApkPath());
                        // The package file may be gone, for example after the app was removed or
                        // updated.
                        if (!file.exists()) {
                            AppUtils.showFadingToast(appManagerActivity, "无法找到安装包文件");
                            return;
                        }
                        try {
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("application/vnd.android.package-archive");
                            // The authority must match a declared FileProvider. getUriForFile
                            // throws otherwise, and the catch below shows that message in a toast.
                            intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(appManagerActivity, "com.elderex.toolbox.fileProvider", file));
                            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, without which the
                            // receiving app cannot read the content URI.
                            intent.addFlags(1);
                            appManagerActivity.startActivity(Intent.createChooser(intent, "分享应用"));
                            return;
                        } catch (Exception e) {
                            AppUtils.showFadingToast(appManagerActivity, "分享应用失败: " + e.getMessage());
                            return;
                        }
                    case "提取图标":
                        // On API 29 and below, export needs WRITE_EXTERNAL_STORAGE. When it is
                        // missing, the export is left to the permission callback and this returns.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && !DialogManager.hasPermissions(appManagerActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            DialogManager onePermissionManager = new DialogManager(appManagerActivity);
                            onePermissionManager.addPermission("android.permission.WRITE_EXTERNAL_STORAGE");
                            onePermissionManager.requestPermissions(new ResourceHistoryAction(11, appManagerActivity, appInfo, false));
                            return;
                        }
                        appManagerActivity.exportIcon(appInfo);
                        return;
                    case "提取安装包":
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && !DialogManager.hasPermissions(appManagerActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            DialogManager onePermissionManager2 = new DialogManager(appManagerActivity);
                            onePermissionManager2.addPermission("android.permission.WRITE_EXTERNAL_STORAGE");
                            onePermissionManager2.requestPermissions(new MultiTaskHandler(13, appManagerActivity, appInfo, false));
                            return;
                        }
                        appManagerActivity.exportApk(appInfo);
                        return;
                    case "查看详情":
                        String packageName = appInfo.getPackageName();
                        Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent2.setData(Uri.parse("package:" + packageName));
                        // resolveActivity returns null when no activity handles the intent.
                        // Checking first avoids ActivityNotFoundException.
                        if (intent2.resolveActivity(appManagerActivity.getPackageManager()) != null) {
                            appManagerActivity.startActivity(intent2);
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
     * Forwards to the payload listener with owner as the argument. The incoming event itself is
     * dropped.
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
     * Schedules the work that must complete resultCallback and returns a label naming that work.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer resultCallback) {
        switch (this.kind) {
            case 1:
                CaptureSession captureSession = (CaptureSession) this.owner;
                // elapsedRealtime is monotonic since boot, so the start time is unaffected by
                // wall-clock changes.
                captureSession.executor.execute(new CameraTask(captureSession, (ThemedActivity) this.payload, captureSession.executor, resultCallback, SystemClock.elapsedRealtime(), 0));
                return "CameraX initInternal";
            case 3:
                RequestTarget requestTarget = (RequestTarget) this.owner;
                requestTarget.getClass();
                ((AtomicReference) this.payload).set(resultCallback);
                return "SurfaceRequest-surface-recreation(" + requestTarget.hashCode() + ")";
            case 9:
                GlRenderer glRenderer = (GlRenderer) this.owner;
                glRenderer.getClass();
                glRenderer.runTask(new UiTaskRunnable(glRenderer, (DirectExecutor) this.payload, resultCallback, 4), new DeferredTaskRunnable(7));
                return "Init GlRenderer";
            case 10:
                RequestManager requestManager = (RequestManager) this.owner;
                requestManager.getClass();
                Logger.d("TextureViewImpl", "Surface set on Preview.");
                requestManager.surfaceRequest.provideSurface((Surface) this.payload, ExecutorProvider.getDirectExecutor(), new CompletionAdapter(resultCallback, 2));
                return "provideSurface[request=" + requestManager.surfaceRequest + " surface=" + ((Surface) this.payload) + "]";
            case 15:
                androidx.camera.lifecycle.CameraProviderState provider = (androidx.camera.lifecycle.CameraProviderState) this.owner;
                CaptureSession captureSession2 = (CaptureSession) this.payload;
                // The whole chain is built while holding the lock on provider.lock.
                synchronized (provider.lock) {
                    FutureListener chain = FutureListener.from(Futures.NULL_FUTURE);
                    ListenerDispatcher listenerDispatcher = new ListenerDispatcher(captureSession2, 8);
                    RateLimiter executor = ExecutorProvider.getDirectExecutor();
                    chain.getClass();
                    FutureListener transformed = FutureUtils.transform(chain, listenerDispatcher, executor);
                    // When the transformed chain finishes, the outcome is passed on to
                    // resultCallback on the default executor.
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
     * Kinds 4, 13, 14 and 16 each have a branch; anything else takes the addDayActivity branch.
     */
    @Override
    public void onSelect(OptionItem optionItem) {
        Object obj = this.payload;
        Object obj2 = this.owner;
        switch (this.kind) {
            case 4:
                int i = WheelActivity.defaultIndex;
                WheelActivity wheelActivity = (WheelActivity) obj2;
                wheelActivity.getClass();
                String str = optionItem.title;
                if (str.equals("新建清单")) {
                    wheelActivity.showEditDialog("新建清单", "", "", true);
                    return;
                }
                // The first list whose title equals the pick wins. With no match, the current
                // selection stays as it was.
                Iterator it = ((List) obj).iterator();
                while (it.hasNext()) {
                    WheelData wheelData = (WheelData) it.next();
                    if (wheelData.getTitle().equals(str)) {
                        wheelActivity.wheelData = wheelData;
                        ((WheelView) wheelActivity.binding.wheelView).setItems(Arrays.asList(wheelData.getItemList()));
                        ((MaterialButton) wheelActivity.binding.titleButton).setText(wheelActivity.wheelData.getTitle());
                        ((TextView) wheelActivity.binding.resultText).setVisibility(View.INVISIBLE);
                        return;
                    }
                }
                return;
            case 13:
                TodoEditDialog todoEditDialog = (TodoEditDialog) obj2;
                todoEditDialog.getClass();
                if ("新建标签".equals(optionItem.title)) {
                    // Creating a tag is allowed while the list has at most 3 entries, or while VIP
                    // expiry is still in the future. With 4 entries and an expired VIP, only the
                    // prompt is shown.
                    if (((ArrayList) obj).size() <= 3 || UserSession.getVipExpireTime() > System.currentTimeMillis()) {
                        DialogManager.getInstance().getClass();
                        DialogManager.showDelayedDialog(todoEditDialog.context, "新建标签", "保存", "", false, "", new MultiTypeCallback(todoEditDialog, 24));
                        return;
                    } else {
                        Preconditions.showVipPrompt(todoEditDialog.context);
                        return;
                    }
                }
                todoEditDialog.tag = optionItem.title;
                ((Chip) todoEditDialog.binding.list).setText(todoEditDialog.tag);
                ((Chip) todoEditDialog.binding.list).setChecked(true);
                ((Chip) todoEditDialog.binding.list).setCloseIconVisible(true);
                return;
            case 14:
                int i2 = settingActivity.NO_ACTION;
                settingActivity settingactivity = (settingActivity) obj2;
                settingactivity.getClass();
                // The title "4列" gives 4 columns; every other title gives 3.
                int i3 = optionItem.title.equals("4列") ? 4 : 3;
                String str2 = (String) obj;
                // The payload view mode picks the storage key: "grid" uses one key and any other
                // mode uses the circle key.
                if ("grid".equals(str2)) {
                    MMKV.defaultMMKV().encode("grid_columns", i3);
                } else {
                    MMKV.defaultMMKV().encode("circle_grid_columns", i3);
                }
                settingactivity.binding.textGridColumns.setText(i3 + "列");
                // Tells the recommendation list to relayout with the new column count and view
                // mode.
                Intent intent = new Intent("recommendFragment");
                intent.putExtra("action", "grid_columns_changed");
                intent.putExtra("grid_columns", i3);
                intent.putExtra("view_mode", str2);
                settingactivity.sendBroadcast(intent);
                ErrorReporter.appendAndToast(new StringBuilder("已切换为"), optionItem.title, settingactivity.context);
                return;
            case 16:
                int i4 = UnitConverterActivity.DEFAULT_MODE;
                UnitConverterActivity unitConverterActivity = (UnitConverterActivity) obj2;
                unitConverterActivity.getClass();
                // Keeps the text before the first "(". For example, "Meter (m)" becomes "Meter",
                // which is then matched as a prefix of each unit entry.
                String trim = optionItem.title.split("\\(")[0].trim();
                String[] strArr = (String[]) obj;
                int length = strArr.length;
                int i5 = 0;
                String str3;
                while (true) {
                    // Scans in order, and the first entry starting with the trimmed name wins. An
                    // empty array makes the fallback throw ArrayIndexOutOfBoundsException.
                    if (i5 >= length) {
                        // no unit matches the picked name, fall back to the first one
                        str3 = strArr[0];
                        break;
                    }
                    str3 = strArr[i5];
                    if (str3.startsWith(trim)) {
                        break;
                    }
                    i5++;
                }
                // isTopActive decides whether the pick replaces the source unit or the target
                // unit.
                if (unitConverterActivity.isTopActive) {
                    unitConverterActivity.sourceUnit = str3;
                    UnitConverterBinding unitConverterBinding = unitConverterActivity.binding;
                    UnitConverterActivity.setUnitLabels(unitConverterBinding.sourceName, unitConverterBinding.sourceSuffix, str3);
                } else {
                    unitConverterActivity.targetUnit = str3;
                    UnitConverterBinding unitConverterBinding2 = unitConverterActivity.binding;
                    UnitConverterActivity.setUnitLabels(unitConverterBinding2.targetName, unitConverterBinding2.targetSuffix, str3);
                }
                // The result is recomputed before the text styles are refreshed.
                unitConverterActivity.updateResult();
                unitConverterActivity.updateTextStyles();
                return;
            default:
                SimpleDateFormat simpleDateFormat = addDayActivity.DATE_FORMAT;
                addDayActivity adddayactivity = (addDayActivity) obj2;
                adddayactivity.getClass();
                if (optionItem.title.equals("创建新标签")) {
                    // With fewer than 3 labels, or an unexpired VIP, a new label can be created.
                    // At 3 or more, the VIP prompt is shown instead.
                    if (((String[]) obj).length < 3 || UserSession.getVipExpireTime() > System.currentTimeMillis()) {
                        DialogManager.getInstance().getClass();
                        DialogManager.showDelayedDialog(adddayactivity, "新建标签", "请输入标签名称", "", false, "", new ActionHandler(adddayactivity, 13));
                        return;
                    } else {
                        Preconditions.showVipPrompt(adddayactivity.context);
                        return;
                    }
                }
                DayLabel findLabelByName = DayLabelUtils.findLabelByName(optionItem.title);
                // A title with no stored label leaves the day unchanged and its count untouched.
                if (findLabelByName != null) {
                    adddayactivity.dayCurrent.setLabel(findLabelByName.getId());
                    adddayactivity.binding.labelText.setText(findLabelByName.getName());
                    // 0 is View.VISIBLE; the label and its icon are shown together.
                    adddayactivity.binding.labelText.setVisibility(View.VISIBLE);
                    adddayactivity.binding.labelIcon.setVisibility(View.VISIBLE);
                    DayLabelUtils.incrementLabelCount(optionItem.title);
                    return;
                }
                return;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        ((TaskDispatcher) this.owner).getClass();
        int i = activityResult.getResultCode();
        ImageSearchFragment imageSearchFragment = (ImageSearchFragment) ((TaskDispatcher) this.owner).first;
        // -1 is Activity.RESULT_OK, and the string payload goes to the crop handler. 96 is
        // UCrop.RESULT_ERROR. Any other code, such as a cancel, is ignored.
        if (i == -1) {
            imageSearchFragment.picHandler.returnIcon((String) this.payload);
        } else if (i == 96) {
            Throwable error = UCrop.getError(activityResult.getData());
            AppUtils.showFadingToast(imageSearchFragment.context, "裁剪失败：" + error.getMessage());
        }
    }

    /**
     * The job is cancelled before the payload runnable runs.
     */
    @Override
    public void onCancel() {
        ((CancellableJob) this.owner).cancel();
        ((Runnable) this.payload).run();
    }

    /**
     * Insets are applied at most once, while the handler is not yet marked consumed. The argument
     * is returned unchanged either way.
     */
    @Override
    public WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState windowInsets) {
        InsetsHandler insetsHandler = (InsetsHandler) this.owner;
        if (!insetsHandler.consumed) {
            insetsHandler.applyInsets(windowInsets, new SavedViewState((SavedViewState) this.payload));
        }
        return windowInsets;
    }

    @Override
    public void onInput(String str) {
        ImageInfoActivity imageInfoActivity = (ImageInfoActivity) this.owner;
        // Without loaded EXIF data the input is dropped and no toast is shown.
        if (imageInfoActivity.exif != null) {
            try {
                boolean isEmpty = str.trim().isEmpty();
                String str2 = (String) this.payload;
                // Blank input, even after trimming, passes null instead of an empty string for the
                // attribute named by payload.
                if (isEmpty) {
                    imageInfoActivity.exif.setAttribute(str2, null);
                } else {
                    imageInfoActivity.exif.setAttribute(str2, str.trim());
                }
                imageInfoActivity.bindAttributeText(imageInfoActivity.getValueView(str2), str2);
                AppUtils.showFadingToast(imageInfoActivity.context, "修改成功");
            } catch (Exception e) {
                e.printStackTrace();
                // getMessage can be null, so a generic text is shown in that case.
                AppUtils.showFadingToast(imageInfoActivity.context, "修改失败: " + (e.getMessage() != null ? e.getMessage() : "未知错误"));
            }
        }
    }
}
