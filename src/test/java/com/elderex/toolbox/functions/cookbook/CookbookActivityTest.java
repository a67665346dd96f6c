package com.elderex.toolbox.functions.cookbook;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.cookbook.CookbookRecipe;

import com.elderex.toolbox.R;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import com.elderex.toolbox.testing.ScreenReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 菜谱查询: a dish gives recipes, each opening its details. */
@RunWith(RobolectricTestRunner.class)
public class CookbookActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** Without input nothing is asked and the user is told what to type. */
    @Test
    public void asksForInput() {
        CookbookActivity activity = Robolectric.buildActivity(CookbookActivity.class).setup().get();
        activity.search();
        assertEquals("请输入要查询的菜名", toast());
    }

    /** The recipe of the typed dish is listed with its ingredients and opens its details; a name without Chinese is refused. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsTheRecipesFound() throws Exception {
        ScreenReader.forgetSnackbars();
        CookbookActivity activity = Robolectric.buildActivity(CookbookActivity.class).setup().get();
        activity.binding.searchInput.setText("番茄炒蛋");
        activity.binding.secondButton.performClick();
        assertTrue(ScreenReader.await(() -> activity.adapter.getItemCount() == 1));
        CookbookRecipe recipe = (CookbookRecipe) ((java.util.List<?>) activity.adapter.items).get(0);
        assertEquals("番茄炒蛋", recipe.title);
        assertEquals(java.util.Arrays.asList("番茄 适量", "蛋 适量", "盐 少许"), recipe.ingredients);
        // the recipe's card (picture and name) shows on the phone; a tap on the row opens the details
        shadowOf(Looper.getMainLooper()).idle();
        View row = activity.binding.recyclerView.getChildAt(0);
        assertTrue(row.findViewById(R.id.card_container).getHeight() > 0);
        row.performClick();
        assertEquals(CookbookDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.binding.searchInput.setText("清蒸鲈鱼");
        activity.binding.secondButton.performClick();
        assertTrue(ScreenReader.await(() -> "清蒸鲈鱼".equals(((CookbookRecipe) ((java.util.List<?>) activity.adapter.items).get(0)).title)));

        activity.binding.searchInput.setText("123");
        activity.binding.secondButton.performClick();
        assertTrue(ScreenReader.await(() -> "查询失败：请输入中文菜名".equals(ScreenReader.snackbar(activity.binding.rootLayout))));
    }
}
