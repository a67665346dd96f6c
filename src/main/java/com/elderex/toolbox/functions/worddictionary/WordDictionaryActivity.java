/*
 * Builds a word lookup screen. onCreate inflates a layout, finds each required child view in a
 * fixed order and stores them in a ShapeBuilder held in binding, throwing if any view is missing.
 * It then colors the status bar and attaches listeners to the toolbar, the two image buttons and
 * the input field, each built with this activity and an integer argument. startSearch reads the
 * input, stops on empty text, hides the keyboard, shows a loading dialog and runs a UiTask with
 * the word on a new thread. binding exists only between onCreate and onDestroy, so startSearch and
 * copyToClipboard rely on that window.
 */
package com.elderex.toolbox.functions.worddictionary;

import app.ThemedActivity;

import app.binding.ShapeBuilder;

import app.listeners.SearchEditorActionListener;

import dictionary.FocusRunnable;
import dictionary.ToolbarClickListener;

import app.report.ErrorReporter;

import com.google.android.material.snackbar.Snackbar;

import app.text.StringUtils;

import app.tasks.UiTask;

import app.theme2.CommonUtils;

import app.ui3.DialogManager;

import app.util.AppUtils;

import views.ViewFinder;

import app.mivivan.ActivityTextWatcher;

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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

public class WordDictionaryActivity extends ThemedActivity {

