/*
 * Click handler for the QR generator screen whose type picks the action. Type 0 closes the screen,
 * and 1 and 2 open a color picker for the foreground or background color. Any other value opens a
 * single-selection picker dialog. Each picker reports back through a callback built on the same
 * activity.
 */
package app.qrgen;

import android.view.View;

import app.toolbox.callbacks.MultiCallback;

import com.elderex.toolbox.functions.QR.QRGeneratorActivity;

import app.image.DialogBuilder;

import me.talrezo.colorpickerdialog.dialogs.ColorPickerDialog;

import app.config.StoragePaths;

public final class QrGeneratorClickListener implements View.OnClickListener {
    public final int type;
    public final QRGeneratorActivity activity;

    public QrGeneratorClickListener(QRGeneratorActivity qRGeneratorActivity, int type) {
        this.type = type;
        this.activity = qRGeneratorActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        QRGeneratorActivity qRGeneratorActivity = this.activity;
        switch (type) {
            case 0:
                qRGeneratorActivity.finish();
                return;
            case 1:
                qRGeneratorActivity.getClass();
                // The dialog theme is one of two styles, chosen by the StoragePaths.coverReady
                // flag.
                int foregroundTheme = StoragePaths.coverReady ? 2132017451 : 2132017449;
                ColorPickerDialog foregroundPicker = new ColorPickerDialog();
                // Callback type 1 falls to the foreground branch of onColorPicked, and the dialog
                // opens on the current foreground color.
                foregroundPicker.withColor(qRGeneratorActivity.foregroundColor).withTheme(foregroundTheme).withListener(new QrGeneratorCallback(qRGeneratorActivity, 1)).show(qRGeneratorActivity.getSupportFragmentManager(), "bgColorPicker");
                return;
            case 2:
                qRGeneratorActivity.getClass();
                int backgroundTheme = StoragePaths.coverReady ? 2132017451 : 2132017449;
                ColorPickerDialog backgroundPicker = new ColorPickerDialog();
                // Callback type 0 is the background branch, so a pick here updates backgroundColor
                // and its swatch.
                backgroundPicker.withColor(qRGeneratorActivity.backgroundColor).withTheme(backgroundTheme).withListener(new QrGeneratorCallback(qRGeneratorActivity, 0)).show(qRGeneratorActivity.getSupportFragmentManager(), "bgColorPicker");
                return;
            default:
                qRGeneratorActivity.getClass();
                DialogBuilder dialogBuilder = new DialogBuilder(qRGeneratorActivity);
                dialogBuilder.mode = 1;
                dialogBuilder.type = 0;
                // Limits the selection to one item, and the result goes to MultiCallback with code
                // 16.
                dialogBuilder.setMaxCount(1);
                dialogBuilder.listener = new MultiCallback(qRGeneratorActivity, 16);
                dialogBuilder.build().show();
                return;
        }
    }
}
