package com.elderex.toolbox.functions.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.asset.ui.AddAssetCallbacks;
import app.asset.ui.AssetViewHolder;
import com.elderex.toolbox.testing.ScreenReader;

import com.elderex.toolbox.database.Asset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;

/** The owned-items tracker: total price and total cost per day of use over the listed assets. */
@RunWith(RobolectricTestRunner.class)
public class AssetListActivityTest {

    private static void store(String title, double price, long buyDate) {
        Asset asset = new Asset();
        asset.setTitle(title);
        asset.setPrice(price);
        asset.setBuyDate(buyDate);
        asset.save();
    }

    /** The job: 300 over 30 days of use costs 10 a day; an asset without a buy date counts its whole price. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void totalsSumPricesAndDailyCosts() {
        Calendar bought = Calendar.getInstance();
        bought.add(Calendar.DATE, -30);
        store("耳机", 300, bought.getTimeInMillis());
        store("水杯", 50, -1);

        AssetListActivity activity = Robolectric.buildActivity(AssetListActivity.class).setup().get();
        assertEquals("¥350.00", activity.binding.detailView.getText().toString());
        assertEquals("¥60.00", activity.binding.footerView.getText().toString());
        assertEquals(2, activity.assets.size());
        assertEquals(View.GONE, activity.binding.subtitleView.getVisibility());

        // Added through the add screen, then edited from its row: 添加成功 then 更新成功 (the launchers' listeners were
        // swapped), and the totals follow each step.
        activity.binding.addButton.performClick();
        AddAssetActivity add = startedEditor(activity);
        ((EditText) add.binding.actionButton).setText("台灯");
        ((EditText) add.binding.switchToggle).setText("300");
        new AddAssetCallbacks(add).onDateSet(bought.getTime());
        ScreenReader.find(add.getWindow().getDecorView(), "保存").performClick();
        finishInto(activity, add);
        assertEquals("添加成功", ScreenReader.latestToast());
        assertEquals("¥650.00", activity.binding.detailView.getText().toString());
        assertEquals("¥70.00", activity.binding.footerView.getText().toString());

        // On the phone the lamp's card (the tap that opens its details) shows; its 编辑 button edits it.
        int lampAt = 0;
        while (!"台灯".equals(((com.elderex.toolbox.database.Asset) activity.assets.get(lampAt)).getTitle())) {
            lampAt++;
        }
        activity.binding.recyclerView.scrollToPosition(lampAt);
        shadowOf(Looper.getMainLooper()).idle();
        AssetViewHolder lamp = (AssetViewHolder) activity.binding.recyclerView.findViewHolderForAdapterPosition(lampAt);
        assertTrue(lamp.cardView.getHeight() > 0);
        lamp.editButton.performClick();
        AddAssetActivity edit = startedEditor(activity);
        assertEquals("300.0", ((EditText) edit.binding.switchToggle).getText().toString());
        ((EditText) edit.binding.switchToggle).setText("600");
        ScreenReader.find(edit.getWindow().getDecorView(), "保存").performClick();
        finishInto(activity, edit);
        assertEquals("更新成功", ScreenReader.latestToast());
        assertEquals("¥950.00", activity.binding.detailView.getText().toString());
        assertEquals("¥80.00", activity.binding.footerView.getText().toString());
    }

    /** Hands the add/edit screen's result back to the list the way its launcher does. */
    private static AddAssetActivity startedEditor(AssetListActivity list) {
        Intent intent = shadowOf(list).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AddAssetActivity.class, intent).setup().get();
    }

    private static void finishInto(AssetListActivity list, AddAssetActivity editor) {
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        shadowOf(list).receiveResult(started.intent, shadowOf(editor).getResultCode(), null);
    }

    @Test
    public void withNoAssetsTheEmptyViewShows() {
        AssetListActivity activity = Robolectric.buildActivity(AssetListActivity.class).setup().get();
        assertEquals("¥0.00", activity.binding.detailView.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.subtitleView.getVisibility());
    }
}
