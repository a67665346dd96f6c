/*
 * Shows the resources from a parse result in the launching Intent as a list of download tasks,
 * grouped into video, image and audio, with chips that give the count for each group. onCreate
 * reads two MMKV settings and builds the RecyclerView. loadTasks then turns the response lists
 * into download_task objects, reusing any size, title, type and selection it already holds per
 * URL, so a reload keeps what earlier calls learned. After that, onCreate starts a file-info
 * request for each URL, and onFileInfoLoaded applies one such result to its task and posts a title
 * rebind. Cover lookups try the instance maps first and then the static persisted maps, copying
 * any hit back into the instance map.
 */
package com.elderex.toolbox.functions.resourceParser;

import app.list.ListScrollListener;

import app.list.ResourceComparator;

import com.bumptech.glide.load.model.LazyHeaders;

import views.ActivityImageToBase64Binding;

import app.ThemedActivity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.ParseResponse;
import com.elderex.toolbox.entity.download_task;
import com.tencent.mmkv.MMKV;

import app.util.AppUtils;

import app.parser.BindTitleRunnable;
import app.parser.CoverUrlModel;
import app.parser.ParserResourceListClickListener;
import app.parser.ResourceDownloadListener;
import app.parser.ResourceListAdapter;
import app.parser.ResourceListListener;

import app.format.CountFormatter;

