/*
 * Handles clicks on the solid-color maker screen, choosing what to do from the action code given
 * at construction. Code 0 closes the activity. Code 1 opens an RGB-only color picker that starts
 * at the activity's current color. Any other code saves the image, first requesting storage write
 * permission when the platform and the current grant require it.
 */
package app.toolbox.colormaker;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import app.permission.PermissionChecker;
import app.config.StoragePaths;

import com.elderex.toolbox.functions.solidColorMaker.SolidColorMakerActivity;

import me.talrezo.colorpickerdialog.dialogs.ColorPickerDialog;
import me.talrezo.colorpickerdialog.views.picker.RGBPickerView;

public final class ColorMakerClickListener implements View.OnClickListener {
    public final int action;
    public final SolidColorMakerActivity activity;

    public ColorMakerClickListener(SolidColorMakerActivity solidColorMakerActivity, int action) {
        this.action = action;
        this.activity = solidColorMakerActivity;
    }

    @Override
    public final void onClick(View view) {
        SolidColorMakerActivity solidColorMakerActivity = this.activity;
        switch (this.action) {
            case 0:
                solidColorMakerActivity.finish();
                return;
            case 1:
                solidColorMakerActivity.getClass();
                // The picker theme depends on StoragePaths.coverReady. The
                // ColorMakerResultListener writes the picked color back into this activity, and
                // "colorPicker" is the fragment tag used with the support fragment manager.
                new ColorPickerDialog().withPickers(RGBPickerView.class).withColor(solidColorMakerActivity.color).withTheme(StoragePaths.coverReady ? 2132017451 : 2132017449).withListener(new ColorMakerResultListener(solidColorMakerActivity)).show(solidColorMakerActivity.getSupportFragmentManager(), "colorPicker");
                return;
            default:
                // Above API 29 (Q) no permission check is made before saving. On Q and below, the
                // image is saved only if WRITE_EXTERNAL_STORAGE is already granted; otherwise a
                // permission request is launched and nothing is saved yet.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q || PermissionChecker.checkPermission(solidColorMakerActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    solidColorMakerActivity.saveImage();
                    return;
                } else {
                    solidColorMakerActivity.resultLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                    return;
                }
        }
    }
}
