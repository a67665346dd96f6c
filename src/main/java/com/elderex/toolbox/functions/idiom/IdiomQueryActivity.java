/*
 * Lets the user type a Chinese idiom and starts a lookup for it on a background thread. onCreate
 * inflates a layout and checks seventeen child views in order, throwing if any is absent. It keeps
 * fifteen of them, with the root, in the binding, then colours the status bar, sets the title,
 * wires listeners and focuses the search field. It then posts an IdiomQueryTask to run 100 ms
 * later. query rejects empty text with a toast; otherwise it hides the keyboard, shows a loading
 * dialog and hands the text to an ActionTask on a new thread. copyText copies a labelled value and
 * confirms it in a Snackbar.
 */
package com.elderex.toolbox.functions.idiom;

import app.ThemedActivity;

import app.binding.IdiomQueryBinding;

import app.idiom.IdiomClickListener;

import app.idiom.IdiomQueryTask;

import app.listeners.SearchEditorActionListener;

import app.pdfconvert.ActionTask;

import app.brateno.FunctionTextWatcher;

import app.theme2.CommonUtils;

import com.google.android.material.snackbar.Snackbar;

import app.ui3.DialogManager;

import app.util.AppUtils;

import app.report.ErrorReporter;

import app.text.StringUtils;

import views.ViewFinder;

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
import android.content.Context;

