/*
 * Routes callbacks from tabs, menus, activity results, colour palettes, list refreshes, chip
 * selection, text input, object pools and futures to the screen or helper held in target. One
 * small object implements all of those listener interfaces. Inside the methods that switch on it,
 * kind picks which concrete type target is cast to and which branch runs; methods without a switch
 * always cast target to one fixed type. Both fields are final and set once in the constructor, so
 * an instance keeps a single role for its whole life. If kind does not match the real type of
 * target, the first cast throws a ClassCastException.
 */
package app.dispatch4;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import app.ThemedActivity;
import app.cache2.DialogConfig;
import app.cache2.ReportManager;
import app.callback2.CallbackDispatcher;
import app.compat2.CompatUtils;
import app.config.ApiUrls;
import app.days.AddDayCallbacks;
import app.dispatch.FutureHolder;
import app.dispatch3.Dispatcher;
import app.dispatch7.GoldReserveFragment;
import app.gson.GsonHolder;
import app.list.ResourceComparator;
import app.shortcut.ActivityCacheLoader;
import app.shortcut.UniversalShortcutTask;
import app.typeloader.MenuClickListener;
import app.ui3.StringCallback;
import app.ui3.DialogManager;
import app.util.AppUtils;
import app.util.UserSession;

import androidx.activity.result.ActivityResult;
import app.result.ActivityResultListener;

import async.FutureFunction;

import app.imageweb.BrowseFragment;


import confirm.ConfirmCallback;

import ui.support.CallbackHolder;

import futures.Transformer;

import http.HttpClient;

import itempool.ItemPool;
import itempool.PooledItem;

import app.dispatch6.DownloadFragment;
import app.dispatch6.CallbackDispatcher2;

import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

import app.permission.PermissionChecker;

import pool.ObjectPool;
import pool.PooledObject;

import refresh.ListChangeListener;

import resultcache.DownloadListener2;

import selection.BaseItem;

import storage.StoragePermissionHelper;


import app.text.UrlBuilder;

import weather3.RankingCallback;

import android.content.Intent;
import android.os.Build;
import android.view.MenuItem;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.HorizontalScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.common.util.concurrent.ListenableFuture;
import com.huawei.hms.network.embedded.m9_2;
import com.huawei.hms.network.embedded.z8_2;
import com.elderex.toolbox.R;
import com.elderex.toolbox.database.MyFavor;
import com.elderex.toolbox.database.TranslateRecord;
import com.elderex.toolbox.database.websiteGroup;
import com.elderex.toolbox.download.utils.taskDetailsActivity;
import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.entity.sort;
import com.elderex.toolbox.favorite.GroupSortActivity;
import com.elderex.toolbox.favorite.WebsiteSortActivity;
import com.elderex.toolbox.functions.colorpalette.ColorPaletteActivity;
import com.elderex.toolbox.functions.cookbook.CookbookDetailActivity;
import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;
import com.elderex.toolbox.functions.pdf2image.PdfToImageSAFActivity;
import com.elderex.toolbox.functions.weldefen.WeldeFenActivity;
import com.elderex.toolbox.functions.translate.TranslateActivity;
import com.elderex.toolbox.functions.translate.TranslateHistoryActivity;
import com.elderex.toolbox.functions.unitconverter.UnitConverterActivity;
import com.elderex.toolbox.functions.universalshortcut.ActivitySelectorActivity;
import com.elderex.toolbox.functions.universalshortcut.UniversalShortcutActivity;
import com.elderex.toolbox.setting.LibrarySortActivity;
import com.elderex.toolbox.setting.aboutActivity;
import com.elderex.toolbox.user.rechargeActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.litepal.LitePal;
import android.view.View;

public final class ListenerDispatcher implements ActivityResultListener, TabLayoutMediator.TabConfigurationStrategy, MenuClickListener, FutureFunction, Transformer, BaseItem, Palette.PaletteAsyncListener, ListChangeListener, StringCallback, m9_2.b_2 {
    /**
     * Selects the branch in recycle, onRefresh, onActivityResult, onMenuItemClick and onInput;
     * values named there are 0, 3, 4, 5, 6, 9, 10, 14, 15, 16, 17, 19, 20, 23 and 24, and any
     * other value goes to each switch's default branch.
     */
    public final int kind;
    /**
     * The object every callback acts on; its runtime type must match the cast made by the branch
     * that kind selects.
     */
    public final Object target;

