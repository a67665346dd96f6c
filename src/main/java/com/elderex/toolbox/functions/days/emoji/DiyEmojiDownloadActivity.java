/*
 * Lists a fixed catalogue of downloadable emoji font packs and shows which are installed and which
 * one is in use. onCreate inflates the layout and finds the list and toolbar views, then gets the
 * download manager and fills iconResByKey. It reads the key of the pack in use from MMKV and
 * parses the embedded catalogue string into EmojiDownloadItem entries in emojiItems, then attaches
 * a ContentAdapter built on this activity. selectedIndex and selectedKey record the pack that is
 * both stored as in use and present on disk. broadcastEmojiChange reloads the font configuration
 * and sends broadcasts telling other screens that the emoji set changed.
 */
package com.elderex.toolbox.functions.days.emoji;

import app.report.ErrorReporter;

import app.binding.ToolbarListBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixuea.android.downloader.DownloadService;
import com.tencent.mmkv.MMKV;

import app.util.AppUtils;

import app.emoji.ContentAdapter;
import emoji.EmojiDownloadItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.font.FontConfig;

import app.text.StringUtils;

import app.download2.DownloadSession;

import app.config.StoragePaths;

import app.format.CountFormatter;

import app.text.UrlBuilder;

import views.ViewFinder;

import click.ClickHandler;

public class DiyEmojiDownloadActivity extends ThemedActivity {
    public ToolbarListBinding binding;
    public DownloadSession downloadService;

    public final ArrayList<EmojiDownloadItem> emojiItems = new ArrayList<>();
    /**
     * Position in emojiItems of the pack that is stored as in use and whose file exists; stays -1
     * when no pack matches both.
     */
    public int selectedIndex = -1;
    /**
     * Key of the pack in use, read from MMKV under emoji_key_used in onCreate.
     */
    public String selectedKey = "";
    /**
     * Maps a pack key to its icon drawable; onCreate falls back to a default icon for keys not in
     * the map.
     */
    public final HashMap<String, Integer> iconResByKey = new HashMap<>();

