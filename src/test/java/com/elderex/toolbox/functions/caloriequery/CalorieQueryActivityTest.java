package com.elderex.toolbox.functions.caloriequery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import app.calorie.FoodItem;

import com.elderex.toolbox.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 卡路里查询: a food name gives the matching foods of the built-in table with their calories. */
@RunWith(RobolectricTestRunner.class)
public class CalorieQueryActivityTest {

    /** A typed name lists every food whose name contains it, with its calories per 100 g. */
    @Test
    public void findsTheFoodAndItsCalories() throws Exception {
        CalorieQueryActivity activity = Robolectric.buildActivity(CalorieQueryActivity.class).setup().get();
        activity.binding.searchInput.setText("松子");
        activity.binding.secondButton.performClick();
        for (int i = 0; i < 1000 && activity.adapter.getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<?> found = (List<?>) activity.adapter.items;
        double pineNuts = -1;
        for (Object entry : found) {
            FoodItem food = (FoodItem) entry;
            assertTrue(food.name, food.name.contains("松子"));
            if (food.name.equals("松子")) {
                pineNuts = food.calories;
            }
        }
        assertEquals(673.0, pineNuts, 0.0);
    }

    /** Without a name nothing is searched and the user is told to type one. */
    @Test
    public void asksForAName() {
        CalorieQueryActivity activity = Robolectric.buildActivity(CalorieQueryActivity.class).setup().get();
        activity.binding.secondButton.performClick();
        assertEquals("请输入要查询的食物名称",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString());
    }
}
