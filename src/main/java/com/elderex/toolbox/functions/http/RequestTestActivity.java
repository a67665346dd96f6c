/*
 * Lets the user compose and send HTTP test requests with editable headers, query parameters and a
 * body, and shows the response in a list. onCreate sets up the status bar, permission launcher,
 * toolbar, four RecyclerViews with their adapters, and toggle groups for the method and body type.
 * Buttons share one listener class picked by an index, and option changes go to
 * RequestOptionListener. The mutable fields method, bodyType and lastResponse carry state between
 * those listeners, buildRequestBody and the save flow. buildRequestBody turns bodyType and the
 * form or text inputs into an OkHttp RequestBody, and confirmSaveResult proceeds only when a
 * previous response exists.
 */
package com.elderex.toolbox.functions.http;

import app.ThemedActivity;
import app.cache2.ActionCallback;
import app.dialog.DialogClickListener;
import app.listeners.MultiTypeAdapter;
import app.requesttest.KeyValueItem;
import app.requesttest.RequestOptionListener;
import app.requesttest.RequestTestClickListener;
import app.requesttest.TabPageSelectListener;
import app.theme2.CommonUtils;
import app.ui3.DialogManager;
import app.util.AppUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.MediaType;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import okhttp3.HttpUrl;

/**
 * HTTP 请求测试工具 Activity。
 * <p>
 * 支持请求头、查询参数的编辑，以及 Key-Value、JSON、XML、纯文本四种请求体类型，
 * 并可将请求结果保存为文本文件。
 * </p>
 */
public class RequestTestActivity extends ThemedActivity {

    public static final int DEFAULT_INDEX = 0;

    // 请求头数据（默认显示 User-Agent 和 Accept）
    public MultiTypeAdapter headersAdapter;
    public RecyclerView headersList;

    // 查询参数数据
    public MultiTypeAdapter queryAdapter;
    public RecyclerView queryList;

    // 请求体数据（Key-Value 类型使用）
    public MultiTypeAdapter formAdapter;
    public RecyclerView formList;

    // 请求结果数据
    public MultiTypeAdapter resultAdapter;
    public RecyclerView bodyList;

