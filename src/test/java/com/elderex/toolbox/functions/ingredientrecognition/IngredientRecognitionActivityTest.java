package com.elderex.toolbox.functions.ingredientrecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Ingredient-label analysis is for members: a non-member's photo and gallery choices get the membership prompt. */
@RunWith(RobolectricTestRunner.class)
public class IngredientRecognitionActivityTest {

    /** The gate: neither the camera nor the gallery opens for a user without membership. */
    @Test
    public void aNonMemberIsRefusedBothWays() {
        IngredientRecognitionActivity activity = Robolectric.buildActivity(IngredientRecognitionActivity.class).setup().get();
        for (View card : new View[] {(View) activity.binding.firstCard, (View) activity.binding.secondCard}) {
            card.performClick();
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("此功能需要开通会员后使用", shadowOf(prompt).getMessage().toString());
            prompt.dismiss();
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(activity.imageUri);
    }
}
