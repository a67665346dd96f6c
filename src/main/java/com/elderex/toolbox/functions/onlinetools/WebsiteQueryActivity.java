/*
 * Runs one of eight website lookups on one shared screen, taking the mode from the launch intent's
 * "website_query_mode" extra and falling back to ICP when that extra is absent. onCreate binds the
 * views and sets the title, hint and listeners from the mode. search checks the input against that
 * mode's rules, shows a loading dialog and starts a QueryTask on a new thread with the text.
 * buildUrl maps a query to the endpoint for the current mode, so it relies on mode having been set
 * in onCreate. collect flattens a parsed JSON reply into labelled ResultItem rows, and fixIconUrls
 * rewrites relative icon links among such rows; binding is usable from onCreate until onDestroy
 * sets it to null.
 */
package com.elderex.toolbox.functions.onlinetools;

import com.google.android.material.color.MaterialColors;
import adapter.HarmonyAdapter;


import text.TextUtil;

import querybinding.QueryBinding;

import tasks.QueryTask;

import builders.PathBuilder;

import app.ThemedActivity;

import toolsupport.ResultItem;
import toolsupport.ToolbarClickListener;

import dialogs.LoadingDialog;

import android.os.Bundle;
import android.support.v4.media.session.UiHelpers;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import app.text.UrlBuilder;

import watchers.DebounceTextWatcher;
import menus.MenuClickListener;
import toolsupport.SearchTextListener;
import common.CarSearchEditorActionListener;
import views.ViewFinder;
import strings.Concat;

/** 网站信息查询 Activity。
 *
 * <p>
 * 使用 apihz 网站查询 API 共用页面，支持 ICP 备案查询、Whois 查询、百度指数、百度收录量、
 * 网站信息、网站重定向、反向 DNS 查询和微信域名检测。</p>
 */
public class WebsiteQueryActivity extends ThemedActivity {

    /** ICP 备案模式。 */
    private static final String MODE_ICP = "icp";
    /** Whois 查询模式。 */
    private static final String MODE_WHOIS = "whois";
    /** 网站重定向模式。 */
    private static final String MODE_REDIRECT = "redirect";
    /** 网站信息模式。 */
    private static final String MODE_WEBSITE_INFO = "website_info";
    /** 百度指数模式。 */
    private static final String MODE_BAIDU_INDEX = "baidu_index";
    /** 百度收录量模式。 */
    private static final String MODE_BAIDU_INCLUDE = "baidu_include";
    /** 反向 DNS 查询模式。 */
    private static final String MODE_REVERSE_DNS = "reverse_dns";
    /** 微信域名检测模式。 */
    private static final String MODE_WECHAT_CHECK = "wechat_check";

    /** 查询结果列表。 */
    public final ArrayList<ResultItem> results = new ArrayList<>();
    /** 页面 Binding。 */
    public QueryBinding binding;
    /** 结果适配器。 */
    public HarmonyAdapter adapter;
    /** 当前查询模式。 */
    public String mode;

