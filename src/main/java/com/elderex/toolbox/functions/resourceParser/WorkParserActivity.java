/*
 * Takes a work link, either typed by the user or passed in the "shared_url" intent extra, and
 * posts it as a JSON body to a parse service. A callback object receives the reply, and the result
 * is shown in a bottom sheet with the title, text and a cover image. startParse turns the request
 * away when the input is empty, when membership has expired, or when the parsing flag shows a
 * request is already running. The static helpers do not touch activity state: they build a
 * ParseResponse from JSON, check whether it holds any media, and insert or update a LitePal
 * history row keyed by url. refreshHistory reloads those rows into the RecyclerView, newest first.
 */
package com.elderex.toolbox.functions.resourceParser;

import com.google.android.material.color.MaterialColors;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;

import app.adapter2.MultiTypeAdapter;


import text.TextUtil;

import W6.ActivityCarCardQueryBinding;
import W6.DialogResultParseBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.UiHelpers;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.ParseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import va.ActionClickListener;
import va.EditorActionListener;

/**
 * 作品提取页面
 */
public class WorkParserActivity extends ThemedActivity {
    // ==================== 常量定义 ====================
    public static final int defaultType = 0;
    /**
     * Inflated in onCreate and set to null in onDestroy.
     */
    public ActivityCarCardQueryBinding binding;
    /**
     * Its items are replaced as a whole by each call to refreshHistory.
     */
    public MultiTypeAdapter adapter;
    /**
     * This is the same list object that refreshHistory assigns to adapter.items.
     */
    public List<ParseHistory> history;
    /**
     * Set to true just before the request is sent. While it is true, startParse refuses a second
     * submission and shows a toast.
     */
    public boolean parsing = false;
    /**
     * Bound to the main looper; onDestroy removes every callback still pending on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    
    // ==================== 生命周期方法 ====================
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCarCardQueryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Sets the status bar colour to the theme's colorOnSurface, falling back to black. It
        // takes effect only when init() runs.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.getBarParams().statusBarColor = MaterialColors.getColor(this, com.google.android.material.R.attr.colorOnSurface, android.graphics.Color.BLACK);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);

        binding.toolbar.setTitle("作品提取");
        binding.urlInput.setHint("输入需要提取的作品链接");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        initListeners();
        // Must come after the adapter is created, because refreshHistory assigns adapter.items.
        refreshHistory();
        
        // 检查是否有分享的URL
        String sharedUrl = getIntent().getStringExtra("shared_url");
        // A null extra, or one made only of whitespace, takes the branch that focuses the input
        // instead.
        if (sharedUrl != null && !sharedUrl.trim().isEmpty()) {
            // 有分享URL，自动填入并解析
            System.out.println("作品提取收到分享URL: " + sharedUrl);
            binding.urlInput.setText(sharedUrl);
            // startParse reads the URL from the input field, so setText has to run first.
            startParse();
        } else {

            // 自动弹出键盘
            binding.urlInput.requestFocus();
            // The keyboard is requested only after the field has taken focus, so it opens for that
            // field.
            android.view.inputmethod.InputMethodManager inputMethodManager =
                    (android.view.inputmethod.InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(binding.urlInput, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
    
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_work_parser, menu);
        return true;
    }
    
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the platforms item is handled here; every other item is passed to the superclass.
        if (item.getItemId() == R.id.action_platforms) {
            Intent intent = new Intent(this, PlatformListActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pending handler work is cleared before binding is set to null.
        handler.removeCallbacksAndMessages(null);
        binding = null;
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every resume so that rows saved elsewhere appear. On first launch it runs
        // twice: once in onCreate and once here.
        refreshHistory();
    }

    // ==================== 初始化方法 ====================
    
    /**
     * 初始化事件监听器
     */
    private void initListeners() {
        binding.toolbar.setNavigationOnClickListener(new ActionClickListener(this,0));
        binding.parseButton.setOnClickListener(new ActionClickListener(this,1));
        binding.pasteButton.setOnClickListener(new ActionClickListener(this,2));
        binding.urlInput.addTextChangedListener(new o8.InputTextWatcher(this,10));
        binding.urlInput.setOnEditorActionListener(new EditorActionListener(this, 0));
    }



