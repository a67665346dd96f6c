package hybrid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * A sign-in web dialog shown over an activity: activity is the one whose UI thread takes the
 * page's results. Only the members DialogChromeClient uses.
 */
public abstract class AbstractDialogHandler extends Dialog {
    public Activity activity;

    public AbstractDialogHandler(Context context, int theme) {
        super(context, theme);
    }
}
