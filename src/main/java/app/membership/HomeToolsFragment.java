/*
 * Shows a fixed, hand-picked set of tools as a vertical list. onCreateView inflates the same list
 * layout as the full tool list and keeps its binding, onViewCreated looks up 41 tool names one by
 * one in ToolCatalog and hands the results to a FunctionAdapter, and onDestroyView drops the
 * binding.
 */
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

public class HomeToolsFragment extends GlideRequestFragment {
    public ActionHolder binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActionHolder inflateList = ActionHolder.inflateList(inflater, container);
        // Valid only from onCreateView to onDestroyView; onViewCreated dereferences it, so the
        // fragment lifecycle order is assumed.
        this.binding = inflateList;
        // The returned root is the ConstraintLayout held in the binding's payload field.
        return (ConstraintLayout) inflateList.payload;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not held while the fragment object stays
        // alive.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((RecyclerView) this.binding.target).setLayoutManager(new LinearLayoutManager(requireContext()));
        // Filled in display order; FunctionAdapter adds the banner row above these entries unless
        // the banner was closed earlier.
        ArrayList functions = new ArrayList();
        // Each name is resolved on its own; a null result is kept and becomes an unavailable
        // placeholder row rather than being skipped.
        functions.add(ToolCatalog.findFunction("文件闪传"));
        functions.add(ToolCatalog.findFunction("自动点击"));
        functions.add(ToolCatalog.findFunction("保险柜"));
        functions.add(ToolCatalog.findFunction("订阅管理"));
        functions.add(ToolCatalog.findFunction("习惯打卡"));
        functions.add(ToolCatalog.findFunction("纪念日"));
        functions.add(ToolCatalog.findFunction("物品资产"));
        functions.add(ToolCatalog.findFunction("万能启动"));
        functions.add(ToolCatalog.findFunction("白噪音"));
        functions.add(ToolCatalog.findFunction("护眼模式"));
        functions.add(ToolCatalog.findFunction("做个决定"));
        functions.add(ToolCatalog.findFunction("番茄专注"));
        functions.add(ToolCatalog.findFunction("经期记录"));
        functions.add(ToolCatalog.findFunction("防晕车"));
        functions.add(ToolCatalog.findFunction("来电模拟"));
        functions.add(ToolCatalog.findFunction("每日一言"));
        functions.add(ToolCatalog.findFunction("头像大全"));
        functions.add(ToolCatalog.findFunction("高清壁纸"));
        functions.add(ToolCatalog.findFunction("今日黄金价格"));
        functions.add(ToolCatalog.findFunction("金价历史"));
        functions.add(ToolCatalog.findFunction("世界黄金储备"));
        functions.add(ToolCatalog.findFunction("万年历"));
        functions.add(ToolCatalog.findFunction("天气预报"));
        functions.add(ToolCatalog.findFunction("天气排行"));
        functions.add(ToolCatalog.findFunction("全国气温图"));
        functions.add(ToolCatalog.findFunction("电影票房排行"));
        functions.add(ToolCatalog.findFunction("天梯排行"));
        functions.add(ToolCatalog.findFunction("待办事项"));
        functions.add(ToolCatalog.findFunction("辟谣前线"));
        functions.add(ToolCatalog.findFunction("提词器"));
        functions.add(ToolCatalog.findFunction("中文分词"));
        functions.add(ToolCatalog.findFunction("文件查找"));
        functions.add(ToolCatalog.findFunction("手速测试"));
        functions.add(ToolCatalog.findFunction("颜色识别测试"));
        functions.add(ToolCatalog.findFunction("悬浮监测"));
        functions.add(ToolCatalog.findFunction("女朋友评分计算"));
        functions.add(ToolCatalog.findFunction("工作性价比计算"));
        functions.add(ToolCatalog.findFunction("汇率换算"));
        functions.add(ToolCatalog.findFunction("OCR文字识别"));
        functions.add(ToolCatalog.findFunction("请求测试"));
        // Names must be spelled as ToolCatalog expects, since lookups go by this string; where a
        // new line is inserted sets that tool's position in the list.
        functions.add(ToolCatalog.findFunction("URL编码"));
        ((RecyclerView) this.binding.target).setAdapter(new FunctionAdapter(requireContext(), functions));
    }
}
