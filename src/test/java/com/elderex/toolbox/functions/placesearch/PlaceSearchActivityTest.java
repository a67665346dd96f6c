package com.elderex.toolbox.functions.placesearch;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.dispatch8.ActionTask;
import app.placesearch.StringHolder;
import java.util.ArrayList;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 地名检索: a place name gives matching addresses with their tags. */
@RunWith(RobolectricTestRunner.class)
public class PlaceSearchActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** Without input nothing is asked and the user is told what to type. */
    @Test
    public void asksForInput() {
        PlaceSearchActivity activity = Robolectric.buildActivity(PlaceSearchActivity.class).setup().get();
        activity.startSearch();
        assertEquals("请输入要查询的地名", toast());
    }

    /** The places found are listed with name, address and tag. */
    @Test
    public void listsThePlacesFound() {
        PlaceSearchActivity activity = Robolectric.buildActivity(PlaceSearchActivity.class).setup().get();
        ArrayList<StringHolder> found = new ArrayList<>();
        StringHolder place = new StringHolder();
        place.first = "故宫博物院";
        place.second = "北京市东城区景山前街4号";
        place.third = "旅游景点";
        place.fourth = "博物馆";
        found.add(place);

        new ActionTask(7, activity, found).run();
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("北京市东城区景山前街4号", ((StringHolder) ((java.util.List<?>) activity.adapter.items).get(0)).second);
    }
}
