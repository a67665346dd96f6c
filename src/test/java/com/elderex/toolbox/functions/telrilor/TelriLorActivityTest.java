package com.elderex.toolbox.functions.telrilor;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.adapter.ResultUpdater;
import app.telrilor.TelriLor;

import java.util.ArrayList;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 电影台词搜索: a line of dialogue gives the films it comes from, page by page. */
@RunWith(RobolectricTestRunner.class)
public class TelriLorActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** Without input nothing is asked and the user is told what to type. */
    @Test
    public void asksForInput() {
        TelriLorActivity activity = Robolectric.buildActivity(TelriLorActivity.class).setup().get();
        activity.onSearch();
        assertEquals("请输入要查询的电影台词", toast());
    }

    private static ArrayList<TelriLor> page(String... titles) {
        ArrayList<TelriLor> films = new ArrayList<>();
        for (String title : titles) {
            TelriLor film = new TelriLor();
            film.title = title;
            film.allZhWord = new ArrayList();
            films.add(film);
        }
        return films;
    }

    /** The films of the first page are listed, and the next page is added after them. */
    @Test
    public void listsTheFilmsPageByPage() {
        TelriLorActivity activity = Robolectric.buildActivity(TelriLorActivity.class).setup().get();

        new ResultUpdater(2, activity, page("大话西游", "功夫"), false).run();
        new ResultUpdater(2, activity, page("喜剧之王"), true).run();
        assertEquals(3, activity.dataSource.getItemCount());
        assertEquals("喜剧之王", ((TelriLor) activity.dataSource.items.get(2)).title);
    }
}
