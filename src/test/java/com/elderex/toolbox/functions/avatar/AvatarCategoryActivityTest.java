package com.elderex.toolbox.functions.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.avatar.AvatarCategoryCallback;

import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.avatar.AvatarCategory;
import com.elderex.toolbox.testing.ScreenReader;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 头像大全: the avatar categories from the avatar service fill the grid; a failed load shows the status text. */
@RunWith(RobolectricTestRunner.class)
public class AvatarCategoryActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** The screen's own request: the service's categories fill the grid and the progress bar goes away. */
    @Test
    public void fillsTheGridWithTheCategories() throws Exception {
        AvatarCategoryActivity activity = Robolectric.buildActivity(AvatarCategoryActivity.class).setup().get();

        assertTrue(ScreenReader.await(() -> !activity.categories.isEmpty()));
        assertEquals(8, ((RecyclerView) activity.binding.recyclerView).getAdapter().getItemCount());
        assertEquals("卡通", ((AvatarCategory) activity.categories.get(1)).getName());
        assertTrue(((AvatarCategory) activity.categories.get(1)).getImg().startsWith("http://service.avatar.adesk.com/"));
        assertEquals(View.GONE, ((View) activity.binding.progressBar).getVisibility());
    }

    /** A failed request shows the status text with the reason. */
    @Test
    public void aFailedLoadShowsTheStatusText() throws Exception {
        AvatarCategoryActivity activity = Robolectric.buildActivity(AvatarCategoryActivity.class).setup().get();
        ScreenReader.await(() -> !activity.categories.isEmpty());

        new AvatarCategoryCallback(activity).onFailure(new IOException("no network"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络请求失败", toast());
        assertEquals(View.VISIBLE, ((View) activity.binding.statusText).getVisibility());
    }
}
