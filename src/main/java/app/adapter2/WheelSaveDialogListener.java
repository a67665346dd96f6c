/*
 * Saves the title and items typed into the wheel screen's edit dialog into the activity's current
 * wheel record. It then shows the result on the wheel view and the title button.
 */
package app.adapter2;

import android.content.DialogInterface;
import android.widget.EditText;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.database.WheelData;
import com.elderex.toolbox.functions.wheel.WheelActivity;
import com.elderex.toolbox.myViews.WheelView;

import java.util.Arrays;

import app.text.TextInputUtil;

public final class WheelSaveDialogListener implements DialogInterface.OnClickListener {

    public final WheelActivity activity;
    public final boolean isNew;
    public final EditText itemsInput;
    public final EditText titleInput;

    public WheelSaveDialogListener(WheelActivity wheelActivity, EditText editText, EditText editText2, boolean isNew) {
        this.activity = wheelActivity;
        this.titleInput = editText;
        this.itemsInput = editText2;
        this.isNew = isNew;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WheelActivity wheelActivity = this.activity;
        wheelActivity.getClass();
        String title = TextInputUtil.getText(this.titleInput);
        String items = TextInputUtil.getText(this.itemsInput);
        // The title is checked first. An error on either field leaves the record untouched, and
        // the dialog is not dismissed here.
        if (title.isEmpty()) {
            this.titleInput.setError("请输入清单标题");
        } else if (items.isEmpty()) {
            this.itemsInput.setError("请输入选项内容");
        } else {
            if (this.isNew) {
                // A new list replaces the activity's record, so later edits and spins use it
                // instead of the previous list.
                wheelActivity.wheelData = new WheelData(title, items);
            } else {
                wheelActivity.wheelData.setTitle(title);
                wheelActivity.wheelData.setItems(items);
            }
            // save runs for both new and edited records, so an edit is stored as soon as it is
            // confirmed.
            wheelActivity.wheelData.save();
            ((WheelView) wheelActivity.binding.wheelView).setItems(Arrays.asList(wheelActivity.wheelData.getItemList()));
            ((MaterialButton) wheelActivity.binding.titleButton).setText(wheelActivity.wheelData.getTitle());
            dialogInterface.dismiss();
        }
    }
}
