/*
 * Handles clicks for many list rows and buttons through one listener whose integer kind picks the
 * branch to run. Each branch casts target and payload to the types that branch expects, so a
 * listener built with a kind that does not match its objects fails with ClassCastException only
 * when clicked. Most branches open an activity, usually urlBrowseActivity with a "url" and "title"
 * extra for a page or a Bing search. Others copy text to the clipboard, save or select data on the
 * host screen, or toggle playback. Several start a background thread after launching, and the
 * launch does not wait for it. The three fields are set once in the constructor, but branches
 * change state held by the host objects they reach.
 */
package app.adapter;

import app.cache2.ClickAction;

import app.GlideRequestFragment;
import app.ThemedActivity;


import app.browse.BrowseWebViewClient;

import util.ActivityCallback;

import app.catalog.ToolCatalog;

import app.dialog.AlertDialogBuilder;

import callbacks.ResponseDispatcher;

import app.favor.ui.FavorListFragment;

import app.gallery.BrowsePagerAdapter;

import app.habit.DialogClickListener2;
import app.habit.HabitDateClickListener;
import app.habit.HabitTodoAdapter;

import app.home.FunctionAdapter;
import app.home.RankFragment;

import app.image.BitmapUtils;

import app.listeners.TextEntry;

import app.library.CategoryItem;
import app.library.ContentAdapter;
import app.library.LibraryAdapter;
import app.library.WebsiteTabFragment;

import app.list.ToolboxAdapter;

import app.text.EditTextUtil;

import app.adapter2.MultiTypeAdapter;

import app.news.NewsFragment;
import app.news.NewsItem;

import news60s.News60sData;

import app.ui3.DialogManager;

import app.download.ui.PhotoGridAdapter;
import app.download.ui.PhotoViewHolder;

import app.ranking.RankAdapter;
import app.ranking.RankItem;

import app.searchresult.SearchEntry;

import galtazo.GaltaZoEntry;

import sync.SyncRequest;
import sync.SyncTask;

import app.namecheck.ActivityActionRunnable;

import app.text.UrlBuilder;


import app.uitask.BoxOfficeItem;
import app.uitask.UiTaskRunnable;

import app.update.DialogClickListener;

import app.ui.longclick.ListStateHolder;

import app.util.ActivityUtil;
import app.util.AppUtils;


import app.worldclock.WorldClockCityAdapter;
import app.worldclock.WorldClockCityItem;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.toolbox.R;
import com.elderex.toolbox.browse.musicBrowseActivity;
import com.elderex.toolbox.browse.pictureBrowser.galleryPicturesBrowseActivity;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.browse.videoBrowseActivity;
import com.elderex.toolbox.database.MyFavor;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.database.WheelData;
import com.elderex.toolbox.database.WorldClockCity;
import com.elderex.toolbox.entity.BradaLiaInfo;
import com.elderex.toolbox.entity.bigcard;
import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.entity.function;
import com.elderex.toolbox.entity.user;
import com.elderex.toolbox.functions.floatingmonitor.FloatingMonitorService;
import com.elderex.toolbox.functions.habit.HabitDetailActivity;
import com.elderex.toolbox.functions.heartrate.HeartRateRecord;
import com.elderex.toolbox.functions.heartrate.HeartResultActivity;
import com.elderex.toolbox.functions.heartrate.heartActivity;
import com.elderex.toolbox.functions.movieboxoffice.MovieBoxOfficeActivity;
import com.elderex.toolbox.functions.news60s.News60sActivity;
import com.elderex.toolbox.functions.textReg.BradaLiaActivity;
import com.elderex.toolbox.functions.websiteAudit.WebsiteAuditDetailActivity;
import com.elderex.toolbox.functions.wheel.WheelListActivity;
import com.elderex.toolbox.functions.worldclock.AddWorldClockCityActivity;
import com.elderex.toolbox.layout.LayoutSelectorActivity;
import com.elderex.toolbox.main.favor.FunctionAddActivity;
import com.elderex.toolbox.main.library.rank.UserPostActivity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.litepal.LitePal;

/**
 * Click listener shared by many list items; {@code kind} selects the action taken
 * on {@code target} with the clicked {@code payload}.
 */
