package actions;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import app.ui3.DialogActionCallback;

import com.elderex.toolbox.functions.evnoTec.EvnoTecActivity;
import com.elderex.toolbox.functions.imagecompressor.ImageCompressorActivity;
import com.elderex.toolbox.functions.ingredientrecognition.IngredientRecognitionActivity;
import com.elderex.toolbox.user.personActivity;

/**
 * Holds a screen for the callbacks that screen hands out; kind picks what the answer does, and
 * activity is the screen that kind casts it to. 1: downloadActivity, the host that QueueFragment
 * reads. Permission dialogs ("允许"/"授予"/"去设置"/"确定"): 5 personActivity asks for the camera
 * (request code 100, answered in its onRequestPermissionsResult); 11 EvnoTecActivity asks for
 * storage through saveLauncher; 13 ImageCompressorActivity opens the app's settings page; 25
 * IngredientRecognitionActivity asks for the camera through galleryLauncher. Cancel does nothing.
 */
public final class ActionRunnable implements DialogActionCallback {
    public final Object activity;
    public final int kind;

    public ActionRunnable(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onPositiveClick() {
        switch (this.kind) {
            case 5:
                ActivityCompat.requestPermissions((personActivity) this.activity, new String[]{Manifest.permission.CAMERA}, 100);
                return;
            case 11:
                ((EvnoTecActivity) this.activity).saveLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return;
            case 13: {
                ImageCompressorActivity compressorActivity = (ImageCompressorActivity) this.activity;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", compressorActivity.getPackageName(), null));
                compressorActivity.startActivity(intent);
                return;
            }
            case 25:
                ((IngredientRecognitionActivity) this.activity).galleryLauncher.launch(Manifest.permission.CAMERA);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onNegativeClick() {
    }

    @Override
    public final void onNeutralClick() {
    }
}
