/*
 * Parses a link page by page and keeps a history of parsed links. startParse posts the link and
 * the current page to a parse service with a BatchParserCallback. The page results held in
 * responses are concatenated by mergeResponses, updateSummary shows per-type counts from them, and
 * saveHistory stores the merged result as a ParseHistory row. The parsing flag blocks a second
 * request while one is pending, and lastUrl together with page decide whether a request continues
 * the current link or starts over. refreshHistory reloads the saved rows, newest first, into the
 * list on create, on resume and after each save.
 */
package com.elderex.toolbox.functions.resourceParser;

import app.adapter2.MultiTypeAdapter;

import app.report.ErrorReporter;

import app.binding.ActivityBatchParserResourceBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.entity.ParseResponse;

import app.util.AppUtils;
import app.util.UserSession;
import app.theme2.CommonUtils;
import app.gson.GsonHolder;
import app.parser.BatchParserClickListener;
import app.parser.BatchParserCallback;
import app.brateno.FunctionTextWatcher;
import app.search.SearchEditorActionListener;
import views.ViewFinder;
import http.HttpClient;
import app.checks.Preconditions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class BatchParserResourceActivity extends ThemedActivity {
    public static final int highlightedIndex = 0;
    // 批量解析功能
    public ActivityBatchParserResourceBinding binding;
    public MultiTypeAdapter adapter;
    /**
     * Raised just before a request is sent. It is cleared by updateSummary when at least one page
     * is stored, or when building the request body fails. startParse refuses to send while it is
     * true.
     */
    public boolean parsing = false;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Rows from the last refreshHistory call, newest parse first. The same list object is handed
     * to the adapter.
     */
    public List<ParseHistory> parseHistories;
    /**
     * One-based page number sent with the next request. startParse resets it to 1 whenever the
     * input differs from lastUrl.
     */
    public int page = 1;
    /**
     * Link of the current paging session. It starts empty, so the first non-empty input always
     * counts as a new link and triggers a reset.
     */
    public String lastUrl = "";
    /**
     * Page results for lastUrl in arrival order. They are cleared together with the page reset and
     * read by mergeResponses.
     */
    public final ArrayList<ParseResponse> responses = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is inflated without a parent. It is cast to CoordinatorLayout only after every
        // required child has been found.
        View root = getLayoutInflater().inflate(2131558452, null, false);
        // 依次查找必需的子视图，缺失时记录其ID并在最后抛出异常
        int missingId = 2131361955;
        // The app bar and the constraint layout are only checked for presence; they are not passed
        // into the binding.
        if ((AppBarLayout) ViewFinder.findChildViewById(root, 2131361955) != null) {
            missingId = 2131362161;
            MaterialButton firstMaterialButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131362161);
            if (firstMaterialButton != null) {
                missingId = 2131362166;
                ImageButton firstImageButton = (ImageButton) ViewFinder.findChildViewById(root, 2131362166);
                if (firstImageButton != null) {
                    missingId = 2131362195;
                    MaterialButton secondMaterialButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131362195);
                    if (secondMaterialButton != null) {
                        missingId = 2131362198;
                        ImageButton secondImageButton = (ImageButton) ViewFinder.findChildViewById(root, 2131362198);
                        if (secondImageButton != null) {
                            missingId = 2131363123;
                            if ((ConstraintLayout) ViewFinder.findChildViewById(root, 2131363123) != null) {
                                missingId = 2131363945;
                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(root, 2131363945);
                                if (recyclerView != null) {
                                    missingId = 2131363988;
                                    TextView summaryText = (TextView) ViewFinder.findChildViewById(root, 2131363988);
                                    if (summaryText != null) {
                                        missingId = 2131363989;
                                        LinearLayout summaryLayout = (LinearLayout) ViewFinder.findChildViewById(root, 2131363989);
                                        if (summaryLayout != null) {
                                            missingId = 2131364076;
                                            TextInputEditText searchInput = (TextInputEditText) ViewFinder.findChildViewById(root, 2131364076);
                                            if (searchInput != null) {
                                                missingId = 2131364469;
                                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(root, 2131364469);
                                                if (toolbar != null) {
                                                    CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                                                    // The binding must exist before the lines that
                                                    // follow, which reach every view through it.
                                                    binding = new ActivityBatchParserResourceBinding(rootLayout, firstMaterialButton,
                                                            firstImageButton, secondMaterialButton, secondImageButton,
                                                            recyclerView, summaryText, summaryLayout, searchInput, toolbar);
                                                    setContentView(rootLayout);
                                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                                    // The status bar color comes from a theme attribute
                                                    // and falls back to opaque black when the attribute
                                                    // cannot be resolved.
                                                    immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(this, 2130969791, 0xFF000000);
                                                    immersionBar.init();
                                                    setSupportActionBar(binding.toolbar);
                                                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                                                    // The adapter starts empty; refreshHistory fills it
                                                    // further down.
                                                    adapter = new MultiTypeAdapter(this);
                                                    binding.recyclerView.setAdapter(adapter);
                                                    // One listener class is reused for five controls,
                                                    // told apart only by the integer passed with the
                                                    // activity, so each number must stay paired with its
                                                    // view.
                                                    binding.toolbar.setNavigationOnClickListener(new BatchParserClickListener(this, 0));
                                                    binding.firstImageButton.setOnClickListener(new BatchParserClickListener(this, 1));
                                                    binding.secondImageButton.setOnClickListener(new BatchParserClickListener(this, 2));
                                                    binding.secondButton.setOnClickListener(new BatchParserClickListener(this, 3));
                                                    binding.firstButton.setOnClickListener(new BatchParserClickListener(this, 4));
                                                    // The text watcher and the editor-action listener
                                                    // are likewise shared classes keyed by the integers
                                                    // passed in.
                                                    binding.searchInput.addTextChangedListener(new FunctionTextWatcher(this, 25));
                                                    binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 13));
                                                    // History is loaded before any automatic parse, so
                                                    // the list is already filled while the first request
                                                    // is pending.
                                                    refreshHistory();
                                                    // With a url extra, the text is put into the input
                                                    // first, because startParse reads the link from the
                                                    // input and not from the intent.
                                                    if (getIntent() != null && getIntent().hasExtra("url")) {
                                                        String url = getIntent().getStringExtra("url");
                                                        binding.searchInput.setText(url);
                                                        startParse();
                                                    } else {
                                                        // 自动弹出键盘
                                                        binding.searchInput.requestFocus();
                                                        // The null check covers the case where no input
                                                        // method service is returned; SHOW_IMPLICIT asks for
                                                        // the keyboard without forcing it.
                                                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                        if (imm != null) {
                                                            imm.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT);
                                                        }
                                                    }
                                                    // This return is the only way to skip the exception
                                                    // below. Falling through means one of the lookups
                                                    // returned null.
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
        // getResourceName turns the recorded ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading on every resume picks up rows stored or changed since the list was last
        // loaded.
        refreshHistory();
    }

    /**
     * 保存或更新解析历史记录
     */
    public static void saveHistory(BatchParserResourceActivity activity, String urlString) {
        // Rows are matched by exact url. If several rows match, only the first one returned is
        // updated; otherwise a new row is created with the url and the current time.
        List<ParseHistory> parseHistories = LitePal.where("url = ?", urlString).find(ParseHistory.class);

        ParseHistory existingHistory = null;
        if (!parseHistories.isEmpty()) {
            existingHistory = parseHistories.get(0);
            existingHistory.setParseTime(new java.util.Date()); // 更新解析时间
        } else {
            existingHistory = new ParseHistory();
            existingHistory.setUrl(urlString);
            existingHistory.setParseTime(new java.util.Date());
        }
        // 合并所有响应结果
        ParseResponse parseResponse = activity.mergeResponses();

        // 更新资源统计
        existingHistory.setVideoCount(parseResponse.getData().getVideo_url().size());
        // Counts are stored in their own columns next to the JSON. For example, two pages with 3
        // and 2 images store an imageCount of 5.
        existingHistory.setImageCount(parseResponse.getData().getImages().size());
        existingHistory.setAudioCount(parseResponse.getData().getAudios().size());

        // 将响应数据转换为JSON并保存
        Gson gson = GsonHolder.getGson();
        // The merged result is serialized, not the separate pages, so a stored entry keeps no page
        // boundaries.
        String responseJson = gson.toJson(parseResponse);
        existingHistory.setResponseJson(responseJson);
        // save() inserts a new row, or updates the row loaded above, because LitePal tracks
        // whether a model came from the database.
        existingHistory.save();
        // The refresh orders rows by parseTime, so a link that was just re-parsed moves to the top
        // of the list.
        activity.refreshHistory();
    }

    /**
     * 刷新解析历史记录
     */
    public final void refreshHistory() {
        // Loads every stored row, newest parseTime first. Both branches below make the list
        // visible and give the adapter the fresh rows, so an empty table shows an empty list.
        parseHistories = LitePal.order("parseTime desc").find(ParseHistory.class);
        if (parseHistories.isEmpty()) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            adapter.items = parseHistories;
            adapter.notifyDataSetChanged();

        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);

            adapter.items = parseHistories;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Concatenates the video, image, audio and header lists across all stored pages, in page
     * order, without removing duplicates. For example, videos [a,b] and [b,c] merge into
     * [a,b,b,c]. Returns null when no page is stored.
     */
    public final ParseResponse mergeResponses() {
        if (responses.isEmpty()) {
            return null;
        }

        // New lists are created so the addAll calls never modify the stored pages.
        ParseResponse mergedResponse = new ParseResponse();
        mergedResponse.setData(new ParseResponse.Data());
        mergedResponse.getData().setVideo_url(new ArrayList<>());
        mergedResponse.getData().setImages(new ArrayList<>());
        mergedResponse.getData().setAudios(new ArrayList<>());
        mergedResponse.getData().setHeader(new ArrayList<>());

        // Each page's data and its four lists must be non-null, because addAll throws on a null
        // collection.
        for (ParseResponse response : responses) {
            mergedResponse.getData().getVideo_url().addAll(response.getData().getVideo_url());
            mergedResponse.getData().getImages().addAll(response.getData().getImages());
            mergedResponse.getData().getAudios().addAll(response.getData().getAudios());
            mergedResponse.getData().getHeader().addAll(response.getData().getHeader());
        }

        return mergedResponse;
    }

    /**
     * Checks run in a fixed order before a single page request is sent: empty input, expired
     * session, a request already pending, and finally the new-link reset.
     */
    public final void startParse() {
        // Whatever this returns is used both as the request link and as the lastUrl key.
        String input = ErrorReporter.getText(binding.searchInput);
        if (TextUtils.isEmpty(input)) {
            Snackbar.make(binding.rootLayout, "请输入需要解析的链接", Snackbar.LENGTH_SHORT).show();
            return;
        }

        // 时间已到期：收起键盘并要求登录
        if (UserSession.getCooldownEnd() <= System.currentTimeMillis()) {

            // Reached when the cooldown end is at or before now; for example, an end of 1000 ms at
            // a current time of 1000 ms. The keyboard is hidden before login is requested, and no
            // request is sent.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
            }
            binding.searchInput.clearFocus();
            Preconditions.requireLogin(this);
            return;
        }

        // 如果正在解析中，避免重复提交并提示
        if (parsing) {
            // This check comes after the session check, so an expired session is reported even
            // while a request is pending.
            AppUtils.showFadingToast(this, "正在解析中，请稍候");
            return;
        }
        // 若新URL与上次不同，重置分页和已加载列表
        if (!input.equals(lastUrl)) {
            // This reset comes after the pending check, so editing the link while a request runs
            // never clears the collected pages; the new link takes effect on the next accepted
            // call. The summary card stays hidden until updateSummary fills it again.
            page = 1;
            responses.clear();
            binding.summaryLayout.setVisibility(View.GONE);
            lastUrl = input;
        }
        // 当前页码在触发时捕获（从1开始）
        int currentPage = page;
        // 隐藏键盘并消除焦点
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        }
        binding.searchInput.clearFocus();

        // The flag is set only after every early return above, so a rejected call never leaves it
        // raised.
        parsing = true;


        // The dialog text includes the captured page number, which is 1 for the first request on a
        // link.
        DialogManager.getInstance().showLoadingDialog(this, "正在解析第" + currentPage + "页...");

        // 构建请求JSON
        JSONObject jsonObject = new JSONObject();
        try {
            // The body is a JSON object with the link under url and the one-based page number
            // under page.
            jsonObject.put("url", input);
            jsonObject.put("page", currentPage);
        } catch (JSONException e) {
            e.printStackTrace();
            Snackbar.make(binding.rootLayout, "构建请求数据失败", Snackbar.LENGTH_SHORT).show();
            // Closing the dialog and lowering the flag lets the user retry at once.
            DialogManager.getInstance().dismissLoadingDialog();
            parsing = false;
            return;
        }

        // The request is asynchronous. The callback is built with this activity and the exact
        // input that was sent, and parsing stays true until updateSummary clears it.
        HttpClient.getInstance().postJson(
                "https://api.sample-service.example/api4/user/parse",
                jsonObject.toString(),
                new BatchParserCallback(this, input));
    }

    /**
     * Closes the loading dialog. With no stored pages it hides the summary card. Otherwise it
     * shows per-type counts from the merged pages and clears parsing, so the next page can be
     * requested; the flag is cleared only in that branch.
     */
    public static void updateSummary(BatchParserResourceActivity activity) {
        DialogManager.getInstance().dismissLoadingDialog();

        if (activity.responses.isEmpty()) {
            // 无数据时隐藏统计卡片
            activity.binding.summaryLayout.setVisibility(View.GONE);
        } else {
            // 获取合并后的响应结果
            ParseResponse merged = activity.mergeResponses();

            // 生成统计文案
            StringBuilder sb = new StringBuilder();
            // Only non-empty categories are written. For example, 4 videos, no images and 2 audios
            // give a video segment followed by an audio segment. Every segment except the audio
            // one ends with a space.
            if (!merged.getData().getVideo_url().isEmpty()) {
                sb.append("视频").append(merged.getData().getVideo_url().size()).append("个 ");
            }
            if (!merged.getData().getImages().isEmpty()) {
                sb.append("图片").append(merged.getData().getImages().size()).append("个 ");
            }
            if (!merged.getData().getAudios().isEmpty()) {
                sb.append("音频").append(merged.getData().getAudios().size()).append("个");
            }

            // 更新UI并显示统计卡片
            activity.binding.summaryText.setText(sb);
            activity.binding.summaryLayout.setVisibility(View.VISIBLE);
            activity.parsing = false; // 允许再次下一页
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the toolbar menu; returning true makes it shown.
        getMenuInflater().inflate(2131689513, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The help item opens urlBrowseActivity with url and title extras.
        if (itemId == R.id.action_help) {
            Intent intent = new Intent(self, urlBrowseActivity.class);
            intent.putExtra("url", "https://www.sample-docs.example/docs/toolbox/videohelp/");
            intent.putExtra("title", "使用帮助");
            startActivity(intent);
            return true;
        }

        // All other items are passed to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 清理资源，取消所有对话框
        DialogManager.dismissAllDialogs();
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

}
