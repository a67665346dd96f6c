package com.elderex.toolbox.functions.galtazo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.tasks.UiTask;

import galtazo.GaltaZoEntry;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The slang lookup: the meanings of an abbreviation listed, a tap copies one. */
@RunWith(RobolectricTestRunner.class)
public class GaltaZoActivityTest {

    private static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return ((TextView) text).getText().toString();
    }

    /** Job: the meanings of the reply are listed as rows; tapping a row copies "word: meaning". */
    @Test
    public void listsTheMeaningsAndCopiesOne() {
        GaltaZoActivity activity = Robolectric.buildActivity(GaltaZoActivity.class).setup().get();
        ArrayList<GaltaZoEntry> entries = new ArrayList<>();
        for (String meaning : new String[]{"永远的神", "有一说一"}) {
            GaltaZoEntry entry = new GaltaZoEntry();
            entry.word = "yyds";
            entry.meaning = meaning;
            entries.add(entry);
        }
        new UiTask(2, activity, entries).run();

        activity.binding.recyclerView.measure(0, 0);
        activity.binding.recyclerView.layout(0, 0, 1000, 2000);
        assertEquals(2, activity.binding.recyclerView.getAdapter().getItemCount());
        View row = activity.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        row.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("yyds: 有一说一", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** No meanings, a service error and a failed request each tell the user. */
    @Test
    public void emptyAndFailedLookupsAreShown() throws Exception {
        GaltaZoActivity activity = Robolectric.buildActivity(GaltaZoActivity.class).setup().get();
        new UiTask(2, activity, new ArrayList<>()).run();
        assertEquals("未找到相关缩写的解释", snackbar(activity));
        new UiTask(3, activity, new JSONObject("{\"code\":404,\"msg\":\"没有结果\"}")).run();
        assertEquals("查询失败：没有结果", snackbar(activity));
        new app.adapter.ActionRunnable(activity, 14).run();
        assertEquals("查询失败，请稍后重试", snackbar(activity));
    }

    /** Empty input is refused before any request. */
    @Test
    public void emptyInputIsRefused() {
        GaltaZoActivity activity = Robolectric.buildActivity(GaltaZoActivity.class).setup().get();
        activity.binding.searchInput.setText("");
        activity.binding.secondButton.performClick();
        assertEquals("请输入要查询的网络流行语",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString());
    }
}
