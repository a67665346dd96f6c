package danmakuconfig;

import android.content.Intent;
import android.view.View;

import com.elderex.toolbox.functions.Danmaku.DanmakuConfigActivity;
import com.elderex.toolbox.functions.Danmaku.DanmakuDisplayActivity;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;

import app.config.StoragePaths;

import me.talrezo.colorpickerdialog.dialogs.ColorPickerDialog;
import me.talrezo.colorpickerdialog.interfaces.OnColorPickedListener;

/**
 * Clicks of the scrolling text settings screen, by kind: 0 the toolbar's back arrow closes it; 1
 * the text colour row and 2 the background colour row open a colour picker (this object then takes
 * the picked colour and shows it in that row's preview); 3 the start button opens the scrolling
 * text with the content, size, speed, switches, text colour and background colour set here.
 */
public final class SettingsClickListener implements View.OnClickListener, OnColorPickedListener {
    public final DanmakuConfigActivity activity;
    public final int kind;

    public SettingsClickListener(DanmakuConfigActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        DanmakuConfigActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.finish();
                return;
            case 1:
            case 2:
                // The picker theme follows StoragePaths.coverReady, as in the other colour pickers.
                int theme = StoragePaths.coverReady ? 2132017451 : 2132017449;
                ColorPickerDialog colorPickerDialog = new ColorPickerDialog();
                colorPickerDialog.withColor(this.kind == 1 ? activity.textColor : activity.backgroundColor).withTheme(theme).withListener(this).show(activity.getSupportFragmentManager(), "colorPicker");
                return;
            default:
                Intent intent = new Intent(activity, DanmakuDisplayActivity.class);
                intent.putExtra("content", String.valueOf(((TextInputEditText) activity.binding.bottomRightCorner).getText()));
                intent.putExtra("textSize", (int) ((Slider) activity.binding.topRightEdge).getValue());
                intent.putExtra("speed", (int) ((Slider) activity.binding.bottomRightEdge).getValue());
                intent.putExtra("colorful", ((MaterialSwitch) activity.binding.topRightCorner).isChecked());
                intent.putExtra("landscape", ((MaterialSwitch) activity.binding.topRightSize).isChecked());
                intent.putExtra("scroll", ((MaterialSwitch) activity.binding.bottomRightSize).isChecked());
                intent.putExtra("textColor", activity.textColor);
                intent.putExtra("bgColor", activity.backgroundColor);
                activity.startActivity(intent);
                return;
        }
    }

    @Override
    public void onColorPicked(Object picker, int color) {
        DanmakuConfigActivity activity = this.activity;
        if (this.kind == 1) {
            activity.textColor = color;
            ((ShapeableImageView) activity.binding.bottomLeftSize).setBackgroundColor(color);
        } else {
            activity.backgroundColor = color;
            ((ShapeableImageView) activity.binding.topLeftCorner).setBackgroundColor(color);
        }
    }
}
