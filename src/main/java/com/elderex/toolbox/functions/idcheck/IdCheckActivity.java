/*
 * Lets the user enter an identity number and starts a query for it on a background thread.
 * onCreate inflates a layout and checks nineteen child views in a fixed order, throwing if one is
 * absent. It keeps seventeen of them, with the root, in the binding, then colours the status bar,
 * sets the toolbar title, wires listeners and focuses the input. Finally it posts an IdCheckTask
 * to run 100 ms later. query takes the text from the binding's hsvDivider field, accepts only
 * lengths 15 or 18, then shows a loading dialog and hands the text to an ActionTask on a new
 * thread. copyText puts a labelled value on the clipboard and confirms it with a Snackbar. All of
 * these work through the binding, which exists only between onCreate and onDestroy.
 */
package com.elderex.toolbox.functions.idcheck;

import app.ThemedActivity;

import app.mivivan.ActivityTextWatcher;

import app.binding.EditorLayoutBinding;

import app.idcheck.IdCheckClickListener;

import app.idcheck.IdCheckTask;

import app.listeners.SearchEditorActionListener;

import app.pdfconvert.ActionTask;

import app.theme2.CommonUtils;

import com.google.android.material.snackbar.Snackbar;

import app.ui3.DialogManager;

import app.util.AppUtils;

import app.report.ErrorReporter;

import app.text.StringUtils;

import views.ViewFinder;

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

