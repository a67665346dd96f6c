/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: the actionId given
 * at construction picks a branch, and that branch casts host, payload and extra to the types it
 * expects. The branches cover the pomodoro focus-duration dialog, white-noise playback and
 * download, moving a favourite website into a group, random emoji picks, resetting the emoji
 * search, clipboard copies of device and lottery info, resource selection, duplicate-file group
 * expansion and file selection, and auto-click loop settings. All fields are final and set once,
 * so an instance runs the same branch on the same objects for every click. Passing the wrong
 * object for the chosen actionId fails with ClassCastException on the first click.
 */
package app.pomodoro.listeners;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.DialogAndDownloadListener;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.MultiTypeAdapter;
import app.browse2.ActionHolder;
import app.catalog.GroupMoveAction;
import app.config.ApiUrls;
import androidx.appcompat.app.AlertDialog;
import app.dispatch6.CallbackDispatcher;
import v6.StoredItem;
import app.dispatch10.DuplicateAdapter;
import app.dispatch10.DuplicateFileEntry;
import app.dispatch10.DuplicateGroup;
import app.emoji.EmojiGroup;
import app.emoji.EmojiSpanSizeLookup;
import app.exception.AppException;
import app.font.FontConfig;
import app.lottery.LotteryResult;
import http.HttpClient;
import app.parser.CardItemHolder;
import app.parser.GridItemHolder;
import app.parser.ResourceListAdapter;
import app.cache2.ReportManager;
import app.selection.OptionItem;
import app.text.UrlBuilder;
import app.list.ToolboxAdapter;
import app.ui3.OptionsScreen;
import app.util.AppUtils;
import whitenoise.NoiseTrack;
import app.wrapper.TaskHolder;

