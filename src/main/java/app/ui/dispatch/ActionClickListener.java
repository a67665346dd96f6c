/*
 * Serves as one click listener class for many unrelated lists, screens and overlays. Each instance
 * freezes an action code, an owner object and a row position when built, and onClick uses the code
 * to pick a branch that casts the owner to the type it expects. Most branches read the clicked
 * entry from the owner's list by position, then open a screen, show a dialog, return an activity
 * result, or edit the owner's state and refresh its view. The position is fixed at creation, so a
 * listener is only correct while its row still holds that index.
 */
package app.ui.dispatch;


import app.adapter2.DialogActionListener;
import app.adapter2.MultiTypeAdapter;

import app.adapter3.MixedListAdapter;

import app.browse2.Shortcut;
import app.browse2.SelectAllMenuListener;


import app.camera.ActionDispatcher;

import app.days.DayListFragment;
import app.days.RefreshCallback;

import app.dispatch4.ListenerDispatcher;

import app.download.ui.PhotoGridAdapter;

import app.emoji.ContentAdapter;

import app.habit.DayAdapter;
import app.habit.DialogClickListener;
import app.habit.DialogClickListener2;
import app.habit.HabitCheckListener;

import app.qualarix.RecognitionCallback;

import app.imagerecognition.RecognitionResult;

import app.callback2.KeyValue;

import app.list.ToolboxAdapter;

import app.selection.OptionItem;

import app.shortcut.CategoryChoiceListener;
import app.shortcut.IntentEditorCallback;
import app.shortcut.KeyValueItem;
import app.shortcut.ShortcutEntry;

import app.ui3.DialogManager;
import app.ui3.IconItem;
import app.ui3.IndexCallback;
import app.ui3.OptionsScreen;

import app.util.AppUtils;

import app.voice.VoiceItem;

import app.wallpaper.WallpaperListFragment2;


import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.activity.VoiceListActivity;
import com.elderex.toolbox.browse.filebrowser.AdvancedFileBrowserActivity;
import com.elderex.toolbox.browse.pictureBrowser.AvatarPicturesBrowseActivity;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.entity.ClickPointConfig;
import com.elderex.toolbox.entity.avatar.Avatar;
import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.entity.wallpaper.Wallpaper;
import com.elderex.toolbox.functions.autoclick.AutoClickService;
import com.elderex.toolbox.functions.avatar.AvatarListActivity;
import com.elderex.toolbox.functions.days.DayListActivity;
import com.elderex.toolbox.functions.floatingtime.FloatingTimeService;
import com.elderex.toolbox.functions.habit.HabitActivity;
import com.elderex.toolbox.functions.imagerecognition.RecognitionResultActivity;
import com.elderex.toolbox.functions.menstrualperiod.views.MenstrualCalendarView;
import com.elderex.toolbox.functions.searchAll.preview.previewActivity;
import com.elderex.toolbox.functions.universalshortcut.ActivitySelectorActivity;
import com.elderex.toolbox.functions.universalshortcut.AppPickerActivity;
import com.elderex.toolbox.functions.universalshortcut.CreateShortcutActivity;
import com.elderex.toolbox.functions.universalshortcut.IntentEditorActivity;
import com.elderex.toolbox.functions.universalshortcut.UniversalShortcutActivity;
import com.elderex.toolbox.functions.wallpaper.WallpaperDetailActivity;
import com.elderex.toolbox.setting.openSourceLibraryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

