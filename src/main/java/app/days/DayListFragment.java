/*
 * Fragment that lists day records for one label in a swipe-to-refresh list, filtered by a type
 * chosen from a chip header. loadDays is the single refresh path: it queries LitePal, filters by
 * label and type, prepares computed fields, sorts, notifies the adapter and toggles the empty
 * view. It runs from onViewCreated, onResume and the RefreshCallback instances used for
 * pull-to-refresh and option selection. binding is non-null only between onCreateView and
 * onDestroyView, and both refresh methods return early outside that window.
 */
package app.days;

import app.GlideRequestFragment;
import app.binding.ChipScrollBinding;
import app.dispatch6.CompatHelpers;
import ui.support.CallbackHolder;
import app.list.ActionReceiver;
import app.list.ResourceComparator;
import app.adapter3.MixedListAdapter;
import app.theme2.CommonUtils;
import app.ui3.DialogManager;
import click.ClickHandler;
import views.ViewFinder;
import app.text.StringUtils;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.elderex.toolbox.database.DayLabel;
import com.elderex.toolbox.database.day;
import com.elderex.toolbox.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.toolbox.myViews.layoutmanager.baseLinearLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class DayListFragment extends GlideRequestFragment {

    /**
     * Set from the "label_name" argument. Null, empty or "全部" means no label filter.
     */
    public String labelName;
    /**
     * The current type filter, which is also shown on the header chip. "所有" turns type filtering
     * off.
     */
    public String sortType = "所有";
    /**
     * Backing list shared with DayAdapter. It is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    public final ArrayList<day> days = new ArrayList<>();
    public DayAdapter adapter;
    public DialogManager binding;
    public ChipScrollBinding tabBinding;
    public ActionReceiver receiver;

    public final void loadDays() {
        // Without a view there is no list to update, so nothing is loaded.
        if (binding == null) return;

        days.clear();

        List<day> allDays;

        if (labelName == null || labelName.isEmpty() || "全部".equals(labelName)) {
            allDays = LitePal.findAll(day.class);
            android.util.Log.d("DayListFragment", "查询所有日子，结果数量: " + allDays.size());
        } else {
            android.util.Log.d("DayListFragment", "按标签筛选: " + labelName);
            // 根据标签名称找到对应的标签对象
            DayLabel targetLabel = DayLabelUtils.findLabelByName(labelName);
            // Day rows store the label's id rather than its name. An unknown name therefore yields
            // an empty list, not all days.
            if (targetLabel != null) {
                // 使用标签ID进行查询
                allDays = LitePal.where("label = ?", String.valueOf(targetLabel.getId())).find(day.class);
            } else {
                allDays = new ArrayList<>();
            }
            android.util.Log.d("DayListFragment", "查询结果数量: " + allDays.size());
        }


        // 分别为不同类型的事件处理筛选逻辑
        if ("所有".equals(sortType)) {
            days.addAll(allDays);
        } else {
            // Any sortType other than the three names leaves the target empty. An empty target
            // matches only items whose type is the empty string.
            String targetType = "";
            if ("倒数日".equals(sortType)) targetType = "0";
            else if ("生日".equals(sortType)) targetType = "1";
            else if ("纪念日".equals(sortType)) targetType = "2";

            android.util.Log.d("DayListFragment", "按类型筛选: " + sortType + " (值=" + targetType + ")");
            // 根据类型进行筛选
            for (day item : allDays) {
                // The constant goes first, so a null type simply fails to match.
                if (targetType.equals(item.getType())) {
                    days.add(item);
                }
            }
        }

        // 确保所有day对象都正确初始化计算字段
        for (day day : days) {
            // Failures are caught per item: a bad record is logged, stays in the list, and the
            // remaining records are still prepared.
            try {
                // 设置当前年份用于计算
                day.year_current = Calendar.getInstance().get(Calendar.YEAR);
                day.initTimes();

                // 记录生日类型事件的原始数据

                if ("1".equals(day.getType())) {
                    // Birthdays recur each year, so they are never marked as passed.
                    day.setPass(false);

                    android.util.Log.d("DayListFragment",
                            "生日信息: " +
                                    "标题=" + day.getTitle() + ", " +
                                    "原始日期=" + new java.util.Date(day.getEndTimeX()) + ", " +
                                    "目标日期=" + new java.util.Date(day.getTargetDay_long()) + ", " +
                                    "年龄=" + day.getAge() + ", " +
                                    "生肖=" + day.getAnimal() + ", " +
                                    "星座=" + day.getConstellation());
                }
            } catch (Exception e) {
                // 如果单个day对象处理失败，记录日志但继续处理其他对象
                android.util.Log.e("DayListFragment", "初始化日期异常: " + e.getMessage());
            }
        }

        Collections.sort(days, new ResourceComparator(21));

        android.util.Log.d("DayListFragment", "最终显示的日子数量: " + days.size());
        // The adapter is notified only after sorting, so it draws the final order.
        adapter.notifyDataSetChanged();

        // 更新空视图
        updateEmptyView();
    }

    /**
     * 更新空视图状态
     */
    public final void updateEmptyView() {
        if (binding == null) return;

        // 确保列表始终可见
        ((RecyclerView) binding.tertiary).setVisibility(View.VISIBLE);

        // 根据是否有数据来显示/隐藏空视图
        if (days.isEmpty()) {
            ((ConstraintLayout) ((CallbackHolder) binding.secondary).primary).setVisibility(View.VISIBLE);
        } else {
            ((ConstraintLayout) ((CallbackHolder) binding.secondary).primary).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, labelName stays null, which loadDays treats as showing every label.
        if (getArguments() != null) {
            labelName = getArguments().getString("label_name");
        }

        // 注册广播接收器
        receiver = new ActionReceiver(DayListFragment.this, 27);
        // The filter comes from StringUtils, keyed by this class name. The receiver stays
        // registered for the fragment's whole lifetime and is unregistered in onDestroy.
        IntentFilter filter = StringUtils.createIntentFilter("DayListFragment");
        // 根据Android版本选择合适的注册方法
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ 使用CompatHelpers注册
            CompatHelpers.registerFragmentReceiver(context, receiver, filter);
        } else {
            // Android 13以下使用普通registerReceiver
            context.registerReceiver(receiver, filter);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogManager.inflateSwipeLayout(inflater, container);

        // 创建并设置tabBinding
        View tabView = getLayoutInflater().inflate(2131558940, null, false);
        // The header row must contain the filter chip. If it is missing, creation fails at once
        // with the view's resource name in the message.
        Chip chip = (Chip) ViewFinder.findChildViewById(tabView, 2131362383);
        if (chip == null) {
            String resourceName = tabView.getResources().getResourceName(2131362383);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // onViewCreated attaches this header to the wrapping adapter, so it must be built before
        // that call.
        tabBinding = new ChipScrollBinding((HorizontalScrollView) tabView, chip);
        chip.setText(sortType);
        tabBinding.filterChip.setOnClickListener(new ClickHandler(DayListFragment.this, 3));

        // 如果有标签，显示标签信息
        if (labelName != null && !labelName.isEmpty() && !"所有".equals(labelName)) {
            android.util.Log.d("DayListFragment", "当前标签: " + labelName);
        }

        return (View) binding.primary;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 设置合适的布局管理器
        LinearLayoutManager layoutManager;
        // Landscape gets a two-column vertical grid; portrait gets a single-column list.
        if (android.support.v4.media.session.UiHelpers.isLandscape(requireContext())) {
            // 双列网格布局
            requireContext();
            layoutManager = new baseGridLayoutManager(2);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
        } else {
            // 线性布局
            requireContext();
            layoutManager = new baseLinearLayoutManager();
        }

        ((RecyclerView) binding.tertiary).setLayoutManager(layoutManager);

        // DayAdapter shares the days list. MixedListAdapter wraps it so the chip row sits above
        // the items.
        adapter = new DayAdapter(requireContext(), days);
        MixedListAdapter mixedListAdapter = new MixedListAdapter(adapter);
        mixedListAdapter.setHeader(tabBinding.rootView);
        ((RecyclerView) binding.tertiary).setAdapter(mixedListAdapter);
        // 设置适配器的回调
        adapter.primaryHelper = new RefreshCallback(DayListFragment.this);
        adapter.secondaryHelper = new RefreshCallback(DayListFragment.this);

        // 设置下拉刷新
        ((SwipeRefreshLayout) binding.quaternary).setColorSchemeColors(
                CommonUtils.resolveIntAttr(requireContext(), 2130970033, Color.BLUE));
        ((SwipeRefreshLayout) binding.quaternary).setOnRefreshListener(new RefreshCallback(DayListFragment.this));

        // 初始加载日历数据
        loadDays();

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing binding turns loadDays and updateEmptyView into no-ops while the view is gone.
        binding = null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 注销广播接收器
        if (receiver != null) {
            // Pairs with the registration made in onCreate.
            requireActivity().unregisterReceiver(receiver);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 当Fragment恢复时重新加载数据，确保显示最新的纪念日信息
        if (binding != null) {
            android.util.Log.d("DayListFragment", "onResume: 重新加载数据");
            loadDays();
        }
    }





}