    /**
     * 从 JSON 对象解析为 ParseResponse
     */
    public static ParseResponse fromJson(JSONObject json) {
        // An empty Data is attached even when "data" is missing, so a response built here never
        // has null data.
        ParseResponse response = new ParseResponse();
        ParseResponse.Data data = new ParseResponse.Data();

        // optInt gives 0 for a missing code, and optString gives "" for a missing msg.
        response.setCode(json.optInt("code"));
        response.setMsg(json.optString("msg"));
        JSONObject jsonData = json.optJSONObject("data");
        if (jsonData != null) {
            ArrayList<String> images = toStringList(jsonData.opt("images"));
            ArrayList<ParseResponse.cover> covers = new ArrayList<>();
            Object coversObj = jsonData.opt("covers");

            // "covers" may be an array of objects or a single object. A value of any other type,
            // and any array entry that is not an object, is ignored.
            if (coversObj != null && coversObj != JSONObject.NULL) {
                if (coversObj instanceof JSONArray) {
                    JSONArray coversArray = (JSONArray) coversObj;
                    for (int i = 0; i < coversArray.length(); i++) {
                        JSONObject coverJson = coversArray.optJSONObject(i);
                        if (coverJson != null) {
                            ParseResponse.cover cover = new ParseResponse.cover();
                            // The JSON "key" is stored as the cover url and "value" as the cover
                            // picture.
                            cover.setUrl(coverJson.optString("key"));
                            cover.setPic(coverJson.optString("value"));
                            covers.add(cover);
                        }
                    }
                } else if (coversObj instanceof JSONObject) {
                    JSONObject coverJson = (JSONObject) coversObj;
                    ParseResponse.cover cover = new ParseResponse.cover();
                    cover.setUrl(coverJson.optString("key"));
                    cover.setPic(coverJson.optString("value"));
                    covers.add(cover);
                }
            }

            // Each non-empty cover picture is appended to images unless it is already there. For
            // example, images [a] with cover pictures [a, b] becomes [a, b].
            for (ParseResponse.cover cover : covers) {
                String coverPic = cover.getPic();
                if (!TextUtils.isEmpty(coverPic) && !images.contains(coverPic)) {
                    images.add(coverPic);
                }
            }

            data.setTitle(jsonData.optString("title"));
            data.setContent(jsonData.optString("content"));
            // Header entries are key/value objects. Entries that are not objects are skipped, and
            // a missing array gives an empty list.
            JSONArray headerArray = jsonData.optJSONArray("header");
            ArrayList<ParseResponse.Header> headers = new ArrayList<>();
            if (headerArray != null) {
                for (int i = 0; i < headerArray.length(); i++) {
                    JSONObject headerJson = headerArray.optJSONObject(i);
                    if (headerJson != null) {
                        ParseResponse.Header header = new ParseResponse.Header();
                        header.setKey(headerJson.optString("key"));
                        header.setValue(headerJson.optString("value"));
                        headers.add(header);
                    }
                }
            }

            data.setHeader(headers);
            data.setImages(images);
            // Like images, these accept either an array or a single value, as handled by
            // toStringList.
            data.setVideo_url(toStringList(jsonData.opt("video_url")));
            data.setAudios(toStringList(jsonData.opt("audios")));
            data.setCovers(covers);
        }

        response.setData(data);
        return response;
    }

    /**
     * 校验解析结果是否真的提取到了内容。
     *
     * @param response 解析接口返回的结果
     * @return true：空结果（三类目均为空）；false：至少有一类目存在内容
     */
    public static boolean isEmptyResult(ParseResponse response) {
        // Null data counts as an empty result.
        if (response.getData() == null) {
            return true;
        }
        boolean emptyImages = response.getData().getImages() == null || response.getData().getImages().isEmpty();
        boolean emptyAudios = response.getData().getAudios() == null || response.getData().getAudios().isEmpty();
        boolean emptyVideos = response.getData().getVideo_url() == null || response.getData().getVideo_url().isEmpty();
        // Returns true only when all three lists are empty. For example, one video and no images
        // or audio gives false.
        return emptyImages && emptyAudios && emptyVideos;
    }

