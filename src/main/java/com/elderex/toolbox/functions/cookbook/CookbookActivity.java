/*
 * Runs the recipe search screen. onCreate looks up the required views into a SearchListBinding and
 * sets the status bar color. It then sets up a vertical RecyclerView with a MultiTypeAdapter
 * holding an empty list, attaches click, text-change and editor-action listeners, and finally
 * focuses the search field and requests the keyboard. search() reads the field and rejects empty
 * input with a toast. For a non-empty keyword it hides the keyboard and shows a loading dialog,
 * then starts a new thread that runs a TaskRunnable with this activity and the keyword. A Handler
 * on the main looper is created with the activity.
 */
package com.elderex.toolbox.functions.cookbook;

import app.ThemedActivity;
import app.adapter.MultiTypeAdapter;
import app.binding.SearchListBinding;
import app.dispatch4.ListenerDispatcher;
import app.report.ErrorReporter;
import app.cookbook.CookbookClickListener;
import app.idphoto.listeners.TaskRunnable;
import app.brateno.FunctionTextWatcher;
import app.search.SearchEditorActionListener;
import app.theme2.CommonUtils;
import app.ui3.DialogManager;
import app.util.AppUtils;
import views.ViewFinder;

import android.content.Context;
import android.graphics.Color;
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

/**
 * 菜谱查询页面
 */
public class CookbookActivity extends ThemedActivity {
    public static final int defaultIndex = 0;

    // 视图绑定
    public SearchListBinding binding;
    // 数据适配器
    public MultiTypeAdapter adapter;
    // 主线程Handler
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 触发搜索
     */
    public final void search() {
        // TextUtils.isEmpty is true for both null and "", so either stops at the toast;
        // whitespace-only text is not empty and goes on to a search.
        String keyword = ErrorReporter.getText(binding.searchInput);
        if (TextUtils.isEmpty(keyword)) {
            AppUtils.showFadingToast(self, "请输入要查询的菜名");
            return;
        }
        // 隐藏键盘
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        }
        // Clearing focus keeps the field from holding the cursor once the keyboard is gone.
        binding.searchInput.clearFocus();

        // 显示加载动画
        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");

        // 执行查询
        new Thread(new TaskRunnable(17,this,keyword)).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; setContentView attaches it once every required view has been
        // found.
        View rootView = getLayoutInflater().inflate(2131558489, null, false);
        int id;
        missingId:
        {
            id = 2131361955;
            // The AppBarLayout and ConstraintLayout lookups only check that those views are
            // present; SearchListBinding has no argument for them.
            if ((AppBarLayout) ViewFinder.findChildViewById(rootView, 2131361955) == null) {
                break missingId;
            }
            id = 2131362228;
            // As in the other screens, id is updated before each lookup so a failed lookup leaves
            // its own ID for the exception message.
            ImageButton firstButton = (ImageButton) ViewFinder.findChildViewById(rootView, 2131362228);
            if (firstButton == null) {
                break missingId;
            }
            id = 2131362255;
            ImageButton secondButton = (ImageButton) ViewFinder.findChildViewById(rootView, 2131362255);
            if (secondButton == null) {
                break missingId;
            }
            id = 2131363123;
            if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, 2131363123) == null) {
                break missingId;
            }
            id = 2131363945;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, 2131363945);
            if (recyclerView == null) {
                break missingId;
            }
            id = 2131364076;
            TextInputEditText searchInput = (TextInputEditText) ViewFinder.findChildViewById(rootView, 2131364076);
            if (searchInput == null) {
                break missingId;
            }
            id = 2131364469;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, 2131364469);
            if (toolbar == null) {
                break missingId;
            }
            // Requires the inflated root to be a CoordinatorLayout, otherwise a ClassCastException
            // is thrown.
            CoordinatorLayout root = (CoordinatorLayout) rootView;
            binding = new SearchListBinding(root, firstButton, secondButton, recyclerView, searchInput, toolbar);
            setContentView(root);
            // 设置沉浸式状态栏
            ImmersionBar immersionBar = ImmersionBar.with(this);
            // This falls back to opaque black when the theme attribute is missing.
            immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, 2130969791, Color.BLACK);
            immersionBar.init();

            // LinearLayoutManager defaults to vertical orientation, so results stack as a single
            // column.
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));

            adapter = new MultiTypeAdapter(16);
            // The item list starts empty rather than null before the adapter is attached to the
            // RecyclerView.
            adapter.items=new ArrayList<>();
            binding.recyclerView.setAdapter(adapter);
            // host is assigned after setAdapter; it wraps this activity in a ListenerDispatcher
            // created with 12.
            adapter.host = new ListenerDispatcher(this, 12);

            // Three CookbookClickListener instances bound to this activity, told apart by 0
            // (toolbar navigation), 1 and 2.
            binding.toolbar.setNavigationOnClickListener(new CookbookClickListener(this, 0));
            binding.secondButton.setOnClickListener(new CookbookClickListener(this, 1));
            binding.firstButton.setOnClickListener(new CookbookClickListener(this, 2));

            // 设置搜索输入框监听
            binding.searchInput.addTextChangedListener(new FunctionTextWatcher(this, 8));

            // 设置搜索输入法按钮监听
            binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 2));

            // 自动获取焦点并显示键盘
            binding.searchInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT);
            }
            return;
        }
        // Reached only through a break; the message names the first view that could not be found.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Activity销毁时释放资源
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy; code that still runs later, such as a finishing search
        // thread, would find binding null.
        binding = null;
    }
}
