/*
 * Looks up a place from a typed pair of coordinates. onCreate inflates the search layout and
 * checks each required child view in order. It builds a SearchListBinding, wires the toolbar, two
 * buttons, a text watcher and a keyboard-action listener, then focuses the input with the keyboard
 * up. searchLocation reads the input and parses it with parseCoordinates into longitude and
 * latitude, showing a toast on empty or unparsable text. It then hides the keyboard, shows a
 * loading dialog and starts a DispatchRunnable on a new thread. onDestroy sets binding to null, so
 * later readers see null.
 */
package com.elderex.toolbox.functions.location;

import app.report.ErrorReporter;

import app.ThemedActivity;

import app.binding.SearchListBinding;

import app.dispatch10.DispatchRunnable;

import app.location.LocationActionListener;

import app.listeners.MultiTypeAdapter;

import app.search.SearchEditorActionListener;

import app.textwatch.TextChangeListener;

import app.theme2.CommonUtils;

import app.ui3.DialogManager;

import app.util.AppUtils;

import views.ViewFinder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocationActivity extends ThemedActivity {
    public static final int DEFAULT_INDEX = 0;

    public SearchListBinding binding;
    public MultiTypeAdapter adapter;
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialize ViewBinding
        View view = getLayoutInflater().inflate(2131558582, null, false);
        // missingId is set before each lookup, so the first failing view is the one named in the
        // exception.
        int missingId = 2131361955;
        // The app bar and the constraint layout are only checked for presence and are not stored.
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
            missingId = 2131362228;
            ImageButton firstButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362228);
            if (firstButton != null) {
                missingId = 2131362255;
                ImageButton secondButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362255);
                if (secondButton != null) {
                    missingId = 2131363123;
                    if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131363123) != null) {
                        missingId = 2131363945;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363945);
                        if (recyclerView != null) {
                            missingId = 2131364076;
                            TextInputEditText searchInput = (TextInputEditText) ViewFinder.findChildViewById(view, 2131364076);
                            if (searchInput != null) {
                                missingId = 2131364469;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                                if (toolbar != null) {
                                    CoordinatorLayout root = (CoordinatorLayout) view;
                                    binding = new SearchListBinding(root, firstButton, secondButton, recyclerView, searchInput, toolbar);
                                    setContentView(root);

                                    // Setup immersive status bar
                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                    // The status bar colour comes from a theme attribute lookup,
                                    // and init() applies it.
                                    immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, 2130969791, android.graphics.Color.BLACK);
                                    immersionBar.init();

                                    // Setup RecyclerView
                                    binding.recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
                                    // The adapter starts with an empty list, so no rows appear
                                    // before results arrive.
                                    adapter = new MultiTypeAdapter(25, false);
                                    adapter.items = new ArrayList<>();
                                    binding.recyclerView.setAdapter(adapter);

                                    // Setup toolbar
                                    binding.toolbar.setNavigationOnClickListener(new LocationActionListener(LocationActivity.this, 0));

                                    // One listener class serves the toolbar and both buttons, told
                                    // apart by 0, 1 and 2.
                                    binding.secondButton.setOnClickListener(new LocationActionListener(LocationActivity.this, 1));

                                    binding.firstButton.setOnClickListener(new LocationActionListener(LocationActivity.this, 2));

                                    // Setup search input text change listener
                                    binding.searchInput.addTextChangedListener(new TextChangeListener(LocationActivity.this, 7));

                                    // Setup search input action listener
                                    binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(LocationActivity.this, 22));

                                    // Auto focus and show keyboard
                                    binding.searchInput.requestFocus();
                                    // The service may be null, so the keyboard request is guarded.
                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    if (imm != null) {
                                        imm.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT);
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        // Thrown with the resource name of the first missing required view.
        throw new NullPointerException(message);
    }

    public final void searchLocation() {
        String input = ErrorReporter.getText(binding.searchInput);

        // A null or empty input is stopped here, but whitespace alone goes on to parsing and fails
        // there.
        if (TextUtils.isEmpty(input)) {
            AppUtils.showFadingToast(self, "请输入经纬度坐标");
            return;
        }

        // 解析经纬度
        String[] coordinates = parseCoordinates(input);
        // Null means no pair of decimal numbers was found.
        if (coordinates == null) {
            AppUtils.showFadingToast(self, "请输入有效的经纬度格式（如：116.4074,39.9042）");
            return;
        }

        // The parse result is ordered longitude first, then latitude.
        String longitude = coordinates[0];
        String latitude = coordinates[1];

        // Hide keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 asks for a plain hide of the keyboard tied to the input's window.
            imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        }

        // Remove focus from search input
        binding.searchInput.clearFocus();

        // Show loading
        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");

        // Run query in background
        new Thread(new DispatchRunnable(LocationActivity.this, latitude, longitude, 12)).start();
    }

    /**
     * 解析经纬度字符串
     *
     * @param input 输入的经纬度字符串
     * @return 包含经度和纬度的数组 [longitude, latitude]，解析失败返回null
     */
    private String[] parseCoordinates(String input) {
        // 支持的格式：
        // 1. 逗号分隔：经度,纬度
        // 2. 空格分隔：经度 纬度
        // 3. 中文逗号分隔：经度，纬度

        // 替换中文逗号为英文逗号
        String normalized = input.replace("，", ",").replace(" ", ",");

        // 使用正则表达式匹配数字
        Pattern pattern = Pattern.compile("(-?\\d+\\.\\d+)[,\\s]+(-?\\d+\\.\\d+)");
        // Full-width commas and every space become commas first. So "116.4074 39.9042" becomes
        // "116.4074,39.9042", and several spaces become several commas, which [,\s]+ still
        // accepts.
        Matcher matcher = pattern.matcher(normalized);

        // find() accepts a pair anywhere in the text, so "at 1.5,2.5 now" parses. Each number
        // needs digits on both sides of a dot, though, so "116,39" or ".5,1.0" returns null.
        if (!matcher.find()) {
            return null;
        }

        // The first number is treated as longitude. No range check is made, so "200.0,100.0" is
        // accepted.
        String longitude = matcher.group(1);
        String latitude = matcher.group(2);

        return new String[]{longitude, latitude};
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Any background work that touches binding after destruction will find it null.
        binding = null;
    }
}
