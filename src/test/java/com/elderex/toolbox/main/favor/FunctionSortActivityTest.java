package com.elderex.toolbox.main.favor;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.favor.ui.SortTouchCallback;

import com.elderex.toolbox.database.MyFavor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Reorder favorite tools: the app favorites in their stored order, and a drag moves one. */
@RunWith(RobolectricTestRunner.class)
public class FunctionSortActivityTest {

    private static void favorite(String name, String type, int sort) {
        MyFavor favor = new MyFavor();
        favor.setName(name);
        favor.setType(type);
        favor.setSort(sort);
        favor.save();
    }

    private static String names(FunctionSortActivity activity) {
        StringBuilder names = new StringBuilder();
        for (Object favor : activity.favorites) {
            names.append(((MyFavor) favor).getName()).append(' ');
        }
        return names.toString().trim();
    }

    /** Only app favorites are listed, by sort; dragging the last to the top moves the others down. */
    @Test
    public void listsBySortAndDragReorders() {
        LitePal.deleteAll(MyFavor.class);
        favorite("计算器", "app", 2);
        favorite("BMI计算", "app", 0);
        favorite("百度", "website", 1);
        favorite("尺子", "app", 1);

        FunctionSortActivity activity = Robolectric.buildActivity(FunctionSortActivity.class).setup().visible().get();
        assertEquals("BMI计算 尺子 计算器", names(activity));

        RecyclerView list = (RecyclerView) activity.binding.tertiary;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        new SortTouchCallback(activity, 0).onMove(list, list.findViewHolderForAdapterPosition(2), list.findViewHolderForAdapterPosition(0));
        assertEquals("计算器 BMI计算 尺子", names(activity));
    }
}
