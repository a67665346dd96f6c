/*
 * Lets the user pick an emoji from a three-column grid with a search field, a dismissible tips
 * banner and a link to the emoji pack download screen. onCreate wires the views and listeners and
 * seeds emojiList with a single random-pick entry. It then starts an ActivityRef task and
 * registers changeReceiver for the "emojiChooseActivity" action, which DiyEmojiDownloadActivity
 * broadcasts when a pack is applied. onDestroy unregisters that receiver.
 */
package com.elderex.toolbox.functions.days.emoji;

import app.list.ActionReceiver;
import app.list.ListScrollListener;

import app.adapter2.MultiTypeAdapter;

import app.ui.colorconverter.SearchTextWatcher;

import app.ThemedActivity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import click.ClickHandler;

import app.emoji.EditorActionHandler;
import app.emoji.EmojiAdapter;
import app.emoji.EmojiGroup;
import app.emoji.EmojiItem;
import app.emoji.EmojiSpanSizeLookup;

import java.util.ArrayList;

import app.fastscroll.RecyclerDecorationHelper;

import app.pomodoro.listeners.ActionClickListener;

import app.ref.ActivityRef;

import app.text.StringUtils;

import compat.ReceiverCompat;

public class emojiChooseActivity extends ThemedActivity {
    public static final int DEFAULT_ACTION = 0;
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;

    public EmojiAdapter adapter;

    public ArrayList<EmojiItem> emojiList;
    public ActionReceiver changeReceiver;
    public int selectedIndex = 0;
    public boolean tipsShown = true;
    public View tipsView;
    public final Handler handler = new Handler();

    public final ArrayList<EmojiGroup> allEmojis = new ArrayList<>();
    public final ArrayList<EmojiGroup> filteredEmojis = new ArrayList<>();
    public RecyclerView emojiRecyclerView;
    public MultiTypeAdapter searchController;
    public ProgressBar progressBar;

    /**
     * Opens DiyEmojiDownloadActivity, where emoji packs are listed and applied.
     */
    public void gotoDiy(View view) {
        startActivity(new Intent(this, DiyEmojiDownloadActivity.class));
    }

    /**
     * Stores the choice in MMKV so onCreate keeps the banner hidden on later visits, then hides it
     * now.
     */
    public void hideTips(View view) {
        MMKV.defaultMMKV().encode("showEmojiTips", false);
        tipsView.setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558516);
        progressBar = findViewById(2131363694);
        this.recyclerView = findViewById(2131363964);
        this.tipsView = findViewById(2131363279);
        // The banner is made visible only while showEmojiTips is true or has never been stored.
        if (MMKV.defaultMMKV().decodeBool("showEmojiTips", true)) {
            this.tipsView.setVisibility(View.VISIBLE);
        }
        EditText editText = findViewById(2131362738);

        findViewById(2131364353).setOnClickListener(new ClickHandler(this, 8));
        View findViewById = findViewById(2131363077);
        findViewById.setOnClickListener(new ActionClickListener(this, findViewById, editText, 4));
        editText.setOnEditorActionListener(new EditorActionHandler(this, editText, findViewById));
        editText.addTextChangedListener(new SearchTextWatcher(this, findViewById, 2));
        emojiRecyclerView = findViewById(2131363954);
        this.emojiRecyclerView.addOnScrollListener(new ListScrollListener(this, 10));
        RecyclerDecorationHelper recyclerDecorationHelper = new RecyclerDecorationHelper(this.emojiRecyclerView);
        recyclerDecorationHelper.applyDefaultStyle();
        recyclerDecorationHelper.build();
        // Three spans per row; EmojiSpanSizeLookup decides how many spans each item takes.
        this.gridLayoutManager = new GridLayoutManager(this, 3);
        this.gridLayoutManager.setSpanSizeLookup(new EmojiSpanSizeLookup(this, 0));
        this.gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        this.emojiRecyclerView.setLayoutManager(this.gridLayoutManager);
        ArrayList<EmojiItem> arrayList = new ArrayList<>();
        this.emojiList = arrayList;
        // The list starts with one random-pick entry at position 0.
        arrayList.add(new EmojiItem("随机", 0));
        new ActivityRef(this, 10).start();
        this.changeReceiver = new ActionReceiver(this, 29);
        IntentFilter filter = StringUtils.createIntentFilter("emojiChooseActivity");
        // On API 33 and above registration goes through ReceiverCompat; older versions use the
        // plain registerReceiver call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.register(self, this.changeReceiver, filter);
        } else {
            self.registerReceiver(this.changeReceiver, filter);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of onCreate.
        unregisterReceiver(this.changeReceiver);
    }
}
