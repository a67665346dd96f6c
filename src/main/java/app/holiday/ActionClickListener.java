/*
 * Turns clicks on list rows, buttons and dialog entries across many screens into one action each,
 * with a single listener class standing in for many small ones. The constructor fixes three
 * things: actionId picks the branch in onClick, target is the adapter, view holder, screen or
 * snackbar that owns the click, and payload is the clicked item or a helper object. Most branches
 * cast target, walk to its host activity or fragment, and then start a screen with extras, return
 * a result and finish, copy text to the clipboard, or move a selection highlight. The casts in a
 * branch must match the objects given for that id, or onClick throws ClassCastException. Any id
 * outside 0 to 28 falls into the default hot-wallpaper branch.
 */
package app.holiday;

import app.adapter.MultiTypeAdapter;

import app.habit.HabitTodoAdapter;

import app.todo.TodoEditDialog;
import app.todo.TodoListListener;
import app.todo.TodoListFragment;

import app.search.SearchResultAdapter;

import app.ui3.DialogManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.browse.musicBrowseActivity;
import com.elderex.toolbox.browse.pictureBrowser.AvatarPicturesBrowseActivity;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.database.DayLabel;
import com.elderex.toolbox.database.TodoItem;
import com.elderex.toolbox.database.TranslateRecord;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.entity.AppInfo;
import com.elderex.toolbox.entity.ColorEntity;
import com.elderex.toolbox.entity.IxroNixResponse;
import com.elderex.toolbox.entity.ParseResponse;
import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.entity.function;
import com.elderex.toolbox.entity.wallpaper.HotWallpaper;
import com.elderex.toolbox.functions.coloridentify.ColorIdentifyActivity;
import com.elderex.toolbox.functions.companyquery.CompanyDetailActivity;
import com.elderex.toolbox.functions.companyquery.CompanyQueryActivity;
import com.elderex.toolbox.functions.cookbook.CookbookActivity;
import com.elderex.toolbox.functions.cookbook.CookbookDetailActivity;
import com.elderex.toolbox.functions.ixroNix.IxroNixDetailActivity;
import com.elderex.toolbox.functions.days.DayLabelSortActivity;
import com.elderex.toolbox.functions.days.emoji.emojiChooseActivity;
import com.elderex.toolbox.functions.holidaycountdown.HolidayCountdownActivity;
import com.elderex.toolbox.functions.imagefilter.ImageFilterActivity;
import com.elderex.toolbox.functions.imagerecognition.ImageRecognitionActivity;
import com.elderex.toolbox.functions.phonenumber.CommonPhoneNumberActivity;
import com.elderex.toolbox.functions.pomodoro.PomodoroTimelineActivity;
import com.elderex.toolbox.functions.pricehistory.PriceHistoryActivity;
import com.elderex.toolbox.functions.resourceParser.BatchParserResourceActivity;
import com.elderex.toolbox.functions.resourceParser.ParseHistory;
import com.elderex.toolbox.functions.resourceParser.ParserResource;
import com.elderex.toolbox.functions.resourceParser.ParserResourceListActiviy;
import com.elderex.toolbox.functions.resourceParser.PlatformListActivity;
import com.elderex.toolbox.functions.translate.TranslateActivity;
import com.elderex.toolbox.functions.translate.TranslateHistoryActivity;
import com.elderex.toolbox.functions.universalshortcut.AppPickerActivity;
import com.elderex.toolbox.functions.userwebsite.UserWebsiteActivity;
import com.elderex.toolbox.functions.videoaudioextractor.VideoAudioHistoryActivity;
import com.elderex.toolbox.main.library.website.WebsiteEditActivity;
import com.elderex.toolbox.user.rechargeActivity;

import app.util.AppUtils;

import app.catalog.ToolCatalog;

import app.emoji.ContentAdapter;
import app.emoji.EmojiAdapter;
import app.emoji.EmojiGroup;

import app.parser.ResourceInfo;
import app.parser.PlatformHelpMenuListener;

import app.ThemedActivity;

import app.browse2.ActionHolder;

import app.color.ColorListFragment;
import app.color.CopyClickListener;

import app.companyquery.CompanyInfo;

import app.dispatch4.ListenerDispatcher;

import app.requesttest.KeyValueViewHolder;

import adapter.ListItem;

import app.list.ToolboxAdapter;

import app.cookbook.CookbookRecipe;

import app.ixronix.IxroNixViewHolder;
import app.ixronix.IxroNixAdapter;

import app.pomodoro.listeners.TimelineAdapter;
import app.pomodoro.listeners.TimelineViewHolder;

import app.callbacks3.CallbackDispatcher;

import app.imagefilter.FilterViewHolder;
import app.imagefilter.FilterItem;
import app.imagefilter.ImageFilterMenuListener;

import app.ranking.RankAdapter;

import app.domain.DnsRecord;

