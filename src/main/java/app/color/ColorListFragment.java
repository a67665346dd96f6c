/*
 * Shows a scrollable list of named colors for one palette, chosen by a fragment argument, and
 * narrows that list by hue on request. onCreate reads the palette key. onViewCreated connects a
 * RecyclerView to a MultiTypeAdapter that is handed filteredList itself, then fills colorList from
 * a hard-coded table and copies it into filteredList. colorList is the full source and
 * filteredList is what the adapter renders. Both lists are rebuilt in place and the adapter is
 * notified after each change, so the list instance the adapter holds must never be replaced.
 * filterByHue and copyToClipboard are public entry points, and the adapter also receives this
 * fragment.
 */
package app.color;

import app.adapter2.MultiTypeAdapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.ColorEntity;

import java.util.ArrayList;

/**
 * 颜色列表Fragment - 支持按色相筛选
 */
public class ColorListFragment extends Fragment {

    /**
     * Assigned in onViewCreated, so it is null before the view exists and is set again on every
     * view creation.
     */
    public RecyclerView recyclerView;
    /**
     * Null until onViewCreated runs, which is why both list-rebuilding methods check it before
     * notifying.
     */
    public MultiTypeAdapter adapter;
    /**
     * Palette key read from the "color_type" argument. It stays null when no arguments were
     * supplied; then no palette branch matches and both lists stay empty.
     */
    public String colorType;
    /**
     * Full palette in display order, filled only by initColorData. It is a raw list, but
     * filterByHue casts every element to ColorEntity, so only ColorEntity instances may be added
     * or that loop throws ClassCastException.
     */
    public final ArrayList colorList = new ArrayList<>();
    /**
     * Subset of colorList that the adapter renders. The adapter was given this exact instance, so
     * the list is cleared and refilled instead of reassigned; the field is final to keep that
     * true.
     */
    public final ArrayList filteredList = new ArrayList<>();

