package com.elderex.toolbox.functions.zaldaVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.ui3.DialogManager;

import org.junit.Before;
import android.media.MediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Merge audio into video: picking the audio arms the merge; a merge needs both files; progress never moves back. */
@RunWith(RobolectricTestRunner.class)
public class ZaldaVoActivityTest {

    /** A fresh process holds no dialogs of screens from earlier tests. */
    @Before
    public void freshDialogManager() {
        DialogManager.instance = null;
    }

    /** Job: after the audio is picked the action button becomes "开始合并"; merging without the video is refused. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void pickingTheAudioArmsTheMergeWhichNeedsAVideo() {
        ZaldaVoActivity activity = Robolectric.buildActivity(ZaldaVoActivity.class).setup().get();
        assertTrue(((View) activity.binding.primary).getHeight() > 0); // the video area, tapped to pick the video
        assertTrue(ScreenReader.textOf((View) activity.binding.primary).contains("点击选择视频"));
        assertEquals("选择音频", ((TextView) activity.binding.secondary).getText().toString()); // its click picks the audio first
        TextView audioText = (TextView) activity.binding.tertiary; // a tap on it picks the audio too
        assertTrue(audioText.isShown() && audioText.getHeight() > 0);
        assertEquals("点击选择音频文件", audioText.getHint().toString());
        activity.audioUri = Uri.parse("content://media/external/audio/media/4");
        activity.refreshSelection();

        assertEquals("已选择音频文件", ((TextView) activity.binding.tertiary).getText().toString());
        ExtendedFloatingActionButton action = (ExtendedFloatingActionButton) activity.binding.secondary;
        assertEquals("开始合并", action.getText().toString());

        action.performClick();
        assertEquals("请先选择视频和音频文件", ScreenReader.latestToast());
        assertNull(activity.outputPath);
    }

    /** The merge progress only goes up, except that 100 always passes. */
    @Test
    public void progressNeverMovesBack() {
        ZaldaVoActivity activity = Robolectric.buildActivity(ZaldaVoActivity.class).setup().get();
        activity.updateProgress(40);
        activity.updateProgress(33);
        assertEquals(40, activity.lastProgress);
        activity.updateProgress(100);
        activity.updateProgress(100);
        assertEquals(100, activity.lastProgress);
    }

    /** A found duration is kept per file (in microseconds); a failed lookup gives 0 and is tried again later. */
    @Test
    public void keepsFoundDurationsAndRetriesFailedOnes() {
        ZaldaVoActivity activity = Robolectric.buildActivity(ZaldaVoActivity.class).setup().get();
        Uri video = Uri.parse("content://media/external/video/media/8");
        DataSource source = DataSource.toDataSource(activity, video);
        assertEquals(0, activity.getDuration(video));

        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "1500");
        assertEquals(1500000L, activity.getDuration(video));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "9000");
        assertEquals(1500000L, activity.getDuration(video));
    }
}
