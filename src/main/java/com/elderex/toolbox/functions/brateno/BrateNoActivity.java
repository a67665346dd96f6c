/*
 * Lets the user enter a mobile number, checks it, and starts a lookup on a background thread while
 * a loading dialog is shown. onCreate inflates the layout, checks every required child view and
 * builds the binding that the other methods read. It must finish before queryHarassment or
 * copyToClipboard can run, and onDestroy clears the binding again. The toolbar, two image buttons
 * and the input field are routed to listener objects that receive this activity. A main-thread
 * Handler runs a delayed task after start-up, and results go through an adapter whose item list
 * starts empty.
 */
package com.elderex.toolbox.functions.brateno;

import app.ThemedActivity;

import binding.PhoneHarassmentBinding;

import app.report.ErrorReporter;

import app.listeners.SearchEditorActionListener;

import app.pdfconvert.ActionTask;

import app.brateno.FunctionTextWatcher;

import app.brateno.BrateNoClickListener;

import app.brateno.BrateNoTask;

import app.theme2.CommonUtils;

import app.ui3.DialogManager;

import app.util.AppUtils;

import views.ViewFinder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import app.text.StringUtils;

import app.listeners.MultiTypeAdapter;

public class BrateNoActivity extends ThemedActivity {
    public static final int DEFAULT_CODE = 0;

