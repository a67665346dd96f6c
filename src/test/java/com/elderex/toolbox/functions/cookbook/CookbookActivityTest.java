package com.elderex.toolbox.functions.cookbook;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.cookbook.CookbookRecipe;
import app.idphoto.listeners.TaskRunnable;
import java.util.ArrayList;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

    /** The recipes found are listed. */
    @Test
    public void listsTheRecipesFound() {
        CookbookActivity activity = Robolectric.buildActivity(CookbookActivity.class).setup().get();
        ArrayList<CookbookRecipe> found = new ArrayList<>();
        CookbookRecipe recipe = new CookbookRecipe();
        recipe.title = "番茄炒蛋";
        found.add(recipe);

        new TaskRunnable(18, activity, found).run();
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("番茄炒蛋", ((CookbookRecipe) ((java.util.List<?>) activity.adapter.items).get(0)).title);
    }
}
