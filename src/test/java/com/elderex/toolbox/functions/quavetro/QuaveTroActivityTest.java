package com.elderex.toolbox.functions.quavetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import app.ui3.DialogManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/** Eye protection: the chosen preset's tint and strength go to the overlay service, once both permissions are held. */
@RunWith(RobolectricTestRunner.class)
public class QuaveTroActivityTest {

    /** The job: the blue-light preset starts the filter service with its colour, strength and mode. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void thePresetStartsTheFilterService() {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        QuaveTroActivity activity = Robolectric.buildActivity(QuaveTroActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((View) activity.binding.toggleCard).getHeight() > 0 && ((View) activity.binding.blueOption).getHeight() > 0);
        // the strength bar says what it sets; the five pictures above it show the eye-care icon
        View strength = ScreenReader.find((View) ((View) activity.binding.intensitySeekBar).getParent(), "滤镜强度");
        assertTrue(strength != null && strength.isShown() && strength.getWidth() > 0 && strength.getHeight() > 0);
        for (int id : new int[] {R.id.quaveTroImageView, R.id.quaveTroImageView2, R.id.quaveTroImageView3, R.id.quaveTroImageView4, R.id.quaveTroImageView5}) {
            ImageView picture = activity.findViewById(id);
            assertTrue(picture.isShown() && picture.getHeight() > 0 && picture.getDrawable() != null);
        }
        // each preset reads its mode and shows a check; the night preset starts chosen, in its own colour
        Object[] options = {activity.binding.darkOption, activity.binding.whiteOption, activity.binding.blueOption,
                activity.binding.orangeOption, activity.binding.purpleOption};
        String[] words = {"夜间模式", "阅读模式", "游戏模式", "睡眠模式", "自定义模式"};
        for (int i = 0; i < options.length; i++) {
            assertTrue(words[i], ScreenReader.find((View) options[i], words[i]).getWidth() > 0);
        }
        ImageView blueCheck = activity.findViewById(R.id.check_icon_blue);
        assertTrue(blueCheck.getWidth() > 0 && blueCheck.getDrawable() != null);
        CardView night = activity.findViewById(R.id.bg_card_dark);
        CardView blue = activity.findViewById(R.id.bg_card_blue);
        assertEquals(Color.parseColor("#252525"), night.getCardBackgroundColor().getDefaultColor());
        assertEquals(Color.parseColor("#757575"), blue.getCardBackgroundColor().getDefaultColor());

        ((View) activity.binding.blueOption).performClick();
        // the pressed preset takes its colour, the one chosen before turns grey
        assertEquals(Color.parseColor("#3F51B5"), blue.getCardBackgroundColor().getDefaultColor());
        assertEquals(Color.parseColor("#757575"), night.getCardBackgroundColor().getDefaultColor());
        ((View) activity.binding.toggleCard).performClick();

        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(QuaveTroService.class.getName(), service.getComponent().getClassName());
        assertEquals(Color.parseColor("#803F51B5"), service.getIntExtra("color", 0));
        assertEquals(10, service.getIntExtra("intensity", -1));
        assertEquals(2, service.getIntExtra("mode", -1));
        assertEquals("关闭护眼", ((TextView) activity.binding.toggleText).getText().toString());
    }

    @Test
    public void withoutTheOverlayPermissionItIsAskedForAndNothingStarts() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        QuaveTroActivity activity = Robolectric.buildActivity(QuaveTroActivity.class).setup().get();
        ((View) activity.binding.toggleCard).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(activity).getNextStartedService());
        assertEquals("护眼模式需要以下权限：\n• 悬浮窗权限：在其他应用上方显示护眼滤镜\n",
                ((TextView) DialogManager.mainDialog.findViewById(android.R.id.message)).getText().toString());
    }

    /** Granting the overlay permission asked for on the settings page starts the filter. */
    @Test
    public void grantingTheOverlayPermissionStartsTheFilter() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        QuaveTroActivity activity = Robolectric.buildActivity(QuaveTroActivity.class).setup().get();
        ((View) activity.binding.toggleCard).performClick();
        assertTrue(ScreenReader.clickInLatestDialog("去授权"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(QuaveTroService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }
}
