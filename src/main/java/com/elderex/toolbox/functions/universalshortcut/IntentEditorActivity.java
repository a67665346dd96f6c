/*
 * Shows the parts of an intent as key/value rows in a list. onCreate reads the action, package,
 * class, data, MIME type, flags and categories from the launching intent. loadIntentData then
 * turns them into rows in the shared items list before the adapter is built around it.
 * setItemValue later rewrites one row by its label and refreshes it, so it needs the adapter to
 * exist already. Flag bits are named through the static flagNames table.
 */
package com.elderex.toolbox.functions.universalshortcut;

import app.adapter2.MultiTypeAdapter;

import app.ThemedActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shortcut.IntentEditorCallback;
import app.shortcut.IntentEditorClickListener;
import app.shortcut.KeyValueItem;

import com.elderex.toolbox.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class IntentEditorActivity extends ThemedActivity {

    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;
    /**
     * This backing list is shared with the adapter. Rows are found by their key label, so the
     * labels written in loadIntentData are the keys setItemValue must be given.
     */
    public final ArrayList<KeyValueItem> items = new ArrayList<>();

    // 接收到的Intent数据
    public String action = "";
    public String packageName = "";
    public String className = "";
    public String data = "";
    public String mimeType = "";
    /**
     * A bitmask of Intent flags. A value of 0 means none are set and is displayed as the not-set
     * text.
     */
    public int flags = 0;
    /**
     * Being a set, it merges repeated categories from the extras into one. Display order follows
     * HashSet iteration, not the order of the input array.
     */
    public final HashSet<String> categories = new HashSet<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intent_editor);

        // 设置Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new IntentEditorClickListener(this, 0));

        // 获取传入的Intent信息
        Intent intent = getIntent();
        if (intent != null) {
            // Each absent string extra becomes an empty string, which loadIntentData displays as
            // the not-set text.
            this.action = intent.getStringExtra("action") != null ? intent.getStringExtra("action") : "";
            this.packageName = intent.getStringExtra("packageName") != null
                    ? intent.getStringExtra("packageName")
                    : "";
            this.className = intent.getStringExtra("className") != null
                    ? intent.getStringExtra("className")
                    : "";
            this.data = intent.getStringExtra("data") != null ? intent.getStringExtra("data") : "";
            this.mimeType = intent.getStringExtra("mimeType") != null
                    ? intent.getStringExtra("mimeType")
                    : "";
            // Flags default to 0 when the extra is absent, and a missing categories array leaves
            // the set empty.
            this.flags = intent.getIntExtra("flags", 0);

            // 获取categories
            String[] categoriesArray = intent.getStringArrayExtra("categories");
            if (categoriesArray != null) {
                this.categories.addAll(Arrays.asList(categoriesArray));
            }
        }

        // 初始化RecyclerView
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        // 加载数据
        loadIntentData();

        // 设置适配器
        adapter = new MultiTypeAdapter(this, items);
        // The adapter is built after loadIntentData has filled items, so it starts with all seven
        // rows; setItemValue relies on this adapter being non-null.
        adapter.host = new IntentEditorCallback(this, 5);
        recyclerView.setAdapter(adapter);

        // 设置构建按钮
        findViewById(R.id.createButton).setOnClickListener(new IntentEditorClickListener(this, 1));
    }

    private void loadIntentData() {
        // Clearing first lets this method run again without duplicating rows. Every run adds
        // exactly seven rows, in the order action, package, class, data, MIME type, flags,
        // categories.
        items.clear();

        // Action
        items.add(new KeyValueItem("Action", action.isEmpty() ? "未设置" : action));

        // Package Name
        items.add(new KeyValueItem("包名 (Package Name)", packageName.isEmpty() ? "未设置" : packageName));

        // Class Name
        items.add(new KeyValueItem("类名 (Class Name)", className.isEmpty() ? "未设置" : className));

        // Data
        items.add(new KeyValueItem("数据 (Data)", data.isEmpty() ? "未设置" : data));

        // MIME Type
        items.add(new KeyValueItem("MIME类型", mimeType.isEmpty() ? "未设置" : mimeType));

        // Flags
        StringBuilder flagsStr = new StringBuilder();
        // Each bit that has an entry in flagNames becomes one line, in HashMap order. For example,
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP gives those two names on separate
        // lines. Bits with no entry are dropped, so a non-zero mask made only of such bits yields
        // an empty value rather than the not-set text.
        if (this.flags != 0) {
            for (Map.Entry<Integer, String> entry : flagNames.entrySet()) {
                if ((this.flags & entry.getKey()) != 0) {
                    if (flagsStr.length() > 0) {
                        flagsStr.append("\n");
                    }
                    flagsStr.append(entry.getValue());
                }
            }
        } else {
            flagsStr.append("未设置");
        }
        items.add(new KeyValueItem("Flags", flagsStr.toString()));

        // Categories
        StringBuilder categoriesStr = new StringBuilder();
        if (!this.categories.isEmpty()) {
            for (String category : this.categories) {
                if (categoriesStr.length() > 0) {
                    categoriesStr.append("\n");
                }
                categoriesStr.append(category);
            }
        } else {
            categoriesStr.append("未设置");
        }
        items.add(new KeyValueItem("Categories", categoriesStr.toString()));
    }

    // === 通用方法：根据 key 更新某一行 value ===
    public final void setItemValue(String key, String value) {
        // Only the first row whose key equals the given label exactly is changed and redrawn. A
        // label that matches no row changes nothing.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).key.equals(key)) {
                items.get(i).value = value;
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Maps each listed Intent flag bit to its constant name for display. loadIntentData decodes a
     * mask by testing every key against it.
     */
    public static final HashMap<Integer, String> flagNames = new HashMap<>();
    static {
        flagNames.put(Intent.FLAG_ACTIVITY_NEW_TASK, "FLAG_ACTIVITY_NEW_TASK");
        flagNames.put(Intent.FLAG_ACTIVITY_CLEAR_TASK, "FLAG_ACTIVITY_CLEAR_TASK");
        flagNames.put(Intent.FLAG_ACTIVITY_CLEAR_TOP, "FLAG_ACTIVITY_CLEAR_TOP");
        flagNames.put(Intent.FLAG_ACTIVITY_SINGLE_TOP, "FLAG_ACTIVITY_SINGLE_TOP");
        flagNames.put(Intent.FLAG_ACTIVITY_NO_HISTORY, "FLAG_ACTIVITY_NO_HISTORY");
        flagNames.put(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT, "FLAG_ACTIVITY_BROUGHT_TO_FRONT");
        flagNames.put(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, "FLAG_ACTIVITY_RESET_TASK_IF_NEEDED");
        flagNames.put(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY, "FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY");
        flagNames.put(Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "FLAG_ACTIVITY_NEW_DOCUMENT");
        flagNames.put(Intent.FLAG_ACTIVITY_NO_USER_ACTION, "FLAG_ACTIVITY_NO_USER_ACTION");
        flagNames.put(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, "FLAG_ACTIVITY_REORDER_TO_FRONT");
        flagNames.put(Intent.FLAG_ACTIVITY_NO_ANIMATION, "FLAG_ACTIVITY_NO_ANIMATION");
        flagNames.put(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET, "FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET");
        flagNames.put(Intent.FLAG_ACTIVITY_TASK_ON_HOME, "FLAG_ACTIVITY_TASK_ON_HOME");
        flagNames.put(Intent.FLAG_GRANT_READ_URI_PERMISSION, "FLAG_GRANT_READ_URI_PERMISSION");
        flagNames.put(Intent.FLAG_GRANT_WRITE_URI_PERMISSION, "FLAG_GRANT_WRITE_URI_PERMISSION");
    }

    /**
     * Standard Android category strings, held as a fixed static list.
     */
    public static final String[] knownCategories = {
            "android.intent.category.DEFAULT",
            "android.intent.category.BROWSABLE",
            "android.intent.category.HOME",
            "android.intent.category.LAUNCHER",
            "android.intent.category.APP_BROWSER",
            "android.intent.category.APP_CALCULATOR",
            "android.intent.category.APP_CALENDAR",
            "android.intent.category.APP_CONTACTS",
            "android.intent.category.APP_EMAIL",
            "android.intent.category.APP_GALLERY",
            "android.intent.category.APP_MAPS",
            "android.intent.category.APP_MESSAGING",
            "android.intent.category.APP_MUSIC"
    };

    /**
     * Standard Android action strings, held as a fixed static list.
     */
    public static final String[] knownActions = {
            "android.intent.action.VIEW",
            "android.intent.action.MAIN",
            "android.intent.action.SEND",
            "android.intent.action.SENDTO",
            "android.intent.action.CALL",
            "android.intent.action.DIAL",
            "android.intent.action.EDIT",
            "android.intent.action.PICK",
            "android.intent.action.GET_CONTENT",
            "android.intent.action.SEARCH",
            "android.intent.action.WEB_SEARCH"
    };

}
