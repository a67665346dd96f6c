/*
 * Shows a screen that takes a share link and an optional password, turns them into a query URL for
 * a remote link-parsing API, and sends it over HTTP. onCreate inflates the layout, colors the
 * system bars, and wires the toolbar, three buttons, a radio group and the app bar to helper
 * listeners that each receive this activity. parseDirectLink hides the keyboard, shows a loading
 * dialog, builds the URL from the current serviceType, and hands the response to
 * DirectLinkResponseCallback. An exception from building or sending is turned into a message and
 * reported on the UI thread.
 */
package com.elderex.toolbox.functions.directlinkparse;

import app.report.ErrorReporter;

import app.binding.SettingsLayoutBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gyf.immersionbar.ImmersionBar;

import com.elderex.toolbox.R;

import app.directlink.DirectLinkClickListener;
import app.directlink.DirectLinkResponseCallback;
import app.listeners2.SettingsRadioListener;
import app.cache2.DialogConfig;
import app.task.AppBarOffsetListener;
import app.theme2.CommonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.builders.MessageBuilder;

import http.HttpClient;

import callbacks.TaskRunnable;

public class DirectLinkParseActivity extends ThemedActivity {

    public static final int DEFAULT_INDEX = 0;
    public SettingsLayoutBinding binding;
    /**
     * Read by parseDirectLink at call time, so anything that changes the service must do so before
     * a parse starts; this default matches the first switch case.
     */
    public String serviceType = "lanzou"; // 默认服务类型
    public String password = "";


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsLayoutBinding.inflateDirectLinkParse(getLayoutInflater());
        setContentView(binding.getRoot());

