package com.elderex.toolbox.main.favor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.database.MyFavor;
import com.elderex.toolbox.entity.function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Add tool to favorites: catalog tools not yet favorited are offered, and a tapped row is selected. */
@RunWith(RobolectricTestRunner.class)
public class FunctionAddActivityTest {

    private static int indexOf(FunctionAddActivity activity, String title) {
        for (int i = 0; i < activity.candidates.size(); i++) {
            if (title.equals(((function) activity.candidates.get(i)).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    /** A tool already among the app favorites is not offered; tapping another's row selects it. */
    @Test
    public void offersOnlyToolsNotYetFavoritedAndSelectsOnTap() {
        LitePal.deleteAll(MyFavor.class);
        MyFavor favorite = new MyFavor();
        favorite.setName("计算器");
        favorite.setType("app");
        favorite.save();

        FunctionAddActivity activity = Robolectric.buildActivity(FunctionAddActivity.class).setup().visible().get();
        assertEquals(-1, indexOf(activity, "计算器"));
        int bmi = indexOf(activity, "BMI计算");
        assertTrue(bmi >= 0);

        RecyclerView list = (RecyclerView) activity.binding.recycleView;
        list.scrollToPosition(bmi);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(bmi).itemView.performClick();
        assertTrue(activity.existingNames.contains("BMI计算"));
        list.findViewHolderForAdapterPosition(bmi).itemView.performClick();
        assertFalse(activity.existingNames.contains("BMI计算"));
    }

    /** Adding with nothing selected is refused and the screen stays open; the empty note shows only with the empty state. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void addingNothingIsRefused() {
        FunctionAddActivity activity = Robolectric.buildActivity(FunctionAddActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((View) activity.binding.buttonSearch).getHeight() > 0);
        assertFalse(((View) activity.binding.emptyText).isShown());
        ((View) activity.binding.buttonSearch).performClick();
        assertEquals("请选择要添加的功能", ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString());
        assertFalse(activity.isFinishing());
    }
}