    /**
     * Holds the views found in onCreate under ShapeBuilder's own field names: topLeftSize is the
     * root CoordinatorLayout, bottomRightEdge is the input field and bottomLeftEdge is the
     * toolbar. It is null until onCreate assigns it and null again after onDestroy.
     */
    public ShapeBuilder binding;
    /**
     * Tied to the main looper, so runnables posted here run on the UI thread; onCreate uses it to
     * delay a FocusRunnable by 100 ms.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public static final int DEFAULT_INT = 0;

    /**
     * Puts text on the system clipboard as plain text under label, then confirms with a short
     * snackbar on the root layout. The snackbar message is a fixed prefix followed by label, ": "
     * and text, so label "A" with text "B" ends in "A: B". Needs binding to be set.
     */
    public final void copyToClipboard(String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, text);
        clipboard.setPrimaryClip(clip);
        Snackbar.make((CoordinatorLayout) binding.topLeftSize, StringUtils.concat("已复制", label, ": ", text), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Validates the query typed into the input field and dispatches it; on empty input it shows a
     * toast and returns before touching the keyboard, the dialog or a thread.
     */
    public final void startSearch() {
        String word = ErrorReporter.getText((TextInputEditText) binding.bottomRightEdge);

        // TextUtils.isEmpty is true only for null or zero length, so a query of two spaces passes
        // and is searched as it is.
        if (TextUtils.isEmpty(word)) {
            AppUtils.showToast(self, "请输入词语");
            return;
        }

        // The service lookup may yield null, in which case hiding the keyboard is skipped rather
        // than failing; clearing focus below still runs.
        InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(((TextInputEditText) this.binding.bottomRightEdge).getWindowToken(), 0);
        }
        ((TextInputEditText) this.binding.bottomRightEdge).clearFocus();

        // The loading dialog is shown before the thread starts, so it is already on screen while
        // the UiTask runs off the UI thread.
        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");

        // Start search in background thread
        new Thread(new UiTask(12, this, word)).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and attachToRoot false, so the returned view is the layout's own
        // root, which later becomes the content view.
        View view = getLayoutInflater().inflate(2131558725, null, false);
        // 记录当前查找的视图ID, 缺失时用于异常信息
        int missingId = 2131361955;
        // Each step sets missingId before its lookup, so the first null result falls out of the
        // nesting to the throw below with that ID. The AppBarLayout and ConstraintLayout are only
        // checked for presence, not kept.
        if ((AppBarLayout) ViewFinder.findView(view, 2131361955) != null) {
            missingId = 2131362228;
            ImageButton firstButton = (ImageButton) ViewFinder.findView(view, 2131362228);
            if (firstButton != null) {
                missingId = 2131362255;
                ImageButton secondButton = (ImageButton) ViewFinder.findView(view, 2131362255);
                if (secondButton != null) {
                    missingId = 2131363123;
                    if ((ConstraintLayout) ViewFinder.findView(view, 2131363123) != null) {
                        missingId = 2131363409;
                        LinearLayout firstLayout = (LinearLayout) ViewFinder.findView(view, 2131363409);
                        if (firstLayout != null) {
                            missingId = 2131363410;
                            TextView firstText = (TextView) ViewFinder.findView(view, 2131363410);
                            if (firstText != null) {
                                missingId = 2131363633;
                                LinearLayout secondLayout = (LinearLayout) ViewFinder.findView(view, 2131363633);
                                if (secondLayout != null) {
                                    missingId = 2131363635;
                                    TextView secondText = (TextView) ViewFinder.findView(view, 2131363635);
                                    if (secondText != null) {
                                        missingId = 2131363985;
                                        LinearLayout thirdLayout = (LinearLayout) ViewFinder.findView(view, 2131363985);
                                        if (thirdLayout != null) {
                                            missingId = 2131364076;
                                            TextInputEditText input = (TextInputEditText) ViewFinder.findView(view, 2131364076);
                                            if (input != null) {
                                                missingId = 2131364469;
                                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findView(view, 2131364469);
                                                if (toolbar != null) {
                                                    missingId = 2131364904;
                                                    LinearLayout fourthLayout = (LinearLayout) ViewFinder.findView(view, 2131364904);
                                                    if (fourthLayout != null) {
                                                        missingId = 2131364906;
                                                        TextView fourthText = (TextView) ViewFinder.findView(view, 2131364906);
                                                        if (fourthText != null) {
                                                            // The cast fails with ClassCastException unless the
                                                            // layout's root is a CoordinatorLayout;
                                                            // copyToClipboard also casts it to that type.
                                                            CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                                                            ShapeBuilder newBinding = new ShapeBuilder(0);
                                                            newBinding.topLeftSize = rootLayout;
                                                            newBinding.topRightSize = firstButton;
                                                            newBinding.bottomRightSize = secondButton;
                                                            newBinding.leftEdge = firstLayout;
                                                            newBinding.bottomLeftSize = firstText;
                                                            newBinding.rightEdge = secondLayout;
                                                            newBinding.topLeftEdge = secondText;
                                                            newBinding.topEdge = thirdLayout;
                                                            newBinding.bottomRightEdge = input;
                                                            newBinding.bottomLeftEdge = toolbar;
                                                            newBinding.bottomEdge = fourthLayout;
                                                            newBinding.topRightEdge = fourthText;
                                                            // binding is assigned before setContentView and
                                                            // before any listener is attached, so listener
                                                            // callbacks fired after this point find it set.
                                                            binding = newBinding;
                                                            setContentView(rootLayout);

                                                            // 设置 ImmersionBar 颜色
                                                            ImmersionBar immersionBar = ImmersionBar.with(this);
                                                            // The resolved color is written into the bar params
                                                            // before init, which is the call that applies them.
                                                            int barColor = CommonUtils.resolveIntAttr(self, 2130969791, -16777216);
                                                            immersionBar.getBarParams().statusBarColor = barColor;
                                                            immersionBar.init();

                                                            // 设置Toolbar
                                                            ((MaterialToolbar) this.binding.bottomLeftEdge).setTitle("词语字典");
                                                            ((MaterialToolbar) this.binding.bottomLeftEdge).setNavigationOnClickListener(new ToolbarClickListener(this, 2));

                                                            // 设置点击事件
                                                            ((TextInputEditText) this.binding.bottomRightEdge).addTextChangedListener(new ActivityTextWatcher(this, 8));

                                                            ((ImageButton) this.binding.topRightSize).setOnClickListener(new ToolbarClickListener(this, 3));
                                                            ((ImageButton) this.binding.bottomRightSize).setOnClickListener(new ToolbarClickListener(this, 4));

                                                            ((TextInputEditText) this.binding.bottomRightEdge).setOnEditorActionListener(new SearchEditorActionListener(this, 6));

                                                            // 自动获取焦点
                                                            ((TextInputEditText) this.binding.bottomRightEdge).requestFocus();
                                                            // requestFocus runs now, and the FocusRunnable is
                                                            // posted to run on the main thread 100 ms later,
                                                            // after the content view has been set.
                                                            uiHandler.postDelayed(new FocusRunnable(this, 0), 100L);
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
        // Reached only when a lookup returned null. The ID is turned into its resource name for
        // the message, and the exception ends onCreate before binding or the content view is set.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the view holder so the views are not held past destruction; after this,
        // startSearch and copyToClipboard cannot be used.
        this.binding = null;
    }
}
