/*
 * Shows a screen where the user types a mobile number and starts a location lookup for it.
 * onCreate inflates a layout, checks that every required child view exists and wraps them in the
 * binding field; init, which runs only after that succeeds, attaches listeners and schedules a
 * task on the main-thread handler. queryLocation validates the input, hides the keyboard, shows a
 * loading dialog and hands the number to an ActionTask on a new thread. copyText puts a labelled
 * value on the clipboard. onDestroy clears binding, so code that runs after destruction finds it
 * null.
 */
package com.elderex.toolbox.functions.phonelocation;

import app.report.ErrorReporter;

import app.pdfconvert.ActionTask;

import app.binding.IdiomQueryBinding;

import app.ThemedActivity;

import app.brateno.FunctionTextWatcher;

import app.ui3.DialogManager;

import android.content.ClipData;
import android.content.ClipboardManager;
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

import com.google.android.material.snackbar.Snackbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

import app.util.AppUtils;

import app.theme2.CommonUtils;

import app.phonelocation.PhoneLocationClickListener;
import app.phonelocation.PhoneLocationTask;

import app.listeners.SearchEditorActionListener;

import views.ViewFinder;

public class PhoneLocationActivity extends ThemedActivity {
    public static final int defaultCode = 0;
    public IdiomQueryBinding binding;
    /**
     * Bound to the main looper, so anything posted here, such as the delayed task in init, runs on
     * the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent. Its root is later cast to CoordinatorLayout, so
        // changing the layout's root type would throw ClassCastException on the cast.
        View view = getLayoutInflater().inflate(2131558616, null, false);
        int missingId;
        // Each lookup first records its ID in missingId and then breaks out of this block if the
        // view is null. The throw after the block therefore names the first missing view, while
        // the success path returns before reaching it.
        bind:
        {
            missingId = 2131361955;
            // This view and the ConstraintLayout checked further down must be present, but neither
            // is kept in the binding.
            if ((AppBarLayout) ViewFinder.findChildView(view, missingId) == null) {
                break bind;
            }
            missingId = 2131361966;
            LinearLayout firstRow = (LinearLayout) ViewFinder.findChildView(view, missingId);
            if (firstRow == null) {
                break bind;
            }
            missingId = 2131361967;
            TextView firstRowText = (TextView) ViewFinder.findChildView(view, missingId);
            if (firstRowText == null) {
                break bind;
            }
            missingId = 2131362228;
            ImageButton button = (ImageButton) ViewFinder.findChildView(view, missingId);
            if (button == null) {
                break bind;
            }
            missingId = 2131362255;
            ImageButton secondButton = (ImageButton) ViewFinder.findChildView(view, missingId);
            if (secondButton == null) {
                break bind;
            }
            missingId = 2131362401;
            LinearLayout secondRow = (LinearLayout) ViewFinder.findChildView(view, missingId);
            if (secondRow == null) {
                break bind;
            }
            missingId = 2131362402;
            TextView secondRowText = (TextView) ViewFinder.findChildView(view, missingId);
            if (secondRowText == null) {
                break bind;
            }
            missingId = 2131363123;
            if ((ConstraintLayout) ViewFinder.findChildView(view, missingId) == null) {
                break bind;
            }
            missingId = 2131363562;
            LinearLayout thirdRow = (LinearLayout) ViewFinder.findChildView(view, missingId);
            if (thirdRow == null) {
                break bind;
            }
            missingId = 2131363563;
            TextView thirdRowText = (TextView) ViewFinder.findChildView(view, missingId);
            if (thirdRowText == null) {
                break bind;
            }
            missingId = 2131363655;
            LinearLayout fourthRow = (LinearLayout) ViewFinder.findChildView(view, missingId);
            if (fourthRow == null) {
                break bind;
            }
            missingId = 2131363656;
            TextView fourthRowText = (TextView) ViewFinder.findChildView(view, missingId);
            if (fourthRowText == null) {
                break bind;
            }
            missingId = 2131363710;
            LinearLayout fifthRow = (LinearLayout) ViewFinder.findChildView(view, missingId);
            if (fifthRow == null) {
                break bind;
            }
            missingId = 2131363713;
            TextView fifthRowText = (TextView) ViewFinder.findChildView(view, missingId);
            if (fifthRowText == null) {
                break bind;
            }
            missingId = 2131363985;
            LinearLayout resultLayout = (LinearLayout) ViewFinder.findChildView(view, missingId);
            if (resultLayout == null) {
                break bind;
            }
            missingId = 2131364076;
            TextInputEditText input = (TextInputEditText) ViewFinder.findChildView(view, missingId);
            if (input == null) {
                break bind;
            }
            missingId = 2131364469;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildView(view, missingId);
            if (toolbar == null) {
                break bind;
            }
            CoordinatorLayout root = (CoordinatorLayout) view;
            // The argument order must match the binding constructor's parameters. Swapping two
            // views of the same type would still compile but would wire the wrong widgets.
            binding = new IdiomQueryBinding(root, firstRow, firstRowText, button, secondButton, secondRow,
                    secondRowText, thirdRow, thirdRowText, fourthRow, fourthRowText, fifthRow, fifthRowText,
                    resultLayout, input, toolbar);
            setContentView(root);

            // Sets the status bar colour from a theme attribute, falling back to black when the
            // attribute does not resolve, and then applies it with init().
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, 2130969791,
                    android.graphics.Color.BLACK);
            immersionBar.init();

            // Must come after binding is assigned, because init dereferences binding on its first
            // line.
            init();
            return;
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    private void init() {
        binding.toolbar.setTitle("归属地查询");
        binding.toolbar.setNavigationOnClickListener(new PhoneLocationClickListener(this, 4));
        binding.input.addTextChangedListener(new FunctionTextWatcher(this, 3));
        binding.button.setOnClickListener(new PhoneLocationClickListener(this, 5));
        binding.secondButton.setOnClickListener(new PhoneLocationClickListener(this, 6));
        // The IME action on the input field has its own listener, separate from the two image
        // buttons above.
        binding.input.setOnEditorActionListener(new SearchEditorActionListener(this, 28));

        binding.input.requestFocus();
        // Runs the task 100 ms after focus is requested, on the main thread, giving the focus
        // change time to take effect first.
        handler.postDelayed(new PhoneLocationTask(this, 0), 100);
    }

    public final void queryLocation() {
        // An empty field shows a toast and stops. A non-empty field continues to the format check.
        String phoneNumber = ErrorReporter.getText(binding.input);
        if (TextUtils.isEmpty(phoneNumber)) {
            AppUtils.showFadingToast(self, "请输入手机号");
            return;
        }

        // The input must be exactly 11 digits, starting with 1 and then a digit from 3 to 9. For
        // example, "13912345678" passes, "12912345678" fails on its second digit, and "1391234567"
        // fails because it has only 10 digits. A failure sets an inline error on the field instead
        // of showing a toast.
        if (!phoneNumber.matches("^1[3-9]\\d{9}$")) {
            binding.input.setError("请输入正确的手机号");
            return;
        }

        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // getSystemService can return null, so the keyboard is hidden only when the service is
        // available.
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.input.getWindowToken(), 0);
        }
        binding.input.clearFocus();

        // 显示加载动画
        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");

        // 在后台线程查询归属地
        new Thread(new ActionTask(23, this, phoneNumber)).start();
    }

    /**
     * label is used both as the clip's description and inside the Snackbar text. For example,
     * label "A" with text "B" shows "已复制A: B".
     */
    public final void copyText(String label, String text) {
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        android.content.ClipData clip = android.content.ClipData.newPlainText(label, text);
        cm.setPrimaryClip(clip);
        Snackbar.make(binding.root, "已复制" + label + ": " + text, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the view binding when the activity is destroyed.
        binding = null;
    }
}
