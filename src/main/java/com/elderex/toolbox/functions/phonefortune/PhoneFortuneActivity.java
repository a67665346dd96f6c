/*
 * Takes a phone number from a text field and hands it to a background task while a loading dialog
 * is shown. onCreate checks each required view and stores the kept ones in a ShapeBuilder holder,
 * whose fields are read back with casts. It also wires the toolbar, two image buttons and the
 * input field to listener objects that receive this activity. queryFortune reads that holder, so
 * it can run only after onCreate has finished. At start-up the input is focused and the soft
 * keyboard is requested.
 */
package com.elderex.toolbox.functions.phonefortune;

import app.report.ErrorReporter;

import app.ThemedActivity;

import app.mivivan.ActivityTextWatcher;

import app.binding.ShapeBuilder;

import app.listeners.SearchEditorActionListener;

import app.pdfconvert.ActionTask;

import app.theme2.CommonUtils;

import app.ui3.DialogManager;

import app.util.AppUtils;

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

import views.ViewFinder;

import com.google.android.material.snackbar.Snackbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

import ui.phonefortune.PhoneFortuneClickListener;

public class PhoneFortuneActivity extends ThemedActivity {
    public static final int DEFAULT_CODE = 0;

    public static final int DEFAULT_MODE = 0;
    /**
     * Holds views under the ShapeBuilder field names. bottomLeftCorner is the phone input,
     * topRightCorner the root CoordinatorLayout and topRightSize the toolbar. bottomRightCorner
     * and bottomRightSize are the two image buttons. Each read must cast back to the type stored
     * in onCreate.
     */
    public ShapeBuilder binding;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Checks come before any keyboard or dialog change. Empty text gives a toast, and any length
     * other than 11 gives a Snackbar on the root layout; both return at once.
     */
    public final void queryFortune() {
        String phone = ErrorReporter.textOf((TextInputEditText) binding.bottomLeftCorner);
        if (TextUtils.isEmpty(phone)) {
            AppUtils.showFadingToast(self, "请输入手机号码");
            return;
        }

        // The test is on length alone. "1380013800" (10 characters) is rejected, while any
        // 11-character text goes on to the query.
        if (phone.length() != 11) {
            Snackbar.make((CoordinatorLayout) binding.topRightCorner, "请输入正确的11位手机号码", Snackbar.LENGTH_SHORT).show();
            return;
        }

        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when an input manager is returned; focus is cleared either
        // way.
        if (imm != null) {
            imm.hideSoftInputFromWindow(((TextInputEditText) binding.bottomLeftCorner).getWindowToken(), 0);
        }
        ((TextInputEditText) binding.bottomLeftCorner).clearFocus();

        // The dialog is opened before the thread starts, so closing it is left to whatever runs
        // after the query.
        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");

        // The number is handed with this activity to a task on a new plain thread, keeping the
        // query off the UI thread.
        new Thread(new ActionTask(7, this, phone)).start();

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so every child can be checked and the root cast before
        // setContentView.
        View root = getLayoutInflater().inflate(2131558614, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported
        int missingId = 2131361955;
        // missingId is set just before each lookup. When one returns null the chain falls through
        // to the throw naming that id; if the toolbar is absent, for example, the message names
        // the toolbar resource. The AppBarLayout and ConstraintLayout are only checked and not
        // stored.
        if ((AppBarLayout) ViewFinder.findChildViewById(root, 2131361955) != null) {
            missingId = 2131362166;
            ImageButton firstButton = (ImageButton) ViewFinder.findChildViewById(root, 2131362166);
            if (firstButton != null) {
                missingId = 2131363123;
                if ((ConstraintLayout) ViewFinder.findChildViewById(root, 2131363123) != null) {
                    missingId = 2131363624;
                    TextInputEditText phoneInput = (TextInputEditText) ViewFinder.findChildViewById(root, 2131363624);
                    if (phoneInput != null) {
                        missingId = 2131363985;
                        LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(root, 2131363985);
                        if (contentLayout != null) {
                            missingId = 2131364075;
                            ImageButton secondButton = (ImageButton) ViewFinder.findChildViewById(root, 2131364075);
                            if (secondButton != null) {
                                missingId = 2131364469;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(root, 2131364469);
                                if (toolbar != null) {
                                    missingId = 2131364560;
                                    TextView firstText = (TextView) ViewFinder.findChildViewById(root, 2131364560);
                                    if (firstText != null) {
                                        missingId = 2131364582;
                                        TextView secondText = (TextView) ViewFinder.findChildViewById(root, 2131364582);
                                        if (secondText != null) {
                                            missingId = 2131364583;
                                            TextView thirdText = (TextView) ViewFinder.findChildViewById(root, 2131364583);
                                            if (thirdText != null) {
                                                missingId = 2131364624;
                                                TextView fourthText = (TextView) ViewFinder.findChildViewById(root, 2131364624);
                                                if (fourthText != null) {
                                                    missingId = 2131364625;
                                                    TextView fifthText = (TextView) ViewFinder.findChildViewById(root, 2131364625);
                                                    if (fifthText != null) {
                                                        missingId = 2131364626;
                                                        TextView sixthText = (TextView) ViewFinder.findChildViewById(root, 2131364626);
                                                        if (sixthText != null) {
                                                            // Reached only when every lookup succeeded; the cast
                                                            // throws if the root is not a CoordinatorLayout.
                                                            CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                                                            // The holder is filled field by field and only then
                                                            // assigned to binding, so binding never refers to a
                                                            // partly filled holder.
                                                            ShapeBuilder holder = new ShapeBuilder(0);
                                                            holder.topRightCorner = rootLayout;
                                                            holder.bottomRightSize = firstButton;
                                                            holder.bottomLeftCorner = phoneInput;
                                                            holder.leftEdge = contentLayout;
                                                            holder.bottomRightCorner = secondButton;
                                                            holder.topRightSize = toolbar;
                                                            holder.bottomLeftSize = firstText;
                                                            holder.topEdge = secondText;
                                                            holder.bottomEdge = thirdText;
                                                            holder.rightEdge = fourthText;
                                                            holder.centerFill = fifthText;
                                                            holder.topLeftSize = sixthText;
                                                            binding = holder;
                                                            setContentView(rootLayout);

                                                            // 设置状态栏
                                                            ImmersionBar immersionBar = ImmersionBar.with(this);
                                                            // The status bar colour comes from a theme
                                                            // attribute, with opaque black (0xFF000000) passed
                                                            // as the default argument, and init applies it
                                                            // afterwards.
                                                            int statusBarColor = CommonUtils.resolveIntAttr(self, 2130969791, 0xFF000000);
                                                            immersionBar.getBarParams().statusBarColor = statusBarColor;
                                                            immersionBar.init();
                                                            ((MaterialToolbar) binding.topRightSize).setTitle("手机凶吉");
                                                            ((MaterialToolbar) binding.topRightSize).setNavigationOnClickListener(new PhoneFortuneClickListener(this, 0));
                                                            ((ImageButton) binding.bottomRightCorner).setOnClickListener(new PhoneFortuneClickListener(this, 1));
                                                            ((ImageButton) binding.bottomRightSize).setOnClickListener(new PhoneFortuneClickListener(this, 2));


                                                            // 输入框监听
                                                            ((TextInputEditText) binding.bottomLeftCorner).addTextChangedListener(new ActivityTextWatcher(this, 27));
                                                            ((TextInputEditText) binding.bottomLeftCorner).setOnEditorActionListener(new SearchEditorActionListener(this, 21));

                                                            // 自动聚焦并弹出键盘
                                                            ((TextInputEditText) binding.bottomLeftCorner).requestFocus();
                                                            // The keyboard is requested right after requestFocus
                                                            // so it opens on the focused input; the request is
                                                            // skipped when no input manager is returned.
                                                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                            if (imm != null) {
                                                                imm.showSoftInput((TextInputEditText) binding.bottomLeftCorner, InputMethodManager.SHOW_IMPLICIT);
                                                            }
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
        // Only reached when a lookup returned null; getResourceName turns missingId into a
        // resource name for the exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