// Shared click handler for many lists: action picks the handler, target is its owner, position the clicked index.
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 18 have their own branches, and any other value
     * reaches the preview-result default.
     */
    public final int action;
    /**
     * Owner of the clicked item. Its runtime type must match what the branch for action casts it
     * to, or the click throws ClassCastException.
     */
    public final Object target;
    /**
     * Row or item index captured at creation. Most branches use it to index the owner's list; some
     * use it as a map key or a fixed row number.
     */
    public final int position;

    /**
     * Arguments come as position, action, target, unlike the field order, so swapping the two ints
     * silently routes the click to another branch.
     */
    public ActionClickListener(int position, int action, Object target) {
        this.action = action;
        this.target = target;
        this.position = position;
    }

    /**
     * Always uses action 7, so the click selects the options-screen entry; only the adapter and
     * position are kept from the arguments.
     */
    public ActionClickListener(ToolboxAdapter target, IconItem item, int position) {
        this.action = 7;
        this.target = target;
        this.position = position;
    }

    /**
     * Runs once per click on the main thread. Every branch returns after acting, and none falls
     * through to the next.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((FloatingTimeService) this.target).removeFloatingView(this.position);
                return;
            case 1:
                ((Calendar) ((MenstrualCalendarView) this.target).currentMonth.clone()).set(5, this.position);
                return;
            case 2:
                // With no listener the click does nothing. Otherwise the habit activity and its
                // date adapter both record the position, so the selected date and the highlighted
                // day stay in step before the habits reload.
                HabitCheckListener habitCheckListener = ((DayAdapter) this.target).listener;
                if (habitCheckListener != null) {
                    HabitActivity habitActivity = habitCheckListener.activity;
                    habitActivity.selectedDateIndex = this.position;
                    DayAdapter dayAdapter = habitActivity.dateAdapter;
                    dayAdapter.selectedPosition = this.position;
                    // Redraws every day cell, so the old highlight is cleared as well as the new
                    // one drawn.
                    dayAdapter.notifyDataSetChanged();
                    habitActivity.refreshHabits();
                    return;
                }
                return;
            case 3:
                // The footer must be a DialogClickListener whose target is the voice list
                // activity; a null footer makes the click a no-op.
                app.dialog.DialogClickListener hostCallback = (app.dialog.DialogClickListener) ((MixedListAdapter) this.target).footer;
                if (hostCallback != null) {
                    VoiceListActivity voiceListActivity = (VoiceListActivity) hostCallback.target;
                    // Position indexes the activity's voices list directly, so the adapter rows
                    // must be in the same order as that list.
                    VoiceItem voiceItem = (VoiceItem) voiceListActivity.voices.get(this.position);
                    Intent intent = new Intent();
                    intent.putExtra("voice_name", voiceItem.name);
                    intent.putExtra("voice_code", voiceItem.code);
                    // The caller reads the choice from the voice_name and voice_code extras.
                    voiceListActivity.setResult(Activity.RESULT_OK, intent);
                    voiceListActivity.finish();
                    return;
                }
                return;
            case 4:
                PhotoGridAdapter photoGridAdapter = (PhotoGridAdapter) this.target;
                // Removing by index shifts every later item down by one, which is why the whole
                // data set is refreshed instead of a single row.
                photoGridAdapter.items.remove(this.position);
                photoGridAdapter.items.size();
                photoGridAdapter.listener.getClass();
                photoGridAdapter.notifyDataSetChanged();
                return;
            case 5:
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) this.target;
                // The adapter's extra holds the selected positions and a click toggles membership.
                // Position 3, if absent, becomes selected, and a second click on it clears it.
                HashSet set = (HashSet) multiTypeAdapter.extra;
                if (!set.contains(Integer.valueOf(this.position))) {
                    set.add(Integer.valueOf(this.position));
                } else {
                    set.remove(Integer.valueOf(this.position));
                }
                // Buttons are updated from the new selection before only this row is redrawn to
                // show its checked state.
                multiTypeAdapter.updateButtons();
                multiTypeAdapter.notifyItemChanged(this.position);
                return;
            case 6:
                // The adapter's host is the select-all listener, which leads to the file browser
                // whose pathItems feed this row.
                AdvancedFileBrowserActivity browserActivity = ((SelectAllMenuListener) ((app.adapter.MultiTypeAdapter) this.target).host).activity;
                ArrayList entries = browserActivity.pathItems;
                // An index at or past the end of pathItems is ignored, so a stale row cannot
                // navigate. Otherwise the browser opens the shortcut's path as a File.
                if (this.position < entries.size()) {
                    Shortcut shortcut = (Shortcut) entries.get(this.position);
                    browserActivity.navigateTo(new File(shortcut.path));
                }
                return;
            case 7:
                OptionsScreen optionsScreen = (OptionsScreen) ((ToolboxAdapter) this.target).host;
                ((IndexCallback) optionsScreen.binding).onSelected(this.position);
                optionsScreen.dismiss();
                return;
            case 8:
                openSourceLibraryActivity libraryActivity = (openSourceLibraryActivity) ((ToolboxAdapter) this.target).host;
                Intent libraryIntent = new Intent(libraryActivity.context, urlBrowseActivity.class);
                ArrayList libraries = libraryActivity.libraries;
                // Each library entry supplies the page title as its key and the address as its
                // value, and both are handed to the URL browser.
                libraryIntent.putExtra("title", ((KeyValue) libraries.get(this.position)).key);
                libraryIntent.putExtra("url", ((KeyValue) libraries.get(this.position)).value);
                libraryActivity.context.startActivity(libraryIntent);
                return;
            case 9:
                // When the host is null nothing happens. Otherwise the clicked row's key label
                // decides which intent field is edited.
                IntentEditorCallback intentEditorCallback = (IntentEditorCallback) ((MultiTypeAdapter) this.target).host;
                if (intentEditorCallback != null) {
                    IntentEditorActivity intentEditorActivity = intentEditorCallback.activity;
                    // The key is the displayed label of the clicked row in the editor's items
                    // list.
                    String key = intentEditorActivity.items.get(this.position).key;
                    int fieldIndex = -1;
                    // Labels are matched exactly. Any label not listed leaves fieldIndex at -1,
                    // which reaches the default case and shows nothing.
                    switch (key) {
                        case "MIME类型":
                            fieldIndex = 0;
                            break;
                        case "类名 (Class Name)":
                            fieldIndex = 1;
                            break;
                        case "包名 (Package Name)":
                            fieldIndex = 2;
                            break;
                        case "Categories":
                            fieldIndex = 3;
                            break;
                        case "Flags":
                            fieldIndex = 4;
                            break;
                        case "Action":
                            fieldIndex = 5;
                            break;
                        case "数据 (Data)":
                            fieldIndex = 6;
                            break;
                    }
                    switch (fieldIndex) {
                        case 0:
                            // Text fields share one dialog helper. The current value is passed in
                            // with an example hint, and the result callback is built with a
                            // per-field code: 2 here, 6 for class, 0 for package and 7 for data.
                            DialogManager.showTextInputDialog(intentEditorActivity, "输入MIME类型", "确定", intentEditorActivity.mimeType, "例如: text/plain", null, "", true, new IntentEditorCallback(intentEditorActivity, 2));
                            return;
                        case 1:
                            DialogManager.showTextInputDialog(intentEditorActivity, "输入类名", "确定", intentEditorActivity.className, "例如: com.android.browser.BrowserActivity", null, "", true, new IntentEditorCallback(intentEditorActivity, 6));
                            return;
                        case 2:
                            DialogManager.showTextInputDialog(intentEditorActivity, "输入包名", "确定", intentEditorActivity.packageName, "例如: com.android.browser", null, "", true, new IntentEditorCallback(intentEditorActivity, 0));
                            return;
                        case 3:
                            // checkedCategories is index-aligned with knownCategories.
                            boolean[] checkedCategories = new boolean[IntentEditorActivity.knownCategories.length];
                            for (int index = 0; index < IntentEditorActivity.knownCategories.length; index++) {
                                // A category is ticked when the activity's current category set
                                // already contains it.
                                checkedCategories[index] = intentEditorActivity.categories.contains(IntentEditorActivity.knownCategories[index]);
                            }
                            MaterialAlertDialogBuilder categoryDialogBuilder = new MaterialAlertDialogBuilder(intentEditorActivity, 0);
                            MaterialAlertDialogBuilder categoryTitledBuilder = categoryDialogBuilder.setTitle("选择Intent Categories");
                            // The same checkedCategories array goes to the list, the change
                            // listener and the confirm button, so confirm reads the ticks made in
                            // the dialog.
                            CategoryChoiceListener categoryChoiceListener = new CategoryChoiceListener(checkedCategories, 0);
                            categoryTitledBuilder.setMultiChoiceItems(IntentEditorActivity.knownCategories, checkedCategories, categoryChoiceListener);
                            categoryTitledBuilder.setPositiveButton("确定", new DialogActionListener(intentEditorActivity, checkedCategories, 5));
                            // The neutral button offers a custom category entry, handled by the
                            // listener with code 5; cancel simply closes.
                            categoryTitledBuilder.setNeutralButton("自定义", new DialogClickListener(intentEditorActivity, 5));
                            categoryTitledBuilder.setNegativeButton("取消", null);
                            categoryDialogBuilder.create().show();
                            return;
                        case 4:
                            HashMap flagNames = IntentEditorActivity.flagNames;
                            // Labels, values and ticks are three arrays filled in one pass over
                            // flagNames. Index i in each refers to the same flag, in the map's
                            // iteration order.
                            CharSequence[] flagLabels = new CharSequence[flagNames.size()];
                            int[] flagValues = new int[flagNames.size()];
                            boolean[] checkedFlags = new boolean[flagNames.size()];
                            int flagIndex = 0;
                            for (Map.Entry entry : (Set<Map.Entry>) flagNames.entrySet()) {
                                flagLabels[flagIndex] = (CharSequence) entry.getValue();
                                flagValues[flagIndex] = (Integer) entry.getKey();
                                // A flag is ticked when any of its bits is set in the current
                                // flags. With flags 0x10000000 and a flag value of 0x10000000, the
                                // AND is nonzero.
                                checkedFlags[flagIndex] = (intentEditorActivity.flags & ((Integer) entry.getKey()).intValue()) != 0;
                                flagIndex++;
                            }
                            MaterialAlertDialogBuilder flagDialogBuilder = new MaterialAlertDialogBuilder(intentEditorActivity, 0);
                            MaterialAlertDialogBuilder flagTitledBuilder = flagDialogBuilder.setTitle("选择Intent Flags");
                            CategoryChoiceListener flagChoiceListener = new CategoryChoiceListener(checkedFlags, 1);
                            flagTitledBuilder.setMultiChoiceItems(flagLabels, checkedFlags, flagChoiceListener);
                            // Confirm is handed the tick array together with the matching flag
                            // values, index for index.
                            flagTitledBuilder.setPositiveButton("确定", new DialogClickListener2(intentEditorActivity, checkedFlags, flagValues, 2));
                            flagTitledBuilder.setNegativeButton("取消", null);
                            flagDialogBuilder.create().show();
                            return;
                        case 5:
                            ArrayList actionOptions = new ArrayList();
                            // The custom-action entry is placed first, so known action k appears
                            // at option index k + 1 in the list passed to the options screen.
                            actionOptions.add(new OptionItem("自定义Action"));
                            String[] knownActions = IntentEditorActivity.knownActions;
                            int length = knownActions.length;
                            int actionIndex = 0;
                            while (actionIndex < length) {
                                actionOptions.add(new OptionItem(knownActions[actionIndex]));
                                actionIndex++;
                            }
                            // The current action goes to the screen along with the options, and
                            // the choice comes back through the callback with code 1.
                            new OptionsScreen(intentEditorActivity, actionOptions, intentEditorActivity.action, "选择Action", new IntentEditorCallback(intentEditorActivity, 1)).show();
                            return;
                        case 6:
                            DialogManager.showTextInputDialog(intentEditorActivity, "输入数据URI", "确定", intentEditorActivity.data, "例如: https://www.example.com", null, "", true, new IntentEditorCallback(intentEditorActivity, 7));
                            return;
                        default:
                            return;
                    }
                }
                return;
            case 10:
                UniversalShortcutActivity universalShortcutActivity = (UniversalShortcutActivity) ((app.adapter.MultiTypeAdapter) this.target).host;
                if (universalShortcutActivity != null) {
                    // The entry is read before the switch, so position must lie within items even
                    // for the fixed rows 0 to 5, whose behaviour ignores it.
                    ShortcutEntry shortcutEntry = universalShortcutActivity.items.get(this.position);
                    // Rows are told apart by their fixed position, not by entry content, so
                    // reordering items changes which action each row runs.
                    switch (this.position) {
                        case 0:
                            // Request codes 1001, 1002 and 1003 identify which picker is
                            // returning, so the activity's result handling must use the same
                            // values.
                            universalShortcutActivity.startActivityForResult(new Intent(universalShortcutActivity, AppPickerActivity.class), 1001);
                            return;
                        case 1:
                            universalShortcutActivity.startActivityForResult(new Intent(universalShortcutActivity, ActivitySelectorActivity.class), 1002);
                            return;
                        case 2:
                            universalShortcutActivity.startActivity(new Intent(universalShortcutActivity, CreateShortcutActivity.class));
                            return;
                        case 3:
                            Intent openDocumentIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
                            openDocumentIntent.addCategory("android.intent.category.OPENABLE");
                            openDocumentIntent.setType("*/*");
                            universalShortcutActivity.startActivityForResult(openDocumentIntent, 1003);
                            return;
                        case 4:
                            DialogManager dialogManager = DialogManager.getInstance();
                            ListenerDispatcher listenerDispatcher = new ListenerDispatcher(universalShortcutActivity, 15);
                            dialogManager.getClass();
                            // Asks for a website address; the result goes to the dispatcher built
                            // with code 15.
                            DialogManager.showDelayedDialog(universalShortcutActivity, "输入网站地址", "请输入您要访问的网站地址", "", false, "例如: https://www.example.com", listenerDispatcher);
                            return;
                        case 5:
                            String[] contactOptions = {"快捷拨号", "发送短信", "发送邮件"};
                            DialogManager dialogManager2 = DialogManager.getInstance();
                            DialogClickListener contactListener = new DialogClickListener(universalShortcutActivity, 6);
                            dialogManager2.getClass();
                            // Offers speed dial, text message and email; the choice is handled by
                            // the listener with code 6.
                            DialogManager.showListDialog(universalShortcutActivity, "选择联系方式", contactOptions, null, contactListener);
                            return;
                        default:
                            // Rows beyond 5 only show a fading toast naming the entry.
                            AppUtils.showFadingToast(universalShortcutActivity, "选择了: ".concat(shortcutEntry.name));
                            return;
                    }
                }
                return;
            case 11:
                // Without a primary helper the click does nothing. The helper's fragment supplies
                // the context and the day list.
                RefreshCallback refreshCallback = ((app.days.DayAdapter) this.target).primaryHelper;
                if (refreshCallback != null) {
                    DayListFragment dayListFragment = refreshCallback.fragment;
                    dayListFragment.getClass();
                    Intent dayListIntent = new Intent(dayListFragment.requireContext(), DayListActivity.class);
                    dayListIntent.putExtra("pos", this.position);
                    // The clicked index travels as pos, and a new ArrayList copy of the fragment's
                    // days travels as days.
                    dayListIntent.putExtra("days", new ArrayList(dayListFragment.days));
                    dayListFragment.startActivity(dayListIntent);
                    return;
                }
                return;
            case 12:
                RecognitionCallback recognitionCallback = (RecognitionCallback) ((MultiTypeAdapter) this.target).host;
                if (recognitionCallback != null) {
                    // Removal of the image at this index is left to the recognition callback; a
                    // null host makes the click a no-op.
                    recognitionCallback.removeImage(this.position);
                    return;
                }
                return;
            case 13:
                RecognitionResultActivity recognitionResultActivity = (RecognitionResultActivity) this.target;
                // A null result list, or an index at or past its end, leaves the screen unchanged.
                if (recognitionResultActivity.results == null || this.position >= recognitionResultActivity.results.size()) {
                    return;
                }
                recognitionResultActivity.topResult = (RecognitionResult) recognitionResultActivity.results.get(this.position);
                ((TextView) recognitionResultActivity.binding.listing).setText(String.format("置信度: %.2f%%", Double.valueOf(recognitionResultActivity.topResult.score * 100.0d)));
                // A null or empty description shows the placeholder text instead of a blank field.
                if (recognitionResultActivity.topResult.description != null && !recognitionResultActivity.topResult.description.isEmpty()) {
                    ((TextView) recognitionResultActivity.binding.tertiary).setText(recognitionResultActivity.topResult.description);
                    return;
                } else {
                    ((TextView) recognitionResultActivity.binding.tertiary).setText("暂无详细描述");
                    return;
                }
            case 14:
                WallpaperDetailActivity wallpaperDetailActivity = (WallpaperDetailActivity) ((ContentAdapter) this.target).owner;
                // Above 500 wallpapers, only the clicked one is sent, as a one-item list opened at
                // pos 0. At 500 or fewer, the whole list is sent with pos set to the clicked
                // index. For example, clicking item 42 of 600 sends one task at pos 0, while item
                // 42 of 300 sends 300 tasks at pos 42.
                if (wallpaperDetailActivity.items.size() > 500) {
                    ArrayList singleTasks = new ArrayList();
                    Wallpaper wallpaper = (Wallpaper) wallpaperDetailActivity.items.get(this.position);
                    // Each wallpaper becomes a download task titled with its description, pointing
                    // at its image path, with file type 1.
                    download_task downloadTask = new download_task();
                    downloadTask.setTitle(wallpaper.getDesc());
                    downloadTask.setPath(wallpaper.getImg());
                    downloadTask.setFileType(1);
                    singleTasks.add(downloadTask);
                    Intent wallpaperSingleIntent = new Intent(wallpaperDetailActivity.context, AvatarPicturesBrowseActivity.class);
                    wallpaperSingleIntent.putExtra("list", singleTasks);
                    wallpaperSingleIntent.putExtra("pos", 0);
                    wallpaperDetailActivity.startActivity(wallpaperSingleIntent);
                    return;
                }
                ArrayList allTasks = new ArrayList();
                Iterator it = wallpaperDetailActivity.items.iterator();
                while (it.hasNext()) {
                    Wallpaper wallpaper2 = (Wallpaper) it.next();
                    download_task downloadTask2 = new download_task();
                    downloadTask2.setTitle(wallpaper2.getDesc());
                    downloadTask2.setPath(wallpaper2.getImg());
                    downloadTask2.setFileType(1);
                    allTasks.add(downloadTask2);
                }
                Intent wallpaperAllIntent = new Intent(wallpaperDetailActivity.context, AvatarPicturesBrowseActivity.class);
                wallpaperAllIntent.putExtra("list", allTasks);
                wallpaperAllIntent.putExtra("pos", this.position);
                wallpaperDetailActivity.startActivity(wallpaperAllIntent);
                return;
            case 15:
                WallpaperListFragment2 wallpaperListFragment2 = (WallpaperListFragment2) ((ContentAdapter) this.target).owner;
                // Same size rule as the detail screen. Over 500 items sends only the clicked
                // wallpaper at pos 0; otherwise all items are sent with pos equal to the click.
                if (wallpaperListFragment2.items.size() > 500) {
                    ArrayList singleTasks2 = new ArrayList();
                    Wallpaper wallpaper3 = (Wallpaper) wallpaperListFragment2.items.get(this.position);
                    download_task downloadTask3 = new download_task();
                    downloadTask3.setTitle(wallpaper3.getDesc());
                    downloadTask3.setPath(wallpaper3.getImg());
                    downloadTask3.setFileType(1);
                    singleTasks2.add(downloadTask3);
                    // The fragment's context comes from requireContext, which throws if the
                    // fragment is not attached when the click arrives.
                    Intent listSingleIntent = new Intent(wallpaperListFragment2.requireContext(), AvatarPicturesBrowseActivity.class);
                    listSingleIntent.putExtra("list", singleTasks2);
                    listSingleIntent.putExtra("pos", 0);
                    wallpaperListFragment2.startActivity(listSingleIntent);
                    return;
                }
                ArrayList allTasks2 = new ArrayList();
                Iterator it2 = wallpaperListFragment2.items.iterator();
                while (it2.hasNext()) {
                    Wallpaper wallpaper4 = (Wallpaper) it2.next();
                    download_task downloadTask4 = new download_task();
                    downloadTask4.setTitle(wallpaper4.getDesc());
                    downloadTask4.setPath(wallpaper4.getImg());
                    downloadTask4.setFileType(1);
                    allTasks2.add(downloadTask4);
                }
                Intent listAllIntent = new Intent(wallpaperListFragment2.requireContext(), AvatarPicturesBrowseActivity.class);
                listAllIntent.putExtra("list", allTasks2);
                listAllIntent.putExtra("pos", this.position);
                wallpaperListFragment2.startActivity(listAllIntent);
                return;
            case 16:
                AutoClickService autoClickService = (AutoClickService) this.target;
                // Position here is the click point's id, used as a key into pointConfigs. An
                // unknown id skips all removal, but the menu still closes.
                ClickPointConfig clickPointConfig = autoClickService.pointConfigs.get(Integer.valueOf(this.position));
                if (clickPointConfig != null) {
                    View pointView = autoClickService.pointViews.get(Integer.valueOf(this.position));
                    // The point's overlay view is taken off the window and dropped from pointViews
                    // only if one is registered.
                    if (pointView != null) {
                        autoClickService.windowManager.removeView(pointView);
                        autoClickService.pointViews.remove(Integer.valueOf(this.position));
                    }
                    // Other point types remove only their own view, config and order entry.
                    if (clickPointConfig.getType() == 2) {
                        // A swipe point also removes its paired start/end points and the line between them.
                        Integer startViewId = clickPointConfig.getStartViewId();
                        Integer endViewId = clickPointConfig.getEndViewId();
                        String swipeLineKey = clickPointConfig.getSwipeLineKey();
                        // A partner id equal to this point's own id is skipped, since this point
                        // is removed at the end. A partner is cleared only while its view is still
                        // registered, together with its config and order entry.
                        if (startViewId != null && startViewId.intValue() != this.position && autoClickService.pointViews.containsKey(startViewId)) {
                            View startView = autoClickService.pointViews.get(startViewId);
                            if (startView != null) {
                                autoClickService.windowManager.removeView(startView);
                                autoClickService.pointViews.remove(startViewId);
                            }
                            autoClickService.pointConfigs.remove(startViewId);
                            autoClickService.executionOrder.remove(startViewId);
                        }
                        if (endViewId != null && endViewId.intValue() != this.position && autoClickService.pointViews.containsKey(endViewId)) {
                            View endView = autoClickService.pointViews.get(endViewId);
                            if (endView != null) {
                                autoClickService.windowManager.removeView(endView);
                                autoClickService.pointViews.remove(endViewId);
                            }
                            autoClickService.pointConfigs.remove(endViewId);
                            autoClickService.executionOrder.remove(endViewId);
                        }
                        if (swipeLineKey != null && autoClickService.swipeLineViews.containsKey(swipeLineKey)) {
                            autoClickService.windowManager.removeView(autoClickService.swipeLineViews.get(swipeLineKey));
                            autoClickService.swipeLineViews.remove(swipeLineKey);
                        }
                        // After the recorded line key, lines stored under the id pair are also
                        // removed. With start 3 and end 7, both 3-7 and 7-3 are tried, and a null
                        // id yields text such as null-7.
                        String forwardKey = startViewId + "-" + endViewId;
                        String reverseKey = endViewId + "-" + startViewId;
                        if (autoClickService.swipeLineViews.containsKey(forwardKey)) {
                            autoClickService.windowManager.removeView(autoClickService.swipeLineViews.get(forwardKey));
                            autoClickService.swipeLineViews.remove(forwardKey);
                        }
                        if (autoClickService.swipeLineViews.containsKey(reverseKey)) {
                            autoClickService.windowManager.removeView(autoClickService.swipeLineViews.get(reverseKey));
                            autoClickService.swipeLineViews.remove(reverseKey);
                        }
                    }
                    // The point's own config and order entry go last, then the execution list is
                    // rebuilt to match.
                    autoClickService.pointConfigs.remove(Integer.valueOf(this.position));
                    autoClickService.executionOrder.remove(Integer.valueOf(this.position));
                    Log.d("AutoClickService", "删除了点击点 ID=" + this.position + "，更新执行列表");
                    autoClickService.refreshExecutionList();
                }
                // The menu closes whether or not a point was removed.
                autoClickService.menuDialog.dismiss();
                return;
            case 17:
                ActionDispatcher actionDispatcher = (ActionDispatcher) ((MultiTypeAdapter) this.target).host;
                if (actionDispatcher != null) {
                    AutoClickService autoClickService2 = (AutoClickService) actionDispatcher.owner;
                    autoClickService2.getClass();
                    // The payload list maps the row index to a click point. The point's own id,
                    // not the row index, is reported as selected.
                    autoClickService2.onPointSelected(((ClickPointConfig) ((ArrayList) actionDispatcher.payload).get(this.position)).getPointId());
                    return;
                }
                return;
            case 18:
                AvatarListActivity avatarListActivity = (AvatarListActivity) ((ContentAdapter) this.target).owner;
                // Uses the same 500-item rule as the wallpaper screens, building tasks from each
                // avatar's name and thumbnail.
                if (avatarListActivity.avatars.size() > 500) {
                    ArrayList singleTasks3 = new ArrayList();
                    Avatar avatar = (Avatar) avatarListActivity.avatars.get(this.position);
                    download_task downloadTask5 = new download_task();
                    downloadTask5.setTitle(avatar.getName());
                    downloadTask5.setPath(avatar.getThumb());
                    downloadTask5.setFileType(1);
                    singleTasks3.add(downloadTask5);
                    Intent avatarSingleIntent = new Intent(avatarListActivity.context, AvatarPicturesBrowseActivity.class);
                    avatarSingleIntent.putExtra("list", singleTasks3);
                    avatarSingleIntent.putExtra("pos", 0);
                    avatarListActivity.startActivity(avatarSingleIntent);
                    return;
                }
                ArrayList allTasks3 = new ArrayList();
                Iterator it3 = avatarListActivity.avatars.iterator();
                while (it3.hasNext()) {
                    Avatar avatar2 = (Avatar) it3.next();
                    download_task downloadTask6 = new download_task();
                    downloadTask6.setTitle(avatar2.getName());
                    downloadTask6.setPath(avatar2.getThumb());
                    downloadTask6.setFileType(1);
                    allTasks3.add(downloadTask6);
                }
                Intent avatarAllIntent = new Intent(avatarListActivity.context, AvatarPicturesBrowseActivity.class);
                avatarAllIntent.putExtra("list", allTasks3);
                avatarAllIntent.putExtra("pos", this.position);
                avatarListActivity.startActivity(avatarAllIntent);
                return;
            default:
                // Any action outside 0 to 18 lands here, so the target must be a ContentAdapter
                // owned by the preview screen. The clicked index returns as pos with RESULT_OK,
                // and the preview closes.
                ContentAdapter contentAdapter = (ContentAdapter) this.target;
                contentAdapter.getClass();
                Intent resultIntent = new Intent();
                resultIntent.putExtra("pos", this.position);
                previewActivity preview = (previewActivity) contentAdapter.owner;
                preview.setResult(Activity.RESULT_OK, resultIntent);
                preview.finish();
                return;
        }
    }
}
