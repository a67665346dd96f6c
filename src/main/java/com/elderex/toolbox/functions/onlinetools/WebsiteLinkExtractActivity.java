/*
 * Takes a web address from the user, extracts resource links from it in the background, and lists
 * them with copy-all and share menu entries. onCreate checks four views and stores them in a
 * DialogManager instance used as the binding: primary is the extract button, secondary the list,
 * tertiary the toolbar and quaternary the URL field. It then styles the status bar and wires the
 * listeners. extractLinks validates the URL, opens a loading dialog and passes the URL to a
 * LinkExtractRunnable on a new thread. copyToClipboard puts plain text on the clipboard.
 */
package com.elderex.toolbox.functions.onlinetools;

import com.elderex.toolbox.R;

import views.ViewFinder;

import adapter.HarmonyAdapter;

import com.google.android.material.color.MaterialColors;

import text.TextUtil;

import extractors.LinkExtractRunnable;

import app.ThemedActivity;

import tools.LinkExtractClickListener;

import menus.MenuClickListener;

import app.ui3.DialogManager;

import common.CarSearchEditorActionListener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v4.media.session.UiHelpers;
import android.text.TextUtils;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class WebsiteLinkExtractActivity extends ThemedActivity {

    /**
     * Parallel to typeLabels, with ten entries each: "img" pairs with 图片 and "other" with 其他链接, so
     * both arrays must stay the same length and order.
     */
    public static final String[] typeKeys = {"img", "video", "music", "package", "document", "css", "js", "html", "php", "other"};
    public static final String[] typeLabels = {"图片", "视频", "音频", "安装包", "文档", "样式表", "脚本", "HTML", "PHP", "其他链接"};
    public DialogManager binding;
    public HarmonyAdapter linkAdapter;
    /**
     * Final, so the same list object is kept for the activity's life; it starts empty.
     */
    public final ArrayList links = new ArrayList<>();

    /**
     * The label is the clip's description; text is placed as plain text, replacing the current
     * primary clip.
     */
    public final void copyToClipboard(String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        UiHelpers.showToast(this, "已复制到剪贴板");
    }

    public final void extractLinks() {
        // quaternary holds the URL field stored by onCreate, so this cast relies on that
        // constructor order.
        String url = TextUtil.getText((TextInputEditText) binding.quaternary);
        if (TextUtils.isEmpty(url)) {
            UiHelpers.showToast(this, "请输入网址");
            return;
        }
        // Only a rough shape check: "example com" fails on the space and "localhost" fails for
        // lacking a dot, while "a.b" passes; no scheme or host check follows.
        if (url.contains(" ") || !url.contains(".")) {
            UiHelpers.showToast(this, "请输入有效的网址");
            return;
        }
        DialogManager.getInstance().showLoadingDialog(this, "正在提取资源链接...");
        // Extraction runs off the UI thread with mode 23, this activity and the URL as typed; this
        // class never closes the loading dialog.
        new Thread(new LinkExtractRunnable(23, this, url)).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Its own layout: 2131558727 is activity_work_value_calculator, whose views
        // WorkValueCalculatorActivity binds.
        View view = getLayoutInflater().inflate(R.layout.activity_website_link_extract, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported
        int missingId = 2131362188;
        MaterialButton extractButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362188);
        if (extractButton != null) {
            missingId = 2131363977;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363977);
            if (recyclerView != null) {
                missingId = 2131364507;
                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364507);
                if (toolbar != null) {
                    missingId = 2131364880;
                    TextInputEditText urlEditText = (TextInputEditText) ViewFinder.findChildViewById(view, 2131364880);
                    if (urlEditText != null) {
                        CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                        // Argument order sets the fields: extractButton → primary, recyclerView →
                        // secondary, toolbar → tertiary, urlEditText → quaternary; the casts below
                        // depend on it.
                        binding = new DialogManager(rootLayout, extractButton, recyclerView, toolbar, urlEditText, 14);
                        setContentView(rootLayout);
                        ImmersionBar immersionBar = ImmersionBar.with(this);
                        int statusBarColor = MaterialColors.getColor(context, 2130969791, 0xFF000000);
                        immersionBar.getBarParams().statusBarColor = statusBarColor;
                        // Dark status-bar icons are used only in light mode; 0.2F is the dimming
                        // ImmersionBar applies when the device cannot switch icon colour.
                        immersionBar.statusBarDarkFont(!darkMode, 0.2F);
                        // Makes the content sit below the status bar instead of drawing behind it.
                        immersionBar.fitsSystemWindows(true);
                        immersionBar.init();
                        ((MaterialToolbar) binding.tertiary).setNavigationOnClickListener(new LinkExtractClickListener(this, 0));
                        ((MaterialToolbar) binding.tertiary).getMenu().add("复制全部").setShowAsAction(0);
                        ((MaterialToolbar) binding.tertiary).getMenu().add("分享").setShowAsAction(0);
                        ((MaterialToolbar) binding.tertiary).setOnMenuItemClickListener(new MenuClickListener(this, 5));
                        // The adapter is built from this activity alone and then set on the list
                        // held in binding.secondary.
                        linkAdapter = new HarmonyAdapter(this);
                        ((RecyclerView) binding.secondary).setLayoutManager(new LinearLayoutManager(((RecyclerView) binding.secondary).getContext()));
                        ((RecyclerView) binding.secondary).setAdapter(linkAdapter);
                        ((MaterialButton) binding.primary).setOnClickListener(new LinkExtractClickListener(this, 1));
                        ((TextInputEditText) binding.quaternary).setOnEditorActionListener(new CarSearchEditorActionListener(this, 27));
                        // Returning here skips the throw below.
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId names the first view not found.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Released after the superclass teardown; extractLinks would fail if it were called after
        // this point.
        binding = null;
    }
}
