/*
 * Click handler for the mosaic start screen, with its action fixed at construction. Action 0
 * closes the activity. Actions 1 and 2 both open the same single-image picker, whose result goes
 * to a CallbackDispatcher for this activity. Any other value opens WeldeFenActivity for the chosen
 * image, or shows a toast when no image is set.
 */
package weldefen.listeners;

import app.callback2.CallbackDispatcher;

import android.content.Intent;
import android.view.View;

import com.elderex.toolbox.functions.weldefen.WeldeFenActivity;
import com.elderex.toolbox.functions.weldefen.WeldeFenMainActivity;

import app.image.DialogBuilder;
import app.util.AppUtils;

public final class WeldeFenMainClickListener implements View.OnClickListener {
    public final int action;
    public final WeldeFenMainActivity activity;

    public WeldeFenMainClickListener(WeldeFenMainActivity activity,int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WeldeFenMainActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                DialogBuilder pickerBuilder = new DialogBuilder(activity);
                pickerBuilder.mode = 1;
                pickerBuilder.type = 0;
                // Mode 1, type 0 and a maximum of one image are all set on the builder before
                // build() creates the dialog.
                pickerBuilder.setMaxCount(1);
                pickerBuilder.listener = new CallbackDispatcher(activity, 1);
                pickerBuilder.build().show();
                break;
            case 2:
                DialogBuilder builder = new DialogBuilder(activity);
                builder.mode = 1;
                builder.type = 0;
                builder.setMaxCount(1);
                builder.listener = new CallbackDispatcher(activity, 1);
                builder.build().show();
                break;
            default:
                String path = activity.imagePath;
                // imagePath must be non-null and non-empty. Its value travels to WeldeFenActivity
                // under the extra key "image_path", and the break skips the toast.
                if (path != null && !path.isEmpty()) {
                    Intent intent = new Intent(activity, WeldeFenActivity.class);
                    intent.putExtra("image_path", activity.imagePath);
                    activity.startActivity(intent);
                    break;
                }
                // Reached only when no image path is set; the toast asks the user to choose an
                // image first.
                AppUtils.showToast(activity.context, "请先选择图片");
                break;
        }
    }
}
