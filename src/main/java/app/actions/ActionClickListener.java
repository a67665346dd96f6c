package app.actions;

import android.content.Intent;
import android.view.View;

import app.list.ActionReceiver;

import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.download.downloadActivity;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

/**
 * Button listener of a pop-up tip; kind selects the branch. Kind 5 is the "browse" button of the
 * download-complete tip that MainActivity's receiver shows: it opens the download list.
 */
public final class ActionClickListener implements OnDialogButtonClickListener<PopTip> {
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onClick(PopTip dialog, View view) {
        switch (kind) {
            case 5:
                MainActivity activity = (MainActivity) ((ActionReceiver) target).target;
                activity.startActivity(new Intent(activity, downloadActivity.class));
                break;
            default:
                break;
        }
        // false lets the tip close after the click.
        return false;
    }
}