        // 状态栏颜色适配
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Both bars resolve the same theme attribute; when it is missing the fallback -1 is opaque
        // white as an ARGB int.
        immersionBar.getBarParams().navigationBarColor = CommonUtils.resolveIntAttr(self, 2130969679, -1);
        immersionBar.statusBarDarkFont(!darkMode, 0.2F);
        immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, 2130969679, -1);
        ErrorReporter.applyDarkIcons(immersionBar, !darkMode, 0.2F);

        // Registering the toolbar as the action bar is what lets onCreateOptionsMenu place its
        // items on it.
        setSupportActionBar((androidx.appcompat.widget.Toolbar) binding.rowHex);

        // 初始化点击事件
        initToolbar();
        initButtons();
        initRadioButtons();
        initAppBar();
    }

    private void initToolbar() {
        ((androidx.appcompat.widget.Toolbar) binding.rowHex).setNavigationOnClickListener(new DirectLinkClickListener(this, 3));
    }

    /**
     * Each control gets its own listener instance, told apart only by the integer passed alongside
     * this activity.
     */
    private void initButtons() {
        binding.rowHue.setOnClickListener(new DirectLinkClickListener(this, 0));

        binding.titleText.setOnClickListener(new DirectLinkClickListener(this, 1));

        binding.rowPreview.setOnClickListener(new DirectLinkClickListener(this, 2));
    }

    private void initRadioButtons() {
        ((android.widget.RadioGroup) binding.rowCopy).setOnCheckedChangeListener(new SettingsRadioListener(this, 2));
    }

    private void initAppBar() {
        // 添加AppBar的滑动监听
        ((com.google.android.material.appbar.AppBarLayout) binding.rowHsl).addOnOffsetChangedListener(new AppBarOffsetListener(this, 11));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // 加载菜单
        getMenuInflater().inflate(R.menu.menu_announcement, menu);
        // Returning true is required for the inflated menu to be displayed.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // Only the announcement item is handled here; any other item, including the navigation
        // item, falls through to the superclass.
        if (itemId == R.id.action_announcement) {
            // 显示免责声明对话框
            DialogManager.showConfirmDialog(this, "免责声明",
                    "本功能仅用于学习交流，请勿用于非法用途。\n\n1. 用户需对自己的行为负责，不得利用本功能下载、传播违法违规内容。\n2. 本工具不存储、不缓存任何文件内容，仅提供解析服务。\n3. 如因使用本功能造成任何法律责任，由用户自行承担。\n\n开发者对使用本功能产生的任何后果不承担责任。\n\n如有疑问或侵害了您的权益，请联系：support@mail.example",
                    "确认", "", "", new DialogConfig(26));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }




    /**
     * 解析直链
     */
    public final void parseDirectLink(String link, String password) {
        // 收起键盘和焦点
        View currentFocus = getCurrentFocus();
        // getCurrentFocus returns null when no view holds focus, and the keyboard is hidden
        // through that view's window token.
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        // Both input views lose focus so no cursor stays active behind the loading dialog.
        binding.rowCmyk.clearFocus();
        binding.rowAlpha.clearFocus();

        // 显示加载对话框
        DialogManager.getInstance().showLoadingDialog(this, "正在解析直链...");

        // The try covers URL building as well as dispatching the request, so encoding failures and
        // null arguments end up in the same error path.
        try {
            // 构造API URL
            String apiUrl = buildApiUrl(serviceType, link, password);

            // 发起HTTP请求
            HttpClient.getInstance().get(apiUrl, new DirectLinkResponseCallback(this));

        } catch (Exception e) {
            // 发生异常时的处理
            String errorMessage = ErrorReporter.appendMessage(e, MessageBuilder.begin(e, "请求异常: "));
            // The prefixed error text is posted with runOnUiThread so the failure is reported on
            // the main thread.
            runOnUiThread(new TaskRunnable(7, this, errorMessage));
        }
    }


    /**
     * 构造API URL
     */
    public static String buildApiUrl(String serviceType, String link, String password) throws UnsupportedEncodingException {
        // 对URL参数进行编码
        String encodedLink = URLEncoder.encode(link, "UTF-8");
        // URLEncoder.encode throws NullPointerException for a null argument, so link and password
        // must both be non-null.
        String encodedPassword = URLEncoder.encode(password, "UTF-8");

        String apiUrl;
        // Switching on a null String throws NullPointerException, so serviceType must be set.
        switch (serviceType) {
            case "lanzou":
                // 蓝奏
                apiUrl = "https://api.pearktrue.cn/api/lanzou/api.php?url=" + encodedLink;
                // The raw password is tested, so an empty one adds no parameter at all instead of
                // an empty pwd value.
                if (!TextUtils.isEmpty(password)) {
                    apiUrl += "&pwd=" + encodedPassword;
                }
                break;

            case "ctfile":
                // 城通
                apiUrl = "https://api.pearktrue.cn/api/ctfile/?url=" + encodedLink;
                if (!TextUtils.isEmpty(password)) {
                    apiUrl += "&password=" + encodedPassword;
                }
                break;

            case "wenshushu":
                // 文叔叔
                apiUrl = "https://api.pearktrue.cn/api/wenshushu/?url=" + encodedLink;
                if (!TextUtils.isEmpty(password)) {
                    apiUrl += "&pwd=" + encodedPassword;
                }
                break;

            case "123pan":
                // 123云盘
                apiUrl = "https://api.pearktrue.cn/api/123panparse/?url=" + encodedLink;
                if (!TextUtils.isEmpty(password)) {
                    apiUrl += "&pwd=" + encodedPassword;
                }
                break;

            // Any unrecognised service type produces exactly the same URL as the first case.
            default:
                // 默认使用蓝奏
                apiUrl = "https://api.pearktrue.cn/api/lanzou/api.php?url=" + encodedLink;
                if (!TextUtils.isEmpty(password)) {
                    apiUrl += "&pwd=" + encodedPassword;
                }
                break;
        }

        return apiUrl;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 清理资源
        binding = null;
        // Dismissing every dialog closes the loading dialog too, so none outlives this activity's
        // window.
        DialogManager.dismissAllDialogs();
    }

    @Override
    public final boolean shouldApplyTheme() {
        return true;
    }
}
