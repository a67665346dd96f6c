package com.elderex.toolbox.functions.unitconverter;

import android.content.Context;

import app.selection.OptionItem;
import app.ui3.OptionsScreen;

import java.util.ArrayList;

/**
 * Picker of the unit converter's category, shown as the same option sheet as the unit picker.
 * The categories are those UnitConverterActivity converts between; the chosen title goes to the
 * listener.
 */
public final class CategoryDialog {
    public static final String[] CATEGORIES = {"长度", "面积", "体积", "质量", "速度", "时间", "温度", "功热能", "压力", "功率", "数据存储", "力/能源", "密度", "角度"};

    /** Told the category that was picked. */
    public interface OnCategorySelected {
        void onCategorySelected(String category);
    }

    public final Context context;
    public final OnCategorySelected listener;

    public CategoryDialog(Context context, OnCategorySelected listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        ArrayList<OptionItem> options = new ArrayList<>();
        for (String category : CATEGORIES) {
            options.add(new OptionItem(category));
        }
        new OptionsScreen(context, options, null, "选择类别", option -> listener.onCategorySelected(option.title)).show();
    }
}
