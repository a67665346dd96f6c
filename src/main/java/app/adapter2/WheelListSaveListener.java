/*
 * Saves a wheel list from a dialog's title and items fields, then reloads all stored lists into
 * the screen's adapter.
 */
package app.adapter2;

import android.content.DialogInterface;
import android.widget.EditText;

import com.elderex.toolbox.database.WheelData;
import com.elderex.toolbox.functions.wheel.WheelListActivity;

import java.util.List;

import app.text.TextInputUtil;

import org.litepal.LitePal;

public final class WheelListSaveListener implements DialogInterface.OnClickListener {

    public final WheelListActivity activity;
    public final WheelData data;
    public final boolean isNew;
    public final EditText itemsInput;
    public final EditText titleInput;

    public WheelListSaveListener(WheelListActivity wheelListActivity, EditText editText, EditText editText2, boolean isNew, WheelData wheelData) {
        this.activity = wheelListActivity;
        this.titleInput = editText;
        this.itemsInput = editText2;
        this.isNew = isNew;
        this.data = wheelData;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WheelListActivity wheelListActivity = this.activity;
        wheelListActivity.getClass();
        String title = TextInputUtil.getText(this.titleInput);
        String items = TextInputUtil.getText(this.itemsInput);
        // The title is checked before the items, so when both are empty only the title field shows
        // an error. Nothing is saved until both fields are filled.
        if (title.isEmpty()) {
            this.titleInput.setError("请输入清单标题");
        } else if (items.isEmpty()) {
            this.itemsInput.setError("请输入选项内容");
        } else {
            // isNew chooses between a fresh record and editing the record passed in, so data must
            // be non-null whenever isNew is false.
            WheelData wheelData = this.isNew ? new WheelData() : this.data;
            wheelData.setTitle(title);
            wheelData.setItems(items);
            wheelData.save();
            // Reloading all rows after the save makes new and edited lists appear without tracking
            // their positions.
            List wheels = LitePal.findAll(WheelData.class);
            MultiTypeAdapter multiTypeAdapter = wheelListActivity.adapter;
            multiTypeAdapter.items = wheels;
            multiTypeAdapter.notifyDataSetChanged();
        }
    }
}
