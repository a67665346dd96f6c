package com.elderex.toolbox.functions.textReg;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import app.async.UiTaskRunnable;

import com.elderex.toolbox.entity.BradaLiaInfo;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * OCR识别结果: one entry per picked image, the text of the shown image, switching images, copying.
 * The on-device recognizer isn't there under Robolectric, so its result goes to the screen's own
 * result step (UiTaskRunnable kind 7) as a finished recognition hands it over.
 */
@RunWith(RobolectricTestRunner.class)
public class BradaLiaActivityTest {

    @Test
    public void showsTheTextOfTheChosenImageAndCopiesIt() {
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.parse("file:///sdcard/none/1.png"));
        uris.add(Uri.parse("file:///sdcard/none/2.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BradaLiaActivity.class);
        intent.putParcelableArrayListExtra("UriList", uris);
        BradaLiaActivity activity = Robolectric.buildActivity(BradaLiaActivity.class, intent).setup().get();
        TextInputEditText text = (TextInputEditText) activity.binding.resultText;

        assertEquals(2, activity.adapter.getItemCount());
        BradaLiaInfo first = activity.recogInfos.get(0);
        BradaLiaInfo second = activity.recogInfos.get(1);
        assertEquals(first, activity.currentInfo);

        first.setText("第一张\n");
        new UiTaskRunnable(activity, first, new StringBuilder("第一张\n"), 7).run();
        second.setText("第二张\n");
        new UiTaskRunnable(activity, second, new StringBuilder("第二张\n"), 7).run();
        assertEquals("第一张\n", text.getText().toString());

        RecyclerView list = (RecyclerView) activity.binding.thumbnailList;
        RecyclerView.ViewHolder row = activity.adapter.onCreateViewHolder(list, activity.adapter.getItemViewType(1));
        activity.adapter.onBindViewHolder(row, 1);
        row.itemView.performClick();
        assertEquals(second, activity.currentInfo);
        assertEquals("第二张\n", text.getText().toString());

        activity.binding.primaryButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("第二张\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
