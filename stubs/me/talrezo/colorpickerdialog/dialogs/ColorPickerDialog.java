package me.talrezo.colorpickerdialog.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import me.talrezo.colorpickerdialog.interfaces.OnColorPickedListener;
import me.talrezo.colorpickerdialog.views.picker.RGBPickerView;

/**
 * Stand-in for the colour picker library's dialog (me.talrezo colorpickerdialog, not served by
 * any registry here), written from the app's callers: built with withColor / withTheme /
 * withAlphaEnabled / withPickers / withListener and shown with show(FragmentManager, tag). It
 * shows a preview swatch over an RGB picker (with alpha when enabled) and, on confirm, hands the
 * chosen colour to the listener as onColorPicked(this dialog, color).
 */
public class ColorPickerDialog extends AppCompatDialogFragment {
    public int color = 0xFF000000;
    public int theme;
    public boolean alphaEnabled;
    public OnColorPickedListener listener;
    public Class[] pickers = {RGBPickerView.class};

    public ColorPickerDialog withColor(int color) {
        this.color = color;
        return this;
    }

    public ColorPickerDialog withTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public ColorPickerDialog withAlphaEnabled(boolean enabled) {
        this.alphaEnabled = enabled;
        return this;
    }

    public ColorPickerDialog withPickers(Class... pickers) {
        this.pickers = pickers;
        return this;
    }

    public ColorPickerDialog withListener(OnColorPickedListener listener) {
        this.listener = listener;
        return this;
    }

    public int getColor() {
        return color;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        int themeId = 0;
        if (theme != 0) {
            try {
                context.getResources().getResourceName(theme);
                themeId = theme;
            } catch (RuntimeException e) {
                // The library's style is not among the app's resources: the default dialog theme.
            }
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, 0);
        final View preview = new View(context);
        preview.setBackgroundColor(color);
        content.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pad * 3));
        final RGBPickerView picker = new RGBPickerView(context);
        picker.setAlphaEnabled(alphaEnabled);
        picker.setColor(color);
        picker.listener = new RGBPickerView.OnColorChangeListener() {
            @Override
            public void onColorChanged(int newColor) {
                color = newColor;
                preview.setBackgroundColor(newColor);
            }
        };
        content.addView(picker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new AlertDialog.Builder(context, themeId)
                .setView(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        color = picker.getColor();
                        if (listener != null) {
                            listener.onColorPicked(ColorPickerDialog.this, color);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
