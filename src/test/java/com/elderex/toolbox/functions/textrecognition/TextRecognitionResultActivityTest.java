package com.elderex.toolbox.functions.textrecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.Picker;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** OCR result: the service's reply becomes one entry per recognised line; the copied text joins them by lines. */
@RunWith(RobolectricTestRunner.class)
public class TextRecognitionResultActivityTest {

    private static Intent reply(String json) {
        return new Intent(RuntimeEnvironment.getApplication(), TextRecognitionResultActivity.class)
                .putExtra("result_data", json)
                .putExtra("image_uri", "content://media/external/images/media/82");
    }

    /** Job: OCR reply -> the recognised lines, joined line by line for copying; 查看全文 shows them in a short sheet. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsTheRecognisedLines() {
        String json = "{\"status\":200,\"data\":["
                + "{\"text\":\"今天天气很好\",\"position\":[[0,0],[90,0],[90,20],[0,20]]},"
                + "{\"text\":\"明天见\",\"position\":[[0,30],[50,30],[50,50],[0,50]]}]}";
        TextRecognitionResultActivity activity = Robolectric.buildActivity(TextRecognitionResultActivity.class, reply(json)).setup().get();

        assertEquals(2, activity.results.size());
        assertEquals("今天天气很好\n明天见", activity.buildResultText());
        ((View) activity.binding.primary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_selected_text);
        int[] at = new int[2];
        text.getLocationInWindow(at);
        assertTrue(ScreenReader.shownAndSized(text) && at[1] > text.getRootView().getHeight() / 2);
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

    /** A tall and a wide page fill the space under the buttons, and a word's label lies on the word as drawn. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theLabelLiesOnItsWordInThePicture() throws Exception {
        String json = "{\"status\":200,\"data\":[{\"text\":\"今天\",\"position\":[[100,150],[300,150],[300,250],[100,250]]}]}";
        for (int[] size : new int[][] {{400, 600}, {600, 400}}) {
            Uri page = Uri.fromFile(Picker.picture(RuntimeEnvironment.getApplication().getCacheDir(), size[0] + ".png", size[0], size[1]));
            TextRecognitionResultActivity activity = Robolectric.buildActivity(TextRecognitionResultActivity.class,
                    reply(json).putExtra("image_uri", page.toString())).setup().get();
            ImageView picture = (ImageView) activity.binding.loader;
            ViewGroup overlay = (ViewGroup) activity.binding.content;
            assertTrue(ScreenReader.await(() -> overlay.getChildCount() == 1 && ScreenReader.shownAndSized(overlay.getChildAt(0))));
            assertTrue(ScreenReader.showsPicture(picture));
            // the picture spans the screen's width and reaches the window's bottom
            View screen = activity.getWindow().getDecorView();
            int[] at = new int[2], label = new int[2];
            picture.getLocationInWindow(at);
            assertEquals(screen.getWidth(), picture.getWidth());
            assertEquals(activity.findViewById(android.R.id.content).getBottom(), at[1] + picture.getHeight());
            // the label's centre on the word's centre (200, 200) as drawn (fit-centre)
            float[] word = {200, 200};
            picture.getImageMatrix().mapPoints(word);
            View shown = overlay.getChildAt(0);
            shown.getLocationInWindow(label);
            assertEquals(at[0] + word[0], label[0] + shown.getWidth() / 2f, 2f);
            assertEquals(at[1] + word[1], label[1] + shown.getHeight() / 2f, 2f);
        }
    }

    /** 查看全文 on a long page (32 lines): the sheet dragged up shows 复制 and 分享 in the window and the text scrolls on. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theFullTextSheetScrollsAndKeepsItsButtons() {
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            lines.append(i > 0 ? "," : "").append("{\"text\":\"").append("字".repeat(36)).append("\",\"position\":[[0,0]]}");
        }
        TextRecognitionResultActivity activity = Robolectric.buildActivity(TextRecognitionResultActivity.class,
                reply("{\"status\":200,\"data\":[" + lines + "]}")).setup().get();
        View full = (View) activity.binding.primary;
        assertTrue(ScreenReader.shownAndSized(full));
        full.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View window = sheet.getWindow().getDecorView();
        // a finger drags the sheet up by 500 px and lets go
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            window.dispatchTouchEvent(MotionEvent.obtain(0, step * 16, action, 200, 600 - step * 50, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        for (int id : new int[] {R.id.btn_copy, R.id.btn_share}) {
            View button = sheet.findViewById(id);
            int[] at = new int[2];
            button.getLocationInWindow(at);
            assertTrue(ScreenReader.shownAndSized(button) && at[1] >= 0 && at[1] + button.getHeight() <= window.getHeight());
        }
        assertTrue(((View) sheet.findViewById(R.id.tv_selected_text).getParent()).getScrollY() > 0);
    }
}