import app.theme2.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ParserResourceListActiviy extends ThemedActivity {
    //region 变量
    public static final HashMap<String, String> persistedCoverByUrl = new HashMap<>();
    public static final HashMap<Integer, String> persistedCoverByPosition = new HashMap<>();
    public ActivityImageToBase64Binding binding;
    public ResourceListAdapter adapter;
    public ParseResponse response;
    /**
     * Rebuilt by each loadTasks call and sorted there, so its order can differ from urls.
     */
    public final ArrayList<download_task> tasks = new ArrayList<>();
    /**
     * onFileInfoLoaded stores each size under both the original and the resolved URL; a value of 0
     * comes from loadTasks and means the size is not known yet.
     */
    public final HashMap<String, Long> sizeByUrl = new HashMap<>();
    /**
     * Only the keys matter here: loadTasks treats any key as checked whatever its Boolean value,
     * and refreshActionButtons shows the key count on the download button.
     */
    public final HashMap<String, Boolean> selectedUrls = new HashMap<>();
    public final HashMap<String, String> titleByUrl = new HashMap<>();
    public final HashMap<String, Integer> typeByUrl = new HashMap<>();
    /**
     * Filled in list order (videos, then images, then audio) and not sorted, so it keeps response
     * order; onCreate fetches file info in this order.
     */
    public final ArrayList<String> urls = new ArrayList<>();
    /**
     * onFileInfoLoaded looks up the holder by the original URL, not the resolved one.
     */
    public final HashMap<String, RecyclerView.ViewHolder> viewHoldersByUrl = new HashMap<>();

    // 封面映射
    public final HashMap<String, String> coverByUrl = new HashMap<>();
    /**
     * Keys are indexes within the video list only, because only the video loop in loadTasks writes
     * here.
     */
    public final HashMap<Integer, String> coverByPosition = new HashMap<>();

    // 主线程Handler用于UI更新
    public final Handler handler = new android.os.Handler();

    // 预览开关
    public boolean flag = false;

    public boolean gridLayout = true; // 是否使用网格布局（默认为true）
    /**
     * Compared with checkedCount in refreshActionButtons to choose the select-all icon.
     */
    public int totalCount = 0; // 全部任务总数
    public int checkedCount = 0; // 已选择的任务总数

    //endregion

    //region 封面与文件信息

    // 为封面地址附加请求头，地址为空时返回null
    public static CoverUrlModel buildCoverUrl(ParserResourceListActiviy activity, String url, HashMap<String, String> headers) {
        // A null url returns null; otherwise each header entry is added to a Glide LazyHeaders
        // set, and the url is passed as both the first and the last argument.
        CoverUrlModel model;
        if (url == null) {
            model = null;
        } else {
            LazyHeaders.Builder builder = new LazyHeaders.Builder();
            // headers must be non-null whenever url is non-null, or this loop throws.
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
            model = new CoverUrlModel(url, builder.build(), url);
        }
        return model;
    }

    // 判断是否有封面，必要时从持久化映射中恢复
    public static boolean hasCover(ParserResourceListActiviy activity, String url, int position) {
        HashMap<String, String> coverByUrl = activity.coverByUrl;
        if (coverByUrl.containsKey(url)) {
            return true;
        }
        HashMap<Integer, String> coverByPosition = activity.coverByPosition;
        if (coverByPosition.containsKey(position)) {
            return true;
        }
        if (persistedCoverByUrl.containsKey(url)) {
            String cover = persistedCoverByUrl.get(url);
            coverByUrl.put(url, cover);
            System.out.println("从持久化URL存储恢复封面: URL = " + url + ", 封面 = " + cover);
            return true;
        }
        if (persistedCoverByPosition.containsKey(position)) {
            String cover = persistedCoverByPosition.get(position);
            coverByPosition.put(position, cover);
            System.out.println("从持久化位置存储恢复封面: 位置 = " + position + ", 封面 = " + cover);
            return true;
        }
        return false;
    }

    // 获取封面，按URL、位置、持久化映射的顺序查找
    public static String getCover(ParserResourceListActiviy activity, String url, int position) {
        HashMap<String, String> coverByUrl = activity.coverByUrl;
        String cover;
        if (coverByUrl.containsKey(url)) {
            cover = coverByUrl.get(url);
        } else {
            HashMap<Integer, String> coverByPosition = activity.coverByPosition;
            if (coverByPosition.containsKey(position)) {
                cover = coverByPosition.get(position);
            } else if (persistedCoverByUrl.containsKey(url)) {
                cover = persistedCoverByUrl.get(url);
                coverByUrl.put(url, cover);
            } else if (persistedCoverByPosition.containsKey(position)) {
                cover = persistedCoverByPosition.get(position);
                coverByPosition.put(position, cover);
            } else {
                cover = null;
            }
        }
        return cover;
    }

    // 获取到文件真实信息后更新任务的大小、地址和标题
    public static void onFileInfoLoaded(ParserResourceListActiviy activity, String url, long size, String mimeType,
                                        String realUrl, String fileName, int type) {
        HashMap<String, Long> sizeByUrl = activity.sizeByUrl;
        sizeByUrl.put(url, size);
        // Keeping the size under realUrl as well means it is still found after setUrl below
        // replaces the task's URL.
        sizeByUrl.put(realUrl, size);
        activity.typeByUrl.put(realUrl, type);
        // The log line is written only when the type is 4, the value loadTasks uses as the audio
        // default.
        if (mimeType.startsWith("audio/") && type == 4) {
            System.out.println("处理音频文件: " + url + ", 大小: " + size + ", 类型: " + mimeType);
        }
        // Only the first matching task is changed. Because its URL then becomes realUrl, a second
        // call with the same original url finds nothing here unless url equals realUrl.
        for (download_task task : activity.tasks) {
            if (!task.getUrl().equals(url)) {
                continue;
            }
            HashMap<String, String> titleByUrl = activity.titleByUrl;
            String extension = "";
            // With no file name, the title is built from the current title plus an extension taken
            // from the MIME type; if no extension is found, the title and titleByUrl stay as they
            // are.
            if (fileName.isEmpty()) {
                String title = task.getTitle();
                String mimeExtension = CountFormatter.getExtension(mimeType);
                if (!mimeExtension.isEmpty()) {
                    String cleanTitle = CountFormatter.cleanFileName(title);
                    // A cleaned title longer than 20 characters keeps only characters 10 to 19
                    // plus "_" and the current millis; for example, a 26-letter "abc…z" becomes
                    // "klmnopqrst_<millis>". Any copy of the extension is then removed and one is
                    // appended, so an existing ".mp4" is not doubled.
                    String newTitle = (cleanTitle.length() > 20
                            ? cleanTitle.substring(10, 20) + "_" + System.currentTimeMillis()
                            : cleanTitle).replace(mimeExtension, "") + mimeExtension;
                    task.setTitle(newTitle);
                    titleByUrl.put(url, newTitle);
                }
            } else {
                // Splits at the last dot: "clip.v2.mp4" gives base "clip.v2" and extension ".mp4";
                // a name with no dot keeps an empty extension.
                int lastIndexOf = fileName.lastIndexOf(".");
                if (lastIndexOf != -1) {
                    String baseName = fileName.substring(0, lastIndexOf);
                    extension = fileName.substring(lastIndexOf);
                    fileName = baseName;
                }
                // Math.random() * 90000 gives 0 to 89999 after the cast, and +10000 makes a
                // five-digit suffix from 10000 to 99999; for example, "clip_48213.mp4".
                String newTitle = fileName + "_" + ((int) (Math.random() * 90000.0) + 10000) + extension;
                task.setTitle(newTitle);
                titleByUrl.put(url, newTitle);
                // Only this branch also stores the title under realUrl; the MIME-based branch
                // stores it under url alone.
                titleByUrl.put(realUrl, newTitle);
            }
            task.setUrl(realUrl);
            task.setSize(size);
            RecyclerView.ViewHolder holder = activity.viewHoldersByUrl.get(url);
            // The row update is posted through the handler instead of being done on the thread
            // that delivered the file info.
            activity.handler.post(new BindTitleRunnable(holder, task, size));
            break;
        }
    }

    //endregion

    //region 生命周期
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The binding must exist before setupRecyclerView, and the adapter must exist before
        // loadTasks, because loadTasks calls notifyDataSetChanged on it.
        super.onCreate(savedInstanceState);
        binding = ActivityImageToBase64Binding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // 获取预览开关
        flag = MMKV.defaultMMKV().getBoolean("ParserPreview2", true);

        // 获取布局类型设置
        gridLayout = MMKV.defaultMMKV().decodeBool("task_list_viewtype", gridLayout); // 默认使用网格布局

        // 初始化Adapter
        setupRecyclerView();

        // 读取任务
        loadTasks();

        // 批量下载按钮
        binding.downloadButton.setOnClickListener(new ParserResourceListClickListener(this, 1));
        // ChipGroup 监听
        binding.chipGroup.setOnCheckedStateChangeListener(new ResourceListListener(this));
        // 顶部Chip点击显示
        binding.allChip.setOnClickListener(new ParserResourceListClickListener(this, 2));
        binding.videoChip.setOnClickListener(new ParserResourceListClickListener(this, 3));
        binding.imageChip.setOnClickListener(new ParserResourceListClickListener(this, 4));
        binding.audioChip.setOnClickListener(new ParserResourceListClickListener(this, 5));

        // Toolbar 相关事件
        binding.toolbar.setNavigationOnClickListener(new ParserResourceListClickListener(this, 0));
        binding.toolbar.setOnMenuItemClickListener(new ResourceListListener(this));

        // 获取文件真实大小
        for (String url : urls) {
            System.out.println("获取文件大小 = " + url);
            CommonUtils.fetchFileInfo(url, "解析", response, new ResourceDownloadListener(this, url));
            if (isDestroyed()) {
                break;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    // 将RecyclerView的设置封装为方法
    public final void setupRecyclerView() {
        adapter = new ResourceListAdapter(this);

        // 使用布局设置
        if (gridLayout) {
            // Two columns, scrolling vertically.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            binding.recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
        }

        binding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        binding.recyclerView.addOnScrollListener(new ListScrollListener(this, 11));
    }

    //endregion

    //region 加载和工具方法


    // 根据解析结果加载任务列表
    public final void loadTasks() {
        // Only tasks and checkedCount are reset. The size, title, type and selection maps are
        // kept, so values learned earlier carry into the rebuilt tasks.
        tasks.clear();
        checkedCount = 0; // 重置已选择的任务计数
        binding.toolbar.setTitle(getIntent().getStringExtra("title"));
        binding.toolbar.setSubtitle("");

        // 读取解析结果
        ParseResponse r = (ParseResponse) getIntent().getSerializableExtra("parseResponse");
        this.response = r;
        // On missing data, the method shows a toast, calls finish and returns before any list or
        // chip is touched.
        if (r == null || r.getData() == null) {
            AppUtils.showFadingToast(self, "数据为空");
            finish();
            return;
        }

        // 优先使用API直接提供的封面数据
        coverByUrl.clear();
        coverByPosition.clear();
        if (response.getData().getCovers() != null) {
            for (ParseResponse.cover item : response.getData().getCovers()) {
                coverByUrl.put(item.getUrl(), item.getPic());
                System.out.println("封面 = " + item.getPic() + " 对应URL = " + item.getUrl());
            }
        }

        // 清空并重新填充持久化映射
        persistedCoverByUrl.clear();
        persistedCoverByPosition.clear();
        // 将现有的映射关系保存到持久化存储
        persistedCoverByUrl.putAll(coverByUrl);
        persistedCoverByPosition.putAll(coverByPosition);

        System.out.println("已保存" + persistedCoverByUrl.size() + "个基于URL的封面映射和" +
                persistedCoverByPosition.size() + "个基于位置的封面映射到持久化存储");

        // 从Response拿到列表
        ArrayList<String> videoList = response.getData().getVideo_url();
        ArrayList<String> imageList = response.getData().getImages();
        ArrayList<String> audioList = response.getData().getAudios();

        // A missing list counts as 0, which hides its chip below.
        int videoCount = (videoList != null) ? videoList.size() : 0;
        int imageCount = (imageList != null) ? imageList.size() : 0;
        int audioCount = (audioList != null) ? audioList.size() : 0;

        // 根据Response填充Adapter
        urls.clear();

        // 遍历videoList
        if (videoList != null) {
            int idx = 0;
            for (String url : videoList) {
                // 获取大小、标题、类型、选中状态
                long size = sizeByUrl.containsKey(url) ? sizeByUrl.get(url) : 0;
                String title = titleByUrl.containsKey(url) ? titleByUrl.get(url) : "视频";
                int type = typeByUrl.containsKey(url) ? typeByUrl.get(url) : 0;
                boolean checked = selectedUrls.containsKey(url);

                // 创建新的任务
                download_task task = new download_task(url, type, checked, size);
                task.setTitle(title); // 设置标题

                // 同步到各Map
                if (!typeByUrl.containsKey(url)) typeByUrl.put(url, 0);
                if (!titleByUrl.containsKey(url)) titleByUrl.put(url, title);
                if (!sizeByUrl.containsKey(url)) sizeByUrl.put(url, size);

                if (task.isChecked()) {
                    checkedCount++;
                }

                // 绑定封面（优先使用URL匹配）
                if (coverByUrl.containsKey(url)) {
                    coverByPosition.put(idx, coverByUrl.get(url));
                }

                tasks.add(task);
                urls.add(url);
                idx++;
            }
        }

        // 遍历imageList
        if (imageList != null) {
            for (String url : imageList) {
                // 获取大小、标题、类型、选中状态
                long size = sizeByUrl.containsKey(url) ? sizeByUrl.get(url) : 0;
                String title = titleByUrl.containsKey(url) ? titleByUrl.get(url) : "图片";
                int type = typeByUrl.containsKey(url) ? typeByUrl.get(url) : 1;
                boolean checked = selectedUrls.containsKey(url);

                // 创建新的任务
                download_task task = new download_task(url, type, checked, size);
                task.setTitle(title); // 设置标题

                // 同步到各Map
                if (!typeByUrl.containsKey(url)) typeByUrl.put(url, 1);
                if (!titleByUrl.containsKey(url)) titleByUrl.put(url, title);
                if (!sizeByUrl.containsKey(url)) sizeByUrl.put(url, size);

                if (task.isChecked()) {
                    checkedCount++;
                }

                tasks.add(task);
                urls.add(url);
            }
        }

        // 遍历audioList
        if (audioList != null) {
            for (String url : audioList) {
                // 获取大小、标题、类型、选中状态
                long size = sizeByUrl.containsKey(url) ? sizeByUrl.get(url) : 0;
                String title = titleByUrl.containsKey(url) ? titleByUrl.get(url) : "音频";
                int type = typeByUrl.containsKey(url) ? typeByUrl.get(url) : 4; // 4 - 音频类型
                boolean checked = selectedUrls.containsKey(url);

                // 创建新的任务
                download_task task = new download_task(url, type, checked, size);
                task.setTitle(title); // 设置标题

                // 同步到各Map
                if (!typeByUrl.containsKey(url)) typeByUrl.put(url, 4);
                if (!titleByUrl.containsKey(url)) titleByUrl.put(url, title);
                if (!sizeByUrl.containsKey(url)) sizeByUrl.put(url, size);

                if (task.isChecked()) {
                    checkedCount++;
                }

                tasks.add(task);
                urls.add(url);
            }
        }

        // Chip文本和可见性
        if (videoCount > 0) {
            binding.videoChip.setVisibility(View.VISIBLE);
            binding.videoChip.setText("视频(" + videoCount + ")");
        } else {
            binding.videoChip.setVisibility(View.GONE);
        }
        if (imageCount > 0) {
            binding.imageChip.setVisibility(View.VISIBLE);
            binding.imageChip.setText("图片(" + imageCount + ")");
        } else {
            binding.imageChip.setVisibility(View.GONE);
        }
        if (audioCount > 0) {
            binding.audioChip.setVisibility(View.VISIBLE);
            binding.audioChip.setText("音频(" + audioCount + ")");
        } else {
            binding.audioChip.setVisibility(View.GONE);
        }

        // 更新全部Chip文本
        binding.allChip.setText("全部(" + tasks.size() + ")");

        // 设置全部任务总数
        totalCount = tasks.size();

        // 排序并刷新
        Collections.sort(tasks, new ResourceComparator(27));
        if (urls.isEmpty()) {
            for (download_task t : tasks) {
                urls.add(t.getUrl());
            }
        }
        adapter.notifyDataSetChanged();

        // 刷新按钮状态
        refreshActionButtons();

        // 输出封面映射信息用于调试
        System.out.println("保存了 " + coverByPosition.size() + " 个基于位置的封面映射");
        for (Map.Entry<Integer, String> entry : coverByPosition.entrySet()) {
            System.out.println("位置 " + entry.getKey() + " 对应封面URL: " + entry.getValue());
        }
    }

    /**
     * Enables the download button only when at least one URL is selected, and sets the select-all
     * icon from checkedCount against totalCount; with no tasks, 0 equals 0, so the first icon is
     * chosen.
     */
    public final void refreshActionButtons() {
        if (selectedUrls.isEmpty()) {
            binding.downloadButton.setText("请选择下载项");
            binding.downloadButton.setEnabled(false);
        } else {
            binding.downloadButton.setText("下载" + selectedUrls.size() + "项");
            binding.downloadButton.setEnabled(true);
        }

        // 更新全选按钮的状态
        if (checkedCount == totalCount) {
            // 如果已选择的任务数等于全部任务数，显示取消全选图标
            binding.toolbar.getMenu().findItem(R.id.action_select_all).setIcon(2131231495);
        } else {
            // 否则显示全选图标
            binding.toolbar.getMenu().findItem(R.id.action_select_all).setIcon(2131231607);
        }
    }

    //endregion
}
