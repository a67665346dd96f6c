/*
 * Runs a duplicate-name lookup screen. onCreate confirms that every required view in the layout is
 * present and packs them into a SettingsLayoutBinding. It then wires the toolbar, the text input
 * and two image buttons to listeners that receive this activity. checkName validates the typed
 * name, hides the keyboard, shows a loading dialog and starts the lookup on a background thread.
 * copyToClipboard is a helper that copies one labelled value and confirms it with a snackbar.
 */
package com.elderex.toolbox.functions.namecheck;

import app.report.ErrorReporter;

import app.namecheck.NameCheckClickListener;

import app.namecheck.ActivityActionRunnable;

import app.namecheck.NameCheckRunnable;

import app.binding.SettingsLayoutBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import com.google.android.material.snackbar.Snackbar;

import app.util.AppUtils;

import app.theme2.CommonUtils;

import app.mivivan.ActivityTextWatcher;

import app.listeners.SearchEditorActionListener;

import views.ViewFinder;

import app.text.StringUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;
import android.content.Context;

public class NameCheckActivity extends ThemedActivity {
    public static final int initFlag = 0;
    public static final int zeroValue = 0;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread, including work
     * handed back from background threads.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SettingsLayoutBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558599, null, false);
        // Id of the view currently looked up, reported if it is missing
        int missingId = 2131361955;
        // The AppBarLayout is only checked for presence and is not stored in the binding. The
        // ConstraintLayout looked up further down is treated the same way.
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
            missingId = 2131362228;
            ImageButton firstButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362228);
            if (firstButton != null) {
                missingId = 2131362255;
                ImageButton secondButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362255);
                if (secondButton != null) {
                    missingId = 2131362524;
                    LinearLayout firstRow = (LinearLayout) ViewFinder.findChildViewById(view, 2131362524);
                    if (firstRow != null) {
                        missingId = 2131362525;
                        TextView firstValue = (TextView) ViewFinder.findChildViewById(view, 2131362525);
                        if (firstValue != null) {
                            missingId = 2131362825;
                            LinearLayout secondRow = (LinearLayout) ViewFinder.findChildViewById(view, 2131362825);
                            if (secondRow != null) {
                                missingId = 2131362826;
                                TextView secondValue = (TextView) ViewFinder.findChildViewById(view, 2131362826);
                                if (secondValue != null) {
                                    missingId = 2131363123;
                                    if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131363123) != null) {
                                        missingId = 2131363363;
                                        LinearLayout thirdRow = (LinearLayout) ViewFinder.findChildViewById(view, 2131363363);
                                        if (thirdRow != null) {
                                            missingId = 2131363364;
                                            TextView thirdValue = (TextView) ViewFinder.findChildViewById(view, 2131363364);
                                            if (thirdValue != null) {
                                                missingId = 2131363491;
                                                LinearLayout fourthRow = (LinearLayout) ViewFinder.findChildViewById(view, 2131363491);
                                                if (fourthRow != null) {
                                                    missingId = 2131363493;
                                                    TextView fourthValue = (TextView) ViewFinder.findChildViewById(view, 2131363493);
                                                    if (fourthValue != null) {
                                                        missingId = 2131363985;
                                                        LinearLayout resultLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131363985);
                                                        if (resultLayout != null) {
                                                            missingId = 2131364076;
                                                            TextInputEditText nameInput = (TextInputEditText) ViewFinder.findChildViewById(view,
                                                                    2131364076);
                                                            if (nameInput != null) {
                                                                missingId = 2131364469;
                                                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view,
                                                                        2131364469);
                                                                if (toolbar != null) {
                                                                    CoordinatorLayout root = (CoordinatorLayout) view;
                                                                    // The casts below show which view each binding field
                                                                    // holds: rowCopy is the toolbar, rowAlpha the name
                                                                    // input, and rowHue and valueText the two image
                                                                    // buttons.
                                                                    this.binding = new SettingsLayoutBinding(root, firstButton, secondButton,
                                                                            firstRow, firstValue, secondRow, secondValue, thirdRow, thirdValue,
                                                                            fourthRow, fourthValue, resultLayout, nameInput, toolbar);
                                                                    setContentView(root);
                                                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                                                    // Sets the status bar color from a theme attribute
                                                                    // and falls back to black if that attribute is not
                                                                    // defined.
                                                                    immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, 2130969791, Color.BLACK);
                                                                    immersionBar.init();

                                                                    ((MaterialToolbar) this.binding.rowCopy).setTitle("重名查询");
                                                                    ((MaterialToolbar) this.binding.rowCopy).setNavigationOnClickListener(new NameCheckClickListener(this, 3));
                                                                    ((TextInputEditText) this.binding.rowAlpha).addTextChangedListener(new ActivityTextWatcher(this, 18));
                                                                    ((ImageButton) this.binding.rowHue).setOnClickListener(new NameCheckClickListener(this, 4));
                                                                    ((ImageButton) this.binding.valueText).setOnClickListener(new NameCheckClickListener(this, 5));
                                                                    ((TextInputEditText) this.binding.rowAlpha).setOnEditorActionListener(new SearchEditorActionListener(this, 13));
                                                                    ((TextInputEditText) this.binding.rowAlpha).requestFocus();
                                                                    // Runs NameCheckRunnable 100 ms later on the main
                                                                    // thread, after setContentView and requestFocus have
                                                                    // already been applied.
                                                                    this.handler.postDelayed(new NameCheckRunnable(this, 0), 100L);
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
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Returns early without a dialog or thread when the input is empty. Otherwise it starts
     * exactly one background lookup per call.
     */
    public final void checkName() {
        String name = ErrorReporter.getTextValue((TextInputEditText) this.binding.rowAlpha);
        // TextUtils.isEmpty treats both null and "" as empty, so either one produces the prompt
        // toast.
        if (TextUtils.isEmpty(name)) {
            AppUtils.showFadingToast(self, "请输入姓名");
            return;
        }
        // getSystemService can return null here, hence the check before hiding the keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(((TextInputEditText) this.binding.rowAlpha).getWindowToken(), 0);
        }
        ((TextInputEditText) this.binding.rowAlpha).clearFocus();
        ((TextInputEditText) this.binding.rowAlpha).clearFocus();
        // The loading dialog is shown before the thread starts. Whatever handles the result is
        // responsible for closing it.
        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");
        // The lookup runs off the main thread. Any view changes it makes must therefore be posted
        // back, for example through handler.
        new Thread(new ActivityActionRunnable(0, this, name)).start();
    }

    /**
     * The label is used both as the clip description and inside the snackbar text, which also
     * repeats the copied text itself.
     */
    public final void copyToClipboard(String label, String text) {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(label, text));
        // The snackbar is anchored to rowHsl, which is cast to CoordinatorLayout, so it appears at
        // the bottom of the screen layout.
        Snackbar.make((CoordinatorLayout) this.binding.rowHsl, StringUtils.concat("已复制", label, ": ", text), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared on destroy. Background work that finishes later must not touch binding.
        this.binding = null;
    }
}