    // HTTP 客户端
    public final OkHttpClient httpClient = new OkHttpClient(new OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS));

    // 当前 HTTP 方法
    public String method = "GET";
    // 当前请求体类型
    public String bodyType = "KeyValue";
    // 上一次请求的结果（用于保存）
    public String lastResponse = "";

    public View methodButtons;
    public View sendButton, saveButton, copyButton;
    public View clearButton;
    public View progressView;
    public View emptyView;
    // 标签布局
    public TabLayout tabLayout;
    public ActivityResultLauncher saveLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.functions_http_request_test);

        // 配置沉浸式状态栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Navigation and status bars take the theme's colorSurface, or white if the attribute does
        // not resolve; dark icons and font are used only outside dark mode.
        immersionBar.getBarParams().navigationBarColor = CommonUtils.resolveIntAttr(self, com.google.android.material.R.attr.colorSurface, Color.WHITE);
        immersionBar.statusBarDarkFont(!darkMode, 0.2f);
        immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, com.google.android.material.R.attr.colorSurface, Color.WHITE);
        immersionBar.navigationBarDarkIcon(!darkMode, 0.2f);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();

        // Activity result launchers must be registered before the activity is started, which is
        // why this happens in onCreate; the permission result goes to the DialogClickListener.
        saveLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new DialogClickListener(this, 29));

        // 设置工具栏
        setSupportActionBar(findViewById(R.id.toolbar));
        // getSupportActionBar can be null, so the up button is enabled only when an action bar
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // 获取控件引用
        headersList = findViewById(R.id.rv_headers);
        queryList = findViewById(R.id.rv_query);
        bodyList = findViewById(R.id.rv_body);
        formList = findViewById(R.id.rv_form);
        methodButtons = findViewById(R.id.ll_method);
        sendButton = findViewById(R.id.bt_send);
        saveButton = findViewById(R.id.bt_save);
        copyButton = findViewById(R.id.bt_copy);
        clearButton = findViewById(R.id.bt_clear);
        emptyView = findViewById(R.id.fl_empty);
        progressView = findViewById(R.id.fl_progress);
        tabLayout = findViewById(R.id.tab_layout);

        // 配置 RecyclerView
        headersList.setLayoutManager(new LinearLayoutManager(headersList.getContext()));
        queryList.setLayoutManager(new LinearLayoutManager(queryList.getContext()));
        bodyList.setLayoutManager(new LinearLayoutManager(bodyList.getContext()));
        formList.setLayoutManager(new LinearLayoutManager(formList.getContext()));

        // 初始化适配器
        headersAdapter = new MultiTypeAdapter(10);
        queryAdapter = new MultiTypeAdapter(10);
        formAdapter = new MultiTypeAdapter(10);
        resultAdapter = new MultiTypeAdapter(11, false);
        // Gives the result adapter an empty list so the response list starts with no rows.
        resultAdapter.items = new ArrayList<>();

        headersList.setAdapter(headersAdapter);
        queryList.setAdapter(queryAdapter);
        formList.setAdapter(formAdapter);
        bodyList.setAdapter(resultAdapter);

        // 默认选中 GET 方法和 KeyValue 请求体类型
        ((MaterialButtonToggleGroup) findViewById(R.id.fl_button)).check(R.id.method_get);
        ((MaterialButtonToggleGroup) findViewById(R.id.fl_type)).check(R.id.body_type_key_value);

        // 绑定按钮点击事件
        findViewById(R.id.bt_header_add).setOnClickListener(new RequestTestClickListener(this, 0));
        findViewById(R.id.bt_query_add).setOnClickListener(new RequestTestClickListener(this, 1));
        findViewById(R.id.bt_body_add).setOnClickListener(new RequestTestClickListener(this, 2));
        sendButton.setOnClickListener(new RequestTestClickListener(this, 3));
        saveButton.setOnClickListener(new RequestTestClickListener(this, 4));
        copyButton.setOnClickListener(new RequestTestClickListener(this, 5));
        findViewById(R.id.bt_header_clear).setOnClickListener(new RequestTestClickListener(this, 6));
        findViewById(R.id.bt_query_clear).setOnClickListener(new RequestTestClickListener(this, 7));
        findViewById(R.id.bt_body_clear).setOnClickListener(new RequestTestClickListener(this, 8));

        // 绑定选择监听
        ((MaterialButtonToggleGroup) findViewById(R.id.fl_button)).addOnButtonCheckedListener(new RequestOptionListener(this, 0));
        ((MaterialButtonToggleGroup) findViewById(R.id.fl_type)).addOnButtonCheckedListener(new RequestOptionListener(this, 1));
        tabLayout.addOnTabSelectedListener(new TabPageSelectListener(this, 0));

        // 默认添加 User-Agent 和 Accept 请求头
        headersAdapter.addItem(new KeyValueItem("User-Agent", "Mozilla/5.0 (Android)"));
        headersAdapter.addItem(new KeyValueItem("Accept", "*/*"));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.http_request_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_save) {
            confirmSaveResult();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 显示保存结果对话框
     */
    public final void confirmSaveResult() {
        // isEmpty covers both null and "", so either state shows the toast and stops before the
        // dialog.
        if (TextUtils.isEmpty(lastResponse)) {
            AppUtils.showFadingToast(this.self, "没有请求结果可保存");
            return;
        }
        // Only the dialog's callback continues the save, so nothing is written unless the user
        // confirms.
        DialogManager.getInstance().showAlertOnMainThread(
                new ActionCallback(this, 23), this, "提示",
                "确定要将请求结果保存为文本文件吗？",
                "确定", "取消", "", true);
    }

    /**
     * 根据当前请求体类型构建对应的 RequestBody
     */
    public final RequestBody buildRequestBody() {
        // bodyType must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (bodyType) {
            case "JSON": {
                // JSON, XML and Text all read the same editor and differ only in media type; an
                // empty editor breaks out of the switch and gets the empty form body at the end.
                String json = ((EditText) findViewById(R.id.et_body_text)).getText().toString();
                if (!TextUtils.isEmpty(json)) {
                    return RequestBody.create(json, MediaType.parse("application/json; charset=utf-8"));
                }
                break;
            }
            case "XML": {
                String xml = ((EditText) findViewById(R.id.et_body_text)).getText().toString();
                if (!TextUtils.isEmpty(xml)) {
                    return RequestBody.create(xml, MediaType.parse("application/xml; charset=utf-8"));
                }
                break;
            }
            case "Text": {
                String text = ((EditText) findViewById(R.id.et_body_text)).getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    return RequestBody.create(text, MediaType.parse("text/plain; charset=utf-8"));
                }
                break;
            }
            case "KeyValue": {
                ArrayList<String> names = new ArrayList<>();
                ArrayList<String> values = new ArrayList<>();
                // formAdapter items are assumed to be KeyValueItem, and the loop fails with
                // ClassCastException on anything else.
                for (KeyValueItem item : (ArrayList<KeyValueItem>) formAdapter.items) {
                    // A row needs both a key and a value to be sent; a row like ("a", "") is
                    // skipped entirely.
                    if (!TextUtils.isEmpty(item.key) && !TextUtils.isEmpty(item.value)) {
                        // 按表单编码规则转义名称和值
                        names.add(HttpUrl.Companion.canonicalize$okhttp(item.key, 0, item.key.length(), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false,
                                null));
                        values.add(HttpUrl.Companion.canonicalize$okhttp(item.value, 0, item.value.length(), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false,
                                null));
                    }
                }
                // names and values are added together, so index i in both lists is always the same
                // pair.
                return new FormBody(names, values);
            }
        }
        // 默认返回空的 Key-Value 请求体
        return new FormBody(new ArrayList<>(), new ArrayList<>());
    }
}