    /**
     * Reads the palette key before any view exists, so it is already set when onViewCreated later
     * calls initColorData.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            colorType = getArguments().getString("color_type");
        }
    }

    /**
     * Passes attachToRoot as false because the fragment host attaches the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_list, container, false);
    }

    /**
     * Creates the adapter before loading data, so the non-null check in initColorData sees it and
     * triggers a refresh. Data is reloaded on every view creation, so a recreated view rebuilds
     * both lists from scratch.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerView);
        // LinearLayoutManager with only a context lays rows out vertically, one color per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new MultiTypeAdapter(getContext(), filteredList, this);
        recyclerView.setAdapter(adapter);

        // 初始化颜色数据
        initColorData();
    }

    /**
     * Clears both lists first, so repeated calls (one per onViewCreated) replace the contents
     * instead of appending a second copy. It then picks one of two hard-coded tables and mirrors
     * the result into filteredList, which undoes any hue filter that was active.
     */
    private void initColorData() {
        colorList.clear();
        filteredList.clear();

        // Only these two exact strings select a table. The literal is on the left, so a null
        // colorType is simply a mismatch rather than a NullPointerException, and any other value
        // leaves both lists empty.
        if ("中国传统色".equals(colorType)) {
            // 中国传统色数据
            colorList.add(new ColorEntity("朱红", "#FF4C00"));
            // Each entry pairs a display name with a #RRGGBB hex string, and insertion order is
            // the on-screen order. Entries are not de-duplicated: #8C4356, #BCE672 and #E4C6D0
            // each appear twice under different names and get separate rows.
            colorList.add(new ColorEntity("丹", "#FF4E20"));
            colorList.add(new ColorEntity("银红", "#F05654"));
            colorList.add(new ColorEntity("大红", "#FF2121"));
            colorList.add(new ColorEntity("绛红", "#8C4356"));
            colorList.add(new ColorEntity("绯红", "#C83C23"));
            colorList.add(new ColorEntity("品红", "#F00056"));
            colorList.add(new ColorEntity("石榴红", "#F20C00"));
            colorList.add(new ColorEntity("橘红", "#FF7500"));
            colorList.add(new ColorEntity("橙色", "#FFA500"));
            colorList.add(new ColorEntity("杏红", "#FF8C31"));
            colorList.add(new ColorEntity("橘黄", "#FF8936"));
            colorList.add(new ColorEntity("姜黄", "#FFC773"));
            colorList.add(new ColorEntity("缃色", "#F0C239"));
            colorList.add(new ColorEntity("赤金", "#F2BE45"));
            colorList.add(new ColorEntity("雄黄", "#FF9900"));
            colorList.add(new ColorEntity("鸭黄", "#FAFF72"));
            colorList.add(new ColorEntity("枯黄", "#D3B17D"));
            colorList.add(new ColorEntity("秋香色", "#D4B162"));
            colorList.add(new ColorEntity("青碧", "#1E9072"));
            colorList.add(new ColorEntity("铜绿", "#549688"));
            colorList.add(new ColorEntity("松花绿", "#BCE672"));
            colorList.add(new ColorEntity("蟹壳青", "#507D76"));
            colorList.add(new ColorEntity("松花色", "#BCE672"));
            colorList.add(new ColorEntity("竹青", "#789262"));
            colorList.add(new ColorEntity("翡翠色", "#3DE1AD"));
            colorList.add(new ColorEntity("绀青", "#003372"));
            colorList.add(new ColorEntity("黛蓝", "#425066"));
            colorList.add(new ColorEntity("靛青", "#177CB0"));
            colorList.add(new ColorEntity("靛蓝", "#065279"));
            colorList.add(new ColorEntity("群青", "#4C8DAE"));
            colorList.add(new ColorEntity("天青", "#2E90D1"));
            colorList.add(new ColorEntity("蔚蓝", "#70F3FF"));
            colorList.add(new ColorEntity("紫酱", "#815476"));
            colorList.add(new ColorEntity("青莲", "#8B2671"));
            colorList.add(new ColorEntity("紫檀", "#4C221B"));
            colorList.add(new ColorEntity("紫棠", "#56004F"));
            colorList.add(new ColorEntity("紫蒲", "#8C4356"));
            colorList.add(new ColorEntity("紫色", "#8B00FF"));
            colorList.add(new ColorEntity("胭脂", "#FF4777"));
            colorList.add(new ColorEntity("水红", "#F3D3E7"));
            colorList.add(new ColorEntity("藕荷", "#E4C6D0"));
            colorList.add(new ColorEntity("长春色", "#DE3F7C"));
            colorList.add(new ColorEntity("粉红", "#FFB3A7"));
            colorList.add(new ColorEntity("桃红", "#F47983"));
            colorList.add(new ColorEntity("玄青", "#3D3B4F"));
            colorList.add(new ColorEntity("黛", "#4A4266"));
            colorList.add(new ColorEntity("琼花", "#F9F1F6"));
            colorList.add(new ColorEntity("月白", "#D6ECF0"));
            colorList.add(new ColorEntity("素", "#E0F0E9"));
            colorList.add(new ColorEntity("荼白", "#F3F9F1"));
            colorList.add(new ColorEntity("霜", "#E9F1F6"));
            colorList.add(new ColorEntity("花白", "#C2CCD0"));
            colorList.add(new ColorEntity("苍色", "#75878A"));
            colorList.add(new ColorEntity("墨色", "#50616D"));
            colorList.add(new ColorEntity("玄色", "#622A1D"));
            colorList.add(new ColorEntity("胭脂红", "#9D2933"));
            colorList.add(new ColorEntity("珊瑚红", "#FF4040"));
            colorList.add(new ColorEntity("海棠红", "#DB5A6B"));
            colorList.add(new ColorEntity("樱桃红", "#C93756"));
            colorList.add(new ColorEntity("茜红", "#CB3B3B"));
            colorList.add(new ColorEntity("鹤顶红", "#FF3300"));
            colorList.add(new ColorEntity("檀红", "#B36D61"));
            colorList.add(new ColorEntity("枣红", "#8A1F21"));
            colorList.add(new ColorEntity("金茶色", "#FCAE1D"));
            colorList.add(new ColorEntity("琥珀色", "#CA6924"));
            colorList.add(new ColorEntity("金橙", "#FF8033"));
            colorList.add(new ColorEntity("檀橙", "#FFA16F"));
            colorList.add(new ColorEntity("赭色", "#9C5333"));
            colorList.add(new ColorEntity("明黄", "#FFD400"));
            colorList.add(new ColorEntity("泥金", "#EACD76"));
            colorList.add(new ColorEntity("鹅黄", "#FFF143"));
            colorList.add(new ColorEntity("蜜合色", "#DACD91"));
            colorList.add(new ColorEntity("藤黄", "#FFD728"));
            colorList.add(new ColorEntity("琥珀黄", "#F0C169"));
            colorList.add(new ColorEntity("金盏黄", "#F3A42D"));
            colorList.add(new ColorEntity("艾绿", "#A4E2C6"));
            colorList.add(new ColorEntity("柳绿", "#AFDD22"));
            colorList.add(new ColorEntity("碧绿", "#2ADD9C"));
            colorList.add(new ColorEntity("苍绿", "#42917A"));
            colorList.add(new ColorEntity("油绿", "#00BC12"));
            colorList.add(new ColorEntity("官绿", "#3B7D52"));
            colorList.add(new ColorEntity("石绿", "#16A951"));
            colorList.add(new ColorEntity("豆绿", "#9DC209"));
            colorList.add(new ColorEntity("水绿", "#D4F2E7"));
            colorList.add(new ColorEntity("宝蓝", "#4B5CC4"));
            colorList.add(new ColorEntity("藏青", "#2E4E7E"));
            colorList.add(new ColorEntity("孔雀蓝", "#4999BC"));
            colorList.add(new ColorEntity("霁蓝", "#2A5CA8"));
            colorList.add(new ColorEntity("石青", "#1685A9"));
            colorList.add(new ColorEntity("景泰蓝", "#2775B6"));
            colorList.add(new ColorEntity("雪青", "#B0A4E3"));
            colorList.add(new ColorEntity("青莲紫", "#693B58"));
            colorList.add(new ColorEntity("藕荷色", "#E4C6D0"));
            colorList.add(new ColorEntity("紫薇色", "#A631CC"));
            colorList.add(new ColorEntity("紫水晶", "#E7CFE6"));
            colorList.add(new ColorEntity("赭石", "#AB6953"));
            colorList.add(new ColorEntity("棕褐", "#6E4C49"));
            colorList.add(new ColorEntity("茶褐", "#583D3B"));
            colorList.add(new ColorEntity("古铜色", "#723C26"));
            colorList.add(new ColorEntity("琥珀褐", "#8C4B31"));
            colorList.add(new ColorEntity("驼色", "#A88462"));
            colorList.add(new ColorEntity("酱色", "#773D31"));
            colorList.add(new ColorEntity("雪白", "#F2FDFF"));
            colorList.add(new ColorEntity("莹白", "#E3F9FD"));
            colorList.add(new ColorEntity("铅白", "#F0FCFE"));
            colorList.add(new ColorEntity("鱼肚白", "#F8F8FF"));
            colorList.add(new ColorEntity("象牙白", "#FFFEF2"));
        } else if ("日本传统色".equals(colorType)) {
            // 日本传统色数据
            colorList.add(new ColorEntity("赤朽叶", "#DB844E"));
            // Same name-and-hex form as the first table. Here #B4713B also appears under two
            // names, and each occurrence becomes its own row.
            colorList.add(new ColorEntity("珊瑚朱", "#F88179"));
            colorList.add(new ColorEntity("红桦", "#B5495B"));
            colorList.add(new ColorEntity("赤香", "#F0908D"));
            colorList.add(new ColorEntity("红鳶", "#9A493F"));
            colorList.add(new ColorEntity("赤丹", "#CE5242"));
            colorList.add(new ColorEntity("赤紫", "#E85693"));
            colorList.add(new ColorEntity("琥珀", "#CA6924"));
            colorList.add(new ColorEntity("朽叶色", "#D7A98C"));
            colorList.add(new ColorEntity("丁子色", "#EFBB7B"));
            colorList.add(new ColorEntity("饴色", "#DEB068"));
            colorList.add(new ColorEntity("煎茶色", "#B48A54"));
            colorList.add(new ColorEntity("山吹茶", "#D19826"));
            colorList.add(new ColorEntity("黄橡", "#D3A243"));
            colorList.add(new ColorEntity("刈安色", "#E9D66B"));
            colorList.add(new ColorEntity("玉子色", "#FFD658"));
            colorList.add(new ColorEntity("郁金色", "#D9A62E"));
            colorList.add(new ColorEntity("黄唐茶", "#B4713B"));
            colorList.add(new ColorEntity("苔绿", "#69821B"));
            colorList.add(new ColorEntity("老竹色", "#769164"));
            colorList.add(new ColorEntity("柳煤竹", "#6B6148"));
            colorList.add(new ColorEntity("青钝", "#6B8D4A"));
            colorList.add(new ColorEntity("若草色", "#C3D941"));
            colorList.add(new ColorEntity("苗色", "#97CD73"));
            colorList.add(new ColorEntity("青白橡", "#9BA88D"));
            colorList.add(new ColorEntity("利休鼠", "#888E7E"));
            colorList.add(new ColorEntity("蓝铁", "#1A2944"));
            colorList.add(new ColorEntity("纳户色", "#008899"));
            colorList.add(new ColorEntity("蓝海松茶", "#0D5661"));
            colorList.add(new ColorEntity("水浅葱", "#80ABA9"));
            colorList.add(new ColorEntity("瓶窥", "#5E7C85"));
            colorList.add(new ColorEntity("熨斗目花", "#426579"));
            colorList.add(new ColorEntity("舛花色", "#6E91B5"));
            colorList.add(new ColorEntity("二蓝", "#6E2080"));
            colorList.add(new ColorEntity("半色", "#BA69C1"));
            colorList.add(new ColorEntity("紫鸢", "#A44A8C"));
            colorList.add(new ColorEntity("红藤", "#BB6C7A"));
            colorList.add(new ColorEntity("紫鼠", "#6B5876"));
            colorList.add(new ColorEntity("葡萄鼠", "#6C5C7B"));
            colorList.add(new ColorEntity("黄栌", "#D46C2E"));
            colorList.add(new ColorEntity("海松茶", "#5A4B3D"));
            colorList.add(new ColorEntity("丁子茶", "#B4713B"));
            colorList.add(new ColorEntity("胡桃染", "#947A6D"));
            colorList.add(new ColorEntity("焦香", "#6D4C41"));
            colorList.add(new ColorEntity("桑染", "#B76F40"));
            colorList.add(new ColorEntity("红梅", "#F8C3CD"));
            colorList.add(new ColorEntity("桃", "#F4A7B9"));
            colorList.add(new ColorEntity("苏芳", "#BD1E48"));
            colorList.add(new ColorEntity("银朱", "#E83015"));
            colorList.add(new ColorEntity("洗朱", "#D75455"));
            colorList.add(new ColorEntity("红赤", "#B42C2A"));
            colorList.add(new ColorEntity("茜色", "#9D2933"));
            colorList.add(new ColorEntity("真红", "#D7003A"));
            colorList.add(new ColorEntity("红", "#E60033"));
            colorList.add(new ColorEntity("深红", "#C1121C"));
            colorList.add(new ColorEntity("黄丹", "#FFA631"));
            colorList.add(new ColorEntity("柑子", "#FFB65A"));
            colorList.add(new ColorEntity("金茶", "#E98B2A"));
            colorList.add(new ColorEntity("朱色", "#FF7A00"));
            colorList.add(new ColorEntity("赤橙", "#F15A22"));
            colorList.add(new ColorEntity("柿色", "#FB966E"));
            colorList.add(new ColorEntity("橙色", "#FF8C00"));
            colorList.add(new ColorEntity("黄土", "#B17844"));
            colorList.add(new ColorEntity("山吹", "#E9CD4C"));
            colorList.add(new ColorEntity("鶯色", "#CBD464"));
            colorList.add(new ColorEntity("浅黄", "#FFE164"));
            colorList.add(new ColorEntity("黄金", "#E6B422"));
            colorList.add(new ColorEntity("菜の花", "#FFEC47"));
            colorList.add(new ColorEntity("向日葵", "#FCC800"));
            colorList.add(new ColorEntity("若苗", "#7BA23F"));
            colorList.add(new ColorEntity("青丹", "#86A697"));
            colorList.add(new ColorEntity("常磐", "#1C6535"));
            colorList.add(new ColorEntity("绿青", "#0B8470"));
            colorList.add(new ColorEntity("青磁", "#7EB5A0"));
            colorList.add(new ColorEntity("若竹色", "#45B97C"));
            colorList.add(new ColorEntity("千歳緑", "#316745"));
            colorList.add(new ColorEntity("松葉色", "#3B7960"));
            colorList.add(new ColorEntity("萌黄", "#86C166"));
            colorList.add(new ColorEntity("御纳戸", "#1A2934"));
            colorList.add(new ColorEntity("绀蓝", "#0F2540"));
            colorList.add(new ColorEntity("蓝", "#6D97C2"));
            colorList.add(new ColorEntity("浅葱", "#00A3AF"));
            colorList.add(new ColorEntity("空色", "#58B2DC"));
            colorList.add(new ColorEntity("勿忘草", "#7DB9DE"));
            colorList.add(new ColorEntity("露草", "#38A1DB"));
            colorList.add(new ColorEntity("琉璃", "#1E50A2"));
            colorList.add(new ColorEntity("杜若", "#6A4C9C"));
            colorList.add(new ColorEntity("紫", "#8B4C81"));
            colorList.add(new ColorEntity("菖蒲", "#604882"));
            colorList.add(new ColorEntity("江户紫", "#4C2755"));
            colorList.add(new ColorEntity("紫紺", "#3A243A"));
            colorList.add(new ColorEntity("藤紫", "#8B81C3"));
            colorList.add(new ColorEntity("薄紫", "#A59ACA"));
            colorList.add(new ColorEntity("古代紫", "#895B8A"));
            colorList.add(new ColorEntity("焦茶", "#3A3226"));
            colorList.add(new ColorEntity("墨", "#434343"));
            colorList.add(new ColorEntity("薄墨", "#88816D"));
            colorList.add(new ColorEntity("铁锈", "#64363C"));
            colorList.add(new ColorEntity("栗色", "#6A3427"));
            colorList.add(new ColorEntity("茶色", "#8C4B2F"));
            colorList.add(new ColorEntity("桦茶", "#D4A373"));
            colorList.add(new ColorEntity("土器色", "#9B6E23"));
        }

        // 初始化过滤列表 - 默认显示所有颜色
        filteredList.addAll(colorList);
        // Guards against running before the adapter exists. When the adapter is created
        // afterwards, it reads filteredList directly, so no notification is lost.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 复制颜色到剪贴板
     */
    public void copyToClipboard(String colorText, String colorName) {
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // may only be called while the fragment is attached.
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The name becomes the clip's label and colorText is the text actually pasted, so the
        // caller decides the format, for example a hex string.
        ClipData clip = ClipData.newPlainText(colorName, colorText);
        clipboard.setPrimaryClip(clip);
        // colorName must be non-null because concat is called on it. The toast text is the name
        // followed by the fixed suffix.
        AppUtils.showFadingToast(getContext(), colorName.concat("已复制到剪贴板"));
    }

    /**
     * 根据选中的色相过滤颜色列表
     */
    public void filterByHue(ListItemState listItemState) {
        // Clears before rebuilding, so each call filters the full colorList and not the previous
        // result. Successive filters therefore replace each other instead of compounding.
        filteredList.clear();

        // A null state acts as a reset and shows the whole palette again.
        if (listItemState == null) {
            // 显示所有颜色
            filteredList.addAll(colorList);
        } else {
            // 根据色相过滤
            for (Object entry : colorList) {
                // Relies on colorList holding only ColorEntity. getColor supplies the packed color
                // int that the HSV conversion needs.
                ColorEntity colorItem = (ColorEntity) entry;
                int color = colorItem.getColor();

                // 将颜色转换为HSV格式
                float[] hsv = new float[3];
                // colorToHSV fills hsv with hue in degrees within [0, 360) and saturation and
                // value within [0, 1]. Only the hue is compared below.
                android.graphics.Color.colorToHSV(color, hsv);

                // 将选中颜色也转换为HSV
                float[] selectedHsv = new float[3];
                // The state's position field is passed as a packed color int, and its hue is the
                // reference for every entry. Saturation and value of both colors are ignored, so a
                // pale and a dark color with the same hue both match.
                android.graphics.Color.colorToHSV(listItemState.position, selectedHsv);

                // 色相范围匹配（±30度）
                float hue = hsv[0];
                float selectedHue = selectedHsv[0];
                // The raw difference lies in [0, 360). Folding anything above 180 gives the
                // shorter way around the hue circle. For example, hues 350 and 10 give diff 340,
                // which becomes 20.
                float diff = Math.abs(hue - selectedHue);
                if (diff > 180) {
                    diff = 360 - diff;
                }

                // The bound is inclusive, so a window of 60 degrees is centred on the selected
                // hue. Tracing 350 against 10 gives 20 and the entry is kept, while 10 against 50
                // gives 40 and it is dropped. A selection that matches nothing leaves the list
                // empty.
                if (diff <= 30) { // 30度范围内
                    filteredList.add(colorItem);
                }
            }
        }

        // Notifies with a full refresh because the list may have shrunk or grown arbitrarily. It
        // is skipped when the view and adapter have not been created yet.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