    /**
     * The mode is read first because the title switch, the input hint and the later URL choice all
     * depend on it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // 调用父类方法。
        super.onCreate(savedInstanceState);
        // 读取启动参数。
        mode = getIntent().getStringExtra("website_query_mode");
        // 未指定模式时默认为 ICP 备案查询。
        if (mode == null) {
            // Only a missing extra is replaced; any other unmatched string is kept and reaches the
            // default branches, giving the ICP title and the domain hint but the words endpoint in
            // buildUrl.
            mode = MODE_ICP;
        }
        // 绑定界面。
        View root = getLayoutInflater().inflate(2131558612, null, false);
        // missingId is moved to each view's ID just before that view is looked up, so if a lookup
        // returns null the exception at the end names that view; e.g. a missing result list leaves
        // the third ID in place.
        int missingId = 2131362170;
        ImageButton clearButton = (ImageButton) ViewFinder.find(root, 2131362170);
        if (clearButton != null) {
            missingId = 2131362215;
            ImageButton searchButton = (ImageButton) ViewFinder.find(root, 2131362215);
            if (searchButton != null) {
                missingId = 2131363977;
                RecyclerView resultList = (RecyclerView) ViewFinder.find(root, 2131363977);
                if (resultList != null) {
                    missingId = 2131364109;
                    TextInputEditText input = (TextInputEditText) ViewFinder.find(root, 2131364109);
                    if (input != null) {
                        missingId = 2131364507;
                        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.find(root, 2131364507);
                        if (toolbar != null) {
                            // The inflated root itself must be a CoordinatorLayout, otherwise this
                            // cast throws ClassCastException.
                            CoordinatorLayout layout = (CoordinatorLayout) root;
                            binding = new QueryBinding(layout, clearButton, searchButton, resultList, input, toolbar);
                            // 设置内容。
                            setContentView(layout);
                            // 初始化状态栏。
                            ImmersionBar immersionBar = ImmersionBar.with(this);
                            // The bar colour is resolved from a theme attribute of the activity
                            // context, with the given fallback used when the theme does not define
                            // it.
                            int statusBarColor = MaterialColors.getColor(context, 2130969791, -16777216);
                            immersionBar.getBarParams().statusBarColor = statusBarColor;
                            // Dark status-bar icons are asked for only when the activity is not in
                            // dark mode, keeping them readable on the bar colour.
                            immersionBar.statusBarDarkFont(!this.darkMode, 0.2F);
                            immersionBar.fitsSystemWindows(true);
                            immersionBar.init();
                            // 初始化Toolbar。
                            Toolbar titleBar = (MaterialToolbar) binding.toolbar;
                            String title = switch (mode) {
                                case MODE_WEBSITE_INFO -> "网站信息查询";
                                case MODE_BAIDU_INDEX -> "百度指数";
                                case MODE_REDIRECT -> "网站重定向";
                                case MODE_WECHAT_CHECK -> "微信域名检测";
                                case MODE_WHOIS -> "域名Whois查询";
                                case MODE_REVERSE_DNS -> "反向DNS查询";
                                case MODE_BAIDU_INCLUDE -> "百度收录量";
                                default -> "ICP备案查询";
                            };
                            titleBar.setTitle(title);
                            ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new ToolbarClickListener(this, 0));
                            ((MaterialToolbar) binding.toolbar).getMenu().add("复制全部").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
                            ((MaterialToolbar) binding.toolbar).getMenu().add("分享").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
                            ((MaterialToolbar) binding.toolbar).setOnMenuItemClickListener(new MenuClickListener(this, 6));
                            ((TextInputEditText) binding.input).setHint(hintFor(this.mode));
                            ((TextInputEditText) binding.input).setSingleLine(true);
                            this.adapter = new HarmonyAdapter(this);
                            ((RecyclerView) binding.resultList).setLayoutManager(new LinearLayoutManager(((RecyclerView) binding.resultList).getContext()));
                            ((RecyclerView) binding.resultList).setAdapter(this.adapter);

                            ((ImageButton) binding.searchButton).setOnClickListener(new ToolbarClickListener(this, 1));
                            ((ImageButton) binding.clearButton).setOnClickListener(new ToolbarClickListener(this, 2));
                            TextView inputView = (TextInputEditText) binding.input;
                            SearchTextListener textListener = new SearchTextListener(this, 0);
                            inputView.addTextChangedListener(new DebounceTextWatcher(textListener, 4));
                            ((TextInputEditText) binding.input).setOnEditorActionListener(new CarSearchEditorActionListener(this, 28));
                            // Returning here skips the throw below, which is reached only when one
                            // of the five lookups gave null.
                            return;
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name, making the message
        // readable.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * binding is cleared after the superclass teardown so the destroyed activity no longer holds
     * its views through this field.
     */
    @Override
    public final void onDestroy() {
        // 调用父类方法。
        super.onDestroy();
        // 清空Binding。
        binding = null;
    }

    // 格式化hint。
    public static String hintFor(String mode) {
        // Checks are tried in order and the first match wins; MODE_ICP, MODE_WHOIS,
        // MODE_BAIDU_INCLUDE and any unknown mode fall through to the domain prompt.
        if (MODE_REVERSE_DNS.equals(mode)) {
            return "请输入 IP 地址";
        }
        if (MODE_BAIDU_INDEX.equals(mode)) {
            return "请输入关键词";
        }
        if (MODE_REDIRECT.equals(mode) || MODE_WEBSITE_INFO.equals(mode) || MODE_WECHAT_CHECK.equals(mode)) {
            // These three modes send the text as a url parameter in buildUrl, so they ask for a
            // web address rather than a bare domain.
            return "请输入网址，例如 baidu.com";
        }
        return "请输入域名，例如 baidu.com";
    }

