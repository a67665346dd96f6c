/*
 * Looks up where an IP address is located. The user types an address; searchIp rejects empty
 * input, hides the keyboard and passes the address to queryLocation, which shows a loading dialog
 * and starts a new thread running a TaskRunnable. onCreate binds the views into a
 * ProfileFormBinding, colours the status bar from the theme, wires the toolbar, button, row and
 * input listeners, focuses the input and posts an IPLocationTask to the main-thread handler.
 * copyToClipboard puts a labelled value on the clipboard and confirms it in a Snackbar. The
 * listener and task objects all receive this activity, so they reach binding and handler through
 * it.
 */
package com.elderex.toolbox.functions.iplocation;

import com.google.android.material.color.MaterialColors;
import views.ViewFinder;

import app.report.ErrorReporter;

import app.ThemedActivity;

import app.binding.ProfileFormBinding;

import app.iplocation.listeners.IPLocationClickListener;
import app.iplocation.listeners.IPLocationTask;
import app.iplocation.listeners.TaskRunnable;

import app.search.SearchEditorActionListener;

import app.textwatch.TextChangeListener;

import com.google.android.material.snackbar.Snackbar;

import app.ui3.DialogManager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

import app.util.AppUtils;

import app.text.StringUtils;


/**
 * IP地址查询功能
 */
