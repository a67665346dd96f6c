/*
 * Extracts text from a web page: extract checks the typed address, shows a loading dialog and
 * starts a QueryTask on a new thread with it. onCreate binds nine views, switches the visibility
 * of views that this layout shares with another screen, and wires the toolbar, buttons and
 * keyboard action to listeners. getResultText joins the URL, info and content views into one block
 * of text. binding is usable from onCreate until onDestroy sets it to null.
 */
package com.elderex.toolbox.functions.onlinetools;

import com.google.android.material.color.MaterialColors;
import extractbinding.ExtractBinding;


import text.TextUtil;

import tasks.QueryTask;

import app.ThemedActivity;

import toolsupport.ExtractClickListener;

import dialogs.LoadingDialog;

import android.os.Bundle;
import android.support.v4.media.session.UiHelpers;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.R;
import com.gyf.immersionbar.ImmersionBar;

import common.CarSearchEditorActionListener;
import views.ViewFinder;

/** 网页文本提取页面。 */
public class WebsiteTextExtractActivity extends ThemedActivity {
    public static final int DEFAULT_MODE = 0;

    /** 页面 Binding。页面生命周期内使用。 */
    public ExtractBinding binding;

    /**
     * Each required view is looked up in turn; a null stops setup and falls through to the
     * exception at the end.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // 调用父类方法。
        super.onCreate(savedInstanceState);
        // 绑定界面。
        View root = getLayoutInflater().inflate(2131558730, null, false);
        // missingId always holds the ID of the view being looked up, so the exception names the
        // first one that is missing; e.g. a null share button reports the third ID.
        int missingId = 2131362172;
        MaterialButton copyButton = (MaterialButton) ViewFinder.find(root, 2131362172);
        if (copyButton != null) {
            missingId = 2131362188;
            MaterialButton extractButton = (MaterialButton) ViewFinder.find(root, 2131362188);
            if (extractButton != null) {
                missingId = 2131362217;
                MaterialButton shareButton = (MaterialButton) ViewFinder.find(root, 2131362217);
                if (shareButton != null) {
                    missingId = 2131362505;
                    TextView contentText = (TextView) ViewFinder.find(root, 2131362505);
                    if (contentText != null) {
                        missingId = 2131363327;
                        TextView infoText = (TextView) ViewFinder.find(root, 2131363327);
                        if (infoText != null) {
                            missingId = 2131364022;
                            LinearLayout resultLayout = (LinearLayout) ViewFinder.find(root, 2131364022);
                            if (resultLayout != null) {
                                missingId = 2131364507;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.find(root, 2131364507);
                                if (toolbar != null) {
                                    missingId = 2131364880;
                                    TextInputEditText urlInput = (TextInputEditText) ViewFinder.find(root, 2131364880);
                                    if (urlInput != null) {
                                        missingId = 2131364882;
                                        TextView urlText = (TextView) ViewFinder.find(root, 2131364882);
                                        if (urlText != null) {
                                            // The inflated root must itself be a CoordinatorLayout
                                            // for this cast to succeed.
                                            CoordinatorLayout layout = (CoordinatorLayout) root;
                                            binding = new ExtractBinding(layout, copyButton, extractButton, shareButton,
                                                    contentText, infoText, resultLayout, toolbar, urlInput, urlText);
                                            // 设置内容。
                                            setContentView(layout);
                                            // The layout is 小红书提取's too, whose toolbar and views start shown:
                                            // this screen shows its own instead.
                                            toolbar.setVisibility(View.VISIBLE);
                                            ((View) copyButton.getParent()).setVisibility(View.VISIBLE);
                                            // Unlike the bound views, these two are found without
                                            // a null check, so the layout must contain both IDs or
                                            // these calls throw NullPointerException.
                                            root.findViewById(R.id.loginFormBinding2Toolbar).setVisibility(View.GONE);
                                            ((View) root.findViewById(R.id.homeRecyclerView2).getParent()).setVisibility(View.GONE);
                                            // 初始化状态栏。
                                            ImmersionBar immersionBar = ImmersionBar.with(this);
                                            // The bar colour is read from a theme attribute with a
                                            // fallback, and dark icons are used only outside dark
                                            // mode.
                                            int statusBarColor = MaterialColors.getColor(context, 2130969791, -16777216);
                                            immersionBar.getBarParams().statusBarColor = statusBarColor;
                                            immersionBar.statusBarDarkFont(!darkMode, 0.2F);
                                            immersionBar.fitsSystemWindows(true);
                                            immersionBar.init();
                                            // 初始化相关内容。
                                            ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new ExtractClickListener(this, 0));
                                            ((MaterialButton) binding.extractButton).setOnClickListener(new ExtractClickListener(this, 1));
                                            ((TextInputEditText) binding.urlInput).setOnEditorActionListener(new CarSearchEditorActionListener(this, 29));
                                            ((MaterialButton) binding.copyButton).setOnClickListener(new ExtractClickListener(this, 2));
                                            ((MaterialButton) binding.shareButton).setOnClickListener(new ExtractClickListener(this, 3));
                                            // Returning here keeps a fully bound screen from
                                            // reaching the throw below.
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
        // getResourceName turns the failing numeric ID into its resource name for the message.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    // 提取网页。
    public final void extract() {
        // 读取输入内容。
        String input = TextUtil.getText((TextInputEditText) binding.urlInput);
        // 校验输入。
        if (TextUtils.isEmpty(input)) {
            // Empty or null input stops here with a prompt, and no request is started.
            UiHelpers.showToast(this, "请输入要提取的网址");
            return;
        }
        // 判断是否像一个网址。
        if (input.contains(" ") || !input.contains(".")) {
            // The address needs a dot and no space but no scheme: "example.com/a" passes, while
            // "example" and "a b.com" are refused.
            UiHelpers.showToast(this, "请输入有效的网址");
            return;
        }
        // The dialog is shown on the UI thread before the background thread starts, and the task
        // receives the text exactly as read from the field.
        LoadingDialog.getInstance().show(this, "正在提取网页文本...");
        new Thread(new QueryTask(29, this, input)).start();
    }

    // 获取内容。
    public final String getResultText() {
        // Reads the three views' current text, so it returns whatever result is on screen, laid
        // out as 网址：URL, a newline, the info line, a blank line, then the content.
        return "网址：" + ((TextView) binding.urlText).getText() + "\n"
                + ((TextView) binding.infoText).getText() + "\n\n"
                + ((TextView) binding.contentText).getText();
    }

    /**
     * binding is cleared after the superclass teardown so this field no longer holds the destroyed
     * views.
     */
    @Override
    public final void onDestroy() {
        // 调用父类方法。
        super.onDestroy();
        // 清空Binding。
        binding = null;
    }
}
