package com.elderex.toolbox.functions.zalvalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.database.Zalvalix;
import com.elderex.toolbox.testing.ScreenReader;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The floating teleprompter: the chosen script in an overlay, played after a countdown, folded to a mini button. */
@RunWith(RobolectricTestRunner.class)
public class ZalvalixFloatingServiceTest {

    private static long script(String content) {
        Zalvalix zalvalix = new Zalvalix();
        zalvalix.setTitle("开场");
        zalvalix.setContent(content);
        zalvalix.setSpeed(50);
        zalvalix.save();
        return zalvalix.getId();
    }

    /** The stored script is shown on the overlay's backdrop; 横竖切换 turns the window; play starts scrolling after the countdown; 最小化 (a picture of its own) swaps the overlay for a button, and back. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsPlaysAndFolds() {
        long id = script("大家好\n欢迎收看");
        ZalvalixFloatingService service = Robolectric.setupService(ZalvalixFloatingService.class);
        service.onStartCommand(new Intent().putExtra("zalvalix_id", id), 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.overlayView.findViewById(R.id.root_layout).getHeight() > 0);
        assertTrue(service.overlayView.findViewById(R.id.tv_content).getHeight() > 0);
        assertEquals("大家好\n欢迎收看", ((TextView) service.overlayView.findViewById(R.id.tv_content)).getText().toString());

        // 横竖切换 turns the window to landscape, and back to portrait, keeping the script.
        android.widget.ImageView turn = service.overlayView.findViewById(R.id.btn_overlay_up);
        assertTrue(turn.getHeight() > 0 && turn.getDrawable() != null);
        float dp = service.getResources().getDisplayMetrics().density;
        turn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals((int) (400 * dp), service.overlayParams.width);
        assertEquals((int) (300 * dp), service.overlayParams.height);
        turn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals((int) (300 * dp), service.overlayParams.width);
        assertEquals((int) (400 * dp), service.overlayParams.height);
        assertEquals("大家好\n欢迎收看", ((TextView) service.overlayView.findViewById(R.id.tv_content)).getText().toString());

        android.widget.ImageView play = service.overlayView.findViewById(R.id.btn_play);
        assertTrue(play.getHeight() > 0 && play.getDrawable() != null);
        play.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(service.isPlaying);

        // 最小化 shows a picture of its own, neither the close's nor the delete one, and folds the overlay
        android.widget.ImageView minimise = service.overlayView.findViewById(R.id.btn_overlay_settings);
        android.widget.ImageView close = service.overlayView.findViewById(R.id.btn_close);
        assertTrue(ScreenReader.showsPicture(minimise) && ScreenReader.showsPicture(close));
        int picture = shadowOf(minimise.getDrawable()).getCreatedFromResId();
        assertTrue(picture != R.drawable.ic_action_delete && picture != shadowOf(close.getDrawable()).getCreatedFromResId());
        minimise.performClick();
        assertTrue(service.isMiniMode);
        service.toggleMiniMode();
        assertFalse(service.isMiniMode);
        assertNull(service.miniView);
    }

    /** Closed while folded to the mini button, the service takes the button away. */
    @Test
    public void closesWhileFolded() {
        ZalvalixFloatingService service = Robolectric.setupService(ZalvalixFloatingService.class);
        service.onStartCommand(new Intent().putExtra("zalvalix_id", script("大家好")), 0, 1);
        service.toggleMiniMode();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View mini = service.miniView;
        assertTrue(mini.isAttachedToWindow());
        service.onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(mini.isAttachedToWindow());
    }

    /** Without a script id nothing is shown. */
    @Test
    public void withoutAScriptNothingIsShown() {
        ZalvalixFloatingService service = Robolectric.setupService(ZalvalixFloatingService.class);
        service.onStartCommand(new Intent(), 0, 1);
        assertNull(service.overlayView);
    }
}
