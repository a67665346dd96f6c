package com.elderex.toolbox.functions.ingredientrecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import ingredients.HttpClientHolder;
import app.task3.UiTask;

import java.lang.reflect.Field;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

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

    /**
     * The recognised label (the on-device recogniser finds none here, so the test hands its text on as the
     * recogniser does) is sent for analysis; the AI answer replaces the input as Markdown.
     */
    @Test
    public void theAnswerIsShownAsMarkdown() throws Exception {
        IngredientRecognitionActivity activity = Robolectric.buildActivity(IngredientRecognitionActivity.class).setup().get();
        String[] asked = new String[1];
        OkHttpClient answering = new OkHttpClient.Builder().addInterceptor(chain -> {
            asked[0] = chain.request().url().toString();
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create("{\"code\":200,\"data\":\"## 配料概述\\n白砂糖：甜味剂\"}",
                            MediaType.get("application/json"))).build();
        }).build();
        Field client = HttpClientHolder.class.getField("client");
        client.setAccessible(true);
        client.set(activity.httpClientHolder, answering);

        activity.mainHandler.post(new UiTask(22, activity, "配料：水、白砂糖"));
        shadowOf(Looper.getMainLooper()).idle();
        while (answering.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("https://api.service.example/api3/tool/api/aiApi", asked[0]);
        assertEquals(View.VISIBLE, activity.resultView.getVisibility());
        assertEquals("配料分析结果", activity.binding.toolbar.getTitle().toString());
        assertTrue(shadowOf(activity.resultView).getLastLoadDataWithBaseURL().data.contains("<h2>配料概述</h2>"));
    }
}
