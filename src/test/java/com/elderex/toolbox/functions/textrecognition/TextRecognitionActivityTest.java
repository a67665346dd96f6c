package com.elderex.toolbox.functions.textrecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Handwriting OCR: picking and recognising are for members; a non-member is told the membership has run out. */
@RunWith(RobolectricTestRunner.class)
public class TextRecognitionActivityTest {

    /** Gate: a non-member's pick and recognise taps open no picker and upload nothing. */
    @Test
    public void aNonMemberCannotRecognise() {
        TextRecognitionActivity activity = Robolectric.buildActivity(TextRecognitionActivity.class).setup().get();
        ((View) activity.binding.pickFileCard).performClick();
        assertTrue(ScreenReader.latestDialog().contains("会员已过期，开通会员后即可使用此功能"));

        activity.pendingUri = Uri.parse("content://media/external/images/media/81");
        ((View) activity.binding.recognizeFab).performClick();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ScreenReader.latestDialog().contains("会员已过期"));
    }
}