    public ListenerDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * position indexes tabTitles directly, so the mediator must not create more tabs than that
     * array holds, or an ArrayIndexOutOfBoundsException follows.
     */
    @Override // tabs.TabBinder
    public void onConfigureTab(TabLayout.Tab tabHolder, int position) {
        tabHolder.setText(((ColorPaletteActivity) this.target).tabTitles[position]);
    }

    /**
     * The input carries no value and is only cast to Void; the result is whichever future the
     * holder stores at call time, not a new one.
     */
    @Override // async.FutureFunction
    public ListenableFuture apply(Object input) {
        Void ignored = (Void) input;
        return ((FutureHolder) this.target).future;
    }

    // Clears a finished object and hands it back to its pool; the first pool also wakes a waiting worker.
    public void recycle(PooledObject pooledObject) {
        // kind 23 returns the object to an array-backed pool under that pool's lock; every other
        // kind treats it as a PooledItem and appends it to a list-backed pool.
        switch (this.kind) {
            case 23:
                ObjectPool objectPool = (ObjectPool) this.target;
                synchronized (objectPool.lock) {
                    // Flags and data are reset inside the lock before the slot is filled, so a
                    // worker that takes the object next gets a cleared one.
                    pooledObject.flags = 0;
                    pooledObject.data = null;
                    // This is a post-increment: with 3 free objects the item goes into slot 3 and
                    // freeCount becomes 4. The array needs room for it, or an
                    // ArrayIndexOutOfBoundsException is thrown.
                    int index = objectPool.freeCount++;
                    objectPool.freeItems[index] = pooledObject;
                    if (!objectPool.pending.isEmpty() && objectPool.freeCount > 0) {
                        // notify wakes one thread waiting on this same lock, which is legal only
                        // because the call sits inside synchronized(objectPool.lock); it is sent
                        // only when work is pending.
                        objectPool.lock.notify();
                    }
                    return;
                }
            default:
                // The cast requires the default branch to receive a PooledItem; a plain
                // PooledObject throws a ClassCastException here.
                PooledItem pooledItem = (PooledItem) pooledObject;
                ItemPool itemPool = (ItemPool) this.target;
                pooledItem.flags = 0;
                pooledItem.data = null;
                // Unlike the kind 23 branch, no lock is taken and no waiting thread is woken here.
                itemPool.freeItems.add(pooledItem);
                return;
        }
    }

    @Override // com.huawei.hms.network.embedded.m9_2.b_2
    public m9_2 create(z8_2 input) {
        // Delegates to the static factory on the held instance's class, passing that instance
        // along with the input.
        return m9_2.a((m9_2) this.target, input);
    }

    @Override // refresh.ListChangeListener
    public void onRefresh() {
        // kind 14 reloads the activity cache, kind 20 refetches the fragment's data, and any other
        // kind restarts the task queue from its first page.
        switch (this.kind) {
            case 14:
                ActivitySelectorActivity activitySelectorActivity = (ActivitySelectorActivity) this.target;
                // pendingRefresh is cleared before the loader is queued. The spinner stops at once rather
                // than when the loader finishes, because the reload runs on the executor.
                activitySelectorActivity.pendingRefresh = false;
                activitySelectorActivity.executorService.execute(new ActivityCacheLoader(activitySelectorActivity, 1));
                activitySelectorActivity.binding.refreshLayout.setRefreshing(false);
                return;
            case 20:
                ((GoldReserveFragment) this.target).fetchData();
                return;
            default:
                TaskQueueActivity taskQueueActivity = (TaskQueueActivity) this.target;
                // page is reset to 1 before loadData so paging starts over from the first page;
                // loadData is called with false.
                taskQueueActivity.page = 1;
                taskQueueActivity.loadData(false);
                return;
        }
    }