import com.elderex.toolbox.database.MyFavor;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.database.websiteGroup;
import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.functions.autoclick.AutoClickService;
import com.elderex.toolbox.functions.days.emoji.emojiChooseActivity;
import com.elderex.toolbox.functions.deviceinfo.DeviceInfoActivity;
import com.elderex.toolbox.functions.duplicatefilechecker.DuplicateFileBrowserActivity;
import com.elderex.toolbox.functions.lottery.LotteryActivity;
import com.elderex.toolbox.functions.pomodoro.PomodoroActivity;
import com.elderex.toolbox.functions.resourceParser.ParserResourceListActiviy;
import com.elderex.toolbox.myViews.ruler.view.ScaleRulerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;
import android.content.Context;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 to 10 each have their own case, and any other value runs
     * the lottery copy.
     */
    public final int actionId;
    /**
     * These three fields have no fixed type; each branch casts them, and their meaning changes
     * with actionId (host is an activity in case 0, an adapter in case 1 and a service in case
     * 10).
     */
    public final Object host;
    public final Object payload;
    public final Object extra;

    /**
     * Stores the objects as given; nothing is checked until onClick casts them.
     */
    public ActionClickListener(Object host, Object payload, Object extra, int actionId) {
        this.actionId = actionId;
        this.host = host;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // Only case 8 uses this, as the count of file rows removed when a group collapses.
        int index = 0;
        Object extra = this.extra;
        Object payload = this.payload;
        Object host = this.host;
        switch (this.actionId) {
            case 0:
                PomodoroActivity pomodoroActivity = (PomodoroActivity) host;
                pomodoroActivity.getClass();
                ScaleRulerView scaleRulerView = (ScaleRulerView) payload;
                AlertDialog pomodoroDialog = (AlertDialog) extra;
                // The ruler value is truncated to whole minutes, so 25.7 becomes 25.
                int value = (int) scaleRulerView.getValue();
                pomodoroActivity.focusDurationMinutes = value;
                // The timer text is only refreshed while focus mode (timerMode 1) is shown; 25
                // minutes becomes 25 * 60000 = 1,500,000 ms. Other modes keep their current
                // display.
                if (pomodoroActivity.timerMode == 1) {
                    pomodoroActivity.updateTimerText(value * 60000L);
                }
                pomodoroActivity.saveSettings();
                pomodoroDialog.dismiss();
                return;

            case 1:
                app.pomodoro.NoiseCardHolder whiteNoiseViewHolder = (app.pomodoro.NoiseCardHolder) extra;
                ToolboxAdapter toolboxAdapter = (ToolboxAdapter) host;
                toolboxAdapter.getClass();
                NoiseTrack noiseTrack = (NoiseTrack) payload;
                // A downloaded track is toggled straight away; otherwise the click only starts a
                // download and plays nothing.
                if (noiseTrack.downloaded) {
                    WhiteNoiseFragment.toggleSound((WhiteNoiseFragment) toolboxAdapter.host, noiseTrack);
                } else {
                    ProgressBar progressBar = whiteNoiseViewHolder.progress;
                    WhiteNoiseFragment whiteNoiseFragment = (WhiteNoiseFragment) toolboxAdapter.host;
                    whiteNoiseFragment.getClass();
                    // The cache directory is created if absent before the download task is queued.
                    String absolutePath = whiteNoiseFragment.requireContext().getCacheDir().getAbsolutePath();
                    File file = new File(absolutePath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    String filePath = noiseTrack.filePath;
                    String url = noiseTrack.url;
                    StoredItem storedItem = new StoredItem();
                    // An empty url or file path aborts the click with AppException before anything
                    // is queued.
                    if (TextUtils.isEmpty(url)) {
                        throw new AppException("uri cannot be null.");
                    }
                    storedItem.uri = url;
                    if (TextUtils.isEmpty(filePath)) {
                        throw new AppException("path cannot be null.");
                    }
                    storedItem.path = filePath;
                    System.currentTimeMillis();
                    // The key is always null here, so the task id falls back to the url; two
                    // clicks on the same track therefore give tasks the same id.
                    String key = null;
                    if (TextUtils.isEmpty(key)) {
                        key = url;
                    }
                    storedItem.id = key;
                    // The listener gets the fragment, the clicked row's progress bar and the
                    // track, so progress is shown on the row that was clicked.
                    storedItem.listener = new DialogAndDownloadListener(whiteNoiseFragment, progressBar, noiseTrack);
                    whiteNoiseFragment.downloadHandle.addTask(storedItem);
                    return;
                }
                return;

            case 2:
                // Only groups that have a title are loaded.
                List groups = LitePal.where("title is not null").find(websiteGroup.class);
                ArrayList options = new ArrayList();
                Iterator it = groups.iterator();
                // Make sure the default group exists before offering the choices
                while (true) {
                    if (it.hasNext()) {
                        if (((websiteGroup) it.next()).getGroupID().equals("-1")) {
                            break;
                        }
                    } else {
                        // When no loaded group has ID "-1", a default group is created, saved
                        // locally, put first in the list and reported to the server with a GET
                        // carrying its name and ID; the ReportManager argument receives the
                        // response.
                        LitePalSupport defaultGroup = new websiteGroup("默认分组", "-1");
                        defaultGroup.save();
                        groups.add(0, defaultGroup);
                        HttpClient.getInstance().get(UrlBuilder.buildString(new StringBuilder(), ApiUrls.createCollectGroupToolUrl, "默认分组&groupID=-1"), new ReportManager(23));
                        break;
                    }
                }
                // One option per group, in list order, labelled with the group ID; the default
                // group is first only when it was just created here.
                Iterator it2 = groups.iterator();
                while (it2.hasNext()) {
                    websiteGroup group = (websiteGroup) it2.next();
                    String title = group.getTitle();
                    OptionItem optionItem = new OptionItem(title);
                    optionItem.label = group.getGroupID();
                    options.add(optionItem);
                }
                // A final option without a label is appended for creating a new group.
                options.add(new OptionItem("新建分组"));
                MyFavor myFavor = (MyFavor) payload;
                Website website = (Website) extra;
                Activity activity = (Activity) host;
                // The options screen preselects the default group name, and the choice goes to a
                // GroupMoveAction built from the activity, the favourite and the website.
                OptionsScreen optionsScreen = new OptionsScreen(activity, options, "默认分组", "分组", new GroupMoveAction(activity, myFavor, website));
                optionsScreen.show();
                return;

            case 3:
                TaskHolder holder = (TaskHolder) host;
                ArrayList emojiGroups = (ArrayList) payload;
                // Random.nextInt needs a non-empty list; an empty payload throws
                // IllegalArgumentException here.
                EmojiGroup picked = (EmojiGroup) emojiGroups.get(new Random().nextInt(emojiGroups.size()));
                holder.second = picked;
                // Re-roll at most three times while the pick is already selected
                if (picked.selectedIndex != 0) {
                    holder.second = (EmojiGroup) emojiGroups.get(new Random().nextInt(emojiGroups.size()));
                }
                if (((EmojiGroup) holder.second).selectedIndex != 0) {
                    holder.second = (EmojiGroup) emojiGroups.get(new Random().nextInt(emojiGroups.size()));
                }
                // Each re-roll draws from the whole list again, so after the third try the pick
                // can still have a non-zero selectedIndex and is used anyway.
                if (((EmojiGroup) holder.second).selectedIndex != 0) {
                    holder.second = (EmojiGroup) emojiGroups.get(new Random().nextInt(emojiGroups.size()));
                }
                // The custom typeface is applied only to the title view, and only when FontConfig
                // has loaded one.
                boolean customFontEnabled = FontConfig.loaded;
                ActionHolder actionHolder = (ActionHolder) extra;
                TextView titleView = (TextView) actionHolder.payload;
                if (customFontEnabled) {
                    titleView.setTypeface(FontConfig.typeface);
                }
                // The title and keyword of the final pick go into the two text views carried by
                // the ActionHolder.
                titleView.setText(((EmojiGroup) holder.second).title);
                ((TextView) actionHolder.target).setText(((EmojiGroup) holder.second).keyword);
                return;

            case 4:
                emojiChooseActivity chooseActivity = (emojiChooseActivity) host;
                chooseActivity.getClass();
                ((View) payload).setVisibility(View.INVISIBLE);
                ((EditText) extra).setText("");
                // The grid has three columns; EmojiSpanSizeLookup decides how many of them each
                // item spans.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(chooseActivity, 3);
                gridLayoutManager.setSpanSizeLookup(new EmojiSpanSizeLookup(chooseActivity, 1));
                chooseActivity.emojiRecyclerView.setLayoutManager(gridLayoutManager);
                chooseActivity.findViewById(2131362693).setVisibility(View.INVISIBLE);
                // The adapter's data is swapped back to the full emoji list and refreshed as a
                // whole before the list is made visible again.
                MultiTypeAdapter multiTypeAdapter = chooseActivity.searchController;
                multiTypeAdapter.extra = chooseActivity.allEmojis;
                multiTypeAdapter.notifyDataSetChanged();
                chooseActivity.emojiRecyclerView.setVisibility(View.VISIBLE);
                return;

            case 5:
                DeviceInfoActivity deviceInfoActivity = (DeviceInfoActivity) host;
                // payload is the clip label and extra the copied text; the toast repeats the
                // copied text after a "Copied:" prefix.
                deviceInfoActivity.clipboardManager.setPrimaryClip(ClipData.newPlainText((String) payload, (String) extra));
                AppUtils.showFadingToast(deviceInfoActivity, "已复制：" + ((String) extra));
                return;

            case 6:
                CardItemHolder cardItemHolder = (CardItemHolder) extra;
                ResourceListAdapter resourceListAdapter = (ResourceListAdapter) host;
                resourceListAdapter.getClass();
                download_task task = (download_task) payload;
                // The checked flag is flipped first and then read back, so the branch below
                // follows the new state.
                task.setChecked(!task.isChecked());
                boolean checked = task.isChecked();
                ParserResourceListActiviy parserResourceListActiviy = resourceListAdapter.activity;
                // Checking adds the URL to selectedUrls and raises checkedCount; unchecking
                // removes it and lowers the count, so both change by one per click while the
                // toggle image is swapped to match.
                if (checked) {
                    parserResourceListActiviy.selectedUrls.put(task.getUrl(), Boolean.TRUE);
                    ((ImageView) cardItemHolder.binding.switchToggle).setImageResource(2131231204);
                    parserResourceListActiviy.checkedCount++;
                } else {
                    parserResourceListActiviy.selectedUrls.remove(task.getUrl());
                    ((ImageView) cardItemHolder.binding.switchToggle).setImageResource(2131231707);
                    parserResourceListActiviy.checkedCount--;
                }
                // Action buttons are refreshed after the count changes so they reflect the new
                // selection.
                parserResourceListActiviy.refreshActionButtons();
                return;

            case 7:
                // Same handling as case 6, for the grid-layout row holder.
                GridItemHolder gridItemHolder = (GridItemHolder) extra;
                ResourceListAdapter resourceListAdapter2 = (ResourceListAdapter) host;
                resourceListAdapter2.getClass();
                download_task task2 = (download_task) payload;
                task2.setChecked(!task2.isChecked());
                boolean checked2 = task2.isChecked();
                ParserResourceListActiviy parserResourceListActiviy2 = resourceListAdapter2.activity;
                if (checked2) {
                    parserResourceListActiviy2.selectedUrls.put(task2.getUrl(), Boolean.TRUE);
                    ((ImageView) gridItemHolder.binding.switchToggle).setImageResource(2131231204);
                    parserResourceListActiviy2.checkedCount++;
                } else {
                    parserResourceListActiviy2.selectedUrls.remove(task2.getUrl());
                    ((ImageView) gridItemHolder.binding.switchToggle).setImageResource(2131231707);
                    parserResourceListActiviy2.checkedCount--;
                }
                parserResourceListActiviy2.refreshActionButtons();
                return;

            case 8:
                // Without a dispatcher the click does nothing at all, not even toggling the group.
                dispatch.CallbackDispatcher clickListener = ((DuplicateAdapter) host).dispatcher;
                if (clickListener != null) {
                    // The holder's adapter position is read before the list is changed.
                    int adapterPosition = ((RecyclerView.ViewHolder) extra).getAdapterPosition();
                    ((DuplicateGroup) payload).selected ^= true;
                    DuplicateFileBrowserActivity browserActivity = (DuplicateFileBrowserActivity) clickListener.target;
                    // The group row is redrawn first, then the file rows below it are added or
                    // removed.
                    browserActivity.adapter.notifyItemChanged(adapterPosition);
                    DuplicateAdapter adapter = browserActivity.adapter;
                    // Only positions inside the list get the row change; a negative position such
                    // as RecyclerView.NO_POSITION skips it.
                    if (adapterPosition >= 0) {
                        ArrayList items = adapter.items;
                        if (adapterPosition < items.size()) {
                            Object item = items.get(adapterPosition);
                            if (item instanceof DuplicateGroup) {
                                DuplicateGroup group = (DuplicateGroup) item;
                                if (!group.selected) {
                                    // Collapse: drop the file rows that belong to this group
                                    int start = adapterPosition + 1;
                                    // Removal stops at the first row that is not a file entry of
                                    // this group, so the next group's rows stay. Example: a group
                                    // at 2 with three files at 3 to 5 gives start 3 and index 3,
                                    // then notifyItemRangeRemoved(3, 3).
                                    while (start < items.size()) {
                                        Object next = items.get(start);
                                        if (!(next instanceof DuplicateFileEntry) || ((DuplicateFileEntry) next).group != group) {
                                            break;
                                        }
                                        items.remove(start);
                                        index++;
                                    }
                                    adapter.notifyItemRangeRemoved(start, index);
                                    return;
                                }
                                // Expand: insert one row per file right after the group
                                int insertStart = adapterPosition + 1;
                                // Files go in the order getFiles returns them, each wrapped in a
                                // DuplicateFileEntry pointing back to the group; a group at 2 with
                                // three files fills positions 3 to 5 and notifies the range
                                // starting at 3 with count 3.
                                Iterator it3 = group.getFiles().iterator();
                                int insertAt = insertStart;
                                while (it3.hasNext()) {
                                    items.add(insertAt, new DuplicateFileEntry(group, (File) it3.next()));
                                    insertAt++;
                                }
                                adapter.notifyItemRangeInserted(insertStart, group.getFiles().size());
                            }
                        }
                    } else {
                        adapter.getClass();
                    }
                }
                return;

            case 9:
                // File rows pass through the same dispatcher gate as case 8.
                dispatch.CallbackDispatcher clickListener2 = ((DuplicateAdapter) host).dispatcher;
                if (clickListener2 != null) {
                    int adapterPosition2 = ((RecyclerView.ViewHolder) extra).getAdapterPosition();
                    DuplicateFileBrowserActivity activity2 = (DuplicateFileBrowserActivity) clickListener2.target;
                    DuplicateAdapter adapter3 = activity2.adapter;
                    adapter3.getClass();
                    String path = ((File) payload).getAbsolutePath();
                    // A path with no entry counts as unselected, so the first click selects it and
                    // each later click flips it.
                    adapter3.selectedStates.put(path, Boolean.valueOf(!(adapter3.selectedStates.containsKey(path) && ((Boolean) adapter3.selectedStates.get(path)).booleanValue())));
                    activity2.adapter.notifyItemChanged(adapterPosition2);
                    // The title and floating button are updated after the row redraw so they show
                    // the new selection.
                    activity2.updateTitleAndFab();
                    return;
                }
                return;

            case 10:
                EditText countInput = (EditText) payload;
                EditText intervalInput = (EditText) extra;
                AutoClickService autoClickService = (AutoClickService) host;
                autoClickService.getClass();
                try {
                    // Both fields are trimmed and parsed before any check; an empty or non-numeric
                    // value throws, and if only the interval is bad, loopCount has already taken
                    // the new count when the error toast shows and the dialog stays open.
                    autoClickService.loopCount = Integer.parseInt(countInput.getText().toString().trim());
                    autoClickService.loopInterval = Integer.parseInt(intervalInput.getText().toString().trim());
                    // Negative counts are clamped to 0, which the toast describes as an endless
                    // loop, and intervals under 50 ms are raised to 50. Example: -3 and 20 become
                    // 0 and 50 with two toasts, then the dialog closes.
                    if (autoClickService.loopCount < 0) {
                        autoClickService.loopCount = 0;
                        AppUtils.showFadingToast(autoClickService, "循环次数已设为0（无限循环）");
                    }
                    if (autoClickService.loopInterval < 50) {
                        autoClickService.loopInterval = 50;
                        AppUtils.showFadingToast(autoClickService, "循环间隔已设为最小值50毫秒");
                    }
                    autoClickService.settingsDialog.dismiss();
                    AppUtils.showFadingToast(autoClickService, "设置已保存");
                    return;
                } catch (NumberFormatException e) {
                    AppUtils.showFadingToast(autoClickService, "请输入有效的数值");
                    return;
                }

            default:
                // The text is built from the adapter's host string, the issue, the date, the
                // result's redBalls and blueBalls fields under their labels, and a special-number
                // line only when extra is non-empty.
                StringBuilder sb = new StringBuilder();
                MultiTypeAdapter multiTypeAdapter2 = (MultiTypeAdapter) host;
                sb.append((String) multiTypeAdapter2.host);
                sb.append(" ");
                LotteryResult lotteryResult = (LotteryResult) payload;
                sb.append(lotteryResult.issue);
                sb.append("期\n开奖时间: ");
                sb.append(lotteryResult.date);
                sb.append("\n销售额: ");
                sb.append(lotteryResult.redBalls);
                sb.append("\n开奖号码: ");
                sb.append(lotteryResult.blueBalls);
                if (((String) extra) != null && !((String) extra).isEmpty()) {
                    sb.append("\n特别号码: ");
                    sb.append((String) extra);
                }
                String info = sb.toString();
                // Here the adapter's items field holds the LotteryActivity, which supplies the
                // clipboard service and the toast context.
                LotteryActivity lotteryActivity = (LotteryActivity) multiTypeAdapter2.items;
                ((ClipboardManager) lotteryActivity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("lottery_info", info));
                AppUtils.showFadingToast(lotteryActivity, "开奖信息已复制");
                return;
        }
    }

    /**
     * Builds the listener for a duplicate-file row: actionId 9, the file as payload and the row's
     * view holder as extra.
     */
    public ActionClickListener(DuplicateAdapter duplicateAdapter, DuplicateGroup duplicateGroup, File file, RecyclerView.ViewHolder viewHolder) {
        this.actionId = 9;
        this.host = duplicateAdapter;
        this.payload = file;
        this.extra = viewHolder;
    }
}
