package app.list;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import app.userwebsite.UserWebsiteViewHolder;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.toolbox.database.DayLabel;
import com.elderex.toolbox.database.MyFavor;
import com.elderex.toolbox.database.TodoItem;
import com.elderex.toolbox.database.TodoTag;
import com.elderex.toolbox.database.TodoTagManager;
import com.elderex.toolbox.database.TranslateRecord;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.database.day;
import com.elderex.toolbox.database.websiteGroup;
import com.elderex.toolbox.entity.AppInfo;
import com.elderex.toolbox.entity.JsonBean;
import com.elderex.toolbox.entity.NewsCategory;
import com.elderex.toolbox.entity.Suggestion;
import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.entity.function;
import com.elderex.toolbox.entity.pic;
import com.elderex.toolbox.entity.user;
import com.elderex.toolbox.favorite.GroupSortActivity;
import com.elderex.toolbox.favorite.WebsiteSortActivity;
import com.elderex.toolbox.functions.bingwallpaper.BingWallpaperActivity;
import com.elderex.toolbox.functions.calendar.ShichenActivity;
import com.elderex.toolbox.functions.days.DayLabelSortActivity;
import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;
import com.elderex.toolbox.functions.news.NewsCategoryEditActivity;
import com.elderex.toolbox.functions.sniffer.SnifferResourceListActiviy;
import com.elderex.toolbox.functions.todayHistory.todayHistoryActivity;
import com.elderex.toolbox.functions.todo.TodoTagSortActivity;
import com.elderex.toolbox.functions.translate.TranslateHistoryActivity;
import com.elderex.toolbox.functions.universalshortcut.ActivitySelectorActivity;
import com.elderex.toolbox.functions.universalshortcut.AppPickerActivity;
import com.elderex.toolbox.functions.userwebsite.UserWebsiteActivity;
import com.elderex.toolbox.functions.videoaudioextractor.VideoAudioHistoryActivity;
import com.elderex.toolbox.functions.whitenoise.WhiteNoiseActivity;
import com.elderex.toolbox.main.favor.FunctionAddActivity;
import com.elderex.toolbox.main.favor.FunctionSortActivity;
import com.elderex.toolbox.setting.LibrarySortActivity;
import com.elderex.toolbox.setting.openSourceLibraryActivity;
import com.elderex.toolbox.setting.suggestion.SuggestionActivity;
import com.elderex.toolbox.user.rechargeActivity;
import com.tencent.mmkv.MMKV;

import app.account.DialogBinding;
import app.account.ProductOption;
import app.account.RecordHolder;
import app.adapter.ClickHandler;
import app.adapter2.LongClickHandler;
import app.listing.ListItem;
import app.listing.ItemViewHolder;
import app.binding.ActivityDownloadBinding;
import app.binding.HomeScreenBinding;
import app.binding.TrackSelectionHelper;
import app.binding.TwoTextRowBinding;
import app.browse2.ActionHolder;
import app.cache.ActivityFunctionAddBinding;
import calendar.CalendarDayInfo;
import calendar.CalendarViewHolder;
import app.callback2.KeyValue;
import app.callback2.LibraryNameHolder;
import app.callback2.ModelViewHolder;
import app.callbacks2.SuggestionClickListener2;
import app.callbacks2.SuggestionViewHolder;
import app.catalog.ToolCatalog;
import app.theme2.CommonUtils;
import app.core.RowBinding;
import app.util.UserSession;
import app.date.DateUtils;
import app.days.DayLabelHolder;
import app.days.DaySyncUtils;
import app.dispatch8.TaskItem;
import app.dispatch8.TaskResultClickListener;
import app.dispatch8.TaskViewHolder;
import app.download2.DownloadSession;
import app.favor.ui.CollectionItemHolder;
import app.favor.ui.FavorListFragment;
import app.favor.ui.SortItemHolder;
import app.favor.ui.SortViewHolder;
import app.favor.ui.TagItemHolder;
import app.favorite.ui.EditorViewHolder;
import app.favorite.ui.SiteViewHolder;
import app.format.FileSizeFormatter;
import app.format.CountFormatter;
import app.search.HeaderViewHolder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.Headers;
import app.home.RankFragment;
import app.home.RankItemHolder;
import app.imagesearch.DownloadClickListener;
import app.imagesearch.ImageResultHolder;
import app.imagesearch.ImageSearchFragment;
import app.imagesearch.ListResultHolder;
import app.binding.LabelIconBinding;
import alipay.BindingHolder;
import app.news.NewsCategoryViewHolder;
import com.bumptech.glide.request.RequestOptions;
import app.parts.CompositeBinding;
import app.pomodoro.NoiseCardHolder;
import app.pomodoro.listeners.WhiteNoiseFragment;
import app.selection.OptionItem;
import app.selection.OptionViewHolder;
import app.shortcut.ActivityItemHolder;
import app.shortcut.ActivityLaunchListener;
import app.shortcut.AppItemHolder;
import app.shortcut.AppPickerHolder;
import app.shortcut.SelectableItem;
import app.text.StringUtils;
import app.text.UrlBuilder;
import app.todayhistory.HistoryClickListener;
import app.todayhistory.HistoryCoverHolder;
import app.todayhistory.HistoryDividerHolder;
import app.todayhistory.HistoryEventHolder;
import app.todo.TodoItemViewHolder;
import app.todo.TodoSyncUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import translate.TranslateViewHolder;
import app.ui.dispatch.ActionClickListener;
import app.ui.longclick.ListStateHolder;
import app.ui.longclick.SimpleViewHolder;
import app.ui3.IconItem;
import app.ui3.ItemViewHolder2;
import app.ui3.OptionItemHolder;
import app.ui3.OptionSheet;
import app.ui3.OptionsScreen;
import app.ui3.DialogManager;
import views.ViewFinder;
import app.videoaudio.VideoAudioViewHolder;
import androidx.core.view.ViewCompat;
import whiteboard.PaintItemClickListener;
import whitenoise.NoiseTrack;
import whitenoise.WhiteNoiseViewHolder;
import app.worldclock.ItemLongClickListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.litepal.LitePal;

/**
 * Holds no row data of its own: counts and items are read from the host on every call, so any
 * change to a host list must be followed by a notify call on the adapter before RecyclerView shows
 * it.
 */
public final class ToolboxAdapter extends RecyclerView.Adapter {
    // Selects which screen's list this adapter serves.
    public final int viewType;
    /**
     * The screen object whose list backs the rows. Its runtime class must match viewType, because
     * the switch branches cast it without checking; a mismatch surfaces as a ClassCastException on
     * the first count, type or bind call rather than here.
     */
    public final Object host;

    /**
     * Stores both values without validation. In getItemCount, onCreateViewHolder and
     * onBindViewHolder, viewType 0 to 28 select the numbered branches; any other value falls to
     * the default branches, which expect a VideoAudioHistoryActivity host.
     */
    public ToolboxAdapter(Object host, int viewType) {
        this.viewType = viewType;
        this.host = host;
    }

    /**
     * Removes a day label and unlinks the day entries that carried it, then updates the label list
     * screen. The host must be a DayLabelSortActivity, and position must be the label's index in
     * its labels list, because that index is removed and announced to RecyclerView.
     */
    public void deleteDayLabel(DayLabel label, int position) {
        // Matches day rows on label_str equal to the label's name; the numeric label column is
        // cleared only on the rows this text match returns.
        Iterator iterator = LitePal.where("label_str = ?", label.getName()).find(day.class).iterator();
        while (iterator.hasNext()) {
            // A fresh two-slot condition array is built for every entry: the SQL fragment and the
            // entry's own createtime, which saveOrUpdate uses to pick the row to write.
            String[] conditions = new String[2];
            conditions[0] = "createtime = ?";
            day entry = (day) iterator.next();
            // Both the name and the numeric id of the label are cleared; an empty string and 0L
            // mark an entry with no label.
            entry.setLabel_str("");
            entry.setLabel(0L);
            conditions[1] = String.valueOf(entry.getCreateTime());
            // LitePal's saveOrUpdate updates the rows that match the conditions and inserts a new
            // row when none match. With a createTime of 12345 the conditions are "createtime = ?"
            // and "12345", so the write targets the stored entry carrying that time.
            entry.saveOrUpdate(conditions);
        }
        // The label record is deleted only after the loop has detached the entries found above, so
        // those entries no longer name it when it disappears.
        LitePal.delete(DayLabel.class, label.getId());
        DayLabelSortActivity labelActivity = (DayLabelSortActivity) this.host;
        // The label leaves the host's list before notifyItemRemoved, so the count RecyclerView
        // reads afterwards already matches the removal.
        labelActivity.labels.remove(position);
        labelActivity.adapter.notifyItemRemoved(position);
        // Runs after the removal so the empty-state check sees the shortened list.
        labelActivity.updateEmptyState();
        // Announces the label change through the host activity's broadcast;
        // avoid_refresh_viewpager is sent explicitly as false.
        Intent intent = new Intent("com.elderex.toolbox.MEMORIAL_DAY_LABEL_CHANGED");
        intent.putExtra("avoid_refresh_viewpager", false);
        labelActivity.sendBroadcast(intent);
        DaySyncUtils syncUtils = DaySyncUtils.getInstance();
        // The active time is updated before the upload runs. Keep that order so the upload
        // follows the deletion.
        DaySyncUtils.updateActiveTime();
        syncUtils.syncToServer(labelActivity);
    }

    public void deleteTodoTag(TodoTag tag, int position) {
        // First pass: items linked by tag name. Each match gets an empty tag and a zero tag id and
        // is saved at once.
        for (TodoItem item : LitePal.where("tag = ?", tag.getName()).find(TodoItem.class)) {
            item.setTag("");
            item.setTagId(0L);
            item.save();
        }
        // Second pass: items linked by tag id. An item matched by both passes is saved twice with
        // the same cleared values, and an item that carried only the name or only the id is caught
        // by one of the two passes.
        for (TodoItem item : LitePal.where("tagId = ?", String.valueOf(tag.getId())).find(TodoItem.class)) {
            item.setTag("");
            item.setTagId(0L);
            item.save();
        }
        // The tag itself is removed after its items no longer point to it.
        TodoTagManager.deleteTag(tag.getId());
        TodoTagSortActivity tagActivity = (TodoTagSortActivity) this.host;
        // The host list shrinks first so the notify calls below agree with getItemCount.
        tagActivity.tags.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one are rebound because the listeners set in onBindViewHolder
        // capture the row position. With five tags and position 1 removed, four remain, so the
        // range is (1, 3) and positions 1 to 3 are rebound with their new indexes.
        notifyItemRangeChanged(position, tagActivity.tags.size() - position);
        // The empty view is updated from the new size before the change is broadcast and the sync
        // to the server starts.
        tagActivity.updateEmptyView();
        tagActivity.sendBroadcast(new Intent("com.elderex.toolbox.TODO_TAG_CHANGED"));
        TodoSyncUtils.getInstance().syncToServer(tagActivity);
    }

