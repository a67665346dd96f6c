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
        arrayList.add(ToolCatalog.findFunction("文件闪传"));
        arrayList.add(ToolCatalog.findFunction("自动点击"));
        arrayList.add(ToolCatalog.findFunction("保险柜"));
        arrayList.add(ToolCatalog.findFunction("订阅管理"));
        arrayList.add(ToolCatalog.findFunction("习惯打卡"));
        arrayList.add(ToolCatalog.findFunction("纪念日"));
        arrayList.add(ToolCatalog.findFunction("物品资产"));
        arrayList.add(ToolCatalog.findFunction("万能启动"));
        arrayList.add(ToolCatalog.findFunction("白噪音"));
        arrayList.add(ToolCatalog.findFunction("护眼模式"));
        arrayList.add(ToolCatalog.findFunction("做个决定"));
        arrayList.add(ToolCatalog.findFunction("番茄专注"));
        arrayList.add(ToolCatalog.findFunction("经期记录"));
        arrayList.add(ToolCatalog.findFunction("防晕车"));
        arrayList.add(ToolCatalog.findFunction("来电模拟"));
        arrayList.add(ToolCatalog.findFunction("每日一言"));
        arrayList.add(ToolCatalog.findFunction("头像大全"));
        arrayList.add(ToolCatalog.findFunction("高清壁纸"));
        arrayList.add(ToolCatalog.findFunction("今日黄金价格"));
        arrayList.add(ToolCatalog.findFunction("金价历史"));
        arrayList.add(ToolCatalog.findFunction("世界黄金储备"));
        arrayList.add(ToolCatalog.findFunction("万年历"));
        arrayList.add(ToolCatalog.findFunction("天气预报"));
        arrayList.add(ToolCatalog.findFunction("天气排行"));
        arrayList.add(ToolCatalog.findFunction("全国气温图"));
        arrayList.add(ToolCatalog.findFunction("电影票房排行"));
        arrayList.add(ToolCatalog.findFunction("天梯排行"));
        arrayList.add(ToolCatalog.findFunction("待办事项"));
        arrayList.add(ToolCatalog.findFunction("辟谣前线"));
        arrayList.add(ToolCatalog.findFunction("提词器"));
        arrayList.add(ToolCatalog.findFunction("中文分词"));
        arrayList.add(ToolCatalog.findFunction("文件查找"));
        arrayList.add(ToolCatalog.findFunction("手速测试"));
        arrayList.add(ToolCatalog.findFunction("颜色识别测试"));
        arrayList.add(ToolCatalog.findFunction("悬浮监测"));
        arrayList.add(ToolCatalog.findFunction("女朋友评分计算"));
        arrayList.add(ToolCatalog.findFunction("工作性价比计算"));
        arrayList.add(ToolCatalog.findFunction("汇率换算"));
        arrayList.add(ToolCatalog.findFunction("OCR文字识别"));
        arrayList.add(ToolCatalog.findFunction("请求测试"));
        arrayList.add(ToolCatalog.findFunction("URL编码"));
        ((RecyclerView) this.binding.target).setAdapter(new FunctionAdapter(requireContext(), arrayList));
    }
}
