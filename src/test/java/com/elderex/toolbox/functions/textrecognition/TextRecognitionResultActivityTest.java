package com.elderex.toolbox.functions.textrecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** OCR result: the service's reply becomes one entry per recognised line; the copied text joins them by lines. */
@RunWith(RobolectricTestRunner.class)
public class TextRecognitionResultActivityTest {

    private static Intent reply(String json) {
        return new Intent(RuntimeEnvironment.getApplication(), TextRecognitionResultActivity.class)
                .putExtra("result_data", json)
                .putExtra("image_uri", "content://media/external/images/media/82");
    }

    /** Job: OCR reply -> the recognised lines, joined line by line for copying. */
    @Test
    public void listsTheRecognisedLines() {
        String json = "{\"status\":200,\"data\":["
                + "{\"text\":\"今天天气很好\",\"position\":[[0,0],[90,0],[90,20],[0,20]]},"
                + "{\"text\":\"明天见\",\"position\":[[0,30],[50,30],[50,50],[0,50]]}]}";
        TextRecognitionResultActivity activity = Robolectric.buildActivity(TextRecognitionResultActivity.class, reply(json)).setup().get();

        assertEquals(2, activity.results.size());
        assertEquals("今天天气很好\n明天见", activity.buildResultText());
    }

    /** A reply with another status shows the service's message and lists nothing. */
    @Test
    public void showsAFailedReply() {
        TextRecognitionResultActivity activity = Robolectric.buildActivity(TextRecognitionResultActivity.class,
                reply("{\"status\":500,\"msg\":\"图片模糊\"}")).setup().get();

        assertTrue(activity.results.isEmpty());
        assertEquals("解析结果失败：图片模糊", ScreenReader.latestToast());
    }

    /** With lines selected only they are copied, in reading order. */
    @Test
    public void copiesOnlyTheSelectedLines() {
        String json = "{\"status\":200,\"data\":["
                + "{\"text\":\"A\",\"position\":[[0,0]]},{\"text\":\"B\",\"position\":[[0,1]]},{\"text\":\"C\",\"position\":[[0,2]]}]}";
        TextRecognitionResultActivity activity = Robolectric.buildActivity(TextRecognitionResultActivity.class, reply(json)).setup().get();
        activity.results.get(0).selected = true;
        activity.results.get(2).selected = true;

        assertEquals("A\nC", activity.buildResultText());
    }
}