    // 搜索。
    public final void search() {
        // 读取输入内容。
        String input = TextUtil.getText((TextInputEditText) binding.input);
        // 校验输入。
        if (TextUtils.isEmpty(input)) {
            // An empty or null field shows the mode's own hint as the toast, telling the user what
            // kind of value is expected.
            UiHelpers.showToast(this, hintFor(mode));
            return;
        }
        // Keyword mode needs nothing beyond non-empty text, so keywords with spaces or without
        // dots pass, unlike the domain modes.
        if (MODE_BAIDU_INDEX.equals(mode)) {
            if (TextUtils.isEmpty(input)) {
                UiHelpers.showToast(this, "请输入有效的关键词");
                return;
            }
        } else if (MODE_REVERSE_DNS.equals(mode)) {
            // 按点拆分 IPv4 地址。
            String[] parts = input.split("\\.");
            // 必须是四段。
            if (parts.length != 4) {
                UiHelpers.showToast(this, "请输入有效的IP 地址");
                return;
            }
            // 每段必须是 0～255 的数字。
            for (String part : parts) {
                // An empty segment, as in "10..0.1", still yields four parts, so it is caught here
                // instead.
                if (part.isEmpty()) {
                    UiHelpers.showToast(this, "请输入有效的IP 地址");
                    return;
                }
                try {
                    // Each segment must parse as an int from 0 to 255; "300" fails this range
                    // test.
                    if (Integer.parseInt(part) > 255 || Integer.parseInt(part) < 0) {
                        UiHelpers.showToast(this, "请输入有效的IP 地址");
                        return;
                    }
                } catch (NumberFormatException e) {
                    // Letters, or digit strings too long for an int, throw NumberFormatException
                    // and get the same toast.
                    UiHelpers.showToast(this, "请输入有效的IP 地址");
                    return;
                }
            }
        } else if (input.contains(" ") || !input.contains(".")) {
            // All remaining modes need at least one dot and no space: "baidu.com" passes, while
            // "baidu" and "baidu .com" are rejected.
            UiHelpers.showToast(this, "请输入有效的网址或域名");
            return;
        }
        // 显示加载弹窗。
        LoadingDialog.getInstance().show(this, "正在查询...");
        // 开启后台任务。
        new Thread(new QueryTask(26, this, input)).start();
    }

    // 构建 URL。
    public final String buildUrl(String query) throws UnsupportedEncodingException {
        // 编码查询内容。
        String encoded = URLEncoder.encode(query, "UTF-8");
        // 根据当前模式选择不同的 API 端点。
        if (MODE_ICP.equals(mode)) {
            // Each branch puts the encoded query into the parameter its endpoint expects, domain
            // here; URLEncoder turns spaces into '+' and escapes other reserved characters.
            return UrlBuilder.join("https://cn.apihz.cn/api/wangzhan/icp.php?id=YOUR_API_ID&key=YOUR_API_KEY&domain=", encoded);
        }
        if (MODE_WHOIS.equals(mode)) {
            // The Whois endpoint takes an extra type parameter appended after the domain.
            return TextUtil.concat("https://cn.apihz.cn/api/wangzhan/whoisall.php?id=YOUR_API_ID&key=YOUR_API_KEY&domain=", encoded, "&type=1");
        }
        if (MODE_REDIRECT.equals(mode)) {
            return UrlBuilder.join("https://cn.apihz.cn/api/wangzhan/tiaozhuan.php?id=YOUR_API_ID&key=YOUR_API_KEY&url=", encoded);
        }
        if (MODE_WEBSITE_INFO.equals(mode)) {
            // This branch ignores encoded: '&' is first replaced by "(@)" and the result encoded,
            // so "a.com?x=1&y=2" is sent as "a.com%3Fx%3D1%28%40%29y%3D2".
            return "https://cn.apihz.cn/api/wangzhan/getdata.php?id=YOUR_API_ID&key=YOUR_API_KEY&type=1&url=" + java.net.URLEncoder.encode(query.replace("&", "(@)"), "UTF-8");
        }
        if (MODE_REVERSE_DNS.equals(mode)) {
            return UrlBuilder.join("https://cn.apihz.cn/api/ip/fdns.php?id=YOUR_API_ID&key=YOUR_API_KEY&ip=", encoded);
        }
        if (MODE_WECHAT_CHECK.equals(mode)) {
            // Uses the same '&' to "(@)" substitution as the website-info branch before encoding.
            return "https://cn.apihz.cn/api/wangzhan/wxfh.php?id=YOUR_API_ID&key=YOUR_API_KEY&url=" + java.net.URLEncoder.encode(query.replace("&", "(@)"), "UTF-8");
        }
        if (MODE_BAIDU_INCLUDE.equals(mode)) {
            return UrlBuilder.join("https://cn.apihz.cn/api/wangzhan/slbaidu.php?id=YOUR_API_ID&key=YOUR_API_KEY&domain=", encoded);
        }
        // Reached for MODE_BAIDU_INDEX and for any mode not matched above; the query goes out as
        // the words parameter.
        return UrlBuilder.join("https://cn.apihz.cn/api/wangzhan/bdzs.php?id=YOUR_API_ID&key=YOUR_API_KEY&words=", encoded);
    }