public class IdiomQueryActivity extends ThemedActivity {
    /**
     * Set in onCreate and nulled in onDestroy. query and copyText read it without a null check, so
     * they are only valid in between.
     */
    public IdiomQueryBinding binding;
    /**
     * Uses the main looper, so the runnable posted in onCreate runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The first argument is both the clip label and part of the confirmation, and the second is
     * the copied text. For example, copyText("A", "B") copies "B" and shows "已复制A: B".
     */
    public final void copyText(String text, String content) {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(text, content));
        // Anchored on the binding's root CoordinatorLayout, which Snackbar can use directly as its
        // parent.
        Snackbar.make(this.binding.rootLayout, StringUtils.concat("已复制", text, ": ", content), Snackbar.LENGTH_SHORT).show();
    }

    public final void query() {
        String input = ErrorReporter.getText(this.binding.searchInput);
        // Any non-empty text is accepted; unlike the identity-number query there is no length
        // rule, and whitespace-only input is not rejected.
        if (TextUtils.isEmpty(input)) {
            AppUtils.showFadingToast(this.self, "请输入成语");
            return;
        }
        // getSystemService may return null, so the keyboard is only hidden when the service is
        // available.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.binding.searchInput.getWindowToken(), 0);
        }
        this.binding.searchInput.clearFocus();
        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");
        // Runs the lookup off the UI thread. The loading dialog opened on the line before is not
        // closed by anything in this method.
        new Thread(new ActionTask(21, this, input)).start();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent and left unattached until setContentView runs, after every
        // lookup has passed.
        View view = getLayoutInflater().inflate(2131558557, null, false);
        // Each required child view is looked up in turn; the first missing one is reported below.
        int missingId = 2131361955;
        // This AppBarLayout, and the ConstraintLayout checked later, must be present but are not
        // kept in the binding.
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
            missingId = 2131362228;
            ImageButton firstButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362228);
            if (firstButton != null) {
                missingId = 2131362255;
                ImageButton secondButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362255);
                if (secondButton != null) {
                    missingId = 2131362743;
                    LinearLayout firstRow = (LinearLayout) ViewFinder.findChildViewById(view, 2131362743);
                    if (firstRow != null) {
                        missingId = 2131362744;
                        TextView firstValue = (TextView) ViewFinder.findChildViewById(view, 2131362744);
                        if (firstValue != null) {
                            missingId = 2131363012;
                            LinearLayout secondRow = (LinearLayout) ViewFinder.findChildViewById(view, 2131363012);
                            if (secondRow != null) {
                                missingId = 2131363013;
                                TextView secondValue = (TextView) ViewFinder.findChildViewById(view, 2131363013);
                                if (secondValue != null) {
                                    missingId = 2131363123;
                                    if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131363123) != null) {
                                        missingId = 2131363409;
                                        LinearLayout thirdRow = (LinearLayout) ViewFinder.findChildViewById(view, 2131363409);
                                        if (thirdRow != null) {
                                            missingId = 2131363410;
                                            TextView thirdValue = (TextView) ViewFinder.findChildViewById(view, 2131363410);
                                            if (thirdValue != null) {
                                                missingId = 2131363633;
                                                LinearLayout fourthRow = (LinearLayout) ViewFinder.findChildViewById(view, 2131363633);
                                                if (fourthRow != null) {
                                                    missingId = 2131363635;
                                                    TextView fourthValue = (TextView) ViewFinder.findChildViewById(view, 2131363635);
                                                    if (fourthValue != null) {
                                                        missingId = 2131363985;
                                                        // Each lookup stores its id in missingId before
                                                        // testing the view, so a null here leaves 2131363985
                                                        // in place for the exception message.
                                                        LinearLayout resultLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131363985);
                                                        if (resultLayout != null) {
                                                            missingId = 2131364076;
                                                            TextInputEditText searchInput = (TextInputEditText) ViewFinder.findChildViewById(view,
                                                                    2131364076);
                                                            if (searchInput != null) {
                                                                missingId = 2131364202;
                                                                LinearLayout fifthRow = (LinearLayout) ViewFinder.findChildViewById(view,
                                                                        2131364202);
                                                                if (fifthRow != null) {
                                                                    missingId = 2131364203;
                                                                    TextView fifthValue = (TextView) ViewFinder.findChildViewById(view,
                                                                            2131364203);
                                                                    if (fifthValue != null) {
                                                                        missingId = 2131364469;
                                                                        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view,
                                                                                2131364469);
                                                                        if (toolbar != null) {
                                                                            // The inflated root is required to be a
                                                                            // CoordinatorLayout, or this cast throws
                                                                            // ClassCastException.
                                                                            CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                                                                            // Sixteen arguments: the root plus fifteen looked-up
                                                                            // views, leaving out the two layouts that were only
                                                                            // checked.
                                                                            this.binding = new IdiomQueryBinding(rootLayout, firstButton, secondButton, firstRow,
                                                                                    firstValue, secondRow, secondValue, thirdRow, thirdValue,
                                                                                    fourthRow, fourthValue, resultLayout, searchInput, fifthRow,
                                                                                    fifthValue, toolbar);
                                                                            setContentView(rootLayout);
                                                                            ImmersionBar immersionBar = ImmersionBar.with(this);
                                                                            // -16777216 is 0xFF000000, the same value as
                                                                            // Color.BLACK used in the sibling screens. The
                                                                            // resolved colour is set in the bar parameters
                                                                            // before init(), which applies them.
                                                                            int color = CommonUtils.resolveIntAttr(this.self, 2130969791, -16777216);
                                                                            immersionBar.getBarParams().statusBarColor = color;
                                                                            immersionBar.init();
                                                                            this.binding.toolbar.setTitle("成语查询");
                                                                            // IdiomClickListener instances differ only by
                                                                            // selector: 5 for toolbar navigation, 6 and 7 for
                                                                            // the two image buttons.
                                                                            this.binding.toolbar.setNavigationOnClickListener(new IdiomClickListener(this, 5));
                                                                            this.binding.searchInput.addTextChangedListener(new FunctionTextWatcher(this, 2));
                                                                            this.binding.firstButton.setOnClickListener(new IdiomClickListener(this, 6));
                                                                            this.binding.secondButton.setOnClickListener(new IdiomClickListener(this, 7));
                                                                            this.binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 27));
                                                                            this.binding.searchInput.requestFocus();
                                                                            // Posted after the focus request, so it runs on the
                                                                            // UI thread about 100 ms later instead of inside
                                                                            // onCreate.
                                                                            this.handler.postDelayed(new IdiomQueryTask(this, 0), 100L);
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
        // Thrown only when a lookup found nothing. For example, if the fifth value view is absent,
        // missingId holds 2131364203, and getResourceName turns it into the name shown in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releasing the binding stops the destroyed activity from holding its view tree.
        this.binding = null;
    }
}
