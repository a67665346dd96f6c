/*
 * Routes clicks on the GIF maker screen by an integer action code fixed at construction. Code 0
 * closes the activity, 1 opens the image picker, and any other value starts the export path. Each
 * button gets its own instance with its own code.
 */
package app.gifmaker;

import android.content.pm.PackageManager;
import android.Manifest;
import android.os.Build;
import android.view.View;

import com.elderex.toolbox.functions.picToGif.ImageToGifActivity;

import app.permission.PermissionChecker;

public final class GifActionClickListener implements View.OnClickListener {

    public final int action;
    public final ImageToGifActivity activity;

    public GifActionClickListener(ImageToGifActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ImageToGifActivity act = activity;
        switch (action) {
            case 0:
            {
                act.finish();
                break;
            }
            case 1:
            {
                act.pickImages();
                break;
            }
            default: // request storage permission if needed, then show GIF settings
            {
                // With no selected images the click does nothing, so the settings sheet never
                // opens for an empty list.
                if (!act.imageUris.isEmpty()) {
                    // The write permission is checked only on API levels up to Q. If it is
                    // missing, the permission name goes to the launcher instead of opening the
                    // settings sheet.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && PermissionChecker.checkPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        act.pickImageLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        act.showGifSettings();
                    }
                }
                break;
            }
        }
    }
}