public class IdCheckActivity extends ThemedActivity {
    /**
     * Created in onCreate and nulled in onDestroy. query and copyText use it without a null check,
     * so they may only run while it is set.
     */
    public EditorLayoutBinding binding;
    /**
     * Tied to the main looper, so the task posted in onCreate runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The first argument becomes the clip's label, and the second becomes both the copied text and
     * the tail of the confirmation. For example, copyText("A", "B") copies "B" and shows "已复制A:
     * B". Unlike the keyboard service in query, the clipboard service is cast and used without a
     * null check.
     */
    public final void copyText(String text, String content) {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(text, content));
        // The Snackbar is made on the binding's inputTop view, cast to CoordinatorLayout. If that
        // view is not a CoordinatorLayout, the cast throws before anything is shown.
        Snackbar.make((CoordinatorLayout) this.binding.inputTop, StringUtils.concat("已复制", text, ": ", content), Snackbar.LENGTH_SHORT).show();
    }

    public final void query() {
        // The binding's hsvDivider field is treated as the editable input throughout this class.
        // Every use casts it to TextInputEditText.
        String input = ErrorReporter.getText((TextInputEditText) this.binding.hsvDivider);
        // TextUtils.isEmpty rejects both null and "", and that case gets its own prompt before the
        // length rule is checked.
        if (TextUtils.isEmpty(input)) {
            AppUtils.showFadingToast(this.self, "请输入身份证号");
            return;
        }
        // Only the length is checked, counted in chars. An 18-char input goes on to the query,
        // while a 16-char one skips this block and falls to the "correct number" toast below.
        // Digits, letters and spaces are not examined here.
        if (input.length() == 15 || input.length() == 18) {
            // The input method service may be null, hence the guard. The keyboard is closed using
            // the input field's window token.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(((TextInputEditText) this.binding.hsvDivider).getWindowToken(), 0);
            }
            ((TextInputEditText) this.binding.hsvDivider).clearFocus();
            ((TextInputEditText) this.binding.hsvDivider).clearFocus();
            DialogManager.getInstance().showLoadingDialog(this, "正在查询...");
            // The query runs on a new thread so the UI thread is not blocked. The loading dialog
            // shown just above is not dismissed anywhere in this method.
            new Thread(new ActionTask(12, this, input)).start();
            return;
        }
        // Reached for any non-empty input whose length is neither 15 nor 18.
        AppUtils.showFadingToast(this.self, "请输入正确的身份证号");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent and not attached; the tree is shown only when setContentView
        // runs after all lookups pass.
        View view = getLayoutInflater().inflate(2131558555, null, false);
        // Each required child view is looked up in turn; the first missing one is reported below.
        int missingId = 2131361921;
        // Each lookup sets missingId first and only nests deeper when the view is found, so the
        // first null in this order decides the id reported at the end.
        LinearLayout firstRow = (LinearLayout) ViewFinder.findChildViewById(view, 2131361921);
        if (firstRow != null) {
            missingId = 2131361922;
            TextView firstValue = (TextView) ViewFinder.findChildViewById(view, 2131361922);
            if (firstValue != null) {
                missingId = 2131361955;
                // This AppBarLayout, and the ConstraintLayout further in, are required to exist
                // but are not stored in the binding.
                if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
                    missingId = 2131362009;
                    LinearLayout secondRow = (LinearLayout) ViewFinder.findChildViewById(view, 2131362009);
                    if (secondRow != null) {
                        missingId = 2131362010;
                        TextView secondValue = (TextView) ViewFinder.findChildViewById(view, 2131362010);
                        if (secondValue != null) {
                            missingId = 2131362228;
                            ImageButton firstButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362228);
                            if (firstButton != null) {
                                missingId = 2131362255;
                                ImageButton secondButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362255);
                                if (secondButton != null) {
                                    missingId = 2131362476;
                                    LinearLayout thirdRow = (LinearLayout) ViewFinder.findChildViewById(view, 2131362476);
                                    if (thirdRow != null) {
                                        missingId = 2131362479;
                                        TextView thirdValue = (TextView) ViewFinder.findChildViewById(view, 2131362479);
                                        if (thirdValue != null) {
                                            missingId = 2131362682;
                                            LinearLayout fourthRow = (LinearLayout) ViewFinder.findChildViewById(view, 2131362682);
                                            if (fourthRow != null) {
                                                missingId = 2131362683;
                                                TextView fourthValue = (TextView) ViewFinder.findChildViewById(view, 2131362683);
                                                if (fourthValue != null) {
                                                    missingId = 2131363010;
                                                    LinearLayout fifthRow = (LinearLayout) ViewFinder.findChildViewById(view, 2131363010);
                                                    if (fifthRow != null) {
                                                        missingId = 2131363011;
                                                        TextView fifthValue = (TextView) ViewFinder.findChildViewById(view, 2131363011);
                                                        if (fifthValue != null) {
                                                            missingId = 2131363123;
                                                            if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131363123) != null) {
                                                                missingId = 2131363985;
                                                                LinearLayout resultLayout = (LinearLayout) ViewFinder.findChildViewById(view,
                                                                        2131363985);
                                                                if (resultLayout != null) {
                                                                    missingId = 2131364076;
                                                                    TextInputEditText searchInput = (TextInputEditText) ViewFinder.findChildViewById(view,
                                                                            2131364076);
                                                                    if (searchInput != null) {
                                                                        missingId = 2131364139;
                                                                        LinearLayout sixthRow = (LinearLayout) ViewFinder.findChildViewById(view,
                                                                                2131364139);
                                                                        if (sixthRow != null) {
                                                                            missingId = 2131364140;
                                                                            TextView sixthValue = (TextView) ViewFinder.findChildViewById(view,
                                                                                    2131364140);
                                                                            if (sixthValue != null) {
                                                                                missingId = 2131364469;
                                                                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view,
                                                                                        2131364469);
                                                                                if (toolbar != null) {
                                                                                    // The layout's root must be a CoordinatorLayout, or
                                                                                    // this cast throws ClassCastException.
                                                                                    CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                                                                                    // Eighteen views go in: the root plus every
                                                                                    // looked-up view except the two layouts that were
                                                                                    // only checked. The binding exposes them under its
                                                                                    // own field names, such as hsvDivider, inputTop,
                                                                                    // backButton and clearButton, which the rest of this
                                                                                    // class uses.
                                                                                    this.binding = new EditorLayoutBinding(rootLayout, firstRow, firstValue, secondRow,
                                                                                            secondValue, firstButton, secondButton, thirdRow, thirdValue,
                                                                                            fourthRow, fourthValue, fifthRow, fifthValue, resultLayout,
                                                                                            searchInput, sixthRow, sixthValue, toolbar);
                                                                                    setContentView(rootLayout);
                                                                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                                                                    // The colour is placed in the bar parameters before
                                                                                    // init(), since init() is what applies them to the
                                                                                    // window.
                                                                                    int color = CommonUtils.resolveIntAttr(this.self, 2130969791, Color.BLACK);
                                                                                    immersionBar.getBarParams().statusBarColor = color;
                                                                                    immersionBar.init();
                                                                                    ((MaterialToolbar) this.binding.toolbar).setTitle("身份证查询");
                                                                                    ((MaterialToolbar) this.binding.toolbar).setNavigationOnClickListener(new IdCheckClickListener(this, 5));
                                                                                    ((TextInputEditText) this.binding.hsvDivider).addTextChangedListener(new ActivityTextWatcher(this, 29));
                                                                                    // The same listener class, with selectors 5, 6 and
                                                                                    // 7, handles the toolbar navigation and both
                                                                                    // buttons. The number picks which action each
                                                                                    // instance runs.
                                                                                    this.binding.backButton.setOnClickListener(new IdCheckClickListener(this, 6));
                                                                                    this.binding.clearButton.setOnClickListener(new IdCheckClickListener(this, 7));
                                                                                    ((TextInputEditText) this.binding.hsvDivider).setOnEditorActionListener(new SearchEditorActionListener(this, 24));
                                                                                    ((TextInputEditText) this.binding.hsvDivider).requestFocus();
                                                                                    // Posted after the focus request above, so it runs
                                                                                    // on the UI thread 100 ms later rather than during
                                                                                    // onCreate.
                                                                                    this.handler.postDelayed(new IdCheckTask(this, 0), 100L);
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
                    }
                }
            }
        }
        // Reached only if some lookup returned null. For example, a missing toolbar leaves
        // missingId at 2131364469, which getResourceName converts into a readable resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the binding drops this activity's hold on its views after destruction.
        this.binding = null;
    }
}
