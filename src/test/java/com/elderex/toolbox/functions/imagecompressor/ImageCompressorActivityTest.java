package com.elderex.toolbox.functions.imagecompressor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;

import com.elderex.toolbox.R;
import com.google.android.material.appbar.MaterialToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Image compressor: the screen opens empty; picked images fill the list and bring the compress, save-all and clear actions. */
@RunWith(RobolectricTestRunner.class)
public class ImageCompressorActivityTest {

    /** Job entry: picked images are listed and can be compressed, saved together or cleared. */
    @Test
    public void pickedImagesBringTheCompressActions() {
        ImageCompressorActivity activity = Robolectric.buildActivity(ImageCompressorActivity.class).setup().get();
        MaterialToolbar toolbar = (MaterialToolbar) activity.binding.tertiary;
        assertEquals(View.VISIBLE, ((View) activity.binding.primary).getVisibility());
        assertFalse(toolbar.getMenu().findItem(R.id.save_all).isVisible());

        activity.uris.add(Uri.parse("content://media/external/images/media/1"));
        activity.uris.add(Uri.parse("content://media/external/images/media/2"));
        activity.refreshList();

        assertEquals(View.GONE, ((View) activity.binding.primary).getVisibility());
        assertEquals(View.VISIBLE, ((View) activity.binding.delegate).getVisibility());
        assertEquals(2, activity.adapter.getItemCount());
        assertTrue(toolbar.getMenu().findItem(R.id.save_all).isVisible());
        assertTrue(toolbar.getMenu().findItem(R.id.clear).isVisible());
    }
}
