package com.elderex.toolbox.functions.carinfo;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import android.view.View;
import app.ui.handlers.ItemData;
import app.ui.handlers.TaskRunnable;
import java.util.ArrayList;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 车辆查询: a car model gives its versions, prices and tags. */
@RunWith(RobolectricTestRunner.class)
public class CarInfoActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** Without input nothing is asked and the user is told what to type. */
    @Test
    public void asksForInput() {
        CarInfoActivity activity = Robolectric.buildActivity(CarInfoActivity.class).setup().get();
        activity.queryCarInfo();
        assertEquals("请输入要查询的车型名称", toast());
    }

    /** The versions found are listed under a heading with their number and the model searched. */
    @Test
    public void listsTheVersionsFound() {
        CarInfoActivity activity = Robolectric.buildActivity(CarInfoActivity.class).setup().get();
        ArrayList<ItemData> found = new ArrayList<>();
        for (String name : new String[] {"Model 3 后驱版", "Model 3 长续航版"}) {
            ItemData version = new ItemData();
            version.label = name;
            version.value = "23.19万";
            version.items = new ArrayList<>();
            found.add(version);
        }

        new TaskRunnable(2, 0, activity, found, "Model 3").run();
        assertEquals("找到2款 Model 3 相关车型", activity.binding.queryText.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.queryText.getVisibility());
        assertEquals(2, activity.adapter.getItemCount());
    }
}
