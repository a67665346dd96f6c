package app.membership;

import app.GlideRequestFragment;

import app.browse2.ActionHolder;

import app.catalog.ToolCatalog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows a fixed, hand-picked selection of tools, with the banner above them unless it was
 * dismissed.
 */
public class HomeToolsFragment extends GlideRequestFragment {
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    public ActionHolder binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActionHolder inflateList = ActionHolder.inflateList(inflater, container);
        this.binding = inflateList;
        return (ConstraintLayout) inflateList.payload;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy past
        // this point.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((RecyclerView) this.binding.target).setLayoutManager(new LinearLayoutManager(requireContext()));
        // The order of these calls is the display order. Each name is looked up by its exact text,
        // and the result is added as returned. The adapter shows a null result as a placeholder
        // row instead of failing. Renaming a tool in the catalog means changing its text here too.
        ArrayList arrayList = new ArrayList();
        arrayList.add(ToolCatalog.found("文件闪传"));
        arrayList.add(ToolCatalog.found("自动点击"));
        arrayList.add(ToolCatalog.found("保险柜"));
        arrayList.add(ToolCatalog.found("订阅管理"));
        arrayList.add(ToolCatalog.found("习惯打卡"));
        arrayList.add(ToolCatalog.found("纪念日"));
        arrayList.add(ToolCatalog.found("物品资产"));
        arrayList.add(ToolCatalog.found("万能启动"));
        arrayList.add(ToolCatalog.found("白噪音"));
        arrayList.add(ToolCatalog.found("护眼模式"));
        arrayList.add(ToolCatalog.found("做个决定"));
        arrayList.add(ToolCatalog.found("番茄专注"));
        arrayList.add(ToolCatalog.found("经期记录"));
        arrayList.add(ToolCatalog.found("防晕车"));
        arrayList.add(ToolCatalog.found("来电模拟"));
        arrayList.add(ToolCatalog.found("每日一言"));
        arrayList.add(ToolCatalog.found("头像大全"));
        arrayList.add(ToolCatalog.found("高清壁纸"));
        arrayList.add(ToolCatalog.found("今日黄金价格"));
        arrayList.add(ToolCatalog.found("金价历史"));
        arrayList.add(ToolCatalog.found("世界黄金储备"));
        arrayList.add(ToolCatalog.found("万年历"));
        arrayList.add(ToolCatalog.found("天气预报"));
        arrayList.add(ToolCatalog.found("天气排行"));
        arrayList.add(ToolCatalog.found("全国气温图"));
        arrayList.add(ToolCatalog.found("电影票房排行"));
        arrayList.add(ToolCatalog.found("天梯排行"));
        arrayList.add(ToolCatalog.found("待办事项"));
        arrayList.add(ToolCatalog.found("辟谣前线"));
        arrayList.add(ToolCatalog.found("提词器"));
        arrayList.add(ToolCatalog.found("中文分词"));
        arrayList.add(ToolCatalog.found("文件查找"));
        arrayList.add(ToolCatalog.found("手速测试"));
        arrayList.add(ToolCatalog.found("颜色识别测试"));
        arrayList.add(ToolCatalog.found("悬浮监测"));
        arrayList.add(ToolCatalog.found("女朋友评分计算"));
        arrayList.add(ToolCatalog.found("工作性价比计算"));
        arrayList.add(ToolCatalog.found("汇率换算"));
        arrayList.add(ToolCatalog.found("OCR文字识别"));
        arrayList.add(ToolCatalog.found("请求测试"));
        arrayList.add(ToolCatalog.found("URL编码"));
        ((RecyclerView) this.binding.target).setAdapter(new FunctionAdapter(requireContext(), arrayList));
    }
}
