package com.elderex.toolbox.functions.location;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 经纬度查询: a "longitude,latitude" pair gives its address; other input is refused. */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** No input asks for coordinates; input without a coordinate pair asks for the right format. */
    @Test
    public void refusesInputThatIsNotACoordinatePair() {
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        activity.searchLocation();
        assertEquals("请输入经纬度坐标", toast());

        activity.binding.searchInput.setText("北京天安门");
        activity.searchLocation();
        assertEquals("请输入有效的经纬度格式（如：116.4074,39.9042）", toast());
    }
}
