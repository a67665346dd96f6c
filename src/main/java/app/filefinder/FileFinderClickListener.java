/*
 * One click listener class serves several buttons of FileFinderActivity, and its kind picks the
 * action. Kinds 0 to 3 each open a different cleaner or checker screen over the current activity,
 * and any other kind finishes the activity.
 */
package app.filefinder;

import android.content.Intent;
import android.view.View;

import com.elderex.toolbox.functions.apkcleaner.ApkCleanerActivity;
import com.elderex.toolbox.functions.bigfilecleaner.BigFileCleanerActivity;
import com.elderex.toolbox.functions.duplicatefilechecker.DuplicateFileCheckerActivity;
import com.elderex.toolbox.functions.pridatix.PridaTixActivity;
import com.elderex.toolbox.functions.filefinder.FileFinderActivity;

public final class FileFinderClickListener implements View.OnClickListener {
    public final int kind;
    public final FileFinderActivity activity;

    public FileFinderClickListener(FileFinderActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final FileFinderActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // Started from the activity itself, so the finder screen stays on the back stack
                // beneath the new screen.
                activity.startActivity(new Intent(activity, BigFileCleanerActivity.class));
                return;
            case 1:
                activity.startActivity(new Intent(activity, DuplicateFileCheckerActivity.class));
                return;
            case 2:
                activity.startActivity(new Intent(activity, PridaTixActivity.class));
                return;
            case 3:
                activity.startActivity(new Intent(activity, ApkCleanerActivity.class));
                return;
            // Any kind outside 0..3 closes the screen, so passing an unexpected kind makes the
            // button act as a back button.
            default:
                activity.finish();
                return;
        }
    }
}