    @Override // androidx.palette.graphics.Palette.PaletteAsyncListener
    public void onGenerated(Palette colorPalette) {
        // Colour preference is the dark vibrant swatch, then vibrant, then the dominant swatch, then a
        // theme attribute with a fixed fallback. A null palette leaves both scrims unchanged.
        CookbookDetailActivity cookbookDetailActivity = (CookbookDetailActivity) this.target;
        if (colorPalette != null) {
            Palette.Swatch vibrant = colorPalette.getSwatchForTarget(Target.VIBRANT);
            Palette.Swatch darkVibrant = colorPalette.getSwatchForTarget(Target.DARK_VIBRANT);
            if (darkVibrant != null) {
                // getRgb gives a packed colour int; it is stored in scrollPosition and then
                // applied to both scrims below.
                cookbookDetailActivity.scrollPosition = darkVibrant.getRgb();
            } else if (vibrant != null) {
                cookbookDetailActivity.scrollPosition = vibrant.getRgb();
            } else {
                Palette.Swatch paletteSwatch = colorPalette.getDominantSwatch();
                if (paletteSwatch != null) {
                    cookbookDetailActivity.scrollPosition = paletteSwatch.getRgb();
                } else {
                    cookbookDetailActivity.scrollPosition = app.theme2.CommonUtils.resolveIntAttr(cookbookDetailActivity.self, 2130970033, -16777216);
                }
            }
            ((CollapsingToolbarLayout) cookbookDetailActivity.binding.collapsingToolbar).setContentScrimColor(cookbookDetailActivity.scrollPosition);
            ((CollapsingToolbarLayout) cookbookDetailActivity.binding.collapsingToolbar).setStatusBarScrimColor(cookbookDetailActivity.scrollPosition);
        }
    }

