package com.elderex.toolbox.functions.ingredientrecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

import app.ui.dispatch.ActionRunnable;

import app.ui3.DialogManager;

import com.elderex.toolbox.testing.Picker;
import com.elderex.toolbox.testing.ScreenReader;
import com.elderex.toolbox.testing.SignIn;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.tencent.mmkv.MMKV;

import ingredients.RecognitionResultTask;

import mediaindex.MediaIndexer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Ingredient-label analysis is for members: a non-member's photo and gallery choices get the membership prompt. */
@RunWith(RobolectricTestRunner.class)
public class IngredientRecognitionActivityTest {

    /** DialogManager is process-wide: a progress dialog an earlier test left "showing" would take this test's updates. */
    @Before
    public void freshDialogManager() {
        DialogManager.instance = null;
    }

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

    /**
     * A signed-in user whose phone claims a membership (set by this test; the stand-in makes nobody one) picks a photo
     * of a label: the text read on the device is sent for analysis, and the service, which keeps its own account
     * record, refuses a non-member; the screen reports it and keeps the input.
     */
    @Test
    public void theServiceRefusesANonMembersAnalysis() throws Exception {
        assertTrue(SignIn.withEmail("peiliao@mail.example", "secret1"));
        MMKV.defaultMMKV().encode("vipTime", System.currentTimeMillis() + 86_400_000L);
        IngredientRecognitionActivity activity = Robolectric.buildActivity(IngredientRecognitionActivity.class).setup().get();
        Picker.allowOpen();
        ((View) activity.binding.secondCard).performClick();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Picker.pick(Picker.picture(activity.getCacheDir(), "label.png", 120, 80));

        assertTrue(ScreenReader.await(() -> "AI分析失败：会员已过期，开通会员后即可使用此功能".equals(ScreenReader.latestToast())));
        assertEquals(View.GONE, activity.resultView.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.linearLayout.getVisibility());
    }

    /**
     * The AI answer replaces the input as Markdown. Only a member's label is analysed by the service (the stand-in
     * makes nobody one), and no other test shows this step: the answer is handed to it.
     */
    @Test
    public void theAnswerIsShownAsMarkdown() {
        IngredientRecognitionActivity activity = Robolectric.buildActivity(IngredientRecognitionActivity.class).setup().get();
        MediaIndexer holder = new MediaIndexer();
        holder.baseUrl = activity;
        Handler handler = new Handler();
        boolean[] stopped = {false};
        new RecognitionResultTask(holder, handler, new ActionRunnable(activity, new int[] {1}, stopped, handler, 5), stopped,
                "## 配料概述\n白砂糖：甜味剂", 0).run();

        assertEquals(View.VISIBLE, activity.resultView.getVisibility());
        assertEquals("配料分析结果", activity.binding.toolbar.getTitle().toString());
        assertTrue(shadowOf(activity.resultView).getLastLoadDataWithBaseURL().data.contains("<h2>配料概述</h2>"));
    }
}