    /**
     * Returns the size of the host list that belongs to viewType. Every branch reads the list
     * live, so the count follows the host's edits as soon as a notify call asks for it; an unknown
     * viewType counts the video-audio history files.
     */
    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return ((SnifferResourceListActiviy) this.host).tasks.size();
            case 1:
                return ((BingWallpaperActivity) this.host).items.size();
            case 2:
                return ((WhiteNoiseActivity) this.host).sounds.size();
            case 3:
                return ((ShichenActivity) this.host).items.size();
            case 4:
                return ((ImageSearchFragment) this.host).results.size();
            case 5:
                return ((FunctionAddActivity) this.host).candidates.size();
            case 6:
                return ((FunctionSortActivity) this.host).favorites.size();
            case 7:
                return ((FavorListFragment) this.host).items.size();
            case 8:
                return ((RankFragment) this.host).fragments.size();
            case 9:
                return ((NewsCategoryEditActivity) this.host).selectedCategories.size();
            case 10:
                return ((ListStateHolder) this.host).userList.size();
            case 11:
                return ((todayHistoryActivity) this.host).items.size();
            case 12:
                return ((TodoTagSortActivity) this.host).tags.size();
            case 13:
                return ((OptionSheet) this.host).items.size();
            case 14:
                // Types 14 and 18 both use an OptionsScreen host but read different fields: extra
                // holds the icon items for type 14, and host holds the option items for type 18;
                // both are cast to ArrayList.
                return ((ArrayList) ((OptionsScreen) this.host).extra).size();
            case 15:
                return ((TranslateHistoryActivity) this.host).items.size();
            case 16:
                return ((LibrarySortActivity) this.host).libraryNames.size();
            case 17:
                return ((openSourceLibraryActivity) this.host).libraries.size();
            case 18:
                return ((ArrayList) ((OptionsScreen) this.host).host).size();
            case 19:
                return ((ActivitySelectorActivity) this.host).visibleItems.size();
            case 20:
                return ((AppPickerActivity) this.host).visibleItems.size();
            case 21:
                return ((SuggestionActivity) this.host).suggestions.size();
            case 22:
                return ((rechargeActivity) this.host).productOptions.size();
            case 23:
                return ((GroupSortActivity) this.host).groups.size();
            case 24:
                return ((WebsiteSortActivity) this.host).items.size();
            case 25:
                return ((TaskQueueActivity) this.host).items.size();
            case 26:
                return ((UserWebsiteActivity) this.host).items.size();
            case 27:
                return ((DayLabelSortActivity) this.host).labels.size();
            case 28:
                return ((WhiteNoiseFragment) this.host).sounds.size();
            default:
                return ((VideoAudioHistoryActivity) this.host).files.size();
        }
    }

    /**
     * Only type 11 reports a per-row id, taken from the JsonBean's getId(); every other type
     * returns RecyclerView's default, NO_ID.
     */
    @Override
    public long getItemId(int position) {
        switch (this.viewType) {
            case 11:
                return ((JsonBean) ((todayHistoryActivity) this.host).items.get(position)).getId();
            default:
                return super.getItemId(position);
        }
    }

    /**
     * Supplies the layout kind that onCreateViewHolder receives as its int argument. Only types 4,
     * 7, 11 and 19 mix layouts; every other type returns the default 0 and uses a single layout.
     */
    @Override
    public int getItemViewType(int i) {
        switch (this.viewType) {
            case 4:
                // The pic object carries its own view type; 0 selects the card layout in
                // onCreateViewHolder and any other value the list layout.
                return ((pic) ((ImageSearchFragment) this.host).results.get(i)).getViewtype();
            case 7:
                // Group headers map to 0 and every other item to 1, matching the TagItemHolder and
                // SortItemHolder layouts.
                return !(((FavorListFragment) this.host).items.get(i) instanceof websiteGroup) ? 1 : 0;
            case 11:
                // The JsonBean's view type picks one of four layouts: 1 the header, 2 the cover
                // event, 3 the divider, and any other value the plain event row.
                return ((JsonBean) ((todayHistoryActivity) this.host).items.get(i)).getViewType();
            case 19:
                // App rows (isApp true) map to 0 and activity rows to 1.
                return !((ActivitySelectorActivity) this.host).visibleItems.get(i).isApp ? 1 : 0;
            default:
                return super.getItemViewType(i);
        }
    }

    /**
     * Fills a holder for position i from the host's list. Branches that mix layouts test the
     * holder's class rather than reading the item type again, so a holder is filled with the views
     * it was created with. Where a branch sets listeners, it creates new ones on every bind,
     * replacing those left on recycled views.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Object hostObject = this.host;
        switch (this.viewType) {
            case 0: {
                SnifferResourceListActiviy snifferActivity = (SnifferResourceListActiviy) hostObject;
                download_task task = snifferActivity.tasks.get(i);
                // Records in the host's cache map which holder currently shows this task. The key
                // is the URL, so two tasks with the same URL share one entry and the later bind
                // replaces the earlier holder.
                snifferActivity.cache.put(task.getUrl(), holder);
                // The holder class follows the host's gridView flag at creation time:
                // ContentViewHolder is the list card, BindingViewHolder the grid cell.
                boolean isListItem = holder instanceof ContentViewHolder;
                String liveLabel = "直播文件";
                if (isListItem) {
                    ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
                    ((ImageView) contentViewHolder.binding.actionButton).setVisibility(View.GONE);
                    HomeScreenBinding binding = contentViewHolder.binding;
                    ((ImageView) binding.toolbar).setVisibility(View.GONE);
                    ((TextView) binding.avatarImage).setText(task.getTitle());
                    // Long-press mode 0 belongs to the list layout and is attached to the whole
                    // card; the grid branch below passes mode 1 and attaches it to the thumbnail.
                    DownloadLongClickListener longClickListener = new DownloadLongClickListener(this, task, 0);
                    View card = (CardView) binding.tagChip;
                    card.setOnLongClickListener(longClickListener);
                    int fileType = task.getFileType();
                    ImageView thumbnail = (ImageView) binding.nameInput;
                    // The thumbnail source depends on file type. Types 0 and 1 load through a
                    // GlideUrl, type 4 gets a fixed drawable, and every other type loads the
                    // bare URL.
                    if (fileType != 0) {
                        if (fileType != 1) {
                            if (fileType != 4) {
                                Glide.with(snifferActivity.context).load(task.getUrl()).into(thumbnail);
                            } else {
                                // File type 4 shows a fixed local drawable and starts no network
                                // load.
                                thumbnail.setImageResource(2131231895);
                            }
                        } else {
                            // The header set is built empty here. It is wrapped with the URL so
                            // Glide loads through GlideUrl, as in the type-0 branch.
                            LazyHeaders.Builder headersBuilder = new LazyHeaders.Builder();
                            String url = task.getUrl();
                            Headers headers = headersBuilder.build();
                            GlideUrl headeredUrl = new GlideUrl(url, headers);
                            // Type 1 uses one drawable for both placeholder and error, so a failed
                            // load looks the same as a pending one.
                            Glide.with(snifferActivity.context).load(headeredUrl).placeholder(2131231893)
                                    .error(2131231893).into(thumbnail);
                        }
                    } else {
                        LazyHeaders.Builder headersBuilder = new LazyHeaders.Builder();
                        String url = task.getUrl();
                        Headers headers = headersBuilder.build();
                        GlideUrl headeredUrl = new GlideUrl(url, headers);
                        ((ImageView) binding.toolbar).setVisibility(View.VISIBLE);
                        Glide.with(snifferActivity.context).load(headeredUrl).placeholder(2131231897)
                                .error(2131231897).into(thumbnail);
                    }
                    long size = task.getSize();
                    TextView sizeText = (TextView) binding.emailInput;
                    // A size of 0 shows a fixed label. -100 marks the live-stream case and shows
                    // liveLabel. Anything else goes through FileSizeFormatter.format.
                    if (size == 0L) {
                        sizeText.setText("文件");
                    } else {
                        // A size of -100 prints 直播文件 (live file); a size such as 2048 is turned
                        // into text by FileSizeFormatter.format.
                        sizeText.setText(task.getSize() != -100L ? FileSizeFormatter.format(task.getSize()) : liveLabel);
                    }
                    // The check icon is set from task.isChecked() on every bind, so a holder
                    // recycled between checked and unchecked tasks shows the right icon.
                    boolean checked = task.isChecked();
                    ImageView checkIcon = (ImageView) binding.switchToggle;
                    if (checked) {
                        checkIcon.setImageResource(2131231204);
                    } else {
                        checkIcon.setImageResource(2131231707);
                    }
                    // ClickDispatcher mode 0 serves the list card; the grid branch passes mode 1
                    // with its own holder.
                    card.setOnClickListener(new ClickDispatcher(this, task, contentViewHolder, 0));
                } else {
                    // Grid branch: the same task data as the list card, but the thumbnail carries
                    // the click and long-press listeners and the container's visibility is set by
                    // file type.
                    BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
                    ((ImageView) bindingViewHolder.binding.actionButton).setVisibility(View.GONE);
                    HomeScreenBinding binding = bindingViewHolder.binding;
                    ((ImageView) binding.toolbar).setVisibility(View.GONE);
                    ((TextView) binding.avatarImage).setText(task.getTitle());
                    ImageView thumbnail = (ImageView) binding.nameInput;
                    thumbnail.setOnLongClickListener(new DownloadLongClickListener(this, task, 1));
                    int fileType = task.getFileType();
                    // The container is made visible for every file type except 4; for type 4 its
                    // visibility is left as the recycled view had it.
                    View container = (View) binding.tagChip;
                    if (fileType != 0) {
                        if (fileType != 1) {
                            if (fileType != 4) {
                                container.setVisibility(View.VISIBLE);
                                Glide.with(snifferActivity.context).load(task.getUrl()).into(thumbnail);
                            } else {
                                thumbnail.setImageResource(2131231894);
                            }
                        } else {
                            LazyHeaders.Builder headersBuilder = new LazyHeaders.Builder();
                            String url = task.getUrl();
                            Headers headers = headersBuilder.build();
                            GlideUrl headeredUrl = new GlideUrl(url, headers);
                            container.setVisibility(View.VISIBLE);
                            Glide.with(snifferActivity.context).load(headeredUrl).placeholder(2131231891)
                                    .error(2131231891).into(thumbnail);
                        }
                    } else {
                        LazyHeaders.Builder headersBuilder = new LazyHeaders.Builder();
                        String url = task.getUrl();
                        Headers headers = headersBuilder.build();
                        GlideUrl headeredUrl = new GlideUrl(url, headers);
                        container.setVisibility(View.VISIBLE);
                        ((ImageView) binding.toolbar).setVisibility(View.VISIBLE);
                        Glide.with(snifferActivity.context).load(headeredUrl).placeholder(2131231896)
                                .error(2131231896).into(thumbnail);
                    }
                    long size = task.getSize();
                    TextView sizeText = (TextView) binding.emailInput;
                    // In the grid a zero size hides the size text instead of printing a label, so
                    // nonzero sizes must make it visible again on a recycled cell.
                    if (size == 0L) {
                        sizeText.setVisibility(View.GONE);
                    } else {
                        sizeText.setVisibility(View.VISIBLE);
                        sizeText.setText(task.getSize() != -100L ? FileSizeFormatter.format(task.getSize()) : liveLabel);
                    }
                    boolean checked = task.isChecked();
                    ImageView checkIcon = (ImageView) binding.switchToggle;
                    if (checked) {
                        checkIcon.setImageResource(2131231204);
                    } else {
                        checkIcon.setImageResource(2131231707);
                    }
                    thumbnail.setOnClickListener(new ClickDispatcher(this, task, bindingViewHolder, 1));
                }
                return;
            }
            // Wallpaper rows: title, summary and a full-width image whose height is fixed to a
            // 16:9 share of the screen width.
            case 1: {
                ItemViewHolder wallpaperHolder = (ItemViewHolder) holder;
                ListItem wallpaper = (ListItem) ((BingWallpaperActivity) hostObject).items.get(i);
                wallpaperHolder.title.setText(wallpaper.title);
                wallpaperHolder.subtitle.setText(wallpaper.summary);
                // Integer arithmetic: on a 1080-pixel-wide screen, 1080 * 9 = 9720 and 9720 / 16 =
                // 607 pixels. Multiplying before dividing loses the fraction only once.
                int height = wallpaperHolder.itemView.getResources().getDisplayMetrics().widthPixels * 9 / 16;
                ImageView imageView = wallpaperHolder.icon;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
                layoutParams.height = height;
                imageView.setLayoutParams(layoutParams);
                Glide.with(wallpaperHolder.itemView).load(wallpaper.url).centerCrop().into(imageView);
                // A per-position name such as wallpaper_image_3 gives the image a unique
                // transition name for a shared-element transition; it follows the position, not
                // the wallpaper.
                String transitionName = "wallpaper_image_" + i;
                ViewCompat.setTransitionName(imageView, transitionName);
                // ClickDispatcher mode 2 receives both the holder and the wallpaper item.
                imageView.setOnClickListener(new ClickDispatcher(this, wallpaperHolder, wallpaper, 2));
                return;
            }
            // Sound rows for the activity screen: a track counts as playing when the host's
            // players map has an entry under its name.
            case 2: {
                WhiteNoiseViewHolder whiteNoiseViewHolder = (WhiteNoiseViewHolder) holder;
                WhiteNoiseActivity whiteNoiseActivity = (WhiteNoiseActivity) hostObject;
                NoiseTrack noiseTrack = whiteNoiseActivity.sounds.get(i);
                whiteNoiseViewHolder.title.setText(noiseTrack.name);
                // The map is keyed by track name, so two tracks with the same name share one
                // playing state.
                HashMap players = whiteNoiseActivity.players;
                String name = noiseTrack.name;
                boolean playing = players.containsKey(name);
                int color = noiseTrack.color;
                // Dark grey is used for tracks that are not playing.
                int cardColor = playing ? color : Color.DKGRAY;
                whiteNoiseViewHolder.cover.setCardBackgroundColor(cardColor);
                // Binding a playing row also recolours the host's shared state card to that
                // track's colour; with several playing tracks, the last one bound decides it.
                if (players.containsKey(name)) {
                    ((CardView) whiteNoiseActivity.binding.state).setCardBackgroundColor(color);
                }
                // The track's index field is passed as a drawable resource id.
                whiteNoiseViewHolder.icon.setImageResource(noiseTrack.index);
                whiteNoiseViewHolder.itemView.setOnClickListener(new ClickDispatcher(this, noiseTrack, whiteNoiseViewHolder, 4));
                return;
            }
            // Calendar rows: date, week, lunar, ganzhi, yi and ji texts copied from a
            // CalendarDayInfo.
            case 3: {
                CalendarViewHolder calendarViewHolder = (CalendarViewHolder) holder;
                CalendarDayInfo calendarDayInfo = (CalendarDayInfo) ((ShichenActivity) hostObject).items.get(i);
                calendarViewHolder.dateText.setText(calendarDayInfo.dateValue);
                calendarViewHolder.lunarText.setText(calendarDayInfo.weekValue);
                TextView weekText = calendarViewHolder.weekText;
                String lunarValue = calendarDayInfo.lunarValue;
                weekText.setText(lunarValue);
                calendarViewHolder.ganzhiText.setText(calendarDayInfo.ganzhiValue);
                TextView yiText = calendarViewHolder.yiText;
                yiText.setText(calendarDayInfo.yiValue);
                String yiContent = yiText.getText().toString();
                // Only the first 宜 is coloured. For a yiValue of "今日宜出行", indexOf returns 2 and
                // the green span covers index 2 up to, but not including, 3.
                if (yiContent.contains("宜")) {
                    SpannableString spannableString = new SpannableString(yiContent);
                    int yiIndex = yiContent.indexOf("宜");
                    int yiColor = Color.parseColor("#4CAF50");
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text later
                    // inserted at either edge of the span.
                    spannableString.setSpan(new ForegroundColorSpan(yiColor), yiIndex, 1 + yiIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    yiText.setText(spannableString);
                }
                calendarViewHolder.jiText.setText(calendarDayInfo.jiValue);
                // The background of weekText, which holds the lunarValue text, depends on whether
                // that text equals 吉; any other value, null included, gets the second drawable.
                if ("吉".equals(lunarValue)) {
                    weekText.setBackgroundResource(2131230896);
                } else {
                    weekText.setBackgroundResource(2131230897);
                }
                return;
            }
            // Image search results: a card layout or a list layout, picked earlier by the pic's
            // own view type and told apart here by holder class.
            case 4: {
                ImageSearchFragment imageSearchFragment = (ImageSearchFragment) hostObject;
                pic picture = (pic) imageSearchFragment.results.get(i);
                if (holder instanceof ImageResultHolder) {
                    ImageResultHolder imageResultHolder = (ImageResultHolder) holder;
                    ViewFinder.loadImage(imageSearchFragment.activity, (ShapeableImageView) imageResultHolder.binding.primary,
                            picture.getUrl(), 2131231902);
                    DialogBinding binding = imageResultHolder.binding;
                    ((TextView) binding.tertiary).setText(picture.getTitle());
                    // A tap on the card sends mode 0 to DownloadClickListener; the list layout
                    // below sends mode 1 from its container.
                    DownloadClickListener clickListener = new DownloadClickListener(this, picture, 0);
                    ((CardView) binding.secondary).setOnClickListener(clickListener);
                } else {
                    ListResultHolder listResultHolder = (ListResultHolder) holder;
                    ViewFinder.loadImage(imageSearchFragment.activity, (ShapeableImageView) listResultHolder.binding.primary,
                            picture.getUrl(), 2131231902);
                    BindingHolder binding = listResultHolder.binding;
                    ((TextView) binding.tertiary).setText(picture.getTitle());
                    String url = picture.getUrl();
                    LazyHeaders.Builder headersBuilder = new LazyHeaders.Builder();
                    // The list layout loads the image again through a GlideUrl carrying a fixed
                    // Referer header. The card layout above loads without it.
                    headersBuilder.addHeader("Referer", "https://search.douban.com");
                    Headers headers = headersBuilder.build();
                    GlideUrl headeredUrl = new GlideUrl(url, headers);
                    FragmentActivity activity = imageSearchFragment.activity;
                    Glide.with(activity).load(headeredUrl).placeholder(2131231902).error(2131231902)
                            .into((ShapeableImageView) binding.primary);
                    DownloadClickListener clickListener = new DownloadClickListener(this, picture, 1);
                    ((ConstraintLayout) binding.secondary).setOnClickListener(clickListener);
                }
                return;
            }
            // Function picker rows: icon, title, the first part of the description, a colour tint
            // and a checkbox showing whether the function is already added.
            case 5: {
                CollectionItemHolder collectionItemHolder = (CollectionItemHolder) holder;
                FunctionAddActivity addActivity = (FunctionAddActivity) hostObject;
                function func = (function) addActivity.candidates.get(i);
                ((ImageView) collectionItemHolder.binding.state).setImageResource(func.getIcon());
                DownloadSession binding = collectionItemHolder.binding;
                ((TextView) binding.holder).setText(func.getTitle());
                // split takes a regular expression, so the pipe is escaped; an unescaped | would
                // split between every character. "Translate|fast" gives "Translate", a description
                // without a pipe is shown whole, and an empty description gives an empty string.
                String summary = func.getDescription().split("\\|")[0];
                ((TextView) binding.list).setText(summary);
                int iconColor;
                // The list_style MMKV setting reads as colorful when unset; any other stored value
                // skips the per-function colour and uses the theme attribute.
                if ("colorful".equals(MMKV.defaultMMKV().getString("list_style", "colorful"))) {
                    try {
                        iconColor = Color.parseColor(func.getColor());
                    } catch (Exception e) {
                        // Color.parseColor throws on a malformed or missing colour string. The row
                        // then falls back to the theme colour, with Color.BLACK as the
                        // default when the attribute is absent.
                        iconColor = CommonUtils.resolveIntAttr(addActivity.context, 2130970081, Color.BLACK);
                    }
                } else {
                    iconColor = CommonUtils.resolveIntAttr(addActivity.context, 2130970081, Color.BLACK);
                }
                ((ImageView) binding.state).setColorFilter(iconColor);
                // The checkbox state is recomputed on every bind from the host's existingNames,
                // matched by function title, rather than kept in the holder.
                boolean alreadyAdded = addActivity.existingNames.contains(func.getTitle());
                CheckBox checkBox = (CheckBox) binding.owner;
                checkBox.setChecked(alreadyAdded);
                // Row taps and checkbox taps go to different handlers: ClickDispatcher mode 10 for
                // the row and ClickHandler mode 9 for the checkbox.
                collectionItemHolder.itemView.setOnClickListener(new ClickDispatcher(this, collectionItemHolder, func, 10));
                checkBox.setOnClickListener(new ClickHandler(9, this, func));
                return;
            }
            // Favourite sort rows look each saved name up in ToolCatalog to show its catalog
            // title, icon and colour.
            case 6: {
                SortViewHolder sortViewHolder = (SortViewHolder) holder;
                FunctionSortActivity sortActivity = (FunctionSortActivity) hostObject;
                MyFavor myFavor = (MyFavor) sortActivity.favorites.get(i);
                // A name absent from the catalog returns null; the else branch then shows the
                // stored name with a fixed icon.
                function catalogEntry = ToolCatalog.findFunction(myFavor.getName());
                if (catalogEntry != null) {
                    sortViewHolder.binding.labelView.setText(catalogEntry.getTitle());
                    LabelIconBinding binding = sortViewHolder.binding;
                    binding.iconView.setImageResource(catalogEntry.getIcon());
                    int iconColor;
                    // Same colour rule as the function picker: a parse failure or a non-colorful
                    // list_style falls back to the theme attribute, with Color.BLACK when the
                    // attribute is absent.
                    if ("colorful".equals(MMKV.defaultMMKV().getString("list_style", "colorful"))) {
                        try {
                            iconColor = Color.parseColor(catalogEntry.getColor());
                        } catch (Exception e) {
                            iconColor = CommonUtils.resolveIntAttr(sortActivity.context, 2130970081, Color.BLACK);
                        }
                    } else {
                        iconColor = CommonUtils.resolveIntAttr(sortActivity.context, 2130970081, Color.BLACK);
                    }
                    binding.iconView.setColorFilter(iconColor);
                } else {
                    sortViewHolder.binding.labelView.setText(myFavor.getName());
                    sortViewHolder.binding.iconView.setImageResource(2131231109);
                }
                return;
            }
            // Favourite list with two row kinds: group headers and saved websites.
            case 7: {
                boolean isGroup = holder instanceof TagItemHolder;
                FavorListFragment favorListFragment = (FavorListFragment) hostObject;
                if (isGroup) {
                    // The cast relies on getItemViewType having sent websiteGroup items to the
                    // TagItemHolder layout.
                    websiteGroup group = (websiteGroup) favorListFragment.items.get(i);
                    // The header's button gets PaintItemClickListener mode 1 together with the row
                    // position.
                    TagItemHolder tagItemHolder = (TagItemHolder) holder;
                    ((TextView) tagItemHolder.binding.target).setText(group.getTitle());
                    ((ImageButton) tagItemHolder.binding.payload)
                            .setOnClickListener(new PaintItemClickListener(this, tagItemHolder, group, i, 1));
                } else if (holder instanceof SortItemHolder) {
                    // Non-group rows are cast to MyFavor, so an item that is neither a
                    // websiteGroup nor a MyFavor fails here.
                    MyFavor myFavor = (MyFavor) favorListFragment.items.get(i);
                    SortItemHolder sortItemHolder = (SortItemHolder) holder;
                    ((TextView) sortItemHolder.binding.tertiary).setText(myFavor.getName());
                    System.out.println("website.getIcon() = " + myFavor.getIcon());
                    FragmentActivity activity = favorListFragment.activity;
                    DialogManager binding = sortItemHolder.binding;
                    ViewFinder.loadImage(activity, (ShapeableImageView) binding.quaternary, myFavor.getIcon(), 2131231757);
                    View card = (CardView) binding.secondary;
                    // The card takes a tap through ClickHandler mode 10 and a long press through
                    // LongClickHandler mode 1.
                    card.setOnClickListener(new ClickHandler(10, this, myFavor));
                    card.setOnLongClickListener(new LongClickHandler(1, this, myFavor));
                }
                return;
            }
            // Function ranking rows: icon, title, a usage or star count and a 1-based rank.
            case 8: {
                RankItemHolder rankItemHolder = (RankItemHolder) holder;
                RankFragment rankFragment = (RankFragment) hostObject;
                function func = (function) rankFragment.fragments.get(i);
                // A null entry skips every set call below, listeners included.
                if (func != null) {
                    ((TextView) rankItemHolder.binding.quinary).setText(func.getTitle());
                    ActivityFunctionAddBinding binding = rankItemHolder.binding;
                    ((ShapeableImageView) binding.primary).setImageResource(func.getIcon());
                    int iconColor;
                    if ("colorful".equals(MMKV.defaultMMKV().getString("list_style", "colorful"))) {
                        try {
                            iconColor = Color.parseColor(func.getColor());
                        } catch (Exception e) {
                            iconColor = CommonUtils.resolveIntAttr(rankFragment.activity, 2130970081, Color.BLACK);
                        }
                    } else {
                        iconColor = CommonUtils.resolveIntAttr(rankFragment.activity, 2130970081, Color.BLACK);
                    }
                    ((ShapeableImageView) binding.primary).setColorFilter(iconColor);
                    // sortMode 1 shows the usage count with 次使用 (times used); any other value
                    // shows stars with 颗星. Both numbers pass through CountFormatter first.
                    String countLabel = rankFragment.sortMode == 1
                            ? CountFormatter.format(func.getUsageCount()) + "次使用"
                            : CountFormatter.format(func.getStars()) + "颗星";
                    ((TextView) binding.tertiary).setText(countLabel);
                    // The rank is the 1-based position: position 0 shows 1 and position 9 shows
                    // 10.
                    String rank = String.valueOf(i + 1);
                    ((TextView) binding.quaternary).setText(rank);
                    // The container takes a long press through LongClickHandler mode 4 and a tap
                    // through ClickHandler mode 14.
                    LongClickHandler longClickHandler = new LongClickHandler(4, this, func);
                    View container = (ConstraintLayout) binding.secondary;
                    container.setOnLongClickListener(longClickHandler);
                    container.setOnClickListener(new ClickHandler(14, this, func));
                }
                return;
            }
            // News category rows show the category name and make the icon view visible on every
            // bind; no listener is set here.
            case 9: {
                NewsCategoryViewHolder newsCategoryViewHolder = (NewsCategoryViewHolder) holder;
                NewsCategory newsCategory = (NewsCategory) ((NewsCategoryEditActivity) hostObject).selectedCategories.get(i);
                newsCategoryViewHolder.binding.labelView.setText(newsCategory.getName());
                newsCategoryViewHolder.binding.iconView.setVisibility(View.VISIBLE);
                return;
            }
            // User ranking rows: avatar, name, rank and a star or site count followed by the
            // host's suffix.
            case 10: {
                SimpleViewHolder simpleViewHolder = (SimpleViewHolder) holder;
                ListStateHolder listStateHolder = (ListStateHolder) hostObject;
                user listUser = (user) listStateHolder.userList.get(i);
                ((TextView) simpleViewHolder.binding.tertiary).setText(listUser.getUserName());
                FragmentActivity activity = listStateHolder.activity;
                RowBinding binding = simpleViewHolder.binding;
                ViewFinder.loadImage(activity, (ShapeableImageView) binding.primary, listUser.getUserIcon(), 2131231902);
                // The rank starts at 4, not 1: position 0 shows 4 and position 2 shows 6.
                String rank = String.valueOf(4 + i);
                ((TextView) binding.quaternary).setText(rank);
                // rankingType 0 uses stars and any other value the website count; the number is
                // joined to suffix as it is, without CountFormatter, so 120 stars with a suffix of
                // " stars" gives "120 stars".
                String countLabel = (listStateHolder.rankingType == 0 ? listUser.getStars() : listUser.getWebsiteNumber())
                        + listStateHolder.suffix;
                ((TextView) binding.quinary).setText(countLabel);
                // A tap on the row sends the user to ClickHandler mode 24.
                ClickHandler clickHandler = new ClickHandler(24, this, listUser);
                ((ConstraintLayout) binding.secondary).setOnClickListener(clickHandler);
                return;
            }
            // Today-in-history rows in four layouts; the holder class, chosen from the item's view
            // type, decides which views are filled.
            case 11: {
                todayHistoryActivity historyActivity = (todayHistoryActivity) hostObject;
                JsonBean jsonBean = (JsonBean) historyActivity.items.get(i);
                // Plain event row. Title and description are turned into spans by
                // parseHtmlWithLinks, and LinkMovementMethod must be set on those views for their
                // links to respond to taps.
                if (holder instanceof HistoryEventHolder) {
                    HistoryEventHolder historyEventHolder = (HistoryEventHolder) holder;
                    ((TextView) historyEventHolder.binding.quinary).setText(jsonBean.getYear());
                    ActivityFunctionAddBinding binding = historyEventHolder.binding;
                    ((TextView) binding.quaternary).setText(jsonBean.getType_str());
                    TextView descText = (TextView) binding.primary;
                    descText.setText(todayHistoryActivity.parseHtmlWithLinks(historyActivity, jsonBean.desc));
                    TextView titleText = (TextView) binding.tertiary;
                    titleText.setText(todayHistoryActivity.parseHtmlWithLinks(historyActivity, jsonBean.title));
                    titleText.setMovementMethod(LinkMovementMethod.getInstance());
                    descText.setMovementMethod(LinkMovementMethod.getInstance());
                    // The event row has no years view of its own, so "距今N年" follows the year.
                    ((TextView) binding.quinary).append(" " + jsonBean.years);
                    // Container, description and title get separate listeners with modes 0, 1 and
                    // 2; the cover row below uses 3, 4 and 5 for the same three targets.
                    HistoryClickListener clickListener = new HistoryClickListener(this, jsonBean, 0);
                    ((ConstraintLayout) binding.secondary).setOnClickListener(clickListener);
                    descText.setOnClickListener(new HistoryClickListener(this, jsonBean, 1));
                    titleText.setOnClickListener(new HistoryClickListener(this, jsonBean, 2));
                } else if (holder instanceof HistoryCoverHolder) {
                    // Cover event row: the same texts plus type, years and an optional cover
                    // image.
                    HistoryCoverHolder historyCoverHolder = (HistoryCoverHolder) holder;
                    ((TextView) historyCoverHolder.binding.primary)
                            .setText(todayHistoryActivity.parseHtmlWithLinks(historyActivity, jsonBean.desc));
                    RowBinding binding = historyCoverHolder.binding;
                    ((TextView) binding.quinary).setText(todayHistoryActivity.parseHtmlWithLinks(historyActivity, jsonBean.title));
                    TextView titleText = (TextView) binding.quinary;
                    titleText.setMovementMethod(LinkMovementMethod.getInstance());
                    ((TextView) binding.senary).setText(jsonBean.type_str);
                    ((TextView) binding.quaternary).setText(jsonBean.years);
                    TextView descText = (TextView) binding.primary;
                    descText.setMovementMethod(LinkMovementMethod.getInstance());
                    // Both branches set the cover's visibility, so a recycled row does not keep
                    // another event's picture on screen when isCover() is false.
                    boolean isCover = jsonBean.isCover();
                    ImageView coverImage = (ImageView) binding.tertiary;
                    if (isCover) {
                        coverImage.setVisibility(View.VISIBLE);
                        // pic_index is passed as the image source to ViewFinder.loadImage.
                        ViewFinder.loadImage(historyActivity.context, coverImage, jsonBean.pic_index, 2131231902);
                    } else {
                        coverImage.setVisibility(View.GONE);
                    }
                    HistoryClickListener clickListener = new HistoryClickListener(this, jsonBean, 3);
                    ((ConstraintLayout) binding.secondary).setOnClickListener(clickListener);
                    descText.setOnClickListener(new HistoryClickListener(this, jsonBean, 4));
                    titleText.setOnClickListener(new HistoryClickListener(this, jsonBean, 5));
                } else if (holder instanceof HistoryDividerHolder) {
                    // Divider row: a title and a line view.
                    HistoryDividerHolder historyDividerHolder = (HistoryDividerHolder) holder;
                    ((TextView) historyDividerHolder.binding.payload).setText(jsonBean.title);
                    boolean isLoading = historyActivity.isLoading;
                    ActionHolder binding = historyDividerHolder.binding;
                    // The line is hidden only when the host is not loading and the title contains
                    // 大; while isLoading is true it stays visible whatever the title.
                    if (!isLoading && jsonBean.title.contains("大")) {
                        ((View) binding.target).setVisibility(View.GONE);
                    } else {
                        ((View) binding.target).setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            case 12: {
                TodoItemViewHolder todoItemViewHolder = (TodoItemViewHolder) holder;
                TodoTag todoTag = ((TodoTagSortActivity) hostObject).tags.get(i);
                ((TextView) todoItemViewHolder.binding.tertiary).setText(todoTag.getName());
                BindingHolder binding = todoItemViewHolder.binding;
                ((TextView) binding.tertiary).setOnClickListener(new ClickDispatcher(this, todoTag, todoItemViewHolder, 23));
                // The captured position i is only correct until a row above it is removed, which
                // is why deleteTodoTag also notifies the range after the removed row so these
                // listeners are rebuilt.
                app.subscription.ActionClickListener clickListener = new app.subscription.ActionClickListener(this, todoTag, i, 3);
                ((ImageView) binding.secondary).setOnClickListener(clickListener);
                return;
            }
            // Option sheet rows: icon and label from the item, and a tap on the row sends the item
            // and its position with mode 5.
            case 13: {
                OptionItemHolder optionItemHolder = (OptionItemHolder) holder;
                app.ui3.OptionItem sheetItem = (app.ui3.OptionItem) ((OptionSheet) hostObject).items.get(i);
                ((ImageView) optionItemHolder.model.secondary).setImageResource(sheetItem.iconRes);
                DialogManager model = optionItemHolder.model;
                ((TextView) model.tertiary).setText(sheetItem.label);
                app.subscription.ActionClickListener clickListener = new app.subscription.ActionClickListener(this, sheetItem, i, 5);
                ((ConstraintLayout) model.quaternary).setOnClickListener(clickListener);
                return;
            }
            // Icon item rows from the OptionsScreen extra list; ActionClickListener receives the
            // item and its position.
            case 14: {
                ItemViewHolder2 itemViewHolder2 = (ItemViewHolder2) holder;
                IconItem iconItem = (IconItem) ((ArrayList) ((OptionsScreen) hostObject).extra).get(i);
                ((ImageView) itemViewHolder2.item.secondary).setImageResource(iconItem.iconRes);
                DialogManager item = itemViewHolder2.item;
                ((TextView) item.tertiary).setText(iconItem.label);
                ActionClickListener clickListener = new ActionClickListener(this, iconItem, i);
                ((ConstraintLayout) item.quaternary).setOnClickListener(clickListener);
                return;
            }
            // Translation history rows: source and translated text, with a tap sent as mode 9 of
            // app.holiday.ActionClickListener.
            case 15: {
                TranslateViewHolder translateViewHolder = (TranslateViewHolder) holder;
                TranslateRecord translateRecord = (TranslateRecord) ((TranslateHistoryActivity) hostObject).items.get(i);
                translateViewHolder.sourceText.setText(translateRecord.getSourceText());
                translateViewHolder.targetText.setText(translateRecord.getTranslatedText());
                translateViewHolder.itemView.setOnClickListener(new app.holiday.ActionClickListener(9, this, translateRecord));
                return;
            }
            // Library sort rows only set the name; no listener is attached in this bind.
            case 16: {
                LibraryNameHolder libraryNameHolder = (LibraryNameHolder) holder;
                String libraryName = ((LibrarySortActivity) hostObject).libraryNames.get(i);
                ((TextView) libraryNameHolder.item.target).setText(libraryName);
                return;
            }
            // Open-source library rows show each entry's key and value.
            case 17: {
                ModelViewHolder modelViewHolder = (ModelViewHolder) holder;
                TextView nameText = modelViewHolder.item.firstText;
                openSourceLibraryActivity libraryActivity = (openSourceLibraryActivity) hostObject;
                nameText.setText(libraryActivity.libraries.get(i).key);
                TwoTextRowBinding item = modelViewHolder.item;
                item.secondText.setText(libraryActivity.libraries.get(i).value);
                // This ActionClickListener constructor takes the position first and mode 8 second,
                // a different argument order from the icon item rows.
                ActionClickListener clickListener = new ActionClickListener(i, 8, this);
                item.container.setOnClickListener(clickListener);
                return;
            }
            // Option rows with a checked background, an optional icon and a divider.
            case 18: {
                OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
                OptionsScreen optionsScreen = (OptionsScreen) hostObject;
                OptionItem optionItem = (OptionItem) ((ArrayList) optionsScreen.host).get(i);
                ((TextView) optionViewHolder.bindings.tertiary).setText(optionItem.title);
                // One of the two backgrounds is set on every bind, so a recycled row switches
                // cleanly between checked and unchecked.
                boolean checked = optionItem.checked;
                app.widget.holder.ComponentHolder bindings = optionViewHolder.bindings;
                if (checked) {
                    ((ConstraintLayout) bindings.secondary).setBackgroundResource(2131230873);
                } else {
                    ((ConstraintLayout) bindings.secondary).setBackgroundResource(2131230880);
                }
                // The item's position field holds the icon resource id, with -1 meaning no icon;
                // any other value, 0 included, is passed to setImageResource.
                if (optionItem.position == -1) {
                    ((ImageView) bindings.primary).setVisibility(View.GONE);
                } else {
                    ((ImageView) bindings.primary).setVisibility(View.VISIBLE);
                    int iconRes = optionItem.position;
                    ((ImageView) bindings.primary).setImageResource(iconRes);
                }
                // The divider (bindings.delegate) is hidden only on the last row. A row that stops
                // being last keeps it hidden until it is rebound.
                if (i == ((ArrayList) optionsScreen.host).size() - 1) {
                    ((View) bindings.delegate).setVisibility(View.GONE);
                } else {
                    ((View) bindings.delegate).setVisibility(View.VISIBLE);
                }
                ((ConstraintLayout) bindings.secondary).setOnClickListener(new app.holiday.ActionClickListener(10, this, optionItem));
                return;
            }
            // Activity selector rows: app rows show cached icon, name, package and an expand
            // arrow; activity rows show one activity with its short and full name.
            case 19: {
                ActivitySelectorActivity selectorActivity = (ActivitySelectorActivity) hostObject;
                SelectableItem selectableItem = selectorActivity.visibleItems.get(i);
                if (holder instanceof ActivityItemHolder) {
                    ActivityItemHolder activityItemHolder = (ActivityItemHolder) holder;
                    AppInfo appInfo = selectableItem.appInfo;
                    // A null cache path skips Glide and sets the fallback drawable directly; a
                    // path that fails to load shows the same drawable through error().
                    if (appInfo.getIconCachePath() != null) {
                        Glide.with(selectorActivity).load(appInfo.getIconCachePath()).error(2131231419)
                                .into(activityItemHolder.iconView);
                    } else {
                        activityItemHolder.iconView.setImageResource(2131231419);
                    }
                    activityItemHolder.titleView.setText(appInfo.getAppName());
                    activityItemHolder.subtitleView.setText(appInfo.getPackageName());
                    // expandedPackages holds Boolean values keyed by package name; a missing key
                    // counts as collapsed.
                    Boolean expanded = selectorActivity.expandedPackages.get(appInfo.getPackageName());
                    View checkView = activityItemHolder.checkView;
                    // clearAnimation stops a rotation still running on a recycled view, so the
                    // rotation set next is not overridden by an unfinished animation.
                    checkView.clearAnimation();
                    // Expanded apps show the arrow turned 180 degrees and collapsed ones at 0.
                    checkView.setRotation(expanded != null && expanded.booleanValue() ? 180.0F : 0.0F);
                    activityItemHolder.itemView.setOnClickListener(new ClickDispatcher(this, appInfo, activityItemHolder, 26));
                } else if (holder instanceof AppItemHolder) {
                    AppItemHolder appItemHolder = (AppItemHolder) holder;
                    ActivityInfo activityInfo = selectableItem.activityInfo;
                    String name = activityInfo.name;
                    // Keeps the text after the last dot: com.example.app.MainActivity gives
                    // MainActivity. A name with no dot gives lastIndexOf -1, so the substring
                    // starts at 0 and the whole name is shown.
                    String simpleName = name.substring(name.lastIndexOf(".") + 1);
                    appItemHolder.titleView.setText(simpleName);
                    appItemHolder.versionView.setText(name);
                    // The icon and the row carry ActivityLaunchListener modes 0 and 1.
                    ActivityLaunchListener launchListener = new ActivityLaunchListener(this, activityInfo, 0);
                    appItemHolder.iconView.setOnClickListener(launchListener);
                    appItemHolder.itemView.setOnClickListener(new ActivityLaunchListener(this, activityInfo, 1));
                }
                return;
            }
            // App picker rows: icon, name and a subtitle of package and version.
            case 20: {
                AppPickerHolder appPickerHolder = (AppPickerHolder) holder;
                AppPickerActivity pickerActivity = (AppPickerActivity) hostObject;
                AppInfo appInfo = pickerActivity.visibleItems.get(i);
                // A cached icon file is used when the path is non-null and non-empty; otherwise
                // the installed app's icon is read from PackageManager.
                if (appInfo.getIconCachePath() != null && !appInfo.getIconCachePath().isEmpty()) {
                    Glide.with(appPickerHolder.itemView.getContext()).load(appInfo.getIconCachePath()).error(2131231110)
                            .into((ShapeableImageView) appPickerHolder.binding.state);
                } else {
                    // getApplicationIcon throws NameNotFoundException when the package is not
                    // installed; the fallback drawable is shown instead.
                    try {
                        Drawable applicationIcon = pickerActivity.getPackageManager()
                                .getApplicationIcon(appInfo.getPackageName());
                        ((ShapeableImageView) appPickerHolder.binding.state).setImageDrawable(applicationIcon);
                    } catch (PackageManager.NameNotFoundException e) {
                        ((ShapeableImageView) appPickerHolder.binding.state).setImageResource(2131231110);
                    }
                }
                ((TextView) appPickerHolder.binding.list).setText(appInfo.getAppName());
                // The subtitle joins package and version with " | ", for example com.example |
                // 1.2; a tap on the row is sent as mode 13.
                DownloadSession binding = appPickerHolder.binding;
                ((TextView) binding.holder).setText(appInfo.getPackageName() + " | " + appInfo.getVersionName());
                app.holiday.ActionClickListener clickHandler = new app.holiday.ActionClickListener(13, this, appInfo);
                ((ConstraintLayout) binding.view).setOnClickListener(clickHandler);
                return;
            }
            // Suggestion rows: content, relative time, like count, author, developer reply,
            // avatar, type, status and like state.
            case 21: {
                SuggestionViewHolder suggestionViewHolder = (SuggestionViewHolder) holder;
                SuggestionActivity suggestionActivity = (SuggestionActivity) hostObject;
                Suggestion suggestion = suggestionActivity.suggestions.get(i);
                ((TextView) suggestionViewHolder.binding.contentText).setText(suggestion.getContent());
                ActivityDownloadBinding binding = suggestionViewHolder.binding;
                TextView timeText = (TextView) binding.timeText;
                long createTime = suggestion.getCreatetime();
                // Milliseconds since the suggestion was created. A createTime in the future makes
                // this negative, which lands in the first branch and shows 刚刚 (just now).
                long elapsed = System.currentTimeMillis() - createTime;
                // Thresholds in milliseconds are one minute, one hour, one day, seven days, 30
                // days and 360 days, after which an absolute yyyy-MM-dd date is shown. Counts use
                // truncating division, so 90 minutes (5400000 ms) reaches the hours branch with 1,
                // and 20 days (1728000000 ms) reaches the weeks branch with 2.
                timeText.setText(elapsed < 60000L ? "刚刚"
                        : elapsed < 3600000L ? UrlBuilder.appendNumber(new StringBuilder(), "分钟前", elapsed / 60000L)
                        : elapsed < 86400000L ? UrlBuilder.appendNumber(new StringBuilder(), "小时前", elapsed / 3600000L)
                        : elapsed < 604800000L ? UrlBuilder.appendNumber(new StringBuilder(), "天前", elapsed / 86400000L)
                        : elapsed < 2592000000L ? UrlBuilder.appendNumber(new StringBuilder(), "周前", elapsed / 604800000L)
                        : elapsed < 31104000000L ? UrlBuilder.appendNumber(new StringBuilder(), "个月前", elapsed / 2592000000L)
                        : new SimpleDateFormat("yyyy-MM-dd").format(new Date(createTime)));
                String likeCount = String.valueOf(suggestion.getLikeNumber());
                ((TextView) binding.likeCountText).setText(likeCount);
                ((TextView) binding.userNameText).setText(suggestion.getUserName());
                // An empty or null comment hides the reply view; otherwise the comment is shown
                // after the 开发者回复： (developer reply) prefix.
                boolean noComment = TextUtils.isEmpty(suggestion.getComment());
                TextView replyText = (TextView) binding.replyText;
                if (!noComment) {
                    replyText.setVisibility(View.VISIBLE);
                    replyText.setText("开发者回复：" + suggestion.getComment());
                } else {
                    replyText.setVisibility(View.GONE);
                }
                // The avatar is circle-cropped and uses one drawable for both placeholder and
                // error.
                RequestBuilder<Drawable> iconRequest = Glide.with(suggestionActivity).load(suggestion.getIcon());
                CircleCrop crossFade = new CircleCrop();
                iconRequest.apply(new RequestOptions().transform(crossFade))
                        .placeholder(2131231253).error(2131231253).into((ImageView) binding.avatarView);
                // A types value of bug shows BUG反馈; any other value, null included, shows 功能建议.
                boolean isBug = "bug".equals(suggestion.getTypes());
                TextView typeText = (TextView) binding.typeText;
                if (isBug) {
                    typeText.setText("BUG反馈");
                } else {
                    typeText.setText("功能建议");
                }
                // Status finish shows 已处理 and reject shows 已拒绝; any other status hides the label.
                boolean finished = "finish".equals(suggestion.getStatus());
                TextView statusText = (TextView) binding.statusText;
                if (finished) {
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("已处理");
                } else if ("reject".equals(suggestion.getStatus())) {
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("已拒绝");
                } else {
                    statusText.setVisibility(View.GONE);
                }
                // The like icon's selected state and its drawable both follow isHasLike(), and a
                // tap goes to SuggestionClickListener2 mode 0 with the row position.
                boolean hasLike = suggestion.isHasLike();
                ImageView likeIcon = (ImageView) binding.likeIcon;
                likeIcon.setSelected(hasLike);
                likeIcon.setImageResource(suggestion.isHasLike() ? 2131231166 : 2131231165);
                likeIcon.setOnClickListener(new SuggestionClickListener2(this, suggestion, i, 0));
                // Only admins get a tap handler on the content area, mode 1; for other users no
                // listener is set there in this bind.
                if (UserSession.isAdmin()) {
                    SuggestionClickListener2 clickListener = new SuggestionClickListener2(this, suggestion, i, 1);
                    ((ConstraintLayout) binding.contentLayout).setOnClickListener(clickListener);
                }
                // Every user gets the long press, through ItemLongClickListener mode 1 with the
                // position.
                suggestionViewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(i, 1, this, suggestion));
                return;
            }
            // Recharge options: title, original and current price, a badge and a radio button.
            case 22: {
                RecordHolder recordHolder = (RecordHolder) holder;
                rechargeActivity recharge = (rechargeActivity) hostObject;
                ProductOption productOption = recharge.productOptions.get(i);
                ((TextView) recordHolder.binding.titleText).setText(productOption.title);
                CompositeBinding binding = recordHolder.binding;
                // The original-price view, the description and ¥ go to
                // StringUtils.setTextAndBuilder; the builder it returns gets the price and .0
                // appended by UrlBuilder.appendAndBuild, and the result becomes the price text.
                String priceLabel = UrlBuilder.appendAndBuild(
                        StringUtils.setTextAndBuilder((TextView) binding.originalPriceText, productOption.description, "¥"),
                        productOption.price, ".0");
                ((TextView) binding.priceText).setText(priceLabel);
                app.subscription.ActionClickListener clickListener = new app.subscription.ActionClickListener(this, productOption, i, 7);
                ((ConstraintLayout) binding.container).setOnClickListener(clickListener);
                // 0 and 4 are View.VISIBLE and View.INVISIBLE: only the last option shows its
                // badge, and the others hide it while keeping its layout space.
                int badgeVisibility = i == recharge.productOptions.size() - 1 ? 0 : 4;
                ((TextView) binding.badgeText).setVisibility(badgeVisibility);
                // The radio button follows the option's selected flag, so the chosen option is
                // read from the ProductOption objects on every bind.
                boolean selected = productOption.selected;
                ((RadioButton) binding.radioButton).setChecked(selected);
                return;
            }
            // Group sort rows only show the group title.
            case 23: {
                EditorViewHolder editorViewHolder = (EditorViewHolder) holder;
                websiteGroup group = ((GroupSortActivity) hostObject).groups.get(i);
                ((TextView) editorViewHolder.binding.target).setText(group.getTitle());
                return;
            }
            // Website sort rows show name and icon with the same fallback drawable as the
            // favourite website rows.
            case 24: {
                SiteViewHolder siteViewHolder = (SiteViewHolder) holder;
                WebsiteSortActivity websiteSortActivity = (WebsiteSortActivity) hostObject;
                MyFavor myFavor = websiteSortActivity.items.get(i);
                ((TextView) siteViewHolder.helper.tertiary).setText(myFavor.getName());
                ViewFinder.loadImage(websiteSortActivity.context, (ShapeableImageView) siteViewHolder.helper.quaternary,
                        myFavor.getIcon(), 2131231757);
                return;
            }
            // Task queue rows: name, message, status label and colour, time since creation, and
            // two tap targets.
            case 25: {
                TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
                TaskItem taskItem = (TaskItem) ((TaskQueueActivity) hostObject).items.get(i);
                ((TextView) taskViewHolder.binding.view).setText(taskItem.taskName);
                // A null errorMessage is replaced by 未知 (unknown) before its length is taken, so
                // the size checks below never see null.
                String message = taskItem.errorMessage;
                String statusLabel = "未知";
                if (message == null) {
                    message = "未知";
                }
                DownloadSession binding = taskViewHolder.binding;
                ((TextView) binding.state).setText(message);
                // Longer messages get smaller text: more than 8 characters gives size 8, 7 or 8
                // characters give 10, and 6 or fewer give 12. A 7-character message therefore uses
                // 10.
                int length = message.length();
                TextView messageText = (TextView) binding.state;
                if (length > 8) {
                    messageText.setTextSize(8.0F);
                } else if (message.length() > 6) {
                    messageText.setTextSize(10.0F);
                } else {
                    messageText.setTextSize(12.0F);
                }
                // Status -1, 0, 1 and 2 map to failed, waiting, processing and done; any other
                // value keeps 未知.
                int status = taskItem.status;
                if (status == -1) {
                    statusLabel = "失败";
                } else if (status == 0) {
                    statusLabel = "等待中";
                } else if (status == 1) {
                    statusLabel = "处理中";
                } else if (status == 2) {
                    statusLabel = "已完成";
                }
                // DateUtils.timeAgo turns the creation time into the text shown in grey below.
                String timeAgo = DateUtils.timeAgo(taskItem.createdTime);
                TextView statusText = (TextView) binding.list;
                statusText.setText(statusLabel);
                // The colour is chosen on the status separately: 0 orange, 1 blue, 2 green, 3 red,
                // and any other value grey.
                int currentStatus = taskItem.status;
                int statusColor;
                if (currentStatus == 0) {
                    statusColor = Color.parseColor("#FFA500");
                } else if (currentStatus == 1) {
                    statusColor = Color.parseColor("#1E90FF");
                } else if (currentStatus == 2) {
                    statusColor = Color.parseColor("#32CD32");
                } else if (currentStatus == 3) {
                    statusColor = Color.parseColor("#FF0000");
                } else {
                    statusColor = Color.parseColor("#808080");
                }
                statusText.setTextColor(statusColor);
                TextView timeText = (TextView) binding.holder;
                timeText.setText(timeAgo);
                timeText.setTextColor(Color.parseColor("#808080"));
                // The button sends TaskResultClickListener mode 0 and the row mode 1; a long press
                // on the row passes the holder itself to LongClickHandler mode 14.
                TaskResultClickListener resultClickListener = new TaskResultClickListener(this, taskItem, 0);
                ((MaterialButton) binding.owner).setOnClickListener(resultClickListener);
                taskViewHolder.itemView.setOnClickListener(new TaskResultClickListener(this, taskItem, 1));
                taskViewHolder.itemView.setOnLongClickListener(new LongClickHandler(14, this, taskViewHolder));
                return;
            }
            // User website ranking rows: title, icon, a usage or star count and a 1-based rank.
            case 26: {
                UserWebsiteViewHolder userWebsiteViewHolder = (UserWebsiteViewHolder) holder;
                UserWebsiteActivity userWebsiteActivity = (UserWebsiteActivity) hostObject;
                Website website = (Website) userWebsiteActivity.items.get(i);
                ((TextView) userWebsiteViewHolder.binding.alternateTrack).setText(website.getWebsiteTitle());
                TrackSelectionHelper binding = userWebsiteViewHolder.binding;
                ViewFinder.loadImage(userWebsiteActivity.context, (ShapeableImageView) binding.listeners,
                        website.getWebsiteIcon(), 2131231757);
                TextView countText = (TextView) binding.fallbackTrack;
                // sortType 0 shows usage counts and any other value shows stars.
                if (userWebsiteActivity.sortType == 0) {
                    countText.setText(CountFormatter.format(website.getUsageCount()) + "次使用");
                } else {
                    countText.setText(CountFormatter.format(website.getStars()) + "颗星星");
                }
                // Position 0 shows rank 1.
                String rank = String.valueOf(i + 1);
                ((TextView) binding.trackItems).setText(rank);
                // The row takes a tap through mode 15 and a long press through
                // ItemLongClickListener mode 2 with the position.
                app.holiday.ActionClickListener clickHandler = new app.holiday.ActionClickListener(15, this, website);
                View itemLayout = (ConstraintLayout) binding.items;
                itemLayout.setOnClickListener(clickHandler);
                itemLayout.setOnLongClickListener(new ItemLongClickListener(i, 2, this, website));
                return;
            }
            // Day label sort rows: a tap on the name goes to mode 17, and the secondary image to
            // ClickDispatcher mode 29 with the label and its holder.
            case 27: {
                DayLabelHolder dayLabelHolder = (DayLabelHolder) holder;
                DayLabel dayLabel = ((DayLabelSortActivity) hostObject).labels.get(i);
                ((TextView) dayLabelHolder.binding.tertiary).setText(dayLabel.getName());
                BindingHolder binding = dayLabelHolder.binding;
                ((TextView) binding.tertiary).setOnClickListener(new app.holiday.ActionClickListener(17, this, dayLabel));
                ClickDispatcher clickDispatcher = new ClickDispatcher(this, dayLabel, dayLabelHolder, 29);
                ((ImageView) binding.secondary).setOnClickListener(clickDispatcher);
                return;
            }
            // Sound cards for the fragment screen: the colour follows the track's own playing flag
            // instead of a players map.
            case 28: {
                NoiseCardHolder noiseCardHolder = (NoiseCardHolder) holder;
                NoiseTrack noiseTrack = ((WhiteNoiseFragment) hostObject).sounds.get(i);
                noiseCardHolder.title.setText(noiseTrack.name);
                noiseCardHolder.icon.setImageResource(noiseTrack.index);
                CardView cover = noiseCardHolder.cover;
                int color = noiseTrack.color;
                cover.setCardBackgroundColor(color);
                // The second call sets the final colour: the track's colour while playing, a fixed
                // dark grey otherwise.
                cover.setCardBackgroundColor(!noiseTrack.playing ? -12303292 : color);
                // 8 and 4 are View.GONE and View.INVISIBLE: downloaded tracks remove the progress
                // bar from the layout and the others keep it invisible in place; this bind never
                // shows it.
                int progressVisibility = noiseTrack.downloaded ? 8 : 4;
                noiseCardHolder.progress.setVisibility(progressVisibility);
                // Taps on the cover go to the pomodoro ActionClickListener mode 1 with the track
                // and its holder.
                cover.setOnClickListener(new app.pomodoro.listeners.ActionClickListener(this, noiseTrack, noiseCardHolder, 1));
                return;
            }
            // Any other viewType lists video-audio history files by name; a tap is sent as mode 19
            // and a long press as LongClickHandler mode 16, both with the File.
            default: {
                VideoAudioViewHolder videoAudioViewHolder = (VideoAudioViewHolder) holder;
                File file = (File) ((VideoAudioHistoryActivity) hostObject).files.get(i);
                videoAudioViewHolder.textView.setText(file.getName());
                videoAudioViewHolder.itemView.setOnClickListener(new app.holiday.ActionClickListener(19, this, file));
                videoAudioViewHolder.itemView.setOnLongClickListener(new LongClickHandler(16, this, file));
                return;
            }
        }
    }

    /**
     * Creates a holder for the layout kind i returned by getItemViewType. Branches built on
     * optional view lookups check each required view and throw a NullPointerException naming the
     * first missing one, so a layout lacking a view fails when the holder is created rather than
     * during a bind.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0: {
                SnifferResourceListActiviy snifferActivity = (SnifferResourceListActiviy) this.host;
                RecyclerView.ViewHolder viewHolder;
                // The gridView flag is read when a holder is created, and onBindViewHolder tests
                // the holder class, so holders made before the flag changed are still filled
                // correctly with their own layout.
                if (snifferActivity.gridView) {
                    HomeScreenBinding binding = HomeScreenBinding.inflateWithParentGrid(LayoutInflater.from(snifferActivity.context), viewGroup);
                    ConstraintLayout root = (ConstraintLayout) binding.rootView;
                    BindingViewHolder bindingViewHolder = new BindingViewHolder(root);
                    viewHolder = bindingViewHolder;
                    bindingViewHolder.binding = binding;
                } else {
                    HomeScreenBinding binding = HomeScreenBinding.inflateWithParent(LayoutInflater.from(snifferActivity.context), viewGroup);
                    CardView root = (CardView) binding.rootView;
                    ContentViewHolder contentViewHolder = new ContentViewHolder(root);
                    viewHolder = contentViewHolder;
                    contentViewHolder.binding = binding;
                }
                return viewHolder;
            }
            case 1: {
                // Views found by findViewById are stored without a null check; a missing id shows
                // up as a NullPointerException when the row is bound.
                View itemView = StringUtils.inflate(viewGroup, 2131558872, viewGroup, false);
                ItemViewHolder wallpaperHolder = new ItemViewHolder(itemView);
                wallpaperHolder.icon = (ImageView) itemView.findViewById(2131364880);
                wallpaperHolder.title = (TextView) itemView.findViewById(2131364461);
                wallpaperHolder.subtitle = (TextView) itemView.findViewById(2131362519);
                return wallpaperHolder;
            }
            case 2: {
                // Inflates through the host activity's inflater; the fragment sound cards of type
                // 28 use the same layout and view ids.
                View itemView = ((WhiteNoiseActivity) this.host).getLayoutInflater().inflate(2131559052, viewGroup, false);
                WhiteNoiseViewHolder whiteNoiseViewHolder = new WhiteNoiseViewHolder(itemView);
                whiteNoiseViewHolder.cover = (CardView) itemView.findViewById(2131362305);
                whiteNoiseViewHolder.icon = (ImageView) itemView.findViewById(2131363221);
                whiteNoiseViewHolder.title = (TextView) itemView.findViewById(2131364576);
                whiteNoiseViewHolder.progress = (ProgressBar) itemView.findViewById(2131362637);
                return whiteNoiseViewHolder;
            }
            case 3: {
                View itemView = StringUtils.inflate(viewGroup, 2131559002, viewGroup, false);
                CalendarViewHolder calendarViewHolder = new CalendarViewHolder(itemView);
                calendarViewHolder.dateText = (TextView) itemView.findViewById(2131364733);
                calendarViewHolder.lunarText = (TextView) itemView.findViewById(2131364734);
                calendarViewHolder.weekText = (TextView) itemView.findViewById(2131364689);
                calendarViewHolder.ganzhiText = (TextView) itemView.findViewById(2131364732);
                calendarViewHolder.yiText = (TextView) itemView.findViewById(2131364777);
                calendarViewHolder.jiText = (TextView) itemView.findViewById(2131364687);
                LinearLayout layout = (LinearLayout) itemView.findViewById(2131363282);
                return calendarViewHolder;
            }
            case 4: {
                // missingId starts at the title view's id and switches to the image id only when
                // the image lookup fails, so the exception message names whichever view was absent
                // first.
                int missingId = 2131363490;
                ImageSearchFragment imageSearchFragment = (ImageSearchFragment) this.host;
                RecyclerView.ViewHolder viewHolder;
                // Layout kind 0 builds the card layout; any other kind builds the list layout.
                if (i == 0) {
                    View inflate = LayoutInflater.from(imageSearchFragment.activity).inflate(2131558950, viewGroup, false);
                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.findOptionalView(inflate, 2131362994);
                    if (shapeableImageView != null) {
                        CardView cardView = (CardView) inflate;
                        TextView textView = (TextView) ViewFinder.findOptionalView(inflate, 2131363490);
                        if (textView != null) {
                            DialogBinding dialogBinding = new DialogBinding(cardView, shapeableImageView, cardView, textView, 25);
                            ImageResultHolder imageResultHolder = new ImageResultHolder(cardView);
                            viewHolder = imageResultHolder;
                            imageResultHolder.binding = dialogBinding;
                            return viewHolder;
                        }
                    } else {
                        missingId = 2131362994;
                    }
                    // Reached when either required view is missing; a found image with a missing
                    // title leaves missingId at the title's id.
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                }
                View inflate = LayoutInflater.from(imageSearchFragment.activity).inflate(2131558951, viewGroup, false);
                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.findOptionalView(inflate, 2131362994);
                if (shapeableImageView != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                    TextView textView = (TextView) ViewFinder.findOptionalView(inflate, 2131363490);
                    if (textView != null) {
                        BindingHolder binding = new BindingHolder(constraintLayout, shapeableImageView, constraintLayout, textView, 26);
                        ListResultHolder listResultHolder = new ListResultHolder(constraintLayout);
                        viewHolder = listResultHolder;
                        listResultHolder.binding = binding;
                        return viewHolder;
                    }
                } else {
                    missingId = 2131362994;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            }
            case 5: {
                View itemView = StringUtils.inflate(viewGroup, 2131558922, viewGroup, false);
                // Five required views are checked in order; missingId is set to each id before its
                // lookup, so the thrown message names the first one not found.
                int missingId = 2131362355;
                CheckBox checkBox = (CheckBox) ViewFinder.findOptionalView(itemView, 2131362355);
                if (checkBox != null) {
                    missingId = 2131363218;
                    ImageView iconView = (ImageView) ViewFinder.findOptionalView(itemView, 2131363218);
                    if (iconView != null) {
                        missingId = 2131364549;
                        TextView descText = (TextView) ViewFinder.findOptionalView(itemView, 2131364549);
                        if (descText != null) {
                            missingId = 2131364609;
                            TextView titleText = (TextView) ViewFinder.findOptionalView(itemView, 2131364609);
                            if (titleText != null) {
                                missingId = 2131364846;
                                View divider = ViewFinder.findOptionalView(itemView, 2131364846);
                                if (divider != null) {
                                    ConstraintLayout layout = (ConstraintLayout) itemView;
                                    DownloadSession downloadSession = new DownloadSession(layout, checkBox, iconView, descText, titleText, divider);
                                    CollectionItemHolder collectionItemHolder = new CollectionItemHolder(layout);
                                    collectionItemHolder.binding = downloadSession;
                                    return collectionItemHolder;
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
            }
            case 6: {
                View itemView = StringUtils.inflate(viewGroup, 2131558923, viewGroup, false);
                // The first view is only checked for presence and is not kept in the binding.
                int missingId = 2131363214;
                if ((ImageView) ViewFinder.findOptionalView(itemView, 2131363214) != null) {
                    missingId = 2131363218;
                    ImageView iconView = (ImageView) ViewFinder.findOptionalView(itemView, 2131363218);
                    if (iconView != null) {
                        missingId = 2131364609;
                        TextView titleText = (TextView) ViewFinder.findOptionalView(itemView, 2131364609);
                        if (titleText != null) {
                            ConstraintLayout layout = (ConstraintLayout) itemView;
                            // LabelIconBinding receives icon then title here, while the news
                            // category rows pass title then icon.
                            LabelIconBinding twoTextRowBinding = new LabelIconBinding(layout, iconView, titleText);
                            SortViewHolder sortViewHolder = new SortViewHolder(layout);
                            sortViewHolder.binding = twoTextRowBinding;
                            return sortViewHolder;
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
            }
            // Kind 0 builds a group header; any other kind uses the card layout shared with the
            // website sort rows.
            case 7: {
                LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
                RecyclerView.ViewHolder viewHolder;
                if (i == 0) {
                    View itemView = from.inflate(2131559045, viewGroup, false);
                    int missingId = 2131362244;
                    ImageButton imageButton = (ImageButton) ViewFinder.findOptionalView(itemView, 2131362244);
                    if (imageButton != null) {
                        missingId = 2131364679;
                        TextView titleText = (TextView) ViewFinder.findOptionalView(itemView, 2131364679);
                        if (titleText != null) {
                            ConstraintLayout layout = (ConstraintLayout) itemView;
                            ActionHolder actionHolder = new ActionHolder(layout, imageButton, titleText, 16);
                            TagItemHolder tagItemHolder = new TagItemHolder(layout);
                            viewHolder = tagItemHolder;
                            tagItemHolder.binding = actionHolder;
                            return viewHolder;
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
                }
                DialogManager cardLayout = DialogManager.inflateCardLayout(from, viewGroup);
                LinearLayout root = (LinearLayout) cardLayout.primary;
                SortItemHolder sortItemHolder = new SortItemHolder(root);
                viewHolder = sortItemHolder;
                sortItemHolder.binding = cardLayout;
                return viewHolder;
            }
            case 8: {
                // The second lookup is only checked for presence. From the third lookup on,
                // missingId is set in the else branches instead, which still names the first
                // missing view.
                View itemView = LayoutInflater.from(((RankFragment) this.host).activity).inflate(2131558994, viewGroup, false);
                int missingId = 2131362994;
                ShapeableImageView iconView = (ShapeableImageView) ViewFinder.findOptionalView(itemView, 2131362994);
                if (iconView != null) {
                    missingId = 2131363051;
                    if ((ImageView) ViewFinder.findOptionalView(itemView, 2131363051) != null) {
                        ConstraintLayout layout = (ConstraintLayout) itemView;
                        TextView countText = (TextView) ViewFinder.findOptionalView(itemView, 2131363413);
                        if (countText != null) {
                            TextView rankText = (TextView) ViewFinder.findOptionalView(itemView, 2131363653);
                            if (rankText != null) {
                                TextView titleText = (TextView) ViewFinder.findOptionalView(itemView, 2131364447);
                                if (titleText != null) {
                                    ActivityFunctionAddBinding binding = new ActivityFunctionAddBinding(layout, iconView, layout, countText, rankText, titleText, 26);
                                    RankItemHolder rankItemHolder = new RankItemHolder(layout);
                                    rankItemHolder.binding = binding;
                                    return rankItemHolder;
                                }
                                missingId = 2131364447;
                            } else {
                                missingId = 2131363653;
                            }
                        } else {
                            missingId = 2131363413;
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
            }
            case 9: {
                View itemView = StringUtils.inflate(viewGroup, 2131558976, viewGroup, false);
                int missingId = 2131362326;
                TextView titleText = (TextView) ViewFinder.findOptionalView(itemView, 2131362326);
                if (titleText != null) {
                    missingId = 2131362643;
                    ImageView iconView = (ImageView) ViewFinder.findOptionalView(itemView, 2131362643);
                    if (iconView != null) {
                        LinearLayout layout = (LinearLayout) itemView;
                        LabelIconBinding twoTextRowBinding = new LabelIconBinding(layout, titleText, iconView);
                        NewsCategoryViewHolder newsCategoryViewHolder = new NewsCategoryViewHolder(layout);
                        newsCategoryViewHolder.binding = twoTextRowBinding;
                        return newsCategoryViewHolder;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
            }
            case 10: {
                // Avatar, name, rank, count and divider are all required, checked in that order.
                View itemView = LayoutInflater.from(((ListStateHolder) this.host).activity).inflate(2131559034, viewGroup, false);
                int missingId = 2131362994;
                ShapeableImageView avatarView = (ShapeableImageView) ViewFinder.findOptionalView(itemView, 2131362994);
                if (avatarView != null) {
                    ConstraintLayout layout = (ConstraintLayout) itemView;
                    TextView nameText = (TextView) ViewFinder.findOptionalView(itemView, 2131363490);
                    if (nameText != null) {
                        TextView rankText = (TextView) ViewFinder.findOptionalView(itemView, 2131363653);
                        if (rankText != null) {
                            TextView countText = (TextView) ViewFinder.findOptionalView(itemView, 2131364829);
                            if (countText != null) {
                                View divider = ViewFinder.findOptionalView(itemView, 2131364847);
                                if (divider != null) {
                                    RowBinding binding = new RowBinding(layout, avatarView, layout, nameText, rankText, countText, divider);
                                    SimpleViewHolder simpleViewHolder = new SimpleViewHolder(layout);
                                    simpleViewHolder.binding = binding;
                                    return simpleViewHolder;
                                }
                                missingId = 2131364847;
                            } else {
                                missingId = 2131364829;
                            }
                        } else {
                            missingId = 2131363653;
                        }
                    } else {
                        missingId = 2131363490;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
            }
            case 11: {
                // Kind 1 builds the header, 2 the cover event, 3 the divider, and any other value
                // the plain event row, matching the JsonBean view types.
                todayHistoryActivity historyActivity = (todayHistoryActivity) this.host;
                RecyclerView.ViewHolder viewHolder;
                if (i != 1) {
                    // missingId and dividerMissingId start at ids used by the later checks and are
                    // overwritten in the branches, so each exception names the view that was
                    // absent.
                    int missingId = 2131364787;
                    int dividerMissingId = 2131364447;
                    if (i == 2) {
                        View itemView = LayoutInflater.from(historyActivity).inflate(2131559022, viewGroup, false);
                        TextView descText = (TextView) ViewFinder.findOptionalView(itemView, 2131362600);
                        if (descText != null) {
                            ConstraintLayout layout = (ConstraintLayout) itemView;
                            ImageView coverImage = (ImageView) ViewFinder.findOptionalView(itemView, 2131363631);
                            if (coverImage != null) {
                                TextView yearsText = (TextView) ViewFinder.findOptionalView(itemView, 2131364360);
                                if (yearsText != null) {
                                    TextView titleText = (TextView) ViewFinder.findOptionalView(itemView, 2131364447);
                                    if (titleText != null) {
                                        TextView typeText = (TextView) ViewFinder.findOptionalView(itemView, 2131364787);
                                        if (typeText != null) {
                                            RowBinding binding = new RowBinding(layout, descText, layout, coverImage, yearsText, titleText, typeText);
                                            HistoryCoverHolder historyCoverHolder = new HistoryCoverHolder(layout);
                                            viewHolder = historyCoverHolder;
                                            historyCoverHolder.binding = binding;
                                            return viewHolder;
                                        }
                                    } else {
                                        missingId = 2131364447;
                                    }
                                } else {
                                    missingId = 2131364360;
                                }
                            } else {
                                missingId = 2131363631;
                            }
                        } else {
                            missingId = 2131362600;
                        }
                        // Thrown for a cover layout with a missing view; when only the type text
                        // is missing, missingId keeps its starting value, which is that view's id.
                        throw new NullPointerException("Missing required view with ID: "
                                .concat(itemView.getResources().getResourceName(missingId)));
                    }
                    if (i == 3) {
                        View itemView = LayoutInflater.from(historyActivity).inflate(2131558857, viewGroup, false);
                        TextView titleText = (TextView) ViewFinder.findOptionalView(itemView, 2131364447);
                        if (titleText != null) {
                            // dividerMissingId starts at the title's id and moves to the line
                            // view's id once the title has been found.
                            dividerMissingId = 2131364848;
                            View divider = ViewFinder.findOptionalView(itemView, 2131364848);
                            if (divider != null) {
                                LinearLayout layout = (LinearLayout) itemView;
                                ActionHolder binding = new ActionHolder(layout, titleText, divider, 10);
                                HistoryDividerHolder historyDividerHolder = new HistoryDividerHolder(layout);
                                viewHolder = historyDividerHolder;
                                historyDividerHolder.binding = binding;
                                return viewHolder;
                            }
                        }
                        throw new NullPointerException("Missing required view with ID: "
                                .concat(itemView.getResources().getResourceName(dividerMissingId)));
                    }
                    View itemView = LayoutInflater.from(historyActivity).inflate(2131559021, viewGroup, false);
                    TextView descText = (TextView) ViewFinder.findOptionalView(itemView, 2131362600);
                    if (descText != null) {
                        ConstraintLayout layout = (ConstraintLayout) itemView;
                        TextView titleText = (TextView) ViewFinder.findOptionalView(itemView, 2131364447);
                        if (titleText != null) {
                            TextView typeText = (TextView) ViewFinder.findOptionalView(itemView, 2131364787);
                            if (typeText != null) {
                                // missingId still holds the type view's id if typeText is missing,
                                // and switches to the year view's id just before that last lookup.
                                missingId = 2131364931;
                                TextView yearText = (TextView) ViewFinder.findOptionalView(itemView, 2131364931);
                                if (yearText != null) {
                                    ActivityFunctionAddBinding binding = new ActivityFunctionAddBinding(layout, descText, layout, titleText, typeText, yearText, 27);
                                    HistoryEventHolder historyEventHolder = new HistoryEventHolder(layout);
                                    viewHolder = historyEventHolder;
                                    historyEventHolder.binding = binding;
                                    return viewHolder;
                                }
                            }
                        } else {
                            missingId = 2131364447;
                        }
                    } else {
                        missingId = 2131362600;
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
                }
                View itemView = LayoutInflater.from(historyActivity).inflate(2131558856, viewGroup, false);
                // The header layout needs no child views; only the inflated root is checked.
                if (itemView == null) {
                    throw new NullPointerException("rootView");
                }
                ConstraintLayout layout = (ConstraintLayout) itemView;
                viewHolder = new HeaderViewHolder(layout);
                return viewHolder;
            }
            case 12: {
                // Uses the same icon-row layout as the day label rows of type 27.
                BindingHolder binding = BindingHolder.inflateIconRowLayout(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                LinearLayout root = (LinearLayout) binding.primary;
                TodoItemViewHolder todoItemViewHolder = new TodoItemViewHolder(root);
                todoItemViewHolder.binding = binding;
                return todoItemViewHolder;
            }
            case 13: {
                // Uses the same item layout as the icon item rows of type 14, which inflate from
                // the OptionsScreen host field cast to Activity.
                DialogManager itemLayout = DialogManager.inflateItemLayout(LayoutInflater.from(((OptionSheet) this.host).context), viewGroup);
                ConstraintLayout root = (ConstraintLayout) itemLayout.primary;
                OptionItemHolder optionItemHolder = new OptionItemHolder(root);
                optionItemHolder.model = itemLayout;
                return optionItemHolder;
            }
            case 14: {
                DialogManager itemLayout = DialogManager.inflateItemLayout(
                        LayoutInflater.from((Activity) ((OptionsScreen) this.host).host), viewGroup);
                ConstraintLayout root = (ConstraintLayout) itemLayout.primary;
                ItemViewHolder2 itemViewHolder2 = new ItemViewHolder2(root);
                itemViewHolder2.item = itemLayout;
                return itemViewHolder2;
            }
            case 15: {
                View itemView = StringUtils.inflate(viewGroup, 2131559030, viewGroup, false);
                TranslateViewHolder translateViewHolder = new TranslateViewHolder(itemView);
                translateViewHolder.sourceText = (TextView) itemView.findViewById(2131364203);
                translateViewHolder.targetText = (TextView) itemView.findViewById(2131364506);
                return translateViewHolder;
            }
            case 16: {
                // Uses the same image-text layout as the group sort rows of type 23.
                ActionHolder imageText = ActionHolder.inflateImageText(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                LinearLayout root = (LinearLayout) imageText.payload;
                LibraryNameHolder libraryNameHolder = new LibraryNameHolder(root);
                libraryNameHolder.item = imageText;
                return libraryNameHolder;
            }
            case 17: {
                // Two text views are required; a missing first view keeps missingId at its id, and
                // a missing second view switches it.
                View inflate = LayoutInflater.from(((openSourceLibraryActivity) this.host).context).inflate(2131558979, viewGroup, false);
                int missingId = 2131363095;
                TextView firstText = (TextView) ViewFinder.findOptionalView(inflate, 2131363095);
                if (firstText != null) {
                    LinearLayout linearLayout = (LinearLayout) inflate;
                    TextView secondText = (TextView) ViewFinder.findOptionalView(inflate, 2131364447);
                    if (secondText != null) {
                        TwoTextRowBinding binding = new TwoTextRowBinding(linearLayout, linearLayout, firstText, secondText);
                        ModelViewHolder modelViewHolder = new ModelViewHolder(linearLayout);
                        modelViewHolder.item = binding;
                        return modelViewHolder;
                    }
                    missingId = 2131364447;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            }
            case 18: {
                // Divider, icon and title are required, checked in that order.
                View inflate = LayoutInflater.from(((OptionsScreen) this.host).context).inflate(2131558970, viewGroup, false);
                int missingId = 2131362629;
                View divider = ViewFinder.findOptionalView(inflate, 2131362629);
                if (divider != null) {
                    missingId = 2131362994;
                    ImageView iconView = (ImageView) ViewFinder.findOptionalView(inflate, 2131362994);
                    if (iconView != null) {
                        ConstraintLayout layout = (ConstraintLayout) inflate;
                        TextView titleText = (TextView) ViewFinder.findOptionalView(inflate, 2131364447);
                        if (titleText != null) {
                            app.widget.holder.ComponentHolder componentHolder = new app.widget.holder.ComponentHolder(layout, divider, iconView, layout, titleText, 20);
                            OptionViewHolder optionViewHolder = new OptionViewHolder(layout);
                            optionViewHolder.bindings = componentHolder;
                            return optionViewHolder;
                        }
                        missingId = 2131364447;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            }
            case 19: {
                // Kind 0, the app rows, gets the layout with icon, title, subtitle and expand
                // arrow; kind 1, the activity rows, gets the layout with title, full name and
                // launch icon.
                LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
                RecyclerView.ViewHolder viewHolder;
                if (i == 0) {
                    View inflate = from.inflate(2131558862, viewGroup, false);
                    ActivityItemHolder activityItemHolder = new ActivityItemHolder(inflate);
                    viewHolder = activityItemHolder;
                    activityItemHolder.iconView = (ShapeableImageView) inflate.findViewById(2131361957);
                    activityItemHolder.titleView = (TextView) inflate.findViewById(2131361958);
                    activityItemHolder.subtitleView = (TextView) inflate.findViewById(2131361959);
                    activityItemHolder.checkView = (ImageView) inflate.findViewById(2131361969);
                } else {
                    View inflate = from.inflate(2131558861, viewGroup, false);
                    AppItemHolder appItemHolder = new AppItemHolder(inflate);
                    viewHolder = appItemHolder;
                    appItemHolder.titleView = (TextView) inflate.findViewById(2131361917);
                    appItemHolder.versionView = (TextView) inflate.findViewById(2131361918);
                    appItemHolder.iconView = (ImageView) inflate.findViewById(2131363644);
                }
                return viewHolder;
            }
            case 20: {
                // App picker rows are built by DownloadSession.inflateImageItem, whose owner field
                // is the row's root.
                DownloadSession imageItem = DownloadSession.inflateImageItem(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                ConstraintLayout root = (ConstraintLayout) imageItem.owner;
                AppPickerHolder appPickerHolder = new AppPickerHolder(root);
                appPickerHolder.binding = imageItem;
                return appPickerHolder;
            }
            case 21: {
                // Nine child views are required; the first four set missingId before their lookup
                // and the rest set it in else branches, so either way the message names the first
                // missing one.
                View itemView = StringUtils.inflate(viewGroup, 2131559011, viewGroup, false);
                int missingId = 2131362114;
                ImageView firstImage = (ImageView) ViewFinder.findOptionalView(itemView, 2131362114);
                if (firstImage != null) {
                    missingId = 2131362387;
                    TextView firstText = (TextView) ViewFinder.findOptionalView(itemView, 2131362387);
                    if (firstText != null) {
                        missingId = 2131362392;
                        TextView secondText = (TextView) ViewFinder.findOptionalView(itemView, 2131362392);
                        if (secondText != null) {
                            missingId = 2131362488;
                            TextView thirdText = (TextView) ViewFinder.findOptionalView(itemView, 2131362488);
                            if (thirdText != null) {
                                ConstraintLayout layout = (ConstraintLayout) itemView;
                                TextView fourthText = (TextView) ViewFinder.findOptionalView(itemView, 2131363303);
                                if (fourthText != null) {
                                    TextView fifthText = (TextView) ViewFinder.findOptionalView(itemView, 2131364434);
                                    if (fifthText != null) {
                                        TextView sixthText = (TextView) ViewFinder.findOptionalView(itemView, 2131364655);
                                        if (sixthText != null) {
                                            ImageView secondImage = (ImageView) ViewFinder.findOptionalView(itemView, 2131364826);
                                            if (secondImage != null) {
                                                TextView seventhText = (TextView) ViewFinder.findOptionalView(itemView, 2131364827);
                                                if (seventhText != null) {
                                                    ActivityDownloadBinding binding = new ActivityDownloadBinding(layout, firstImage, firstText, secondText, thirdText,
                                                            layout, fourthText, fifthText, sixthText, secondImage, seventhText);
                                                    SuggestionViewHolder suggestionViewHolder = new SuggestionViewHolder(layout);
                                                    suggestionViewHolder.binding = binding;
                                                    return suggestionViewHolder;
                                                }
                                                missingId = 2131364827;
                                            } else {
                                                missingId = 2131364826;
                                            }
                                        } else {
                                            missingId = 2131364655;
                                        }
                                    } else {
                                        missingId = 2131364434;
                                    }
                                } else {
                                    missingId = 2131363303;
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
            }
            case 22: {
                // Six views are required, checked in order: divider, two texts, the radio button
                // and two more texts.
                View itemView = LayoutInflater.from(((rechargeActivity) this.host).context).inflate(2131559035, viewGroup, false);
                int missingId = 2131362629;
                View divider = ViewFinder.findOptionalView(itemView, 2131362629);
                if (divider != null) {
                    missingId = 2131363095;
                    TextView firstText = (TextView) ViewFinder.findOptionalView(itemView, 2131363095);
                    if (firstText != null) {
                        missingId = 2131363447;
                        TextView secondText = (TextView) ViewFinder.findOptionalView(itemView, 2131363447);
                        if (secondText != null) {
                            missingId = 2131363751;
                            RadioButton radioButton = (RadioButton) ViewFinder.findOptionalView(itemView, 2131363751);
                            if (radioButton != null) {
                                missingId = 2131364445;
                                TextView thirdText = (TextView) ViewFinder.findOptionalView(itemView, 2131364445);
                                if (thirdText != null) {
                                    missingId = 2131364447;
                                    TextView titleText = (TextView) ViewFinder.findOptionalView(itemView, 2131364447);
                                    if (titleText != null) {
                                        ConstraintLayout layout = (ConstraintLayout) itemView;
                                        CompositeBinding binding = new CompositeBinding(layout, divider, firstText, secondText, radioButton, thirdText, titleText, 24);
                                        RecordHolder recordHolder = new RecordHolder(layout);
                                        recordHolder.binding = binding;
                                        return recordHolder;
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
            }
            case 23: {
                ActionHolder imageText = ActionHolder.inflateImageText(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                LinearLayout root = (LinearLayout) imageText.payload;
                EditorViewHolder editorViewHolder = new EditorViewHolder(root);
                editorViewHolder.binding = imageText;
                return editorViewHolder;
            }
            case 24: {
                // Uses the same card layout as the favourite website rows of type 7.
                DialogManager cardLayout = DialogManager.inflateCardLayout(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                LinearLayout root = (LinearLayout) cardLayout.primary;
                SiteViewHolder siteViewHolder = new SiteViewHolder(root);
                siteViewHolder.helper = cardLayout;
                return siteViewHolder;
            }
            case 25: {
                // Button, message, status, time and name views are all required before the holder
                // is built.
                View itemView = StringUtils.inflate(viewGroup, 2131559015, viewGroup, false);
                int missingId = 2131362065;
                MaterialButton materialButton = (MaterialButton) ViewFinder.findOptionalView(itemView, 2131362065);
                if (materialButton != null) {
                    missingId = 2131364559;
                    TextView messageText = (TextView) ViewFinder.findOptionalView(itemView, 2131364559);
                    if (messageText != null) {
                        missingId = 2131364591;
                        TextView statusText = (TextView) ViewFinder.findOptionalView(itemView, 2131364591);
                        if (statusText != null) {
                            missingId = 2131364607;
                            TextView timeText = (TextView) ViewFinder.findOptionalView(itemView, 2131364607);
                            if (timeText != null) {
                                missingId = 2131364617;
                                TextView nameText = (TextView) ViewFinder.findOptionalView(itemView, 2131364617);
                                if (nameText != null) {
                                    LinearLayout layout = (LinearLayout) itemView;
                                    DownloadSession downloadSession = new DownloadSession(layout, materialButton, messageText, statusText, timeText, nameText);
                                    TaskViewHolder taskViewHolder = new TaskViewHolder(layout);
                                    taskViewHolder.binding = downloadSession;
                                    return taskViewHolder;
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
            }
            case 26: {
                // Built by TrackSelectionHelper.inflate with the host activity's context.
                TrackSelectionHelper binding = TrackSelectionHelper.inflate(LayoutInflater.from(((UserWebsiteActivity) this.host).context), viewGroup);
                ConstraintLayout root = (ConstraintLayout) binding.primaryIds;
                UserWebsiteViewHolder userWebsiteViewHolder = new UserWebsiteViewHolder(root);
                userWebsiteViewHolder.binding = binding;
                return userWebsiteViewHolder;
            }
            case 27: {
                BindingHolder binding = BindingHolder.inflateIconRowLayout(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                LinearLayout root = (LinearLayout) binding.primary;
                DayLabelHolder dayLabelHolder = new DayLabelHolder(root);
                dayLabelHolder.binding = binding;
                return dayLabelHolder;
            }
            case 28: {
                // Same layout and view ids as the type 2 sound rows, stored in a NoiseCardHolder.
                View itemView = StringUtils.inflate(viewGroup, 2131559052, viewGroup, false);
                NoiseCardHolder noiseCardHolder = new NoiseCardHolder(itemView);
                noiseCardHolder.cover = (CardView) itemView.findViewById(2131362305);
                noiseCardHolder.icon = (ImageView) itemView.findViewById(2131363221);
                noiseCardHolder.title = (TextView) itemView.findViewById(2131364576);
                noiseCardHolder.progress = (ProgressBar) itemView.findViewById(2131362637);
                return noiseCardHolder;
            }
            default: {
                // Any viewType not handled above gets the single-text history row.
                View itemView = StringUtils.inflate(viewGroup, 2131558867, viewGroup, false);
                VideoAudioViewHolder videoAudioViewHolder = new VideoAudioViewHolder(itemView);
                videoAudioViewHolder.textView = (TextView) itemView.findViewById(2131362828);
                return videoAudioViewHolder;
            }
        }
    }
}
