/*
 * Builds a search screen with a text field, two image buttons, a result list and a toolbar, and
 * starts a lookup of the typed item name. onCreate inflates the layout, confirms that every
 * required child view exists, wraps the views in a SearchListBinding and wires the listeners. The
 * search path is searchItem: it validates the text, dismisses the keyboard and focus, shows a
 * loading dialog and hands the text to a UiTask on a new thread. The adapter starts with an empty
 * ArrayList, and binding is cleared in onDestroy, so code that touches binding must run between
 * onCreate and onDestroy.
 */
package com.elderex.toolbox.functions.garbageclassification;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ThemedActivity;
import app.mivivan.ActivityTextWatcher;
import app.binding.SearchListBinding;
import app.garbage.GarbageActionListener;
import app.listeners.MultiTypeAdapter;
import app.listeners.SearchEditorActionListener;
import app.report.ErrorReporter;
import app.tasks.UiTask;
import app.theme2.CommonUtils;
import app.ui3.DialogManager;
import app.util.AppUtils;
import views.ViewFinder;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class GarbageClassificationActivity extends ThemedActivity {
    public static final int DEFAUL_TINDEX = 0;
    /**
     * Passed as selector 0 to the toolbar navigation listener; the clear and search buttons get 1
     * and 2.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread rather than on the
     * worker thread that searchItem starts.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SearchListBinding binding;
    public MultiTypeAdapter adapter;

    /**
     * 处理搜索请求
     */
    public final void searchItem() {
        // TextUtils.isEmpty below treats both null and "" as empty, so either one ends the search
        // with a toast and shows no dialog.
        String searchText = ErrorReporter.getText(binding.searchInput);

        // 检查输入是否为空
        if (TextUtils.isEmpty(searchText)) {
            AppUtils.showFadingToast(self, "请输入要查询的物品名称");
            return;
        }

        // 隐藏输入法
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null InputMethodManager only skips hiding the keyboard. Focus is still cleared, the
        // loading dialog is still shown, and the text is still handed to a new thread running
        // UiTask with selector 7, so the dialog is up before that work starts.
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        }

        // 移除焦点
        binding.searchInput.clearFocus();

        // 显示加载对话框
        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");

        // 执行搜索
        new Thread(new UiTask(7, this, searchText)).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化视图绑定，缺少必需的视图时抛出异常
        View view = getLayoutInflater().inflate(2131558536, null, false);
        // missingId is set to each view ID just before that view is looked up. When any lookup
        // returns null, the chain falls through to the throw carrying the ID of the first missing
        // view; for example, if only the toolbar is absent, the message names 2131364469. The
        // first and fourth IDs are only checked for presence and are not kept in the binding.
        int missingId = 2131361955;
        if (ViewFinder.findChildViewById(view, 2131361955) != null) {
            missingId = 2131362228;
            ImageButton searchButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362228);
            if (searchButton != null) {
                missingId = 2131362255;
                ImageButton clearButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362255);
                if (clearButton != null) {
                    missingId = 2131363123;
                    if (ViewFinder.findChildViewById(view, 2131363123) != null) {
                        missingId = 2131363945;
                        RecyclerView resultList = (RecyclerView) ViewFinder.findChildViewById(view, 2131363945);
                        if (resultList != null) {
                            missingId = 2131364076;
                            TextInputEditText searchInput = (TextInputEditText) ViewFinder.findChildViewById(view,
                                    2131364076);
                            if (searchInput != null) {
                                missingId = 2131364469;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view,
                                        2131364469);
                                if (toolbar != null) {
                                    // The inflated root is cast to CoordinatorLayout, so the
                                    // layout's top element must be one or this line throws
                                    // ClassCastException.
                                    CoordinatorLayout root = (CoordinatorLayout) view;
                                    binding = new SearchListBinding(root, searchButton, clearButton, resultList,
                                            searchInput, toolbar);
                                    setContentView(root);

                                    // 设置状态栏颜色
                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                    // The colour is read from a theme attribute, with black as the
                                    // fallback, and it must be set on the bar parameters before
                                    // init() applies them.
                                    immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, 2130969791, Color.BLACK);
                                    immersionBar.init();

                                    // 初始化结果列表
                                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                                    // The items list is set before the adapter is attached, so the
                                    // list starts empty rather than reading null items.
                                    adapter = new MultiTypeAdapter(3, false);
                                    adapter.items = new ArrayList<>();
                                    binding.recyclerView.setAdapter(adapter);

                                    // 设置工具栏返回按钮点击事件
                                    binding.toolbar.setNavigationOnClickListener(
                                            new GarbageActionListener(this, DEFAULT_INDEX));

                                    // 设置清空按钮点击事件
                                    binding.secondButton.setOnClickListener(new GarbageActionListener(this, 1));

                                    // 设置搜索按钮点击事件
                                    binding.firstButton.setOnClickListener(new GarbageActionListener(this, 2));

                                    // 设置输入框文本变化监听器
                                    binding.searchInput.addTextChangedListener(new ActivityTextWatcher(this, 6));

                                    // 设置输入法完成监听
                                    binding.searchInput.setOnEditorActionListener(
                                            new SearchEditorActionListener(this, 4));

                                    // 自动获取焦点并显示输入法
                                    binding.searchInput.requestFocus();
                                    // Focus is requested first so the implicit show request
                                    // targets the search field.
                                    InputMethodManager imm = (InputMethodManager) getSystemService(
                                            Context.INPUT_METHOD_SERVICE);
                                    if (imm != null) {
                                        imm.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT);
                                    }
                                    // Returning here skips the throw below, which is reached only
                                    // when a lookup returned null.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message; because the
        // exception is thrown from onCreate, the activity does not start.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the view references after super.onDestroy; any later callback that reads
        // binding will see null.
        binding = null;
    }
}