    /**
     * Reloads FontConfig before any broadcast goes out. It then sends one broadcast each to the
     * day list screen, the day list fragment, the emoji chooser and the add-day screen, using
     * action 22, or 23 for the fragment. It also sends a label-changed broadcast flagged not to
     * refresh the view pager, and finally shows a fading success toast.
     */
    public static void broadcastEmojiChange(DiyEmojiDownloadActivity emojiDownloadActivity) {
        FontConfig.reload();
        Intent dayListIntent = new Intent("DayListActivity");
        dayListIntent.putExtra("action", 22);
        emojiDownloadActivity.sendBroadcast(dayListIntent);
        Intent dayListFragmentIntent = new Intent("DayListFragment");
        dayListFragmentIntent.putExtra("action", 23);
        emojiDownloadActivity.sendBroadcast(dayListFragmentIntent);
        Intent emojiChooseIntent = new Intent("emojiChooseActivity");
        emojiChooseIntent.putExtra("action", 22);
        emojiDownloadActivity.sendBroadcast(emojiChooseIntent);
        Intent labelChangedIntent = new Intent("com.elderex.toolbox.MEMORIAL_DAY_LABEL_CHANGED");
        labelChangedIntent.putExtra("avoid_refresh_viewpager", true);
        emojiDownloadActivity.sendBroadcast(labelChangedIntent);
        Intent addDayIntent = new Intent("addDayActivity");
        addDayIntent.putExtra("action", 22);
        emojiDownloadActivity.sendBroadcast(addDayIntent);
        AppUtils.showFadingToast(emojiDownloadActivity.self, "应用表情库成功");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Views are checked one by one, and id always holds the ID being checked, so the exception
        // at the end names the first one missing.
        View view = getLayoutInflater().inflate(2131558515, null, false);
        int id = 2131363945;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(view, 2131363945);
        if (recyclerView != null) {
            id = 2131364470;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildView(view, 2131364470);
            if (toolbar != null) {
                ConstraintLayout rootView = (ConstraintLayout) view;
                this.binding = new ToolbarListBinding(rootView, recyclerView, toolbar);
                setContentView(rootView);
                // Obtained with the application context rather than the activity and kept in a
                // field for this activity's other code.
                this.downloadService = DownloadService.getDownloadManager(getApplicationContext());
                this.binding.toolbar.setNavigationOnClickListener(new ClickHandler(this, 7));
                // Together with the two puts below, fills iconResByKey before the catalogue loop
                // reads it.
                ErrorReporter.putPair(2131231375, this.iconResByKey, "emoji_android", 2131231408, "emoji_apple");
                this.iconResByKey.put("emoji_twitter", 2131231704);
                this.iconResByKey.put("emoji_firefox", 2131231328);
                this.selectedKey = MMKV.defaultMMKV().decodeString("emoji_key_used", "");
                // Entries are separated by "分割"; each holds <title>, <size> and <key> tag pairs
                String[] entries = "<title>Android最新表情库<title><size>9.8MB<size><key>emoji_android<key> 分割<title>Apple表情库<title><size>33.4MB<size><key>emoji_apple<key> 分割<title>Twitter线条风表情库<title><size>12.7MB<size><key>emoji_twitter<key> 分割<title>火狐表情库<title><size>13.6MB<size><key>emoji_firefox<key>".split("分割");
                // i counts only non-empty entries, so each item's index equals its position in
                // emojiItems.
                int i = 0;
                for (String entry : entries) {
                    // Skips empty pieces the split may produce, so a stray separator adds no item.
                    if (!entry.isEmpty()) {
                        String title = CountFormatter.extractTag(entry, "<title>", "<title>");
                        String size = CountFormatter.extractTag(entry, "<size>", "<size>");
                        String key = CountFormatter.extractTag(entry, "<key>", "<key>");
                        EmojiDownloadItem emojiDownloadItem = new EmojiDownloadItem();
                        emojiDownloadItem.selected = false;
                        emojiDownloadItem.installed = false;
                        emojiDownloadItem.title = title;
                        emojiDownloadItem.size = size;
                        emojiDownloadItem.index = i;
                        // The font is expected at fontDirectory + key + ".ttf"; whether that file
                        // exists is all that decides installed.
                        emojiDownloadItem.filePath = StringUtils.concat(new StringBuilder(), StoragePaths.fontDirectory, key, ".ttf");
                        emojiDownloadItem.installed = new File(emojiDownloadItem.filePath).exists();
                        // The download URL uses the same key and extension, so the remote file and
                        // the local file share one name.
                        emojiDownloadItem.url = UrlBuilder.build("https://cdn.example/app/days/emoji/", key, ".ttf");
                        emojiDownloadItem.key = key;
                        // Selected only if the key matches the stored one and the file exists, so
                        // a deleted font leaves selectedIndex at -1 even when its key is still
                        // stored.
                        if (key.equals(this.selectedKey) && emojiDownloadItem.installed) {
                            this.selectedIndex = i;
                            emojiDownloadItem.selected = true;
                        }
                        if (this.iconResByKey.containsKey(key)) {
                            emojiDownloadItem.iconRes = this.iconResByKey.get(key);
                        } else {
                            emojiDownloadItem.iconRes = 2131231104;
                        }
                        this.emojiItems.add(emojiDownloadItem);
                        i++;
                    }
                }
                ContentAdapter contentAdapter = new ContentAdapter(this, 0);
                this.binding.recyclerView.setAdapter(contentAdapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                this.binding.recyclerView.setLayoutManager(linearLayoutManager);
                return;
            }
        }
        // Reached only when a lookup above returned null; the message names that view's resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Click handler that shows an OK dialog with a disclaimer about where the emoji sets come from
     * and how to get in touch.
     */
    public void show(View view) {
        DialogManager.getInstance().showOkDialog(self, "免责声明", "奇妙工具箱所用的EMOJI库均收集于互联网。\n\n如导致您的权益受损，请联系邮箱contact@mail.example");
    }
}