    @Override // selection.BaseItem
    public void onSelectionChanged(ArrayList list) {
        // Every chip is made clickable first, then the chip for the chosen type is disabled, so
        // the active filter can't be re-clicked. An unmatched label leaves every chip clickable
        // and the type filter (maxItems) unchanged.
        DownloadFragment panel = (DownloadFragment) this.target;
        ((Chip) panel.chipBinding.chipAll).setClickable(true);
        ((Chip) panel.chipBinding.chipArchives).setClickable(true);
        ((Chip) panel.chipBinding.chipOthers).setClickable(true);
        ((Chip) panel.chipBinding.chipAudio).setClickable(true);
        ((Chip) panel.chipBinding.chipImages).setClickable(true);
        ((Chip) panel.chipBinding.chipDocs).setClickable(true);
        ((Chip) panel.chipBinding.chipApps).setClickable(true);
        ((Chip) panel.chipBinding.chipVideo).setClickable(true);
        if (list.isEmpty()) {
            // Nothing selected: check the "all" chip again and show every task
            // ChipGroup.check finds the chip by id, checks it and notifies only on a change.
            ((ChipGroup) panel.chipBinding.chipGroup).check(2131362373);
            // 100 is the code that the second switch maps to allItems.
            panel.maxItems = 100;
            ((Chip) panel.chipBinding.chipAll).setClickable(false);
        } else {
            // Only the first selected id is used. The chip text may carry a count in parentheses:
            // the regex removes a group such as "(12)" and trim drops the leftover spaces, leaving
            // the bare label for the switch. An id that is not under root makes findViewById
            // return null.
            String label = ((Chip) ((HorizontalScrollView) panel.chipBinding.root).findViewById((Integer) list.get(0))).getText()
                    .toString().replaceAll("\\(\\d+\\)", "").trim();
            // Each label sets a code that the switch below turns into one item list: 0 video, 1
            // images, 2 documents, 4 audio, 5 others, 6 archives, 7 apps, 100 all. No label
            // produces 3.
            switch (label) {
                case "其他":
                    ((Chip) panel.chipBinding.chipOthers).setClickable(false);
                    panel.maxItems = 5;
                    break;
                case "全部":
                    ((Chip) panel.chipBinding.chipAll).setClickable(false);
                    panel.maxItems = 100;
                    break;
                case "图片":
                    ((Chip) panel.chipBinding.chipImages).setClickable(false);
                    panel.maxItems = 1;
                    break;
                case "应用":
                    ((Chip) panel.chipBinding.chipApps).setClickable(false);
                    panel.maxItems = 7;
                    break;
                case "文档":
                    ((Chip) panel.chipBinding.chipDocs).setClickable(false);
                    panel.maxItems = 2;
                    break;
                case "视频":
                    ((Chip) panel.chipBinding.chipVideo).setClickable(false);
                    panel.maxItems = 0;
                    break;
                case "音频":
                    ((Chip) panel.chipBinding.chipAudio).setClickable(false);
                    panel.maxItems = 4;
                    break;
                case "压缩包":
                    ((Chip) panel.chipBinding.chipArchives).setClickable(false);
                    panel.maxItems = 6;
                    break;
                default:
                    break;
            }
        }
        // rows is cleared and refilled in place rather than replaced, so anything holding a
        // reference to it sees the new contents.
        ArrayList displayedTasks = panel.rows;
        displayedTasks.clear();
        // A code with no case here leaves rows empty except for the header added below.
        switch (panel.maxItems) {
            case 0:
                displayedTasks.addAll(panel.videoItems);
                break;
            case 1:
                displayedTasks.addAll(panel.imageItems);
                break;
            case 2:
                displayedTasks.addAll(panel.documentItems);
                break;
            case 4:
                displayedTasks.addAll(panel.audioItems);
                break;
            case 5:
                displayedTasks.addAll(panel.otherItems);
                break;
            case 6:
                displayedTasks.addAll(panel.archiveItems);
                break;
            case 7:
                displayedTasks.addAll(panel.appItems);
                break;
            case 100:
                displayedTasks.addAll(panel.allItems);
                break;
            default:
                break;
        }
        // The list is sorted before the header is inserted, so the comparator never moves the
        // header away from index 0.
        Collections.sort(displayedTasks, new ResourceComparator(6));
        // A download_task(3) goes to position 0 on every rebuild, so rows always holds one more
        // entry than the chosen category.
        displayedTasks.add(0, new download_task(3));
        // A full notifyDataSetChanged is used because the whole content of rows has been replaced.
        panel.adapter.notifyDataSetChanged();
    }