import app.imagerecognition.ImageRecognitionCallbacks;
import app.imagerecognition.NamedValue;

import app.util.UserSession;

import app.checks.Preconditions;

import app.ui3.OptionSheet;
import app.ui3.OptionsScreen;

import app.selection.OptionItem;
import app.selection.OptionSelectListener;

import app.account.ProductInfo;

import app.camera.ActionDispatcher;

import app.ref.ActivityRef;

import futures.DispatchRunnable;

import app.render.FilterRenderer;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import app.pdfconvert.ActionTask;

import app.zaldenor.UiTaskRunnable;

import app.wrapper.TaskHolder;

import androidx.appcompat.app.AlertDialog;

import ui.colorbox.ColorBox;

import app.wallpaper.WallpaperListFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * The clicked item or helper object for this action; its expected type depends on actionId, so
     * it is cast only inside the matching branch.
     */
    public final Object payload;
    /**
     * Selects the branch in onClick; ids 0 to 28 each have their own case and every other value
     * runs the default wallpaper branch.
     */
    public final int actionId;

    /**
     * Owner of the click, such as an adapter, a view holder, an activity or a Snackbar; each
     * branch casts it to the type that branch expects.
     */
    public final Object target;

    /**
     * The caller must pair actionId with a target and payload of the types that branch casts to,
     * because the pairing is checked only when the click happens.
     */
    public ActionClickListener(int actionId, Object target, Object payload) {
        this.actionId = actionId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Read once into locals so every branch below works on the same pair of objects.
        Object target = this.target;
        Object payload = this.payload;
        // actionId selects which owner (adapter or screen) and item type this click belongs to
        switch (actionId) {
            case 0:
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) target;
                // Calling getClass() on a reference throws NullPointerException when it is null,
                // so a missing adapter fails here before any of its fields are read; the same call
                // recurs in later branches.
                multiTypeAdapter.getClass();
                HolidayCountdownActivity holidayCountdownActivity = (HolidayCountdownActivity) multiTypeAdapter.host;
                Intent intent = new Intent(holidayCountdownActivity, urlBrowseActivity.class);
                SearchQuery searchQuery = (SearchQuery) payload;
                // The keyword is passed through Uri.encode so spaces, ampersands and non-ASCII
                // text stay inside the q parameter instead of breaking the query string.
                intent.putExtra("url", "https://cn.bing.com/search?q=" + Uri.encode(searchQuery.keyword) + "&form=QBLH");
                intent.putExtra("title", searchQuery.keyword);
                holidayCountdownActivity.startActivity(intent);
                return;
            case 1:
                app.listeners.MultiTypeAdapter multiTypeAdapter2 = (app.listeners.MultiTypeAdapter) target;
                multiTypeAdapter2.getClass();
                // The position is read at click time rather than captured at bind time, because
                // earlier removals can shift this row's index.
                int adapterPosition = ((KeyValueViewHolder) payload).getAdapterPosition();
                // RecyclerView reports -1 when the holder is no longer bound to an adapter row,
                // for example while it is being removed; such a click is ignored instead of
                // removing a wrong index.
                if (adapterPosition != -1) {
                    // The item is removed from the backing list first and the removal is then
                    // announced, so the adapter's count already matches when it animates the
                    // change.
                    multiTypeAdapter2.items.remove(adapterPosition);
                    multiTypeAdapter2.notifyItemRemoved(adapterPosition);
                    return;
                }
                return;
            case 2:
                final ColorIdentifyActivity colorIdentifyActivity = (ColorIdentifyActivity) target;
                // Clicks are ignored while isPlaying is set, so a tap cannot score twice during
                // one round.
                if (colorIdentifyActivity.isPlaying) {
                    return;
                }
                final ColorBox colorBox = (ColorBox) payload;
                // A hit is a tap on the tile whose position equals answerIndex, the one tile that
                // differs from the others.
                if (colorBox.position == colorIdentifyActivity.answerIndex) {
                    colorIdentifyActivity.score++;
                    int gridSize = colorIdentifyActivity.gridSize;
                    // The grid grows by one on every hit up to size 6; after that it grows only
                    // when difficulty is a multiple of 10, and it stops at 8. For example, with
                    // gridSize 7 and difficulty 20 a hit gives 8, while with gridSize 7 and
                    // difficulty 21 it stays 7.
                    if (gridSize <= 5 || colorIdentifyActivity.difficulty % 10 == 0) {
                        if (gridSize < 8) {
                            colorIdentifyActivity.gridSize = gridSize + 1;
                        }
                    }
                    // Difficulty is read after the grid check, so the grid test above used the old
                    // value; it then rises by one per hit up to a cap of 30.
                    int difficulty = colorIdentifyActivity.difficulty;
                    if (difficulty < 30) {
                        colorIdentifyActivity.difficulty = difficulty + 1;
                    }
                    // The colours are regenerated before the grid is rebuilt, so the new tiles are
                    // drawn with the new answer and difficulty.
                    colorIdentifyActivity.generateColors();
                    colorIdentifyActivity.buildGrid();
                } else {
                    // A wrong tile shows a short toast and the result dialog, leaving score, grid
                    // size and difficulty as they were.
                    AppUtils.showFadingToast(colorIdentifyActivity.self, "选错了");
                    colorIdentifyActivity.showResultDialog();
                }
                ((TextView) colorIdentifyActivity.binding.list).setText(String.format("分数: %d", Integer.valueOf(colorIdentifyActivity.score)));
                return;
            case 3:
                HabitTodoAdapter habitTodoAdapter = (HabitTodoAdapter) target;
                // Without an attached fragment in the adapter's auxiliary slot there is nowhere to
                // show the editor, so the click does nothing.
                TodoListFragment todoListFragment = (TodoListFragment) habitTodoAdapter.auxiliary;
                if (todoListFragment != null) {
                    ArrayList todoItems = (ArrayList) habitTodoAdapter.context;
                    TodoItem todoItem = (TodoItem) payload;
                    int itemIndex = todoItems.indexOf(todoItem);
                    todoListFragment.getClass();
                    TodoEditDialog todoEditDialog = new TodoEditDialog(todoListFragment.requireContext(), todoItem);
                    // The listener carries the fragment and the index so the edited item can be
                    // written back to the same row when the dialog reports a change.
                    todoEditDialog.listener = new TodoListListener(todoListFragment, itemIndex);
                    todoEditDialog.show();
                    return;
                }
                return;
            case 4:
                // The fragment is taken from the adapter's host and is null when the adapter was
                // not given one, in which case nothing is shown.
                ColorListFragment colorListFragment = (ColorListFragment) ((app.adapter2.MultiTypeAdapter) target).host;
                if (colorListFragment != null) {
                    // Builds a colour detail view and fills its swatch, name, hex and RGB fields
                    // from the clicked ColorEntity.
                    View dialogView = LayoutInflater.from(colorListFragment.getContext()).inflate(2131558769, null);
                    View colorSwatch = dialogView.findViewById(2131362448);
                    TextView nameText = (TextView) dialogView.findViewById(2131362445);
                    TextView hexText = (TextView) dialogView.findViewById(2131362444);
                    TextView rgbText = (TextView) dialogView.findViewById(2131362449);
                    MaterialButton materialButton = (MaterialButton) dialogView.findViewById(2131362517);
                    MaterialButton materialButton2 = (MaterialButton) dialogView.findViewById(2131362518);
                    ColorEntity colorEntity = (ColorEntity) payload;
                    colorSwatch.setBackgroundColor(colorEntity.getColor());
                    nameText.setText(colorEntity.getName());
                    hexText.setText(colorEntity.getHex());
                    rgbText.setText(colorEntity.getRgbString());
                    // The two copy buttons share one listener class and differ only by mode 0 or
                    // 1, which CopyClickListener uses to choose what it copies.
                    materialButton.setOnClickListener(new CopyClickListener(colorListFragment, colorEntity, 0));
                    materialButton2.setOnClickListener(new CopyClickListener(colorListFragment, colorEntity, 1));
                    DialogManager dialogManager = DialogManager.getInstance();
                    Context context = colorListFragment.getContext();
                    String name = colorEntity.getName();
                    String message = "HEX: " + colorEntity.getHex() + "\nRGB: " + colorEntity.getRgbString();
                    // The alert's button clicks go to an ActionHolder with id 19 that keeps the
                    // fragment and the colour, so the three labels copy HEX, copy RGB or close for
                    // this entry.
                    ActionHolder actionHolder = new ActionHolder(19, colorListFragment, colorEntity);
                    dialogManager.getClass();
                    // The alert is posted through the main-thread helper with the colour name as
                    // title and the hex and RGB lines as message; the final true is passed through
                    // unchanged.
                    DialogManager.showAlertOnMainThread(actionHolder, context, name, message, "复制HEX", "复制RGB", "关闭", true);
                    return;
                }
                return;
            case 5:
                // The adapter's host here is a dispatcher whose target is the company search
                // screen; a null host makes the click a no-op.
                ListenerDispatcher listenerDispatcher = (ListenerDispatcher) ((MultiTypeAdapter) target).host;
                if (listenerDispatcher != null) {
                    CompanyInfo companyInfo = (CompanyInfo) payload;
                    CompanyQueryActivity companyQueryActivity = (CompanyQueryActivity) listenerDispatcher.target;
                    companyQueryActivity.getClass();
                    Intent companyDetailIntent = new Intent(companyQueryActivity, CompanyDetailActivity.class);
                    companyDetailIntent.putExtra("company_id", companyInfo.code);
                    // The detail screen receives the company code plus the current trimmed search
                    // text, read at click time rather than the text used for the original search.
                    companyDetailIntent.putExtra("keyword", companyQueryActivity.binding.searchInput.getText().toString().trim());
                    companyQueryActivity.startActivity(companyDetailIntent);
                    return;
                }
                return;
            case 6:
                ThemedActivity themedActivity = ((SearchResultAdapter) target).activity;
                // The catalog maps the function title to a launch intent; a null result means the
                // title has no screen, and the click is then dropped without feedback.
                Intent functionIntent = ToolCatalog.createFunctionIntent(themedActivity.self, ((function) payload).getTitle());
                if (functionIntent != null) {
                    themedActivity.self.startActivity(functionIntent);
                    return;
                }
                return;
            case 7:
                SearchResultAdapter searchResultAdapter = (SearchResultAdapter) target;
                searchResultAdapter.getClass();
                ThemedActivity themedActivity2 = searchResultAdapter.activity;
                // The site opens in the in-app browser with its stored title and URL.
                Intent websiteIntent = new Intent(themedActivity2.self, urlBrowseActivity.class);
                Website website = (Website) payload;
                websiteIntent.putExtra("title", website.getWebsiteTitle());
                websiteIntent.putExtra("url", website.getWebsiteURL());
                themedActivity2.self.startActivity(websiteIntent);
                // After the browser is launched, ActionTask 29 runs on a new plain thread with the
                // adapter and the website, so the click handler returns without waiting for it.
                new Thread(new ActionTask(29, searchResultAdapter, website)).start();
                return;
            case 8:
                ListItem listItem = (ListItem) payload;
                CommonPhoneNumberActivity commonPhoneNumberActivity = (CommonPhoneNumberActivity) ((MultiTypeAdapter) target).host;
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent dialIntent = new Intent("android.intent.action.DIAL");
                    // A null subtitle makes concat throw NullPointerException, which the catch
                    // below turns into a toast like any other failure.
                    dialIntent.setData(Uri.parse("tel:".concat(listItem.subtitle)));
                    commonPhoneNumberActivity.startActivity(dialIntent);
                    return;
                } catch (Exception e) {
                    AppUtils.showFadingToast(commonPhoneNumberActivity, "无法拨打电话: " + e.getMessage());
                    return;
                }
            case 9:
                ToolboxAdapter toolboxAdapter = (ToolboxAdapter) target;
                toolboxAdapter.getClass();
                // Reopens the translator with the saved source text, result and target language,
                // so an old record comes back without being translated again.
                TranslateHistoryActivity translateHistoryActivity = (TranslateHistoryActivity) toolboxAdapter.host;
                Intent translateIntent = new Intent(translateHistoryActivity, TranslateActivity.class);
                TranslateRecord translateRecord = (TranslateRecord) payload;
                translateIntent.putExtra("source_text", translateRecord.getSourceText());
                translateIntent.putExtra("translated_text", translateRecord.getTranslatedText());
                translateIntent.putExtra("target_language", translateRecord.getTargetLanguage());
                translateHistoryActivity.startActivity(translateIntent);
                return;
            case 10:
                ToolboxAdapter toolboxAdapter2 = (ToolboxAdapter) target;
                OptionsScreen optionsScreen = (OptionsScreen) toolboxAdapter2.host;
                ((OptionSelectListener) optionsScreen.mainBinding).onSelect((OptionItem) payload);
                optionsScreen.dismiss();
                return;
            case 11:
                BaseTransientBottomBar snackbarBase = (Snackbar) target;
                // The wrapped listener in payload runs first with the same view, and only then is
                // the bar dismissed, so the action runs even though the bar then goes away.
                snackbarBase.getClass();
                ((View.OnClickListener) payload).onClick(view);
                // dispatchDismiss(DISMISS_EVENT_ACTION) is protected in the library; the public
                // dismiss() closes the bar the same way.
                snackbarBase.dismiss();
                return;
            case 12:
                ListenerDispatcher listenerDispatcher2 = (ListenerDispatcher) ((MultiTypeAdapter) target).host;
                if (listenerDispatcher2 != null) {
                    // A null host makes the click a no-op; otherwise the dispatcher's target is
                    // the cookbook screen that starts the detail page.
                    CookbookRecipe cookbookRecipe = (CookbookRecipe) payload;
                    CookbookActivity cookbookActivity = (CookbookActivity) listenerDispatcher2.target;
                    cookbookActivity.getClass();
                    Intent recipeIntent = new Intent(cookbookActivity, CookbookDetailActivity.class);
                    // Each recipe field goes under its own named extra, which the detail screen
                    // reads back by the same keys.
                    recipeIntent.putExtra("extra_cookbook_name", cookbookRecipe.title);
                    recipeIntent.putExtra("extra_cookbook_image", cookbookRecipe.description);
                    recipeIntent.putExtra("extra_cookbook_description", cookbookRecipe.imageUrl);
                    // putStringArrayListExtra takes an ArrayList, so each list is copied into one;
                    // a null list is left out entirely and the detail screen must cope with the
                    // missing extra.
                    List<String> ingredients = cookbookRecipe.ingredients;
                    if (ingredients != null) {
                        recipeIntent.putStringArrayListExtra("extra_cookbook_materials", new ArrayList<>(ingredients));
                    }
                    List<String> steps = cookbookRecipe.steps;
                    if (steps != null) {
                        recipeIntent.putStringArrayListExtra("extra_cookbook_practice", new ArrayList<>(steps));
                    }
                    cookbookActivity.startActivity(recipeIntent);
                    return;
                }
                return;
            case 13:
                ToolboxAdapter toolboxAdapter3 = (ToolboxAdapter) target;
                toolboxAdapter3.getClass();
                // The result intent carries no target class; the screen that started the picker
                // reads these extras from it.
                Intent pickedAppResult = new Intent();
                AppInfo appInfo = (AppInfo) payload;
                pickedAppResult.putExtra("packageName", appInfo.getPackageName());
                pickedAppResult.putExtra("appName", appInfo.getAppName());
                pickedAppResult.putExtra("className", appInfo.getClassName());
                pickedAppResult.putExtra("versionCode", appInfo.getVersionCode());
                pickedAppResult.putExtra("iconCachePath", appInfo.getIconCachePath());
                // With RESULT_OK, the caller receives the picked app's package,
                // class, name, version and icon path, then the picker closes.
                pickedAppResult.putExtra("action", "android.intent.action.MAIN");
                // The adapter's host is the picker screen, which hands the result back and closes
                // itself.
                AppPickerActivity appPickerActivity = (AppPickerActivity) toolboxAdapter3.host;
                appPickerActivity.setResult(Activity.RESULT_OK, pickedAppResult);
                appPickerActivity.finish();
                return;
            case 14:
                rechargeActivity rechargeActivity = (rechargeActivity) ((MultiTypeAdapter) target).host;
                ThemedActivity themedActivity3 = rechargeActivity.self;
                ProductInfo accountEntry = (ProductInfo) payload;
                // The clicked entry's title is looked up as a catalog function; when there is
                // none, a short Snackbar with the entry's description is shown instead.
                Intent createFunctionIntent2 = ToolCatalog.createFunctionIntent(themedActivity3, accountEntry.title);
                if (createFunctionIntent2 == null) {
                    Snackbar.make(rechargeActivity.binding.actionButton, accountEntry.description, Snackbar.LENGTH_SHORT).show();
                    return;
                } else {
                    rechargeActivity.startActivity(createFunctionIntent2);
                    return;
                }
            case 15:
                ToolboxAdapter toolboxAdapter4 = (ToolboxAdapter) target;
                toolboxAdapter4.getClass();
                UserWebsiteActivity userWebsiteActivity = (UserWebsiteActivity) toolboxAdapter4.host;
                Intent editWebsiteIntent = new Intent(userWebsiteActivity.self, WebsiteEditActivity.class);
                Website website2 = (Website) payload;
                // The website object itself goes into the intent, together with isEdit true so the
                // edit screen opens in edit mode rather than create mode.
                editWebsiteIntent.putExtra("website", website2);
                editWebsiteIntent.putExtra("isEdit", true);
                userWebsiteActivity.self.startActivity(editWebsiteIntent);
                // A second background task, id 9 of a different ActionTask class, runs on its own
                // thread once the edit screen has been started.
                new Thread(new app.dispatch8.ActionTask(9, toolboxAdapter4, website2)).start();
                return;
            case 16:
                IxroNixViewHolder ixroNixViewHolder = (IxroNixViewHolder) target;
                ixroNixViewHolder.getClass();
                IxroNixResponse.ContentBean contentBean = (IxroNixResponse.ContentBean) payload;
                // TextUtils.isEmpty is true for both null and "", so entries without a share link
                // fall through to the detail screen.
                if (!TextUtils.isEmpty(contentBean.getShareUrl())) {
                    IxroNixAdapter ixroNixAdapter = ixroNixViewHolder.adapter;
                    Intent shareUrlIntent = new Intent(ixroNixAdapter.activity, urlBrowseActivity.class);
                    shareUrlIntent.putExtra("url", contentBean.getShareUrl());
                    shareUrlIntent.putExtra("title", contentBean.getTitle());
                    ixroNixAdapter.activity.startActivity(shareUrlIntent);
                    return;
                }
                // Without a share URL the whole content bean is passed to the detail screen, which
                // shows it locally.
                IxroNixAdapter ixroNixAdapter2 = ixroNixViewHolder.adapter;
                Intent contentDetailIntent = new Intent(ixroNixAdapter2.activity, IxroNixDetailActivity.class);
                contentDetailIntent.putExtra("content", contentBean);
                ixroNixAdapter2.activity.startActivity(contentDetailIntent);
                return;
            case 17:
                ToolboxAdapter toolboxAdapter5 = (ToolboxAdapter) target;
                toolboxAdapter5.getClass();
                // Collects the names of every other label so the dialog can reject a duplicate;
                // the label being edited is skipped by id, so keeping its own name passes. With
                // labels A (id 1), B (id 2) and C (id 3) and B being edited, the list becomes A
                // and C.
                ArrayList otherNameList = new ArrayList();
                for (DayLabel dayLabel : ((DayLabelSortActivity) toolboxAdapter5.host).labels) {
                    DayLabel editedLabel = (DayLabel) payload;
                    // Labels are compared by id, not by name, so two labels that already share a
                    // name each still see the other's name as taken.
                    if (dayLabel.getId() != editedLabel.getId()) {
                        otherNameList.add(dayLabel.getName());
                    }
                }
                String labelName = ((DayLabel) payload).getName();
                // The list becomes the plain array the input dialog expects.
                String[] otherNames = (String[]) otherNameList.toArray(new String[0]);
                DayLabelSortActivity dayLabelSortActivity = (DayLabelSortActivity) toolboxAdapter5.host;
                // The dialog's confirm result goes to ActionDispatcher 18, which holds the adapter
                // and the label so the new name can be applied to that label.
                ActionDispatcher actionDispatcher = new ActionDispatcher(18, toolboxAdapter5, (DayLabel) payload);
                // The text field starts with the current name; any name in otherNames is refused
                // with the duplicate-name message, and false is passed through as the dialog's
                // last flag.
                DialogManager.showTextInputDialog(dayLabelSortActivity, "编辑标签", "保存", labelName, "请输入标签名称", otherNames, "标签名称已存在", false, actionDispatcher);
                return;
            case 18:
                TimelineAdapter timelineAdapter = (TimelineAdapter) target;
                // The old selection is saved first so both the old and the new rows can be
                // redrawn.
                int previousPosition = timelineAdapter.selectedPosition;
                int timelinePosition = ((TimelineViewHolder) payload).getAdapterPosition();
                // A click on a holder that has no adapter position (-1) is ignored, so the
                // selection never points at a missing row.
                if (timelinePosition == -1) {
                    return;
                }
                // Both rows are refreshed: with the selection at 2 and a click on row 5, rows 2
                // and 5 redraw, one losing and one gaining the highlight.
                timelineAdapter.selectedPosition = timelinePosition;
                timelineAdapter.notifyItemChanged(previousPosition);
                timelineAdapter.notifyItemChanged(timelineAdapter.selectedPosition);
                CallbackDispatcher callbackDispatcher = timelineAdapter.clickCallback;
                if (callbackDispatcher != null) {
                    // The date for the new position is taken from the adapter's own date list, so
                    // the list and the screen stay on the same day.
                    Date date = (Date) timelineAdapter.dates.get(timelineAdapter.selectedPosition);
                    PomodoroTimelineActivity pomodoroTimelineActivity = (PomodoroTimelineActivity) callbackDispatcher.target;
                    pomodoroTimelineActivity.selectedDate = date;
                    // The action bar title is updated with the screen's date format before the
                    // records are reloaded, so title and contents both switch to the selected day.
                    pomodoroTimelineActivity.getSupportActionBar().setTitle(pomodoroTimelineActivity.dateTitleFormat.format(pomodoroTimelineActivity.selectedDate));
                    pomodoroTimelineActivity.loadRecords(pomodoroTimelineActivity.selectedDate);
                    return;
                }
                return;
            case 19:
                ToolboxAdapter toolboxAdapter6 = (ToolboxAdapter) target;
                toolboxAdapter6.getClass();
                VideoAudioHistoryActivity videoAudioHistoryActivity = (VideoAudioHistoryActivity) toolboxAdapter6.host;
                Intent musicIntent = new Intent(videoAudioHistoryActivity, musicBrowseActivity.class);
                musicIntent.putExtra("path", ((File) payload).getAbsolutePath());
                videoAudioHistoryActivity.startActivity(musicIntent);
                return;
            case 20:
                // The target holds the open dialog first and the chosen emoji group second; the
                // dialog is dismissed before the result is returned.
                TaskHolder taskHolder = (TaskHolder) target;
                ((AlertDialog) taskHolder.first).dismiss();
                // Only the group's title is returned, under the emoji key.
                EmojiGroup emojiGroup = (EmojiGroup) taskHolder.second;
                CallbackDispatcher callbackDispatcher2 = (CallbackDispatcher) payload;
                EmojiAdapter emojiAdapter = (EmojiAdapter) callbackDispatcher2.target;
                emojiAdapter.getClass();
                // The result goes back through the adapter's activity, which then finishes, so
                // choosing one entry ends the picker.
                Intent emojiResult = new Intent();
                emojiResult.putExtra("emoji", emojiGroup.title);
                Activity activity = emojiAdapter.activity;
                activity.setResult(Activity.RESULT_OK, emojiResult);
                activity.finish();
                return;
            case 21:
                app.adapter2.MultiTypeAdapter multiTypeAdapter3 = (app.adapter2.MultiTypeAdapter) target;
                multiTypeAdapter3.getClass();
                EmojiGroup emojiGroup2 = (EmojiGroup) payload;
                // Reaches the picker activity through two wrappers, the adapter's host dispatcher
                // and its ActivityRef target, and then returns the same emoji extra as the case
                // above.
                CallbackDispatcher callbackDispatcher3 = (CallbackDispatcher) multiTypeAdapter3.host;
                ActivityRef activityRef = (ActivityRef) callbackDispatcher3.target;
                activityRef.getClass();
                Intent groupEmojiResult = new Intent();
                groupEmojiResult.putExtra("emoji", emojiGroup2.title);
                // The referenced activity must be the emoji picker; the cast fails otherwise.
                Activity activity2 = (emojiChooseActivity) activityRef.target;
                activity2.setResult(Activity.RESULT_OK, groupEmojiResult);
                activity2.finish();
                return;
            case 22:
                RankAdapter rankAdapter = (RankAdapter) target;
                // The previous selection index is saved before it is overwritten, for the redraw
                // below.
                int previousSelection = rankAdapter.selectedColor;
                int filterPosition = ((FilterViewHolder) payload).getAdapterPosition();
                // A click on a holder without an adapter position (-1) leaves both the selection
                // and the image untouched.
                if (filterPosition == -1) {
                    return;
                }
                // Moves the highlight to the clicked filter and redraws the old and new rows, as
                // the timeline case does.
                rankAdapter.selectedColor = filterPosition;
                rankAdapter.notifyItemChanged(previousSelection);
                rankAdapter.notifyItemChanged(rankAdapter.selectedColor);
                int selectedPosition = rankAdapter.selectedColor;
                // The filter object for the selected row comes from the activity's own filter
                // list, so list order and adapter positions must match.
                final ImageFilterActivity imageFilterActivity = ((ImageFilterMenuListener) rankAdapter.context).activity;
                GPUImageFilter filterOperation = imageFilterActivity.filterItems.get(selectedPosition).action;
                DialogManager filterProcessor = imageFilterActivity.filterProcessor;
                // The chosen filter is stored on the processor first, then posted to the renderer,
                // so both refer to the same filter.
                filterProcessor.tertiary = filterOperation;
                FilterRenderer renderer = (FilterRenderer) filterProcessor.secondary;
                renderer.getClass();
                // post runs the filter change on the renderer's own queue rather than inline in
                // this click.
                renderer.post(new DispatchRunnable(9, renderer, (GPUImageFilter) filterProcessor.tertiary, false));
                ((ProgressBar) imageFilterActivity.binding.holder).setVisibility(View.VISIBLE);
                // The progress bar is shown before background task 18 starts on a new thread, so
                // the wait is visible from the moment of the click.
                new Thread(new UiTaskRunnable(imageFilterActivity, 18)).start();
                return;
            case 23:
                // The payload is the product title, copied as plain text with a fixed label,
                // followed by a short confirmation toast.
                PriceHistoryActivity priceHistoryActivity = (PriceHistoryActivity) target;
                ((ClipboardManager) priceHistoryActivity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("商品标题", (String) payload));
                AppUtils.showFadingToast(priceHistoryActivity.self, "已复制商品标题");
                return;
            case 24:
                ((app.listeners.MultiTypeAdapter) target).getClass();
                DnsRecord dnsRecord = (DnsRecord) payload;
                // Builds four lines of type, host, TTL and record text. A record of type A with
                // TTL 600 gives lines starting "类型: A" and "TTL: 600".
                String recordText = String.format("类型: %s\n主机: %s\nTTL: %d\n记录: %s", dnsRecord.type, dnsRecord.name, Integer.valueOf(dnsRecord.ttl), dnsRecord.describe());
                // The context comes from the clicked view, so copying works without reaching the
                // adapter's host.
                Context context2 = view.getContext();
                ((ClipboardManager) context2.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("域名记录", recordText));
                // The toast confirms the copy after the clip has been set.
                AppUtils.showFadingToast(context2, "已经复制成功");
                return;
            case 25:
                // The adapter's host is a callback holder whose activity field points at the
                // recognition screen.
                ImageRecognitionCallbacks imageRecognitionCallbacks = (ImageRecognitionCallbacks) ((MultiTypeAdapter) target).host;
                imageRecognitionCallbacks.getClass();
                NamedValue namedValue = (NamedValue) payload;
                ImageRecognitionActivity imageRecognitionActivity = imageRecognitionCallbacks.activity;
                imageRecognitionActivity.getClass();
                // The chosen category is stored before the session check, so it is kept whichever
                // path follows.
                imageRecognitionActivity.selectedCategory = namedValue.name;
                // When the session expiry time is not after the current time, the permission check
                // runs instead of the image picker and the click ends there.
                if (UserSession.getExpireTime() <= System.currentTimeMillis()) {
                    Preconditions.checkPermission(imageRecognitionActivity.self);
                    return;
                } else {
                    // Otherwise the user picks between album and camera, and the answer goes to a
                    // new ImageRecognitionCallbacks built with mode 0 for this activity.
                    new OptionSheet(imageRecognitionActivity.self, new String[]{"相册", "拍摄"}, "选择图片来源", new ImageRecognitionCallbacks(imageRecognitionActivity, 0)).show();
                    return;
                }
            case 26:
                app.adapter2.MultiTypeAdapter multiTypeAdapter4 = (app.adapter2.MultiTypeAdapter) target;
                multiTypeAdapter4.getClass();
                // Reads the stored response from the history entry; a null response means the
                // result can't be shown and the user must parse again.
                ParseResponse parseResponse = ((ParseHistory) payload).getParseResponse();
                BatchParserResourceActivity batchParserResourceActivity = (BatchParserResourceActivity) multiTypeAdapter4.host;
                // With a response, the result list screen opens with it and a fixed title.
                if (parseResponse != null) {
                    Intent parseResultIntent = new Intent(batchParserResourceActivity, ParserResourceListActiviy.class);
                    parseResultIntent.putExtra("parseResponse", parseResponse);
                    parseResultIntent.putExtra("title", "解析结果");
                    batchParserResourceActivity.startActivity(parseResultIntent);
                    return;
                }
                AppUtils.showFadingToast(batchParserResourceActivity, "无法获取解析结果，请重新解析");
                return;
            case 27:
                app.adapter2.MultiTypeAdapter multiTypeAdapter5 = (app.adapter2.MultiTypeAdapter) target;
                multiTypeAdapter5.getClass();
                // Same steps as the batch case, with the single-resource screen as host.
                ParseResponse parseResponse2 = ((ParseHistory) payload).getParseResponse();
                ParserResource parserResource = (ParserResource) multiTypeAdapter5.host;
                if (parseResponse2 != null) {
                    Intent parseResultIntent = new Intent(parserResource, ParserResourceListActiviy.class);
                    parseResultIntent.putExtra("parseResponse", parseResponse2);
                    parseResultIntent.putExtra("title", "解析结果");
                    parserResource.startActivity(parseResultIntent);
                    return;
                }
                AppUtils.showFadingToast(parserResource, "无法获取解析结果，请重新解析");
                return;
            case 28:
                // Without a help-menu host the click does nothing; otherwise the resource's URL
                // opens in the in-app browser.
                PlatformHelpMenuListener platformHelpMenuListener = (PlatformHelpMenuListener) ((MultiTypeAdapter) target).host;
                if (platformHelpMenuListener != null) {
                    ResourceInfo resourceInfo = (ResourceInfo) payload;
                    PlatformListActivity platformListActivity = platformHelpMenuListener.activity;
                    platformListActivity.getClass();
                    Intent platformIntent = new Intent(platformListActivity, urlBrowseActivity.class);
                    // The browser title is set to the URL itself.
                    platformIntent.putExtra("title", resourceInfo.url);
                    platformIntent.putExtra("url", resourceInfo.url);
                    platformListActivity.startActivity(platformIntent);
                    return;
                }
                return;
            default:
                ContentAdapter contentAdapter = (ContentAdapter) target;
                contentAdapter.getClass();
                // The picture browser takes a list, so the one wallpaper is wrapped as a single
                // download task and opened at index 0.
                ArrayList pictures = new ArrayList();
                download_task download_taskVar = new download_task();
                download_taskVar.setTitle("热门壁纸");
                HotWallpaper hotWallpaper = (HotWallpaper) payload;
                String mguang_image = hotWallpaper.getMguang_image();
                // Uses the main image path when it is non-null and non-empty, and falls back to
                // the cover path otherwise.
                download_taskVar.setPath((mguang_image == null || mguang_image.isEmpty()) ? hotWallpaper.getMuguang_cover() : mguang_image);
                download_taskVar.setFileType(1);
                pictures.add(download_taskVar);
                // The adapter's owner must be the wallpaper fragment, which supplies the context
                // and starts the browser.
                WallpaperListFragment wallpaperListFragment = (WallpaperListFragment) contentAdapter.owner;
                Intent wallpaperIntent = new Intent(wallpaperListFragment.requireContext(), AvatarPicturesBrowseActivity.class);
                wallpaperIntent.putExtra("list", pictures);
                wallpaperIntent.putExtra("pos", 0);
                wallpaperListFragment.startActivity(wallpaperIntent);
                return;
        }
    }

    /**
     * Builds the platform-help listener directly with actionId 28; the int argument is not used.
     */
    public ActionClickListener(MultiTypeAdapter multiTypeAdapter, int i, ResourceInfo resourceInfo) {
        this.actionId = 28;
        this.target = multiTypeAdapter;
        this.payload = resourceInfo;
    }
}
