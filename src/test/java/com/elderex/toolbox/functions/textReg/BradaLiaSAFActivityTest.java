package com.elderex.toolbox.functions.textReg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import app.cache2.ActionCallback;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The OCR picker: the picked images go to the recognition screen. */
@RunWith(RobolectricTestRunner.class)
public class BradaLiaSAFActivityTest {

    /** Job: the picked images -> the recognition screen with their Uris, and the picker closes. */
    @Test
    public void picksGoToRecognition() {
        BradaLiaSAFActivity activity = Robolectric.buildActivity(BradaLiaSAFActivity.class).setup().get();
        ArrayList<LocalMedia> picks = new ArrayList<>();
        for (String path : new String[]{"content://media/external/images/media/1", "content://media/external/images/media/2"}) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            picks.add(media);
        }
        new ActionCallback(activity, 17).onSelectionChanged(picks);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BradaLiaActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Arrays.asList(Uri.parse("content://media/external/images/media/1"), Uri.parse("content://media/external/images/media/2")),
                started.getParcelableArrayListExtra("UriList"));
        assertTrue(activity.isFinishing());
    }

    /** Picking nothing closes the picker without starting recognition. */
    @Test
    public void nothingPickedCloses() {
        BradaLiaSAFActivity activity = Robolectric.buildActivity(BradaLiaSAFActivity.class).setup().get();
        new ActionCallback(activity, 17).onReset();
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
