/*
 * Shows the media resources held by TrimPathManager's shared instance as a selectable grid or
 * list, with chips that count and filter the audio, video and image entries. loadTasks rebuilds
 * the task list from that source on create and again on every resume. The URL-keyed maps for check
 * state, titles, sizes and selection persist across rebuilds, so earlier choices and generated
 * names survive. A receiver for the resource-update action is registered in onResume and
 * unregistered in onPause. updateButtons runs at the end of each rebuild to sync the download
 * button and the select-all icon with the current counts.
 */
package com.elderex.toolbox.functions.sniffer;

import app.list.ActionReceiver;
import app.list.ClickHandler;
import app.list.CompatHelper;
import app.list.ListScrollListener;
import app.list.ResourceComparator;
import app.list.ResourceItem;
import app.list.SnifferListCallback;
import app.list.ToolboxAdapter;
import app.list.TrimPathManager;

import views.ActivityImageToBase64Binding;

import app.ThemedActivity;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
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
import com.elderex.toolbox.entity.download_task;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.format.CountFormatter;

import app.text.StringUtils;

public class SnifferResourceListActiviy extends ThemedActivity {
    public static final int DEFAULT_STATE = 0;
    public ActivityImageToBase64Binding binding;
    public ToolboxAdapter adapter;
    /**
     * Rebuilt from scratch on each loadTasks call and then sorted; it is the only collection that
     * loadTasks clears.
     */
    public final ArrayList<download_task> tasks = new ArrayList<>();
    /**
     * The URL-keyed maps outlive reloads: for sizes, renamedTitles and checkStates, loadTasks
     * reads a stored value first, falls back to the item's own data only for a new URL, and writes
     * the result back; selected is only read there, and a key being present marks a task as
     * selected.
     */
    public final HashMap<String, Long> sizes = new HashMap<>();
    public final HashMap<String, Boolean> selected = new HashMap<>();
    public final HashMap<String, String> renamedTitles = new HashMap<>();
    public final HashMap<String, Integer> checkStates = new HashMap<>();
    /**
     * Filled with task URLs only while empty, so it keeps the order from the first load that had
     * any tasks.
     */
    public final ArrayList<String> urls = new ArrayList<>();
    public final HashMap<String, RecyclerView.ViewHolder> cache = new HashMap<>();
    /**
     * Used only when no layout preference is stored; onCreate overrides it from MMKV before the
     * list is built.
     */
    public boolean gridView = true;
    /**
     * Counts only the audio, video and image entries kept by loadTasks and is compared with
     * checkedCount to pick the select-all icon; with no kept resources both are 0, so the checked
     * icon shows.
     */
    public int totalCount = 0;
    public int checkedCount = 0; // 已勾选的资源数量


    // 创建广播接收器
    public final ActionReceiver resourceReceiver = new ActionReceiver(this, 0);