public final class ClickHandler implements View.OnClickListener {

    /**
     * Object the branch acts through, such as an adapter, activity, service or web view client;
     * most branches cast it and then read its host, owner or context field to reach the screen.
     */
    public final Object target;

    /**
     * Clicked item data for the branch, such as a database row, list entry, date, URL string,
     * image view or view holder; its expected type is fixed by kind.
     */
    public final Object payload;

    /**
     * Branch selector: values 0 to 28 each have a case, and any other value runs the default
     * branch, which opens a downloaded video from the gallery pager.
     */
    public final int kind;

    /**
     * Stores the three values as given, with no checks; a mismatched kind, target and payload only
     * shows up later as a cast failure in onClick.
     */
    public ClickHandler(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Every case returns as soon as it has acted, so no case falls through into the next one.
     */
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Kind 0 opens the audit detail screen for a website; when the adapter has no host
                // listener, the click is ignored.
                AuditRefreshListener listener = (AuditRefreshListener) ((app.adapter.MultiTypeAdapter) this.target).host;
                if (listener != null) {
                    Context context = listener.activity;
                    context.getClass();
                    // The Website row travels as the "website" extra, so the detail activity has
                    // to read it back under that same key.
                    Intent intent = new Intent(context, (Class<?>) WebsiteAuditDetailActivity.class);
                    intent.putExtra("website", (Website) this.payload);
                    context.startActivity(intent);
                    return;
                }
                return;
            case 1:
                ((app.listeners.MultiTypeAdapter) this.target).getClass();
                // Kind 1 copies a site's title and description, joined by a newline, to the
                // clipboard with a fixed label and then confirms with a toast.
                TextEntry info = (TextEntry) this.payload;
                // Title and description are joined with a newline and placed on the clipboard as plain
                // text.
                String joined = UrlBuilder.join(info.title, "\n", info.description);
                // The clicked view's own context supplies the clipboard service and the toast, so
                // the adapter passed as target is never used beyond its cast.
                Context siteContext = view.getContext();
                ((ClipboardManager) siteContext.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("网站综合信息", joined));
                AppUtils.showFadingToast(siteContext, "已复制到剪贴板");
                return;
            case 2:
                ((FloatingMonitorService) this.target).removeMonitor((String) this.payload);
                return;
            case 3:
                // Kind 3 opens the wheel list's edit dialog for the clicked wheel; nothing happens
                // when the adapter has no callback in extra.
                ActivityCallback activityCallback = (ActivityCallback) ((MultiTypeAdapter) this.target).extra;
                if (activityCallback != null) {
                    WheelListActivity wheelListActivity = (WheelListActivity) activityCallback.target;
                    wheelListActivity.getClass();
                    WheelData wheelData = (WheelData) this.payload;
                    String title = wheelData.getTitle();
                    String[] itemList = wheelData.getItemList();
                    // Items are joined with single spaces: ["a","b","c"] gives "a b c", one item
                    // gives just that item, and an empty array gives "".
                    StringBuilder sb = new StringBuilder();
                    if (itemList.length > 0) {
                        sb.append(itemList[0]);
                        for (int i = 1; i < itemList.length; i++) {
                            sb.append(" ");
                            sb.append(itemList[i]);
                        }
                    }
                    // The dialog gets the wheel's title, the joined items, a false flag and the
                    // WheelData object itself, so the dialog can update that same row.
                    wheelListActivity.showEditDialog("编辑清单", title, sb.toString(), false, wheelData);
                    return;
                }
                return;
            case 4:
                ((app.listeners.MultiTypeAdapter) this.target).getClass();
                GaltaZoEntry galtaZoEntry = (GaltaZoEntry) this.payload;
                String entryText = galtaZoEntry.word + ": " + galtaZoEntry.meaning;
                Context slangContext = view.getContext();
                ((ClipboardManager) slangContext.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("网络用语", entryText));
                AppUtils.showFadingToast(slangContext, "已复制到剪贴板");
                return;
            case 5:
                // Kind 5 adds the picked city to the saved world clocks; when the adapter has no
                // activity, the click does nothing.
                AddWorldClockCityActivity addWorldClockCityActivity = ((WorldClockCityAdapter) this.target).activity;
                if (addWorldClockCityActivity != null) {
                    WorldClockCityItem worldClockCityItem = (WorldClockCityItem) this.payload;
                    String cityName = worldClockCityItem.name;
                    // City names act as a unique key: if a row with this name already exists, a
                    // toast is shown and nothing is saved.
                    if (!LitePal.where("cityName = ?", cityName).find(WorldClockCity.class).isEmpty()) {
                        AppUtils.showFadingToast(addWorldClockCityActivity.self, "该城市已添加");
                        return;
                    }
                    // The new city goes to the end of the list. With stored sort orders 1, 3 and 2
                    // the loop finds 3 and saves 4, and with no rows yet the max stays 0 and the
                    // city gets 1.
                    int maxOrder = 0;
                    for (WorldClockCity worldClockCity : LitePal.findAll(WorldClockCity.class, new long[0])) {
                        if (worldClockCity.getSortOrder() > maxOrder) {
                            maxOrder = worldClockCity.getSortOrder();
                        }
                    }
                    new WorldClockCity(cityName, worldClockCityItem.timeZoneId, worldClockCityItem.offset, false, maxOrder + 1).save();
                    AppUtils.showFadingToast(addWorldClockCityActivity.self, "已添加 ".concat(cityName));
                    // Closing the add screen after saving returns the user to the previous screen.
                    addWorldClockCityActivity.finish();
                    return;
                }
                return;
            case 6:
                ((app.adapter.MultiTypeAdapter) this.target).getClass();
                // Kind 6 runs a Bing search for a box-office title. Uri.encode escapes the name,
                // so "A B" becomes "A%20B", and the raw name is used as the page title.
                Context movieContext = (MovieBoxOfficeActivity) ((app.adapter.MultiTypeAdapter) this.target).host;
                Intent movieIntent = new Intent(movieContext, (Class<?>) urlBrowseActivity.class);
                BoxOfficeItem uiTaskEntry = (BoxOfficeItem) this.payload;
                movieIntent.putExtra("url", "https://cn.bing.com/search?q=" + Uri.encode(uiTaskEntry.name) + "&form=QBLH");
                movieIntent.putExtra("title", uiTaskEntry.name);
                movieContext.startActivity(movieIntent);
                return;
            case 7:
                // Kind 7 makes the clicked entry the selected layout; it stores the name on both
                // the activity and the adapter's extra, then redraws every row so the adapter can
                // reflect the new choice.
                ActivityCallback layoutCallback = (ActivityCallback) ((MultiTypeAdapter) this.target).host;
                if (layoutCallback != null) {
                    String layoutName = ((SearchEntry) this.payload).title;
                    LayoutSelectorActivity layoutSelectorActivity = (LayoutSelectorActivity) layoutCallback.target;
                    layoutSelectorActivity.defaultLayoutName = layoutName;
                    MultiTypeAdapter layoutAdapter = layoutSelectorActivity.adapter;
                    layoutAdapter.extra = layoutName;
                    layoutAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 8:
                RankAdapter rankAdapter = (RankAdapter) this.target;
                rankAdapter.getClass();
                Intent rankIntent = new Intent((Context) rankAdapter.context, (Class<?>) urlBrowseActivity.class);
                RankItem rankItem = (RankItem) this.payload;
                rankIntent.putExtra("url", "https://www.bing.com/search?q=" + Uri.encode(rankItem.title));
                rankIntent.putExtra("title", rankItem.title);
                view.getContext().startActivity(rankIntent);
                return;
            case 9:
                ToolboxAdapter toolboxAdapter = (ToolboxAdapter) this.target;
                toolboxAdapter.getClass();
                // Kind 9 requires the clicked view to be a CheckBox. Its checked state is read
                // after the click has toggled it, so checking adds the function title to the
                // activity's existingNames and unchecking removes it.
                boolean isChecked = ((CheckBox) view).isChecked();
                function selectedFunction = (function) this.payload;
                FunctionAddActivity functionAddActivity = (FunctionAddActivity) toolboxAdapter.host;
                if (isChecked) {
                    functionAddActivity.existingNames.add(selectedFunction.getTitle());
                    return;
                } else {
                    functionAddActivity.existingNames.remove(selectedFunction.getTitle());
                    return;
                }
            case 10:
                // Kind 10 opens a saved favorite's URL under its name, using the favorites
                // fragment's context.
                ToolboxAdapter favorAdapter = (ToolboxAdapter) this.target;
                favorAdapter.getClass();
                FavorListFragment favorListFragment = (FavorListFragment) favorAdapter.host;
                Intent favorIntent = new Intent(favorListFragment.context, (Class<?>) urlBrowseActivity.class);
                MyFavor myFavor = (MyFavor) this.payload;
                favorIntent.putExtra("title", myFavor.getName());
                favorIntent.putExtra("url", myFavor.getWebsiteUrl());
                favorListFragment.context.startActivity(favorIntent);
                // After the page is launched, UiTaskRunnable kind 18 runs on a new thread with the
                // adapter and the favorite.
                new Thread(new UiTaskRunnable(18, favorAdapter, myFavor)).start();
                return;
            case 11:
                // Kinds 11, 14 and 16 resolve a function title to an intent through ToolCatalog; a
                // null intent means no screen is opened.
                app.membership.FunctionAdapter functionListAdapter = (app.membership.FunctionAdapter) this.target;
                functionListAdapter.getClass();
                String functionTitle = ((function) this.payload).getTitle();
                Context listContext = functionListAdapter.context;
                Intent functionIntent = ToolCatalog.createFunctionIntent(listContext, functionTitle);
                if (functionIntent != null) {
                    listContext.startActivity(functionIntent);
                    return;
                }
                return;
            case 12:
                // Kind 12 checks in a habit on the clicked date; when the adapter has no auxiliary
                // bridge, the click does nothing.
                app.dialog.DialogClickListener hostBridge = (app.dialog.DialogClickListener) ((HabitTodoAdapter) this.target).auxiliary;
                if (hostBridge != null) {
                    HabitDetailActivity habitDetailActivity = (HabitDetailActivity) hostBridge.target;
                    habitDetailActivity.getClass();
                    Calendar today = Calendar.getInstance();
                    Calendar selectedDay = Calendar.getInstance();
                    Date date = (Date) this.payload;
                    selectedDay.setTime(date);
                    // The date is compared with the current moment, so any time later than now is
                    // rejected with a toast and no dialog opens.
                    if (selectedDay.after(today)) {
                        AppUtils.showFadingToast(habitDetailActivity, "不能打卡未来日期");
                        return;
                    } else {
                        boolean checkedIn = ActivityUtil.hasCheckIn(habitDetailActivity.habit, date);
                        float progress = ActivityUtil.getProgress(habitDetailActivity.habit, date);
                        String dateText = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(date);
                        // Habits with a custom target ask for an amount: a numeric-only field,
                        // with the formatted date and the habit's unit shown next to it.
                        if (habitDetailActivity.habit.isHasCustomTarget()) {
                            View dialogView = habitDetailActivity.getLayoutInflater().inflate(2131558781, null);
                            AppCompatEditText amountInput = (AppCompatEditText) dialogView.findViewById(R.id.dialog_edit);
                            TextView unitView = (AppCompatTextView) dialogView.findViewById(R.id.unit_textview);
                            TextView dateView = (AppCompatTextView) dialogView.findViewById(R.id.date_textview);
                            amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                            dateView.setText(dateText);
                            unitView.setText(habitDetailActivity.habit.getUnit());
                            if (checkedIn) {
                                // An existing check-in fills the field with its progress cut to an
                                // int, so 2.7 shows as "2".
                                amountInput.setText(String.valueOf((int) progress));
                            }
                            AlertDialogBuilder amountDialog = new AlertDialogBuilder(habitDetailActivity, 0).setTitle(habitDetailActivity.habit.getName() + " 打卡").setView(dialogView);
                            amountDialog.setPositiveButton("确定", new DialogClickListener2(habitDetailActivity, amountInput, date, 0));
                            amountDialog.setNegativeButton("取消", new DialogClickListener(1));
                            amountDialog.create().show();
                            // The field is given focus at once, and UiTaskRunnable kind 29 is
                            // posted on it after 200 ms, once the dialog has been shown.
                            amountInput.requestFocus();
                            amountInput.postDelayed(new UiTaskRunnable(29, habitDetailActivity, amountInput), 200L);
                            return;
                        }
                        // Habits without a custom target get a yes/no dialog. Its text asks to
                        // cancel the record if the date is already checked in, or to confirm
                        // completion if not, and HabitDateClickListener receives that same
                        // checkedIn flag.
                        String prefix = checkedIn ? "是否取消 " : "确认完成 ";
                        String messageEnd = checkedIn ? " 的打卡记录？" : " 的打卡？";
                        String message = UrlBuilder.concat(prefix, dateText, messageEnd);
                        AlertDialogBuilder confirmDialog = new AlertDialogBuilder(habitDetailActivity, 0).setTitle(habitDetailActivity.habit.getName());
                        confirmDialog.params.message = message;
                        confirmDialog.setPositiveButton("确定", new HabitDateClickListener(habitDetailActivity, checkedIn, date));
                        confirmDialog.setNegativeButton("取消", null);
                        confirmDialog.show();
                        return;
                    }
                }
                return;
            case 13:
                // Kind 13 shows the clicked info on the activity and redraws the list. Clicking
                // the entry that is already shown, as judged by equals, does nothing.
                app.adapter.MultiTypeAdapter request = (app.adapter.MultiTypeAdapter) this.target;
                BradaLiaActivity bradaLiaActivity = (BradaLiaActivity) request.host;
                BradaLiaInfo currentInfo = bradaLiaActivity.currentInfo;
                BradaLiaInfo selectedInfo = (BradaLiaInfo) this.payload;
                if (!selectedInfo.equals(currentInfo)) {
                    bradaLiaActivity.showInfo(selectedInfo);
                    request.notifyDataSetChanged();
                    return;
                }
                return;
            case 14:
                // Kind 14 opens a ranked function by its title from the rank fragment's context.
                RankFragment rankFragment = (RankFragment) ((ToolboxAdapter) this.target).host;
                Intent rankFunctionIntent = ToolCatalog.createFunctionIntent(rankFragment.context, ((function) this.payload).getTitle());
                if (rankFunctionIntent != null) {
                    rankFragment.context.startActivity(rankFunctionIntent);
                    return;
                }
                return;
            case 15:
                // Kind 15 handles a big card by its type string. A "website" card opens its URL
                // with an empty title, started from the adapter's fragment.
                FunctionAdapter bigCardAdapter = (FunctionAdapter) this.target;
                bigCardAdapter.getClass();
                bigcard card = (bigcard) this.payload;
                boolean isWebsite = card.getType().equals("website");
                Context cardContext = bigCardAdapter.activity;
                if (isWebsite) {
                    Intent cardIntent = new Intent(cardContext, (Class<?>) urlBrowseActivity.class);
                    cardIntent.putExtra("url", card.getUrl());
                    cardIntent.putExtra("title", "");
                    bigCardAdapter.fragment.startActivity(cardIntent);
                    return;
                }
                // For a "function" card, the card's url field holds the function title that is
                // passed to ToolCatalog.
                if (card.getType().equals("function")) {
                    Intent cardFunctionIntent = ToolCatalog.createFunctionIntent(cardContext, card.getUrl());
                    if (cardFunctionIntent != null) {
                        cardContext.startActivity(cardFunctionIntent);
                        return;
                    }
                    return;
                }
                // Cards of any other type are ignored.
                return;
            case 16:
                // Kind 16 opens a function from the home list.
                FunctionAdapter functionAdapter = (FunctionAdapter) this.target;
                functionAdapter.getClass();
                function clickedFunction = (function) this.payload;
                Context recentContext = functionAdapter.activity;
                Intent recentIntent = ToolCatalog.createFunctionIntent(recentContext, clickedFunction.getTitle());
                if (recentIntent != null) {
                    recentContext.startActivity(recentIntent);
                }
                // ActivityActionRunnable kind 5 runs on a new thread even when no intent was found
                // and nothing was opened.
                new Thread(new ActivityActionRunnable(5, functionAdapter, clickedFunction)).start();
                return;
            case 17:
                // Kind 17 opens the heart-rate result screen with the record's rate as the
                // "heartRate" extra.
                app.adapter.MultiTypeAdapter heartRequest = (app.adapter.MultiTypeAdapter) this.target;
                heartRequest.getClass();
                Context heartContext = (heartActivity) heartRequest.host;
                Intent heartIntent = new Intent(heartContext, (Class<?>) HeartResultActivity.class);
                heartIntent.putExtra("heartRate", ((HeartRateRecord) this.payload).getHeartRate());
                heartContext.startActivity(heartIntent);
                return;
            case 18:
                ((app.adapter.MultiTypeAdapter) this.target).getClass();
                // Kind 18 opens a news link; an item with a null or empty URL is ignored.
                NewsItem newsItem = (NewsItem) this.payload;
                String rawUrl = newsItem.url;
                if (rawUrl == null || rawUrl.isEmpty()) {
                    return;
                }
                NewsFragment newsFragment = (NewsFragment) ((app.adapter.MultiTypeAdapter) this.target).host;
                newsFragment.getClass();
                String sourceUrl = newsItem.url;
                // Protocol-relative and scheme-less links are turned into https URLs.
                String normalizedUrl;
                if (sourceUrl == null || sourceUrl.isEmpty()) {
                    normalizedUrl = "";
                } else if (sourceUrl.startsWith("//")) {
                    normalizedUrl = "https:".concat(sourceUrl);
                } else {
                    normalizedUrl = (sourceUrl.startsWith("http://") || sourceUrl.startsWith("https://")) ? sourceUrl : "https://".concat(sourceUrl);
                }
                // The original and normalized URLs are both printed to standard output.
                PrintStream printStream = System.out;
                printStream.println("原始URL: " + sourceUrl);
                printStream.println("规范化URL: " + normalizedUrl);
                Context newsContext = newsFragment.getContext();
                Intent newsIntent = new Intent(newsContext, (Class<?>) urlBrowseActivity.class);
                newsIntent.putExtra("url", normalizedUrl);
                newsIntent.putExtra("title", newsItem.title);
                // The browser is started through the fragment, while the intent is built with the
                // fragment's context.
                newsFragment.startActivity(newsIntent);
                return;
            case 19:
                // Kind 19 opens a library website and then runs ActivityActionRunnable kind 13 on
                // a new thread with the adapter and the website.
                LibraryAdapter libraryAdapter = (LibraryAdapter) this.target;
                libraryAdapter.getClass();
                WebsiteTabFragment websiteTabFragment = libraryAdapter.owner;
                Intent websiteIntent = new Intent(websiteTabFragment.context, (Class<?>) urlBrowseActivity.class);
                Website website = (Website) this.payload;
                websiteIntent.putExtra("title", website.getWebsiteTitle());
                websiteIntent.putExtra("url", website.getWebsiteURL());
                websiteTabFragment.context.startActivity(websiteIntent);
                new Thread(new ActivityActionRunnable(13, libraryAdapter, website)).start();
                return;
            case 20:
                // Kind 20 keeps at most one category selected: it clears every category's flag,
                // marks the clicked one, and redraws the list. Clicking the category that is
                // already selected does nothing.
                LibraryAdapter categoryAdapter = (LibraryAdapter) this.target;
                categoryAdapter.getClass();
                CategoryItem categoryItem = (CategoryItem) this.payload;
                if (!categoryItem.selected) {
                    WebsiteTabFragment tabFragment = categoryAdapter.owner;
                    Iterator it = tabFragment.categories.iterator();
                    while (it.hasNext()) {
                        ((CategoryItem) it.next()).selected = false;
                    }
                    categoryItem.selected = true;
                    categoryAdapter.notifyDataSetChanged();
                    ((SwipeRefreshLayout) tabFragment.binding.avatarImage).setRefreshing(true);
                    tabFragment.loadWebsites(false);
                    return;
                }
                return;
            case 21:
                // Kind 21 opens a content website and then runs ActivityActionRunnable kind 14 on
                // a new thread.
                ContentAdapter contentAdapter = (ContentAdapter) this.target;
                contentAdapter.getClass();
                GlideRequestFragment glideRequestFragment = contentAdapter.fragment;
                Intent contentIntent = new Intent(glideRequestFragment.context, (Class<?>) urlBrowseActivity.class);
                Website contentWebsite = (Website) this.payload;
                contentIntent.putExtra("title", contentWebsite.getWebsiteTitle());
                contentIntent.putExtra("url", contentWebsite.getWebsiteURL());
                glideRequestFragment.context.startActivity(contentIntent);
                new Thread(new ActivityActionRunnable(14, contentAdapter, contentWebsite)).start();
                return;
            case 22:
                ((app.adapter.MultiTypeAdapter) this.target).getClass();
                // Kind 22 runs a Bing search for a 60-second news line, escaped with Uri.encode,
                // and uses the line itself as the page title.
                Context news60sContext = (News60sActivity) ((app.adapter.MultiTypeAdapter) this.target).host;
                Intent news60sIntent = new Intent(news60sContext, (Class<?>) urlBrowseActivity.class);
                News60sData news60sData = (News60sData) this.payload;
                news60sIntent.putExtra("url", "https://cn.bing.com/search?q=" + Uri.encode(news60sData.text) + "&form=QBLH");
                news60sIntent.putExtra("title", news60sData.text);
                news60sContext.startActivity(news60sIntent);
                return;
            case 23:
                // Kind 23 opens a website card through the adapter's listener context and then
                // runs ActivityActionRunnable kind 23 on a new thread.
                app.calorie.MultiTypeAdapter websiteCardAdapter = (app.calorie.MultiTypeAdapter) this.target;
                websiteCardAdapter.getClass();
                Context cardAdapterContext = websiteCardAdapter.listener;
                Intent siteIntent = new Intent(cardAdapterContext, (Class<?>) urlBrowseActivity.class);
                Website cardWebsite = (Website) this.payload;
                siteIntent.putExtra("title", cardWebsite.getWebsiteTitle());
                siteIntent.putExtra("url", cardWebsite.getWebsiteUrl());
                cardAdapterContext.startActivity(siteIntent);
                new Thread(new ActivityActionRunnable(23, websiteCardAdapter, cardWebsite)).start();
                return;
            case 24:
                // Kind 24 opens the posts screen for the clicked user, passing the user's id as
                // "userId".
                ToolboxAdapter userAdapter = (ToolboxAdapter) this.target;
                userAdapter.getClass();
                ListStateHolder listStateHolder = (ListStateHolder) userAdapter.host;
                Intent userIntent = new Intent(listStateHolder.context, (Class<?>) UserPostActivity.class);
                userIntent.putExtra("userId", ((user) this.payload).getUserId());
                listStateHolder.startActivity(userIntent);
                return;
            case 25:
                // Kind 25 previews the photo grid from the clicked holder's position, working on a
                // copy of the adapter's items so the adapter's own list is not changed.
                PhotoGridAdapter photoGridAdapter = (PhotoGridAdapter) this.target;
                photoGridAdapter.getClass();
                PhotoViewHolder photoViewHolder = (PhotoViewHolder) this.payload;
                int absoluteAdapterPosition = photoViewHolder.getAbsoluteAdapterPosition();
                ArrayList mediaList = new ArrayList(photoGridAdapter.items);
                // When the item EditTextUtil.getItem returns for this copy has num 10000, the
                // copy's last entry is removed before the preview uses it.
                if (((LocalMedia) EditTextUtil.getItem(1, mediaList)).getNum() == 10000) {
                    mediaList.remove(mediaList.size() - 1);
                }
                String[] permissions = {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
                ThemedActivity themedActivity = photoGridAdapter.context;
                // Without both media-read permissions, an alert is shown on the main thread
                // instead of the preview; its confirm action is a ClickAction of kind 27 that
                // carries the same adapter and holder.
                if (!DialogManager.hasPermissions(themedActivity, permissions)) {
                    DialogManager dialogManager = DialogManager.getInstance();
                    ClickAction grantAction = new ClickAction(27, (Object) photoGridAdapter, (Object) photoViewHolder, false);
                    ThemedActivity requestActivity = photoGridAdapter.context;
                    dialogManager.getClass();
                    DialogManager.showAlertOnMainThread(grantAction, requestActivity, "访问照片、视频权限申请", "用于发布图片、下载图片、浏览相册功能，需要您同意并授权", "同意并授权", "取消", "", true);
                    return;
                } else {
                    // The preview opens at the clicked holder's position in the copied list, and
                    // its external events go to a ResponseDispatcher of kind 21 on the adapter.
                    PictureSelector.create((Context) themedActivity).openPreview().setSelectorUIStyle(BitmapUtils.buildPickerStyle(themedActivity)).setImageEngine(BitmapUtils.imageEngine).setExternalPreviewEventListener(new ResponseDispatcher(photoGridAdapter, 21)).startActivityPreview(absoluteAdapterPosition, false, mediaList);
                    return;
                }
            case 26:
                // Kind 26 toggles the music player: a playing track is paused and a paused one is
                // started, and the payload image view switches to the matching icon.
                musicBrowseActivity musicActivity = (musicBrowseActivity) this.target;
                if (musicActivity.player.isPlaying()) {
                    musicActivity.player.pause();
                    ((ImageView) this.payload).setImageResource(2131231169);
                    return;
                } else {
                    musicActivity.player.start();
                    ((ImageView) this.payload).setImageResource(2131231168);
                    return;
                }
            case 27:
                // Kind 27 hands a link from the web view to another app through ACTION_VIEW.
                String externalUrl = (String) this.payload;
                urlBrowseActivity browseActivity = (urlBrowseActivity) ((BrowseWebViewClient) this.target).host;
                try {
                    Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(externalUrl));
                    // NEW_TASK starts the target app in its own task, and SINGLE_TOP reuses it if
                    // it is already at the top.
                    viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    browseActivity.self.startActivity(viewIntent);
                    return;
                } catch (Exception e) {
                    AppUtils.showFadingToast(browseActivity.self, "未安装相应应用或链接无法打开");
                    e.printStackTrace();
                    return;
                }
            case 28:
                // Kind 28 searches a chip's specs on Bing, with the search words chosen by the
                // host's category.
                MultiTypeAdapter hardwareAdapter = (MultiTypeAdapter) this.target;
                hardwareAdapter.getClass();
                SyncTask syncTask = (SyncTask) hardwareAdapter.host;
                Intent searchIntent = new Intent(syncTask.requireActivity(), (Class<?>) urlBrowseActivity.class);
                int category = syncTask.category;
                SyncRequest syncRequest = (SyncRequest) this.payload;
                StringBuilder builder;
                String chipName;
                String paramSuffix;
                // Category 0 adds a CPU suffix and category 1 a mobile processor suffix; every
                // other value adds the graphics card suffix.
                if (category == 0) {
                    builder = new StringBuilder();
                    chipName = syncRequest.name;
                    paramSuffix = " CPU 参数";
                } else if (category == 1) {
                    builder = new StringBuilder();
                    chipName = syncRequest.name;
                    paramSuffix = " 移动处理器 参数";
                } else {
                    builder = new StringBuilder();
                    chipName = syncRequest.name;
                    paramSuffix = " 显卡 参数";
                }
                // UrlBuilder.appendAll adds the name and then the suffix to the fresh builder, and
                // the result becomes the q parameter.
                searchIntent.putExtra("url", "https://cn.bing.com/search?q=" + UrlBuilder.appendAll(builder, chipName, paramSuffix) + "&form=QBLH");
                searchIntent.putExtra("title", syncRequest.name);
                syncTask.startActivity(searchIntent);
                return;
            default:
                // Any kind outside 0 to 28 lands here and opens the video player with the download
                // task's file path as the "path" extra.
                BrowsePagerAdapter browsePagerAdapter = (BrowsePagerAdapter) this.target;
                browsePagerAdapter.getClass();
                String path = ((download_task) this.payload).getPath();
                galleryPicturesBrowseActivity galleryActivity = (galleryPicturesBrowseActivity) browsePagerAdapter.host;
                galleryActivity.getClass();
                Intent videoIntent = new Intent(galleryActivity, (Class<?>) videoBrowseActivity.class);
                videoIntent.putExtra("path", path);
                galleryActivity.startActivity(videoIntent);
                return;
        }
    }
}
