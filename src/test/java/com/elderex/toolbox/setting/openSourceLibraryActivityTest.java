package com.elderex.toolbox.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.browse.urlBrowseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Open-source licences: each listed library opens its project page in the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class openSourceLibraryActivityTest {

    /** Tapping the first library opens its page, titled with its name. */
    @Test
    public void aLibraryOpensItsPage() {
        openSourceLibraryActivity activity = Robolectric.buildActivity(openSourceLibraryActivity.class).setup().visible().get();
        RecyclerView list = (RecyclerView) activity.libraryBinding.primary;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(activity.libraries.size(), list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The row's container carries the click.
        clickFirstClickable(row);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(urlBrowseActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("FreeReflection", page.getStringExtra("title"));
        assertEquals("https://github.com/tiann/FreeReflection", page.getStringExtra("url"));
    }

    private static boolean clickFirstClickable(View view) {
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (clickFirstClickable(((android.view.ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
