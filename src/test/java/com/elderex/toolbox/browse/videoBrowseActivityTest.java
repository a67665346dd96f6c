package com.elderex.toolbox.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.browse.MultiActionHandler;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The video player: the video's cover and a spinner lie over the player until it is ready to play. */
@RunWith(RobolectricTestRunner.class)
public class videoBrowseActivityTest {

    private static Rect place(View view) {
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /**
     * Job: the cover covers the full-screen player, the spinner centred over both; when the player reports ready
     * (the host has no decoder, so its listener's kind is called as the player would) both hide and the player stays.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void thePlayerKeepsItsPlaceWhenTheCoverGoes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), videoBrowseActivity.class)
                .putExtra("path", "https://api.toolbox.example/api9/media/video.mp4?id=1")
                .putExtra("cover", "https://api.toolbox.example/api9/media/image.png?w=360&h=640&text=cover");
        videoBrowseActivity activity = Robolectric.buildActivity(videoBrowseActivity.class, intent).setup().get();
        ImageView cover = activity.findViewById(R.id.image);
        View spinner = activity.findViewById(R.id.spin_kit);
        ViewGroup screen = (ViewGroup) activity.playerView.getParent();
        assertTrue(ScreenReader.await(() -> cover.getDrawable() instanceof BitmapDrawable));
        assertTrue(ScreenReader.showsPicture(cover) && ScreenReader.shownAndSized(activity.playerView) && ScreenReader.shownAndSized(spinner));
        Rect player = place(activity.playerView);
        assertEquals(new Rect(0, 0, screen.getWidth(), screen.getHeight()), player);
        assertEquals(player, place(cover));
        assertEquals(ImageView.ScaleType.FIT_CENTER, cover.getScaleType());
        assertEquals(player.centerX(), place(spinner).centerX());
        assertEquals(player.centerY(), place(spinner).centerY());
        assertTrue(screen.indexOfChild(activity.playerView) < screen.indexOfChild(cover) && screen.indexOfChild(cover) < screen.indexOfChild(spinner));

        new MultiActionHandler(1, cover, spinner, false).onPlayerStateChanged(true, com.google.android.exoplayer2.Player.STATE_READY);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cover.isShown() || spinner.isShown());
        assertEquals(player, place(activity.playerView));
    }
}