    // 常量定义—默认索引。
    public static final int DEFAULT_INDEX = 0;

    // 递归收集 JSON 中的字段为结果项。
    public static void collect(Object value, ArrayList<ResultItem> target, String prefix) {
        // Objects and arrays are walked recursively and only leaf values become ResultItems, with
        // prefix carrying the label built on the way down.
        if (value instanceof JSONObject) {
            // 转换类型。
            JSONObject object = (JSONObject) value;
            Iterator<String> keys = object.keys();
            // 遍历所有字段。
            while (keys.hasNext()) {
                String key = keys.next();
                // 跳过状态码和提示信息。
                if ("code".equals(key) || "msg".equals(key)) {
                    // code and msg are skipped at every depth, not only at the top level.
                    continue;
                }
                // 将字段名翻译为显示名称。
                String path = switch (key) {
                    // Known keys are given a display label before the prefix rule is applied.
                    case "description" -> "描述";
                    case "is_bot" -> "是否搜索蜘蛛";
                    case "td" -> "检测通道";
                    case "avg" -> "日均指数";
                    case "ico" -> "网站图标";
                    case "num" -> "收录数量";
                    case "qoq" -> "环比增长";
                    case "url" -> "网址";
                    case "yoy" -> "同比增长";
                    case "title" -> "标题";
                    case "keywords" -> "关键词";
                    case "reverse_dns" -> "反向DNS";
                    // Unlisted keys keep their raw name; in the next step, with prefix "" the key
                    // "title" becomes "标题", under prefix "data" it becomes "data·标题", a key named
                    // "data" never takes the prefix, and all, pc and wise get fixed index labels
                    // at any depth.
                    default -> key;
                };
                // 指数字段使用固定名称，其余字段带上父级前缀。
                path = "all".equals(key) || "pc".equals(key) || "wise".equals(key)
                        ? ("all".equals(key) ? "全网指数" : "pc".equals(key) ? "PC指数" : "移动指数")
                        : (TextUtils.isEmpty(prefix) || "data".equals(key)
                        ? path
                        : Concat.join(prefix, "·", path));
                // 收集结果数据。
                collect(object.opt(key), target, path);
            }
        } else if (value instanceof JSONArray) {
            // 转换类型。
            JSONArray array = (JSONArray) value;
            // 多个元素时在名称后加序号。
            for (int i = 0; i < array.length(); i++) {
                // Each element inherits the array's label plus a suffix " n" counting from 1 when
                // the array has two or more elements, and an empty suffix for a single element.
                collect(array.opt(i), target, PathBuilder.start(prefix).append(array.length() > 1 ? " " + (i + 1) : "").toString());
            }
        } else {
            // Leaves become text through String.valueOf, so numbers and booleans show as text, and
            // both Java null and JSONObject.NULL become "null", which the next check drops.
            String text = String.valueOf(value);
            // 忽略空值。
            if (TextUtils.isEmpty(text) || "null".equals(text)) {
                return;
            }
            // A leaf reached with an empty label, such as a bare top-level string passed in with
            // prefix "", is shown under 结果.
            target.add(new ResultItem(prefix.isEmpty() ? "结果" : prefix, text));
        }
    }

    // 修复图标链接地址。
    public static void fixIconUrls(String input, ArrayList<ResultItem> results) {
        // Only items labelled exactly 网站图标, the label collect gives an unprefixed "ico" key, are
        // changed, and only when the value does not already start with "http".
        for (ResultItem item : results) {
            if ("网站图标".equals(item.label) && !item.value.startsWith("http")) {
                // 协议相对地址补上 https。
                if (item.value.startsWith("//")) {
                    item.value = "https:" + item.value;
                } else {
                    // If the input cannot be parsed as a URI the exception is swallowed and the
                    // item keeps its original value.
                    try {
                        // 站内绝对路径补上查询站点的协议和主机。
                        if (item.value.startsWith("/")) {
                            java.net.URI uri = new java.net.URI(input.contains("://") ? input : "https://" + input);
                            item.value = uri.getScheme() + "://" + uri.getHost() + item.value;
                        } else {
                            item.value = "https://" + item.value;
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

}