    public static ArrayList<String> toStringList(Object value) {
        ArrayList<String> result = new ArrayList<>();
        // JSONObject.NULL is treated the same as Java null and gives an empty list.
        if (value == null || value == JSONObject.NULL) {
            return result;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                String item = array.optString(i);
                // Empty strings are dropped, so the result can be shorter than the array.
                if (!TextUtils.isEmpty(item)) {
                    result.add(item);
                }
            }
            return result;
        }
        // A single value that is not an array is turned into one string. For example, the number 5
        // becomes ["5"].
        String item = String.valueOf(value);
        if (!TextUtils.isEmpty(item)) {
            result.add(item);
        }
        return result;
    }

    /**
     * 解析历史：存在则覆盖，避免无限增长。
     *
     * <p>说明：用 url 作为一条记录的“唯一标识”。</p>
     *
     * @param url      用户提交解析的原始 URL（用于查重与回显）
     * @param response 解析接口返回结果
     */
    public static void saveHistory(String url, ParseResponse response) {
        // 同步到 LitePal（按 url 覆盖）
        java.util.List<ParseHistory> existing = org.litepal.LitePal.where("url = ?", url).find(ParseHistory.class);
        if (!existing.isEmpty()) {
            ParseHistory item = existing.get(0);
            item.setParseTime(new java.util.Date());
            // Requires response.getData() to be non-null. A null list is counted as 0.
            item.setVideoCount(response.getData().getVideo_url() != null ? response.getData().getVideo_url().size() : 0);
            item.setImageCount(response.getData().getImages() != null ? response.getData().getImages().size() : 0);
            item.setAudioCount(response.getData().getAudios() != null ? response.getData().getAudios().size() : 0);
            // The stored JSON is the whole response serialised with the shared Gson instance,
            // which overwrites the earlier reply.
            item.setResponseJson(app.gson.GsonHolder.getGson().toJson(response));
            item.save();
        } else {
            // A url with no existing row gets a new record built from the url and the response.
            ParseHistory item = new ParseHistory(url, response);
            item.save();
        }
    }
    
    // ==================== 核心功能方法 ====================
    
    /**
     * 开始解析作品信息
     */
    public final void startParse() {
        // 获取输入的URL
        String url = TextUtil.getText(binding.urlInput);
        // Empty input shows a snackbar and returns before the membership and in-progress checks.
        if (TextUtils.isEmpty(url)) {
            Snackbar.make(binding.root, "请输入需要提取的作品链接", Snackbar.LENGTH_SHORT).show();
            return;
        }

        // 检查会员状态
        if (app.util.UserSession.getExpireTime() <= System.currentTimeMillis()) {
            // The keyboard is hidden and focus cleared so the membership dialog is not covered.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(binding.urlInput.getWindowToken(), 0);
            binding.urlInput.clearFocus();

            // 直接调用会员接口弹窗
            app.checks.Preconditions.showMembershipDialog(this);
            return;
        }

        // 检查是否正在解析
        if (parsing) {
            UiHelpers.showToast(this, "正在解析中，请稍候");
            return;
        }

        // 收起键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(binding.urlInput.getWindowToken(), 0);
        binding.urlInput.clearFocus();

        // The flag and the loading dialog are set before the body is built, so the failure path
        // below has to undo both.
        parsing = true;
        DialogManager.getInstance().showLoadingDialog(this, "正在提取中...");

        // The request body is a single field: {"url": url}.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
            Snackbar.make(binding.root, "构建请求数据失败", Snackbar.LENGTH_SHORT).show();
            parsing = false;
            DialogManager.getInstance().dismissLoadingDialog();
            return;
        }

        // The post is asynchronous and this method returns at once. The flag and loading dialog
        // stay active here, and the callback receives the activity, the url and false.
        http.HttpClient.getInstance().postJson("https://api.parser.example/api4/info/parse", jsonBody.toString(), new p0.ParseCallback(11, this, url, false));
    }

    /**
     * 复制文本到剪贴板。
     *
     * @param label   提示文案前缀（如“标题”“正文”）
     * @param content 要复制的内容
     */
    public final void copyToClipboard(String label, String content) {
        // Null or empty content gives a toast instead of an empty clip.
        if (TextUtils.isEmpty(content)) {
            UiHelpers.showToast(this, "暂无可复制内容");
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            UiHelpers.showToast(this, "复制失败");
            return;
        }
        // The label serves both as the clip description and as the prefix of the confirmation
        // toast.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, content));
        UiHelpers.showToast(this, label + "已复制");
    }

    /**
     * 显示解析结果
     *
     * @param response 解析响应数据
     */
    public final void showParseResult(ParseResponse response) {
        // A null data object shows a toast and opens no dialog.
        if (response.getData() == null) {
            UiHelpers.showToast(this, "提取结果为空");
            return;
        }
        
        // 使用 ViewBinding 加载布局
        DialogResultParseBinding contentBinding = DialogResultParseBinding.inflate(getLayoutInflater());

        // 创建结果对话框
        BottomSheetDialog resultDialog = new BottomSheetDialog(this);
        resultDialog.setContentView(contentBinding.getRoot());

        String title = response.getData().getTitle();
        String content = response.getData().getContent();
        // 优先使用内容图第一张，如果没有则使用封面
        String imagePath = "";
        // Uses the first content image, otherwise the first cover picture, otherwise "". For a
        // response built by fromJson, non-empty cover pictures are already in images, so the cover
        // branch can only give an empty picture.
        if (response.getData().getImages() != null && !response.getData().getImages().isEmpty()) {
            imagePath = response.getData().getImages().get(0);
        } else if (response.getData().getCovers() != null && !response.getData().getCovers().isEmpty()) {
            imagePath = response.getData().getCovers().get(0).getPic();
        }

        // 显示作品信息
        contentBinding.tvTitle.setText(TextUtils.isEmpty(title) ? "作品提取结果" : title);
        contentBinding.tvContent.setText(TextUtils.isEmpty(content) ? "暂无文本内容" : content);

        // 复制按钮事件：复制到剪贴板并提示
        contentBinding.tvTitle.setOnClickListener(v -> copyToClipboard("标题", title));
        contentBinding.tvContent.setOnClickListener(v -> copyToClipboard("正文", content));

        // 优化封面加载显示
        if (TextUtils.isEmpty(imagePath)) {
            // 隐藏封面卡片
            contentBinding.cardCover.setVisibility(View.GONE);
            // 禁用预览按钮
            contentBinding.btnPreview.setEnabled(false);
        } else {
            // 显示封面卡片
            contentBinding.cardCover.setVisibility(View.VISIBLE);

            // The response's own headers are sent with the image request. The same placeholder
            // drawable is shown while loading and on error.
            Glide.with(this)
                    .load(new GlideUrl(imagePath, getHeaderBuilder(response).build()))
                    .placeholder(R.drawable.manba_out) // 添加加载占位图
                    .error(R.drawable.manba_out)       // 添加错误占位图
                    .into(contentBinding.ivCover);
        }

        contentBinding.btnClose.setOnClickListener(v -> resultDialog.dismiss());
        // The listener receives imagePath, title, response and the dialog, so the dialog can be
        // closed from that action.
        contentBinding.btnPreview.setOnClickListener(new q7.ResultActionListener(this, imagePath, title, response, resultDialog, 1));
        resultDialog.show();
    }

    /**
     * 获取请求头构建器
     *
     * @param response ParseResponse对象
     * @return 填充了请求头的构建器
     */
    private LazyHeaders.Builder getHeaderBuilder(ParseResponse response) {
        // A null header list gives a builder with no headers.
        LazyHeaders.Builder headerBuilder = new LazyHeaders.Builder();
        if (response.getData().getHeader() != null) {
            for (ParseResponse.Header header : response.getData().getHeader()) {
                headerBuilder.addHeader(header.getKey(), header.getValue());
            }
        }
        return headerBuilder;
    }


    /**
     * 显示错误信息
     *
     * @param error 错误信息
     */
    public final void showError(String error) {
        // Shows the error text as the message, with "提取失败" as the title and two button labels. The
        // dialog listener receives this activity.
        DialogManager.showAlertOnMainThread(new kc.DialogResultListener(this, 9), this, "提取失败", error, "资源嗅探", "取消", "", true);
    }
    
    // ==================== 辅助方法 ====================
    
    /**
     * 刷新解析历史记录显示
     */
    public final void refreshHistory() {
        // Ordered by parseTime descending, so the most recently parsed or re-parsed url comes
        // first.
        history = LitePal.order("parseTime desc").find(ParseHistory.class);

        // Both branches assign the list and notify the adapter; only the visibility of the list
        // differs.
        if (history.isEmpty()) {
            binding.recyclerView.setVisibility(View.GONE);
            adapter.items = history;
            adapter.notifyDataSetChanged();
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            adapter.items = history;
            adapter.notifyDataSetChanged();
        }
    }
}