public class IPLocationActivity extends ThemedActivity {
    /**
     * Null until every view in onCreate has been found and null again after onDestroy, so a
     * listener or task that fires late finds null here.
     */
    public ProfileFormBinding binding;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread, where it may
     * touch the views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 手动绑定布局中的视图，缺少必需视图时抛出异常
        View view = getLayoutInflater().inflate(2131558575, null, false);
        // missingId always holds the id about to be looked up, so when a lookup returns null the
        // exception at the end names that exact view.
        int missingId = 2131361955;
        // The AppBarLayout here and the ConstraintLayout further down are only checked for
        // presence; neither is passed to the binding.
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
            missingId = 2131362228;
            ImageButton iconButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362228);
            if (iconButton != null) {
                missingId = 2131362255;
                ImageButton extraIconButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362255);
                if (extraIconButton != null) {
                    missingId = 2131362220;
                    // Each lookup below follows the same pattern: set missingId, find the view,
                    // cast it, and go one level deeper only if it is not null. Adding a required
                    // view means adding one more level in the same style.
                    MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362220);
                    if (actionButton != null) {
                        missingId = 2131363096;
                        LinearLayout firstRow = (LinearLayout) ViewFinder.findChildViewById(view, 2131363096);
                        if (firstRow != null) {
                            missingId = 2131363097;
                            TextView firstValue = (TextView) ViewFinder.findChildViewById(view, 2131363097);
                            if (firstValue != null) {
                                missingId = 2131363098;
                                LinearLayout secondRow = (LinearLayout) ViewFinder.findChildViewById(view, 2131363098);
                                if (secondRow != null) {
                                    missingId = 2131363099;
                                    TextView secondValue = (TextView) ViewFinder.findChildViewById(view, 2131363099);
                                    if (secondValue != null) {
                                        missingId = 2131363123;
                                        // Checked but not kept, like the AppBarLayout above.
                                        if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131363123) != null) {
                                            missingId = 2131363134;
                                            LinearLayout thirdRow = (LinearLayout) ViewFinder.findChildViewById(view,
                                                    2131363134);
                                            if (thirdRow != null) {
                                                missingId = 2131363135;
                                                TextView thirdValue = (TextView) ViewFinder.findChildViewById(view,
                                                        2131363135);
                                                if (thirdValue != null) {
                                                    missingId = 2131363140;
                                                    LinearLayout fourthRow = (LinearLayout) ViewFinder
                                                            .findChildViewById(view, 2131363140);
                                                    if (fourthRow != null) {
                                                        missingId = 2131363141;
                                                        TextView fourthValue = (TextView) ViewFinder
                                                                .findChildViewById(view, 2131363141);
                                                        if (fourthValue != null) {
                                                            missingId = 2131363985;
                                                            LinearLayout resultContainer = (LinearLayout) ViewFinder
                                                                    .findChildViewById(view, 2131363985);
                                                            if (resultContainer != null) {
                                                                missingId = 2131364076;
                                                                // This field holds the address the user types; the
                                                                // binding exposes it as input, which searchIp reads
                                                                // and the listeners below watch.
                                                                TextInputEditText ipInput = (TextInputEditText) ViewFinder
                                                                        .findChildViewById(view, 2131364076);
                                                                if (ipInput != null) {
                                                                    missingId = 2131364469;
                                                                    MaterialToolbar toolbar = (MaterialToolbar) ViewFinder
                                                                            .findChildViewById(view, 2131364469);
                                                                    if (toolbar != null) {
                                                                        missingId = 2131364789;
                                                                        LinearLayout fifthRow = (LinearLayout) ViewFinder
                                                                                .findChildViewById(view, 2131364789);
                                                                        if (fifthRow != null) {
                                                                            missingId = 2131364791;
                                                                            TextView fifthValue = (TextView) ViewFinder
                                                                                    .findChildViewById(view, 2131364791);
                                                                            if (fifthValue != null) {
                                                                                // The cast needs the inflated root to be a
                                                                                // CoordinatorLayout; any other root type throws
                                                                                // ClassCastException.
                                                                                CoordinatorLayout root = (CoordinatorLayout) view;
                                                                                // Arguments are matched by position, and many share
                                                                                // a type, so swapping two LinearLayouts or two
                                                                                // TextViews still compiles but binds the wrong view
                                                                                // to a field.
                                                                                binding = new ProfileFormBinding(root,
                                                                                        iconButton, extraIconButton,
                                                                                        actionButton, firstRow, firstValue,
                                                                                        secondRow, secondValue, thirdRow,
                                                                                        thirdValue, fourthRow, fourthValue,
                                                                                        resultContainer, ipInput, toolbar,
                                                                                        fifthRow, fifthValue);
                                                                                // The layout is shown before the status bar and
                                                                                // listeners are set up.
                                                                                setContentView(root);

                                                                                // 根据主题属性设置沉浸栏颜色
                                                                                ImmersionBar immersionBar = ImmersionBar.with(this);
                                                                                // The bar colour comes from a theme attribute and
                                                                                // falls back to black when the theme does not
                                                                                // resolve it; the value is only stored in the bar
                                                                                // parameters here and takes effect when init() runs
                                                                                // next.
                                                                                immersionBar.getBarParams().statusBarColor = MaterialColors.getColor(self,
                                                                                        2130969791, Color.BLACK);
                                                                                immersionBar.init();

                                                                                // 设置工具栏
                                                                                binding.toolbar.setTitle("IP地址查询");
                                                                                // Every click listener here is an
                                                                                // IPLocationClickListener; the integer (5, 6, 7 or
                                                                                // 8) picks the action it runs, so each view must
                                                                                // keep its own number.
                                                                                binding.toolbar.setNavigationOnClickListener(
                                                                                        new IPLocationClickListener(this, 5));

                                                                                // The numbers 6 to 8 go to label6, backButton and
                                                                                // row7 in turn.
                                                                                binding.label6.setOnClickListener(
                                                                                        new IPLocationClickListener(this, 6));

                                                                                // 输入框文本变化监听
                                                                                binding.input.addTextChangedListener(
                                                                                        new TextChangeListener(this, 3));

                                                                                // Text changes on the input go to TextChangeListener
                                                                                // with 3, and keyboard actions go to
                                                                                // SearchEditorActionListener with 19; both receive
                                                                                // this activity.
                                                                                binding.backButton.setOnClickListener(
                                                                                        new IPLocationClickListener(this, 7));

                                                                                binding.row7.setOnClickListener(
                                                                                        new IPLocationClickListener(this, 8));

                                                                                // 输入框回车监听
                                                                                binding.input.setOnEditorActionListener(
                                                                                        new SearchEditorActionListener(this, 19));

                                                                                // 设置初始焦点
                                                                                binding.input.requestFocus();

                                                                                // The task is posted with a 100 ms delay on the
                                                                                // main-thread handler, so it runs only after
                                                                                // onCreate has returned and the focus request above
                                                                                // has been made.
                                                                                handler.postDelayed(new IPLocationTask(this, 0), 100);
                                                                                // Returning here skips the throw, which runs only
                                                                                // when a required view is missing.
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
        // Reports the resource name of the id that failed, not its number.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * 复制文本到剪贴板
     */
    public final void copyToClipboard(String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // label is stored as the clip's description, and text is the copied content.
        ClipData clip = ClipData.newPlainText(label, text);
        clipboard.setPrimaryClip(clip);
        Snackbar.make(binding.rootView, StringUtils.concat("已复制", label, ": ", text), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * 查询IP地址
     */
    public final void searchIp() {
        // The text is read through ErrorReporter.getText; TextUtils.isEmpty rejects both null and
        // zero-length text, but whitespace such as " " is not empty and goes on to the query.
        String ip = ErrorReporter.getText(binding.input);
        if (TextUtils.isEmpty(ip)) {
            // Returns before touching the keyboard or starting a thread, so empty input never
            // shows the loading dialog.
            AppUtils.showFadingToast(self, "请输入IP地址");
            return;
        }
        // 收起键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, so the hide is skipped in that case instead of
        // throwing; the window token ties the request to the window that holds the input.
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.input.getWindowToken(), 0);
        }
        // Focus is cleared so the input stops taking keystrokes while the lookup runs.
        binding.input.clearFocus();
        queryLocation(ip);
    }

    /**
     * 查询IP位置信息
     */
    public final void queryLocation(String ip) {
        // Focus is cleared here as well because queryLocation is public and can be called without
        // going through searchIp. The loading dialog is shown before the thread starts, so it is
        // already up when any result comes back; nothing here closes it. TaskRunnable runs off the
        // main thread, so any view updates it makes have to be posted back to the UI thread.
        binding.input.clearFocus();

        // 显示加载提示
        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");

        // 在新线程中执行查询
        new Thread(new TaskRunnable(0, this, ip)).start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the views; listeners, tasks or the lookup thread that run after this find
        // binding null.
        binding = null;
    }
}