    public final void setupRecyclerView() {
        adapter = new ToolboxAdapter(this, 0);
        // Each call creates a fresh adapter and picks either a two-column grid or a single-column
        // list; GridLayoutManager extends LinearLayoutManager, so both fit the same variable type.
        if (gridView) {
            // 创建一个有2列的网格布局
            LinearLayoutManager layoutManager = new GridLayoutManager(this, 2);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            binding.recyclerView.setLayoutManager(layoutManager);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            binding.recyclerView.setLayoutManager(layoutManager);
        }
        binding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // 添加滚动监听器
        binding.recyclerView.addOnScrollListener(new ListScrollListener(this, 0));


    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageToBase64Binding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // The shared layout carries the parser's menu; this screen's listener answers the sniffer's.
        binding.toolbar.getMenu().clear();
        // The menu must be inflated before loadTasks runs, because updateButtons looks up the
        // select-all item in it and calls setIcon on the result.
        binding.toolbar.inflateMenu(R.menu.menu_sniffer_resource_list);
        // Reading the stored view type before setupRecyclerView makes the first layout manager
        // match it; the current gridView value is the fallback when the key is absent.
        gridView = MMKV.defaultMMKV().decodeBool("task_list_viewtype", gridView);
        setupRecyclerView();
        loadTasks();

        // Each ClickHandler receives a different integer along with the activity, and the same
        // SnifferListCallback class handles both chip-group state changes and toolbar menu clicks.
        binding.downloadButton.setOnClickListener(new ClickHandler(SnifferResourceListActiviy.this, 0));
        binding.chipGroup.setOnCheckedStateChangeListener(new SnifferListCallback(SnifferResourceListActiviy.this));
        binding.allChip.setOnClickListener(new ClickHandler(SnifferResourceListActiviy.this, 1));
        binding.videoChip.setOnClickListener(new ClickHandler(SnifferResourceListActiviy.this, 2));
        binding.imageChip.setOnClickListener(new ClickHandler(SnifferResourceListActiviy.this, 3));
        binding.audioChip.setOnClickListener(new ClickHandler(SnifferResourceListActiviy.this, 4));
        binding.toolbar.setNavigationOnClickListener(new ClickHandler(SnifferResourceListActiviy.this, 5));
        binding.toolbar.setOnMenuItemClickListener(new SnifferListCallback(SnifferResourceListActiviy.this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // 注销广播接收器
        if (resourceReceiver != null) {
            // Balances the registration made in onResume; the lifecycle alternates the two calls,
            // so each unregister follows one register.
            unregisterReceiver(resourceReceiver);
        }
    }

    public final void loadTasks() {
       
        tasks.clear();
        // checkedCount is reset together with tasks because it is recounted below from each
        // rebuilt task's isChecked.
        checkedCount = 0; // 重置勾选计数
        // 设置toolbar标题为传入的title，并清空副标题
        binding.toolbar.setTitle(getIntent().getStringExtra("title"));
        binding.toolbar.setSubtitle("");

        int audioCount = 0;
        int imageCount = 0;
        int videoCount = 0;

        List<ResourceItem> resourceItems = (ArrayList<ResourceItem>) TrimPathManager.getInstance().trims;
        
        for (ResourceItem item : resourceItems) {
            String url = item.url;
            int type = item.type; // 使用类型作为数字

            // 根据类型统计数量并设置默认检查状态
            int defaultChecked;
            // StringUtils.ordinal maps the raw type to the cases marked audio, video and image;
            // any other result skips the item with continue, so it adds to no counter, map or
            // task.
            switch (StringUtils.ordinal(type)) {
                case 0: // 音频
                    audioCount++;
                    // A stored check state wins, and the literal per-type fallback applies only to
                    // a URL seen for the first time.
                    defaultChecked = checkStates.containsKey(url) ? checkStates.get(url) : 4;
                    break;
                case 1: // 视频
                    videoCount++;
                    defaultChecked = checkStates.containsKey(url) ? checkStates.get(url) : 0;
                    break;
                case 2: // 图片
                    imageCount++;
                    defaultChecked = checkStates.containsKey(url) ? checkStates.get(url) : 1;
                    break;
                default:
                    continue; // 跳过其他类型
            }

            // A saved rename takes precedence over the item's own name.
            String defaultTitle = renamedTitles.containsKey(url) ?
                    renamedTitles.get(url) : item.name;
            // 确保标题有效
            String baseName = CountFormatter.getBaseName(defaultTitle);
            // The title is replaced when it is null or empty, starts with a dot, or equals its
            // base name with or without a leading dot.
            if (defaultTitle == null || defaultTitle.isEmpty() ||
                    defaultTitle.startsWith(".") ||
                    (baseName.length() > 0 && defaultTitle.equals("." + baseName)) ||
                    defaultTitle.equals(baseName)) {

                // 根据类型添加适当的前缀
                String prefix;
                switch (StringUtils.ordinal(type)) {
                    case 0: // 音频
                        prefix = "audio";
                        break;
                    case 1: // 视频
                        prefix = "video";
                        break;
                    case 2: // 图片
                        prefix = "image";
                        break;
                    default:
                        prefix = "file";
                        break;
                }

                // 根据类型选择适当的扩展名
                String extension = "";
                // 首先尝试从extra字段获取文件扩展名
                if (item.extra != null && !item.extra.isEmpty()) {
                    // An empty result or a bare dot falls back to the type default, and a leading
                    // dot is stripped, so ".webm" becomes "webm" before the dot is added back when
                    // the title is built.
                    extension = CountFormatter.getExtension(item.extra);
                    if (extension == null || extension.isEmpty() || extension.equals(".")) {
                        // 如果无法从extra获取扩展名，则使用默认扩展名
                        extension = switch (StringUtils.ordinal(type)) {
                            case 0 -> "mp3";
                            case 1 -> "mp4";
                            case 2 -> "jpg";
                            default -> "";
                        };
                    } else if (extension.startsWith(".")) {
                        // 如果扩展名以点开头，去掉点号
                        extension = extension.substring(1);
                    }
                } else {
                    // 如果没有extra字段，使用默认扩展名
                    extension = switch (StringUtils.ordinal(type)) {
                        case 0 -> "mp3";
                        case 1 -> "mp4";
                        case 2 -> "jpg";
                        default -> "";
                    };
                }

                // 生成默认标题：前缀 + 时间戳 + 随机数 + 扩展名
                defaultTitle = prefix + "_" + System.currentTimeMillis() + "_" +
                        ((int) (Math.random() * 1000)) + (extension.isEmpty() ? "" : "." + extension);
            }

            // A size stored by an earlier load overrides item.size.
            long size = sizes.containsKey(url) ? sizes.get(url) : item.size;

            // Selection comes from the key's presence in selected, not from its Boolean value.
            download_task task = new download_task(url, defaultChecked, selected.containsKey(url), size);
            task.setTitle(defaultTitle);

            // Writing the values back pins them for later reloads; a generated title is stored
            // here, so the next rebuild reuses it instead of drawing a new timestamp, as long as
            // it passes the title check.
            checkStates.put(url, defaultChecked);
            renamedTitles.put(url, defaultTitle);
            sizes.put(url, size);

            // 如果是勾选状态，增加计数
            if (task.isChecked()) {
                checkedCount++;
            }

            tasks.add(task);
        }

        // 更新Chip显示
        if (videoCount > 0) {
            // A chip for a type with no entries is hidden, and the all chip counts only kept
            // entries, which is the sum of the three counters.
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

        // 更新全部Chip显示
        binding.allChip.setText("全部(" + tasks.size() + ")");

        // 更新总数
        totalCount = tasks.size();

        // 排序
        Collections.sort(tasks, new ResourceComparator(0));

        // 如果urls为空，初始化它
        if (urls.isEmpty()) {
            // Sorting runs before urls is seeded, so urls receives the ResourceComparator order.
            for (download_task task : tasks) {
                urls.add(task.getUrl());
            }
        }

        // 通知适配器数据已更改
        adapter.notifyDataSetChanged();

        // 更新按钮状态
        updateButtons();

    }

    // 更新按钮状态
    public final void updateButtons() {
        // 更新下载按钮
        if (selected.size() == 0) {
            // The label and enabled state follow the size of selected rather than checkedCount;
            // for example, three selected URLs give "下载3项" and enable the button.
            binding.downloadButton.setText("请选择下载项");
            binding.downloadButton.setEnabled(false);
        } else {
            binding.downloadButton.setText("下载" + selected.size() + "项");
            binding.downloadButton.setEnabled(true);
        }

        // 更新全选图标状态
        if (checkedCount == totalCount) {
            // 全选状态，使用勾选图标
            binding.toolbar.getMenu().findItem(R.id.action_select_all).setIcon(R.drawable.ic_check_box);
        } else {
            // 部分选定或未选定，使用空心图标
            binding.toolbar.getMenu().findItem(R.id.action_select_all).setIcon(R.drawable.ic_check_box_outline);
        }
    }


    @Override
    public final void onResume() {
        super.onResume();

        // 注册广播接收器
        IntentFilter filter = new IntentFilter("com.elderex.toolbox.RESOURCE_UPDATE");
        // On API 33 and above, where registerReceiver gained export flags, registration goes
        // through CompatHelper; older levels use the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            CompatHelper.registerSnifferReceiver(this, resourceReceiver, filter);
        } else {
            registerReceiver(resourceReceiver, filter);
        }

        // The list is reloaded from the shared source each time the screen returns; onCreate has
        // already loaded once before the first onResume.
        loadTasks();
    }


}
