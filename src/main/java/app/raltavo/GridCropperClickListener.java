/*
 * Dispatches the grid cropper's button clicks by action code. 0 saves the tiles, 1 closes the
 * screen and 2 opens a grid-size picker. Any other value opens a single-image picker whose result
 * goes to a ToolboxCallbackHolder with code 15.
 */
package app.raltavo;

import android.view.View;

import app.image.DialogBuilder;
import app.selection.OptionItem;
import app.toolbox.upload.ToolboxCallbackHolder;
import app.ui3.OptionsScreen;
import app.text.EditTextUtil;

import com.google.android.material.chip.Chip;
import com.elderex.toolbox.functions.gridCropper.GridCropperActivity;

import java.util.ArrayList;

public final class GridCropperClickListener implements View.OnClickListener {

    public final int action;
    public final GridCropperActivity activity;

    public GridCropperClickListener(GridCropperActivity activity, int n) {
        this.action = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GridCropperActivity activity;
        boolean fallback = false;
        activity = this.activity;
        switch (this.action) {
            default: {
                DialogBuilder builder = new DialogBuilder(activity);
                builder.mode = 1;
                builder.type = 0;
                // At most one image can be chosen.
                builder.setMaxCount(1);

                builder.listener = new ToolboxCallbackHolder(activity, 15);
                builder.build().show();
                return;
            }
            case 1: {
                activity.finish();
                return;
            }
            case 0: {
                activity.saveGridTiles();
                return;
            }
            // Case 2 breaks out of the switch into the picker code below; every other case returns
            // before reaching it.
            case 2:
        }
        GridCropperActivity gridActivity = this.activity;
        ArrayList list = EditTextUtil.createList((Chip) gridActivity.binding.chip, true);
        // Each option is marked selected when it matches the current gridSize, so exactly one is
        // checked when gridSize is 2, 3 or 4 and none otherwise.
        list.add(new OptionItem("2x2", gridActivity.gridSize == 2));
        list.add(new OptionItem("3x3", gridActivity.gridSize == 3));
        list.add(new OptionItem("4x4", gridActivity.gridSize == 4 ? true : fallback));
        // The chosen option reaches GridCropperCallback.onSelect, which parses the size back out
        // of the option's title.
        new OptionsScreen(gridActivity, list, gridActivity.gridSize + "x" + gridActivity.gridSize, "选择网格大小", new GridCropperCallback(gridActivity)).show();
    }
}