    public static final int DEFAULT_MODE = 0;
    /**
     * Set only when every view lookup in onCreate succeeds and reset to null in onDestroy, so any
     * read outside that window sees null.
     */
    public PhoneHarassmentBinding binding;
    /**
     * Created in onCreate with a fresh empty ArrayList as its items and attached to binding.list;
     * it stays null until then.
     */
    public MultiTypeAdapter adapter;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whichever
     * thread posts it; onCreate uses it for a task run 100 ms after setup.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Writes content to the system clipboard as plain text tagged with label, then confirms with a
     * Snackbar on the binding root. With label "号码" and content "13800138000" the message reads
     * "已复制号码: 13800138000". Requires binding to be set.
     */
    public final void copyToClipboard(String label, String content) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, content);
        clipboard.setPrimaryClip(clip);
        Snackbar.make(binding.root, StringUtils.concat("已复制", label, ": ", content), Snackbar.LENGTH_SHORT).show();
    }


    /**
     * Checks run before any UI change. An empty field shows a toast, and a malformed number sets
     * an error on the field. In both cases the method returns without hiding the keyboard or
     * opening the dialog.
     */
    public final void queryHarassment() {
        String phone = ErrorReporter.textOf(binding.phoneInput);
        if (TextUtils.isEmpty(phone)) {
            AppUtils.showFadingToast(self, "请输入手机号");
            return;
        }

        // Accepts exactly 11 digits that start with 1 and have a second digit from 3 to 9.
        // "13800138000" passes, "12800138000" fails on the second digit, and the 10-digit
        // "1380013800" fails on length.
        if (!phone.matches("^1[3-9]\\d{9}$")) {
            binding.phoneInput.setError("请输入正确的手机号");
            return;
        }

        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, so the keyboard is hidden only when a manager is
        // returned; focus is cleared either way.
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.phoneInput.getWindowToken(), 0);
        }
        binding.phoneInput.clearFocus();

        // The loading dialog opens on the UI thread before the background work starts, so closing
        // it is left to whatever runs after the query. The previous result container is hidden in
        // the meantime.
        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");
        binding.resultContainer.setVisibility(View.GONE);

        // The query runs on a new plain thread, off the UI thread, and the task is given this
        // activity and the number that passed the check.
        new Thread(new ActionTask(14, this, phone)).start();

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root and its children can be checked and the root cast
        // before setContentView.
        View root = getLayoutInflater().inflate(2131558615, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported
        int missingId = 2131361955;
        // missingId is set just before each lookup, so when a lookup returns null the chain falls
        // through to the throw with that view's id. For example, if the phone input is absent,
        // missingId still holds its id and the message names that resource. Some views here are
        // only checked for presence and not kept in the binding.
        if ((AppBarLayout) ViewFinder.findChildViewById(root, 2131361955) != null) {
            missingId = 2131361995;
            if ((LinearLayout) ViewFinder.findChildViewById(root, 2131361995) != null) {
                missingId = 2131362228;
                ImageButton firstButton = (ImageButton) ViewFinder.findChildViewById(root, 2131362228);
                if (firstButton != null) {
                    missingId = 2131362255;
                    ImageButton secondButton = (ImageButton) ViewFinder.findChildViewById(root, 2131362255);
                    if (secondButton != null) {
                        missingId = 2131362401;
                        LinearLayout firstRow = (LinearLayout) ViewFinder.findChildViewById(root, 2131362401);
                        if (firstRow != null) {
                            missingId = 2131362402;
                            TextView firstRowText = (TextView) ViewFinder.findChildViewById(root, 2131362402);
                            if (firstRowText != null) {
                                missingId = 2131363123;
                                if ((ConstraintLayout) ViewFinder.findChildViewById(root, 2131363123) != null) {
                                    missingId = 2131363562;
                                    LinearLayout secondRow = (LinearLayout) ViewFinder.findChildViewById(root, 2131363562);
                                    if (secondRow != null) {
                                        missingId = 2131363563;
                                        TextView secondRowText = (TextView) ViewFinder.findChildViewById(root, 2131363563);
                                        if (secondRowText != null) {
                                            missingId = 2131363710;
                                            LinearLayout thirdRow = (LinearLayout) ViewFinder.findChildViewById(root, 2131363710);
                                            if (thirdRow != null) {
                                                missingId = 2131363713;
                                                TextView thirdRowText = (TextView) ViewFinder.findChildViewById(root, 2131363713);
                                                if (thirdRowText != null) {
                                                    missingId = 2131363945;
                                                    RecyclerView list = (RecyclerView) ViewFinder.findChildViewById(root, 2131363945);
                                                    if (list != null) {
                                                        missingId = 2131363985;
                                                        LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(root, 2131363985);
                                                        if (contentLayout != null) {
                                                            missingId = 2131364076;
                                                            TextInputEditText phoneInput = (TextInputEditText) ViewFinder.findChildViewById(root, 2131364076);
                                                            if (phoneInput != null) {
                                                                missingId = 2131364469;
                                                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(root, 2131364469);
                                                                if (toolbar != null) {
                                                                    // Reached only when every lookup succeeded; the root
                                                                    // itself must be a CoordinatorLayout or the cast
                                                                    // throws.
                                                                    CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                                                                    binding = new PhoneHarassmentBinding(rootLayout, firstButton, secondButton,
                                                                            firstRow, firstRowText, secondRow, secondRowText, thirdRow,
                                                                            thirdRowText, list, contentLayout, phoneInput, toolbar);
                                                                    setContentView(rootLayout);
                                                                    // 设置状态栏
                                                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                                                    // The status bar colour is read from a theme
                                                                    // attribute, with opaque black (0xFF000000) passed
                                                                    // as the default argument.
                                                                    int statusBarColor = CommonUtils.resolveIntAttr(self, 2130969791, 0xFF000000);
                                                                    immersionBar.getBarParams().statusBarColor = statusBarColor;
                                                                    // init applies the colour written into the bar
                                                                    // params just above, so that assignment has to come
                                                                    // first.
                                                                    immersionBar.init();
                                                                    binding.toolbar.setTitle("骚扰电话查询");
                                                                    binding.list.setLayoutManager(new LinearLayoutManager(this));
                                                                    // The adapter gets a new empty item list before it
                                                                    // is attached to the RecyclerView, so the list shows
                                                                    // nothing until items are added.
                                                                    adapter = new MultiTypeAdapter(13, false);
                                                                    adapter.items = new ArrayList<>();
                                                                    binding.list.setAdapter(adapter);
                                                                    // 返回按钮
                                                                    binding.toolbar.setNavigationOnClickListener(new BrateNoClickListener(this, 2));

                                                                    // 输入框监听
                                                                    binding.phoneInput.addTextChangedListener(new FunctionTextWatcher(this, 0));

                                                                    // The toolbar and both image buttons use the same
                                                                    // listener class and differ only by the integer
                                                                    // passed with this activity (2, 3, 4).
                                                                    binding.firstButton.setOnClickListener(new BrateNoClickListener(this, 3));
                                                                    binding.secondButton.setOnClickListener(new BrateNoClickListener(this, 4));

                                                                    // Keyboard editor actions on the input go to a
                                                                    // shared listener, told apart by the number 25.
                                                                    binding.phoneInput.setOnEditorActionListener(new SearchEditorActionListener(this, 25));

                                                                    // 自动聚焦
                                                                    binding.phoneInput.requestFocus();
                                                                    // Posted after requestFocus, so the task runs on the
                                                                    // main thread about 100 ms later, after onCreate has
                                                                    // returned.
                                                                    mainHandler.postDelayed(new BrateNoTask(this, 0), 100L);
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; getResourceName turns missingId into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy; listeners, the delayed task or the background thread that
        // read binding after this point get null.
        binding = null;
    }
}
