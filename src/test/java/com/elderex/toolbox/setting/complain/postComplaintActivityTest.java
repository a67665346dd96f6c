package com.elderex.toolbox.setting.complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.Picker;
import com.elderex.toolbox.testing.ScreenReader;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Complaint/feedback post: the written text is submitted, and picking images first asks for media access. */
@RunWith(RobolectricTestRunner.class)
public class postComplaintActivityTest {

    /** Submitting shows 提交成功 after the screen's one-second step and closes the screen. */
    @Test
    public void submittingConfirmsAndCloses() {
        postComplaintActivity activity = Robolectric.buildActivity(postComplaintActivity.class).setup().get();
        ((EditText) activity.binding.primary).setText("页面打不开");
        ((View) activity.binding.delegate).performClick();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("提交成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString());
        assertTrue(activity.isFinishing());
    }

    /** Job: 提交 waits for a text; a picked picture's tile shows it across its width over its remove strip (删除图片), and a tap removes the picture. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void submitWaitsForTextAndAPickedPictureCanBeRemoved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        postComplaintActivity activity = Robolectric.buildActivity(postComplaintActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View submit = (View) activity.binding.delegate;
        assertTrue(submit.isShown() && submit.getWidth() > 0 && submit.getHeight() > 0);
        assertFalse(submit.isEnabled());
        ((EditText) activity.binding.primary).setText("页面打不开");
        assertTrue(submit.isEnabled());

        RecyclerView grid = (RecyclerView) activity.binding.secondary;
        Picker.allowOpen();
        grid.getChildAt(0).findViewById(R.id.remove_button).performClick();
        Picker.pick(Picker.picture(activity.getCacheDir(), "screen.png", 30, 20));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.selectedMedia.size());
        View tile = grid.getChildAt(0);
        ImageView picture = tile.findViewById(R.id.image);
        assertTrue(ScreenReader.showsPicture(picture));
        assertEquals(tile.getWidth(), picture.getWidth(), 4);
        View remove = tile.findViewById(R.id.check_mark);
        assertTrue(remove.isShown() && remove.getWidth() > 0 && remove.getHeight() > 0 && remove.getBackground() != null);
        assertEquals("删除图片", remove.getContentDescription().toString());
        remove.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.selectedMedia.size());
        assertEquals(10000, activity.selectedMedia.get(0).getNum());
    }

    /** Without media permission, adding images (the grid's add tile) asks for it first; the add tile stays in the grid. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void addingImagesAsksForMediaAccess() {
        postComplaintActivity activity = Robolectric.buildActivity(postComplaintActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View grid = (View) activity.binding.secondary;
        // the photo grid takes the column's room (no empty scroll view shares it) and its add tile has a size
        View addTile = ((RecyclerView) grid).getChildAt(0).findViewById(R.id.remove_button);
        assertTrue(grid.getHeight() > ((View) grid.getParent()).getHeight() / 2 && addTile.getHeight() > 0);
        // it shows a plus and says what it does
        assertTrue(addTile.isShown() && addTile.getWidth() > 0 && addTile.getBackground() != null);
        assertEquals("添加图片", addTile.getContentDescription().toString());
        // the tile shows no blank picture slot above its plus (the code fills that slot only on a picked picture's tile)
        assertFalse(((RecyclerView) grid).getChildAt(0).findViewById(R.id.image).isShown());
        addTile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("用于发布图片、下载图片、浏览相册功能，需要您同意并授权",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(1, activity.selectedMedia.size());
    }
}
