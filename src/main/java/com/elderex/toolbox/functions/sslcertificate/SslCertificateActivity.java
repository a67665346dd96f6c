/*
 * Takes a domain from a text field and runs a query for it on a background thread, showing a
 * loading dialog meanwhile. onCreate inflates and checks the layout, hides two LinearLayouts,
 * attaches listeners to the toolbar, two image buttons and the domain field, and posts a delayed
 * task to the main-thread handler. queryDomain rejects empty input, dismisses the keyboard, shows
 * the loading dialog and hands the domain to a new thread. onDestroy drops the binding.
 */
package com.elderex.toolbox.functions.sslcertificate;

import app.tasks.UiTask;

import app.binding.SettingsLayoutBinding;

import app.report.ErrorReporter;

import app.ThemedActivity;

import app.ui3.DialogManager;

import app.mivivan.ActivityTextWatcher;
import app.listeners.SearchEditorActionListener;
import app.theme2.CommonUtils;
import app.util.AppUtils;
import certificate.CertificateClickListener;
import certificate.CertificateTask;
import views.ViewFinder;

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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

public class SslCertificateActivity extends ThemedActivity {
    public static final int initialValue = 0;

    public static final int DEFAULT_STATE = 0;

    /**
     * Assigned in onCreate and set to null in onDestroy, so anything that reads it after
     * destruction gets null.
     */
    public SettingsLayoutBinding binding;
    /**
     * Bound to the main Looper, so the tasks posted through it run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the root can be passed to setContentView after every
        // required child is found.
        View view = getLayoutInflater().inflate(2131558663, null, false);
        // 逐个查找布局中的必需视图，缺失时抛出异常
        int missingId = 2131361926;
        // missingId is updated before each lookup, so the first null result leaves it naming the
        // missing view. For example, if the two TextViews are found but the AppBarLayout is not,
        // the message names the AppBarLayout's ID.
        TextView textView1 = (TextView) ViewFinder.findChildViewById(view, 2131361926);
        if (textView1 != null) {
            missingId = 2131361935;
            TextView textView2 = (TextView) ViewFinder.findChildViewById(view, 2131361935);
            if (textView2 != null) {
                missingId = 2131361955;
                // This AppBarLayout and the ConstraintLayout further down are only checked for
                // presence and are not passed to the binding.
                if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
                    missingId = 2131362228;
                    ImageButton firstButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362228);
                    if (firstButton != null) {
                        missingId = 2131362255;
                        ImageButton secondButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362255);
                        if (secondButton != null) {
                            missingId = 2131362695;
                            LinearLayout firstLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131362695);
                            if (firstLayout != null) {
                                missingId = 2131362797;
                                TextView textView3 = (TextView) ViewFinder.findChildViewById(view, 2131362797);
                                if (textView3 != null) {
                                    missingId = 2131363123;
                                    if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131363123) != null) {
                                        missingId = 2131363142;
                                        TextView textView4 = (TextView) ViewFinder.findChildViewById(view, 2131363142);
                                        if (textView4 != null) {
                                            missingId = 2131363362;
                                            TextView textView5 = (TextView) ViewFinder.findChildViewById(view,
                                                    2131363362);
                                            if (textView5 != null) {
                                                missingId = 2131363650;
                                                TextView textView6 = (TextView) ViewFinder.findChildViewById(view,
                                                        2131363650);
                                                if (textView6 != null) {
                                                    missingId = 2131363989;
                                                    LinearLayout secondLayout = (LinearLayout) ViewFinder
                                                            .findChildViewById(view, 2131363989);
                                                    if (secondLayout != null) {
                                                        missingId = 2131364076;
                                                        TextInputEditText domainInput = (TextInputEditText) ViewFinder
                                                                .findChildViewById(view, 2131364076);
                                                        if (domainInput != null) {
                                                            missingId = 2131364438;
                                                            TextView textView7 = (TextView) ViewFinder
                                                                    .findChildViewById(view, 2131364438);
                                                            if (textView7 != null) {
                                                                missingId = 2131364469;
                                                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder
                                                                        .findChildViewById(view, 2131364469);
                                                                if (toolbar != null) {
                                                                    // The inflated root must be a CoordinatorLayout, or
                                                                    // this cast throws a ClassCastException.
                                                                    CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                                                                    binding = new SettingsLayoutBinding(rootLayout,
                                                                            textView1, textView2, firstButton,
                                                                            secondButton, firstLayout, textView3,
                                                                            textView4, textView5, textView6,
                                                                            secondLayout, domainInput, textView7,
                                                                            toolbar);
                                                                    setContentView(rootLayout);

                                                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                                                    // The status bar color comes from a theme attribute,
                                                                    // with -0x1000000 (opaque black as an ARGB int)
                                                                    // passed as the default.
                                                                    immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self,
                                                                            2130969791, -0x1000000);
                                                                    // init() applies the color. After it, rowPreview is
                                                                    // hidden with GONE, which frees its space, while
                                                                    // swatchImage uses INVISIBLE, which keeps its space
                                                                    // so the layout does not shift when it is shown.
                                                                    // Then the toolbar, both image buttons and the
                                                                    // domain field get listeners, each tagged with its
                                                                    // own code.
                                                                    immersionBar.init();

                                                                    ((LinearLayout) binding.rowPreview)
                                                                            .setVisibility(View.GONE);
                                                                    ((LinearLayout) binding.swatchImage)
                                                                            .setVisibility(View.INVISIBLE);

                                                                    // 设置工具栏返回按钮
                                                                    ((MaterialToolbar) binding.rowCopy)
                                                                            .setNavigationOnClickListener(
                                                                                    new CertificateClickListener(this, 0));

                                                                    ((ImageButton) binding.rowHue).setOnClickListener(
                                                                            new CertificateClickListener(this, 1));
                                                                    ((ImageButton) binding.valueText).setOnClickListener(
                                                                            new CertificateClickListener(this, 2));
                                                                    ((TextInputEditText) binding.rowAlpha)
                                                                            .addTextChangedListener(
                                                                                    new ActivityTextWatcher(this, 7));
                                                                    ((TextInputEditText) binding.rowAlpha)
                                                                            .setOnEditorActionListener(
                                                                                    new SearchEditorActionListener(this,
                                                                                            5));

                                                                    // The handler runs this task on the main thread no
                                                                    // sooner than 400 ms later, after onCreate has
                                                                    // returned.
                                                                    handler.postDelayed(new CertificateTask(this, 0), 400);
                                                                    // Leaves before the throw below, which is reached
                                                                    // only when a lookup returned null.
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
        // getResourceName turns the first missing ID into its full resource name, so the startup
        // failure names the view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * 查询域名
     */
    public final void queryDomain() {
        // TextUtils.isEmpty treats both null and "" as empty; such input only produces a toast,
        // and neither the dialog nor the thread is started.
        String domain = ErrorReporter.readText((TextInputEditText) binding.rowAlpha);
        if (TextUtils.isEmpty(domain)) {
            AppUtils.showFadingToast(self, "请输入域名");
            return;
        }

        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, so the keyboard is hidden only when the service was
        // obtained.
        if (imm != null) {
            // The keyboard is dismissed using the domain field's window token, and clearing focus
            // keeps the field from holding the cursor.
            imm.hideSoftInputFromWindow(((TextInputEditText) binding.rowAlpha).getWindowToken(), 0);
        }
        ((TextInputEditText) binding.rowAlpha).clearFocus();

        // 显示加载框
        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");

        // The loading dialog is already shown when this plain thread starts, so the UI thread is
        // not blocked by the query. Each call starts its own thread, so repeated queries can run
        // side by side.
        new Thread(new UiTask(10, this, domain)).start();
    }

    @Override
    public final void onDestroy() {
        // Clearing binding after super.onDestroy drops this activity's references to its views.
        super.onDestroy();
        binding = null;
    }
}
