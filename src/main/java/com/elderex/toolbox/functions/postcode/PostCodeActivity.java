/*
 * Lets the user enter a region or postal code, hides the keyboard, shows a loading dialog and
 * hands the query to an ActionTask on a new background thread. onCreate inflates the layout and
 * checks each required child view in a fixed chain. It then builds a SearchListBinding and
 * attaches the toolbar, both image buttons, a text watcher and an editor-action listener, each of
 * which is given this activity. parsePostCodes is a static helper that turns a JSON response
 * string into a list of PostCodeResult objects. binding, adapter and the main-looper handler are
 * public fields, shared with whatever holds a reference to this activity.
 */
package com.elderex.toolbox.functions.postcode;

import app.listeners.MultiTypeAdapter;

import app.binding.SearchListBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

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
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;

import app.dispatch8.ActionTask;

import app.util.AppUtils;
import app.report.ErrorReporter;
import views.ViewFinder;

import app.postcode.PostCodeResult;
import app.postcode.PostCodeClickListener;

import app.theme2.CommonUtils;

import app.brateno.FunctionTextWatcher;

import app.search.SearchEditorActionListener;

import java.util.ArrayList;

public class PostCodeActivity extends ThemedActivity {
    public static final int initialValue = 0;
    // 数据处理相关
    public SearchListBinding binding;
    /**
     * Assigned once in onCreate with an empty item list, and null before that.
     */
    public MultiTypeAdapter adapter;
    /**
     * Bound to the main looper, so any Runnable posted through it runs on the UI thread, whichever
     * thread posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();


    /**
     * The input text is read through ErrorReporter.getText. TextUtils.isEmpty is true for both
     * null and "", so either shows a toast and returns before the keyboard, the dialog or the
     * thread are touched.
     */
    public final void searchPostCode() {
        String postCode = ErrorReporter.getText(binding.searchInput);
        if (TextUtils.isEmpty(postCode)) {
            AppUtils.showFadingToast(self, "请输入地区或者邮编");
            return;
        }

        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // getSystemService may return null, so the keyboard is hidden only when a manager is
        // available.
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        }
        binding.searchInput.clearFocus();
        // The loading dialog is shown on the UI thread before the background thread starts, so it
        // is already up before any result can arrive.
        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");

        // 在后台线程执行查询
        new Thread(new ActionTask(26, this, postCode)).start();
    }

    /**
     * Expects a JSON object with an integer "code". Only code 200 leads to reading the "data"
     * array, and any other code gives an empty list. A body that is not a JSON object, or that has
     * no "code" (get returns null and getAsInt throws), is caught and also yields an empty list.
     */
    public static ArrayList<PostCodeResult> parsePostCodes(String response) {
        ArrayList<PostCodeResult> results = new ArrayList<>();
        try {
            JsonObject jsonObject = JsonParser.parseString(response).getAsJsonObject();
            int code = jsonObject.get("code").getAsInt();

            if (code == 200) {
                JsonArray dataArray = jsonObject.getAsJsonArray("data");

                // Results are added one item at a time. For example, with three items where the
                // second lacks "postalCode", get returns null and getAsString throws, so the list
                // keeps only the first item.
                for (int i = 0; i < dataArray.size(); i++) {
                    JsonObject item = dataArray.get(i).getAsJsonObject();
                    String areaName = item.get("name").getAsString();
                    String zipCode = item.get("postalCode").getAsString();
                    String areaCode = item.get("areaCode").getAsString();
                    int id = item.get("id").getAsInt();

                    PostCodeResult postCode = new PostCodeResult();
                    postCode.code = areaName;
                    postCode.province = zipCode;
                    postCode.address = areaCode;
                    results.add(postCode);
                }
            }
        } catch (
                Exception e) {
            // 解析失败时返回已解析的部分
            e.printStackTrace();
        }

        // Never null: the caller gets the full list, a partial list or an empty one.
        return results;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化布局
        View root = getLayoutInflater().inflate(2131558630, null, false);
        // missingId is moved forward before each lookup. When a lookup returns null, it therefore
        // still holds the id of the absent view, which the exception after the chain reports.
        int missingId = 2131361955;
        // The app bar and the ConstraintLayout are only checked for presence and are not passed to
        // the binding.
        if ((AppBarLayout) ViewFinder.findChildViewById(root, 2131361955) != null) {
            missingId = 2131362228;
            ImageButton firstButton = (ImageButton) ViewFinder.findChildViewById(root, 2131362228);
            if (firstButton != null) {
                missingId = 2131362255;
                ImageButton secondButton = (ImageButton) ViewFinder.findChildViewById(root, 2131362255);
                if (secondButton != null) {
                    missingId = 2131363123;
                    if ((ConstraintLayout) ViewFinder.findChildViewById(root, 2131363123) != null) {
                        missingId = 2131363945;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(root, 2131363945);
                        if (recyclerView != null) {
                            missingId = 2131364076;
                            TextInputEditText searchInput = (TextInputEditText) ViewFinder.findChildViewById(root, 2131364076);
                            if (searchInput != null) {
                                missingId = 2131364469;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(root, 2131364469);
                                if (toolbar != null) {
                                    // The inflated root is cast to CoordinatorLayout, so the
                                    // layout's top-level element must be one, or this throws
                                    // ClassCastException.
                                    CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                                    // binding must be set before the listeners below are attached,
                                    // because searchPostCode reads the input view only through it.
                                    binding = new SearchListBinding(rootLayout, firstButton, secondButton, recyclerView, searchInput, toolbar);
                                    setContentView(rootLayout);

                                    // 设置状态栏沉浸式
                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                    immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, 2130969791, Color.BLACK);
                                    // init applies the parameters set just above, so the status
                                    // bar color has to be assigned before this call.
                                    immersionBar.init();

                                    // 设置数据显示
                                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));

                                    // 初始化适配器
                                    MultiTypeAdapter adapter = new MultiTypeAdapter(20, false);
                                    // Starting with an empty list lets the RecyclerView get its
                                    // adapter before any search result exists.
                                    adapter.items = new ArrayList<>();
                                    this.adapter = adapter;

                                    // 设置RecyclerView适配器
                                    binding.recyclerView.setAdapter(adapter);

                                    // 设置事件监听器
                                    binding.toolbar.setNavigationOnClickListener(new PostCodeClickListener(this, 0));
                                    // Each PostCodeClickListener gets this activity and a distinct
                                    // int: 0 for the toolbar navigation icon, 1 for the second
                                    // button and 2 for the first.
                                    binding.secondButton.setOnClickListener(new PostCodeClickListener(this, 1));
                                    binding.firstButton.setOnClickListener(new PostCodeClickListener(this, 2));
                                    binding.searchInput.addTextChangedListener(new FunctionTextWatcher(this, 19));
                                    binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 10));

                                    // 请求搜索输入框焦点并显示键盘
                                    binding.searchInput.requestFocus();
                                    // SHOW_IMPLICIT is only a request, so the system may decline
                                    // to show the keyboard; the null check matches the one in
                                    // searchPostCode.
                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    if (imm != null) {
                                        imm.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT);
                                    }
                                    // Returning here skips the throw below, which is reached only
                                    // when some lookup in the chain returned null.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id left in missingId into its package:type/entry name, so the
        // message names the absent view rather than a bare number.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        // binding is null once this runs, so any code that runs later must not assume it is set.
        super.onDestroy();

        // 清理引用
        binding = null;

    }
}