    @Override // activityresult.ActivityResultListener
    public void onActivityResult(Object result) {
        Object target = this.target;
        // The result type depends on kind: a Boolean for 0 and 9, any object for 16, an
        // ActivityResult for 17, and a Map of Boolean values for the default branch.
        switch (this.kind) {
            case 0:
                Boolean granted = (Boolean) result;
                PdfToImageSAFActivity pdfToImageSAFActivity = (PdfToImageSAFActivity) target;
                if (granted.booleanValue()) {
                    // A grant continues only if a file was already chosen; otherwise it does
                    // nothing.
                    if (pdfToImageSAFActivity.fileUri != null) {
                        pdfToImageSAFActivity.showOutputChoiceDialog();
                    }
                    return;
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return;
                } else {
                    // When no rationale should be shown, a dialog offering the system settings
                    // appears and the screen stays open. When a rationale applies, a toast is
                    // shown and the activity finishes.
                    if (!StoragePermissionHelper.shouldShowPdfStorageRationale(pdfToImageSAFActivity)) {
                        DialogManager.getInstance().showAlertOnMainThread(new app.prompt.SettingsPromptAction(pdfToImageSAFActivity, 25), pdfToImageSAFActivity, "权限获取失败", "没有存储权限，将无法保存转换后的图片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                        return;
                    }
                    AppUtils.showFadingToast(pdfToImageSAFActivity.self, "未授予存储权限，无法保存转换后的图片");
                    pdfToImageSAFActivity.finish();
                    return;
                }
            case 9:
                Boolean storageGranted = (Boolean) result;
                WeldeFenActivity weldeFenActivity = (WeldeFenActivity) target;
                if (storageGranted.booleanValue()) {
                    weldeFenActivity.saveMosaic();
                    return;
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return;
                } else {
                    // Here the test is hasStoragePermission rather than the rationale check. When
                    // it reports false, a settings dialog is shown; otherwise only a toast
                    // appears. The activity stays open in both cases.
                    if (!PermissionChecker.hasStoragePermission(weldeFenActivity)) {
                        DialogManager.getInstance().showAlertOnMainThread(new RankingCallback(weldeFenActivity), weldeFenActivity, "权限获取失败", "没有存储权限，将无法保存图片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                        return;
                    }
                    AppUtils.showFadingToast(weldeFenActivity.self, "未授予存储权限，无法保存图片");
                    return;
                }
            case 16:
                DownloadListener2 downloadListener2 = (DownloadListener2) target;
                // A waiting callback consumes one result and is then cleared. Later results, or
                // results with no callback, are stored with setValue on a holder created on first use.
                ActivityResultListener pendingCallback = (ActivityResultListener) downloadListener2.callback;
                if (pendingCallback != null) {
                    pendingCallback.onActivityResult(result);
                    downloadListener2.callback = null;
                    return;
                }
                if (((MutableLiveData) downloadListener2.pendingResult) == null) {
                    downloadListener2.pendingResult = new MutableLiveData();
                }
                ((MutableLiveData) downloadListener2.pendingResult).setValue(result);
                return;
            case 17:
                ActivityResult activityResult = (ActivityResult) result;
                AddDayCallbacks addDayCallbacks = (AddDayCallbacks) target;
                int resultCode = activityResult.getResultCode();
                Intent intent = activityResult.getData();
                // Only the presence of returned data decides whether the day is updated;
                // resultCode plays no part.
                if (intent != null) {
                    String emoji = intent.getStringExtra("emoji");
                    addDayCallbacks.activity.binding.emojiText.setText(emoji);
                    addDayCallbacks.activity.dayCurrent.setEmoji(emoji);
                    // The picture is cleared when an emoji is chosen, before the cover, icons and
                    // type UI are refreshed from the updated dayCurrent.
                    addDayCallbacks.activity.dayCurrent.setPicture("");
                    addDayCallbacks.activity.updateCoverAndIcons();
                    addDayCallbacks.activity.updateTypeUi();
                    return;
                }
                return;
            default:
                Map grants = (Map) result;
                BrowseFragment browseFragment = (BrowseFragment) target;
                // A single false value stops the scan; an empty map counts as fully granted.
                Iterator iterator = grants.values().iterator();
                boolean allGranted = true;
                while (iterator.hasNext()) {
                    if (!(Boolean) iterator.next()) {
                        allGranted = false;
                        break;
                    }
                }
                ValueCallback fileCallback = browseFragment.filePathCallback;
                // With no pending file callback the result is dropped. With one, a full grant
                // opens the chooser, while any denial answers the callback with null, which
                // cancels the pending file request, and clears the field.
                if (fileCallback != null) {
                    if (allGranted) {
                        browseFragment.openFileChooser();
                    } else {
                        fileCallback.onReceiveValue(null);
                        browseFragment.filePathCallback = null;
                    }
                }
                return;
        }
    }

    @Override // app.typeloader.MenuClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        Object target = this.target;
        switch (this.kind) {
            case 3:
                // Clear returns true to mark the click handled; opening history falls through to
                // return false.
                if (menuItem.getItemId() == R.id.action_clear) {
                    ((TranslateActivity) target).binding.inputText.setText("");
                    return true;
                }
                if (menuItem.getItemId() == R.id.action_recent_record) {
                    ((TranslateActivity) target).startActivity(new Intent(((TranslateActivity) target), TranslateHistoryActivity.class));
                }
                return false;
            case 4:
                // Every TranslateRecord row is deleted whatever item was clicked, then the
                // in-memory list is emptied to match. The empty state is set VISIBLE and the list
                // GONE.
                LitePal.deleteAll(TranslateRecord.class);
                ((TranslateHistoryActivity) target).items.clear();
                ((TranslateHistoryActivity) target).adapter.notifyDataSetChanged();
                ((ConstraintLayout) ((CallbackHolder) ((TranslateHistoryActivity) target).binding.primary).primary).setVisibility(View.VISIBLE);
                ((RecyclerView) ((TranslateHistoryActivity) target).binding.secondary).setVisibility(View.GONE);
                AppUtils.showFadingToast(((TranslateHistoryActivity) target).self, "已清空翻译历史");
                return false;
            case 5:
                if (menuItem.getItemId() != R.id.action_save) {
                    return false;
                }
                StringBuilder builder = new StringBuilder();
                // Joins libraryOrder with commas and no trailing separator, so [a, b, c] becomes
                // "a,b,c"; an empty list stores an empty string.
                for (int index = 0; index < ((LibrarySortActivity) target).libraryOrder.size(); index++) {
                    builder.append(((LibrarySortActivity) target).libraryOrder.get(index));
                    if (index < ((LibrarySortActivity) target).libraryOrder.size() - 1) {
                        builder.append(",");
                    }
                }
                // The order is written under library_fragment_order in the default MMKV store
                // before the broadcast is sent, so receivers that read it afterwards see the new
                // value.
                MMKV.defaultMMKV().encode("library_fragment_order", builder.toString());
                ((LibrarySortActivity) target).sendBroadcast(new Intent("com.elderex.toolbox.LIBRARY_SORT_CHANGED"));
                ((LibrarySortActivity) target).finish();
                return true;
            case 6:
                // action_return asks about withdrawing consent. Any other item goes to the
                // account-cancellation branch, which checks login first, so a logged-out user only
                // gets a toast.
                if (menuItem.getItemId() == R.id.action_return) {
                    DialogManager.getInstance().showAlertOnMainThread(new Dispatcher((aboutActivity) target, 28), ((aboutActivity) target).self, "提示", "您是否要撤回隐私协议的同意？\n撤销同意后，将会退出账号登录", "取消", "撤回", "", true);
                    return false;
                } else if (!UserSession.isLoggedIn()) {
                    AppUtils.showFadingToast(((aboutActivity) target).self, "您还没登录呢");
                    return true;
                } else {
                    DialogManager.getInstance().showAlertOnMainThread(new app.cache2.CallbackDispatcher((aboutActivity) target, 29), ((aboutActivity) target).self, "提示", "您是否要注销奇妙工具箱账户？\n\n注销后将无法使用该账号登录以及放弃该账号一切权益", "取消", "注销", "", true);
                    return false;
                }
            case 10:
                ((com.elderex.toolbox.functions.timestamp.TimestampConverterActivity) target).binding.confirmButton.performClick();
                return false;
            case 19:
                // The item is matched by its title text rather than by its id.
                String title = menuItem.getTitle().toString();
                if (!title.equals("删除")) {
                    return false;
                }
                // The dialog offers two ways to remove the task plus cancel; the choice is handled
                // by ConfirmCallback, built with kind 4 on the same activity.
                DialogManager.showConfirmDialog(((taskDetailsActivity) target).self, "提示", "是否移除当前任务？", "仅移除", "取消", "同时删除文件", new ConfirmCallback((taskDetailsActivity) target, 4));
                return false;
            case 24:
                if (menuItem.getItemId() != R.id.action_save) {
                    return false;
                }
                // Each group's sort is set to its current list index and saved locally (the third
                // group gets 2), so the stored order matches the on-screen order.
                for (int index = 0; index < ((GroupSortActivity) target).groups.size(); index++) {
                    ((GroupSortActivity) target).groups.get(index).setSort(index);
                    ((GroupSortActivity) target).groups.get(index).save();
                }
                // The same order is sent to the server as a JSON array of id and sort pairs under
                // the list key. The broadcast and finish run as soon as the post call returns.
                ArrayList groupSorts = new ArrayList();
                Iterator it = ((ArrayList) ((GroupSortActivity) target).groups).iterator();
                while (it.hasNext()) {
                    websiteGroup group = (websiteGroup) it.next();
                    groupSorts.add(new sort(group.getGroupID(), group.getSort()));
                }
                HashMap groupParams = new HashMap();
                groupParams.put("list", GsonHolder.getGson().toJson(groupSorts));
                HttpClient.getInstance().post(ApiUrls.groupSortUrl, groupParams, new ReportManager(20));
                ((GroupSortActivity) target).sendBroadcast(new Intent("com.elderex.toolbox.GROUP_SORT_CHANGED"));
                ((GroupSortActivity) target).finish();
                return true;
            default:
                if (menuItem.getItemId() != R.id.action_save) {
                    return false;
                }
                // As for groups: each website's sort becomes its list index and is saved, so the
                // first item gets 0.
                for (int index = 0; index < ((WebsiteSortActivity) target).items.size(); index++) {
                    ((WebsiteSortActivity) target).items.get(index).setSort(index);
                    ((WebsiteSortActivity) target).items.get(index).save();
                }
                // The website id and sort pairs are serialized by the shared Gson instance and
                // posted under the list key before the screen closes.
                ArrayList websiteSorts = new ArrayList();
                Iterator it2 = ((ArrayList) ((WebsiteSortActivity) target).items).iterator();
                while (it2.hasNext()) {
                    MyFavor myFavor = (MyFavor) it2.next();
                    websiteSorts.add(new sort(myFavor.getWebsiteID(), myFavor.getSort()));
                }
                HashMap websiteParams = new HashMap();
                websiteParams.put("list", GsonHolder.getGson().toJson(websiteSorts));
                System.out.println("GsonFactory.getSingletonGson().toJson(arrayList) = " + GsonHolder.getGson().toJson(websiteSorts));
                HttpClient.getInstance().post(ApiUrls.websiteSortUrl, websiteParams, new DialogConfig(20));
                ((WebsiteSortActivity) target).sendBroadcast(new Intent("com.elderex.toolbox.GROUP_SORT_CHANGED"));
                ((WebsiteSortActivity) target).finish();
                return true;
        }
    }

    @Override // app.ui3.StringCallback
    public void onInput(String str) {
        Object obj = this.target;
        switch (this.kind) {
            case 15:
                // Null or empty input is ignored without any message.
                if (str == null || str.isEmpty()) {
                    return;
                }
                if (!str.startsWith("http://") && !str.startsWith("https://")) {
                    str = "https://".concat(str);
                }
                DialogManager.getInstance().showLoadingDialog((UniversalShortcutActivity) obj, "正在获取网站信息...");
                // The site lookup runs on a new thread while the loading dialog shows; the task
                // receives the activity and the normalized URL.
                new Thread(new UniversalShortcutTask((UniversalShortcutActivity) obj, str, 0)).start();
                return;
            default:
                // In this branch target is a CallbackDispatcher2 whose own target is the recharge
                // screen.
                CallbackDispatcher2 redeemCodeHandler = (CallbackDispatcher2) obj;
                // Only empty input is rejected locally; any other code is combined with vipTimeUrl
                // by UrlBuilder and checked by the server, and the reply goes to a
                // CallbackDispatcher built with kind 6.
                if (str.isEmpty()) {
                    AppUtils.showFadingToast(((rechargeActivity) redeemCodeHandler.target).self, "兑换码不正确");
                } else {
                    DialogManager.getInstance().showLoadingDialog(((rechargeActivity) redeemCodeHandler.target).self, "兑换中");
                    HttpClient.getInstance().get(UrlBuilder.buildUrl(new StringBuilder(), ApiUrls.vipTimeUrl, str), new CallbackDispatcher(redeemCodeHandler, 6));
                }
                return;
        }
    }

    /**
     * Stores the holder on the shared CameraProviderState instance and returns that instance; each
     * call overwrites setupFutureHolder, so the most recent holder wins.
     */
    @Override // futures.Transformer
    public Object applyProvider(Object input) {
        FutureHolder futureHolder = (FutureHolder) input;
        androidx.camera.lifecycle.CameraProviderState provider = androidx.camera.lifecycle.CameraProviderState.INSTANCE;
        provider.setupFutureHolder = futureHolder;
        AppUtils.getApplicationContextCompat((ThemedActivity) this.target);
        return provider;
    }
}
