/*
 * Routes clicks on the image-to-PDF screen by an action code fixed at construction. Code 0 closes
 * the activity, 1 opens the preview, and any other value starts the export path. Each button gets
 * its own instance.
 */
package app.pdfconvert2;

import android.content.pm.PackageManager;
import android.Manifest;
import android.os.Build;
import android.view.View;

import com.elderex.toolbox.functions.image2Pdf.ImageToPDFActivity;

import app.permission.PermissionChecker;

public final class PdfActionClickListener implements View.OnClickListener {

    public final int action;
    public final ImageToPDFActivity activity;

    public PdfActionClickListener(ImageToPDFActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ImageToPDFActivity act = activity;
        switch (action) {
            case 0:
            {
                act.finish();
                break;
            }
            case 1:
            {
                act.openPreview();
                break;
            }
            default: // request storage permission if needed, then export
            {
                // With no selected images the click does nothing, so the export dialog never opens
                // for an empty list.
                if (!act.selectedUris.isEmpty()) {
                    // Only on API levels up to Q is the write permission checked. If it is
                    // missing, the permission name goes to the launcher instead of opening the
                    // export dialog.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && PermissionChecker.checkPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        act.pickImagesLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        act.showExportDialog();
                    }
                }
                break;
            }
        }
    }
}
