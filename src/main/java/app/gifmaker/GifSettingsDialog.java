/*
 * Bottom sheet that collects GIF output settings. The default size, interval, quality and listener
 * fields are read in onCreate, so they must be set before the sheet is created. onCreate inflates
 * the layout, checks that every required child exists, copies the fields into the inputs, and
 * wires the sliders and buttons to GifSliderListener and GifDialogClickListener. Those listeners
 * read the current inputs back through bindings, so that field is the shared link between them.
 */
package app.gifmaker;

import app.sheet.BottomSheetBase;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.HomeScreenBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elderex.toolbox.R;

import views.ViewFinder;

public final class GifSettingsDialog extends BottomSheetBase {

    /**
     * Initial text of the width input, and the fallback when that text cannot be parsed.
     */
    public int defaultWidth;
    public int defaultHeight;
    /**
     * Starting positions for the interval and quality sliders, read only when the sheet is
     * created.
     */
    public int frameInterval;
    public int quality;
    /**
     * Receives the encoding request; if it is null, the start button only dismisses the sheet.
     */
    public GifActivityCallbacks listener;
    /**
     * Going by how the fields are used: tagChip is the width input, nameInput the height input,
     * switchToggle the interval slider, and toolbar the quality slider. emailInput is the interval
     * label, avatarImage the quality label, rootView the dismiss button, and actionButton the
     * start button.
     */
    public HomeScreenBinding bindings;

    public GifSettingsDialog(Context context) {
        super(context);
    }

    public final void updateQualityLabel(int progress) {
        // Lower levels read as higher quality: 3 or less is high, 4 to 7 medium, and above 7 low.
        // These bands are the same ones GifEncodeTask uses to choose its scale factor.
        String quality = progress <= 3 ? "高质量" : (progress <= 7 ? "中等质量" : "低质量");
        ((TextView) bindings.avatarImage).setText("画面质量: " + quality);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_gif_settings, null, false);
        // i always holds the ID being looked up, so the exception at the end names the first view
        // that was not found.
        int i = R.id.confirmButton;
        MaterialButton confirmButtonView = (MaterialButton) ViewFinder.findChildView(inflate, R.id.confirmButton);
        if (confirmButtonView != null) {
            i = R.id.frameIntervalSlider;
            Slider gif_settings_frame_interval_slider = (Slider) ViewFinder.findChildView(inflate, R.id.frameIntervalSlider);
            if (gif_settings_frame_interval_slider != null) {
                i = R.id.frameIntervalText;
                TextView gif_settings_frame_interval_text = (TextView) ViewFinder.findChildView(inflate, R.id.frameIntervalText);
                if (gif_settings_frame_interval_text != null) {
                    i = R.id.gif_settings_save;
                    MaterialButton gif_settings_save = (MaterialButton) ViewFinder.findChildView(inflate, R.id.gif_settings_save);
                    if (gif_settings_save != null) {
                        i = R.id.gif_settings_width_value;
                        TextInputEditText gif_settings_width_value = (TextInputEditText) ViewFinder.findChildView(inflate, R.id.gif_settings_width_value);
                        if (gif_settings_width_value != null) {
                            i = R.id.gif_settings_width_value_box;
                            // The two input boxes are only checked for presence; they are not kept
                            // in the bindings.
                            if (((TextInputLayout) ViewFinder.findChildView(inflate, R.id.gif_settings_width_value_box)) != null) {
                                i = R.id.qualitySlider;
                                Slider gif_settings_quality_slider = (Slider) ViewFinder.findChildView(inflate, R.id.qualitySlider);
                                if (gif_settings_quality_slider != null) {
                                    i = R.id.qualityText;
                                    TextView gif_settings_quality_text = (TextView) ViewFinder.findChildView(inflate, R.id.qualityText);
                                    if (gif_settings_quality_text != null) {
                                        i = R.id.settings_height_value;
                                        TextInputEditText settings_height_value = (TextInputEditText) ViewFinder.findChildView(inflate, R.id.settings_height_value);
                                        if (settings_height_value != null) {
                                            i = R.id.settings_height_value_box;
                                            if (((TextInputLayout) ViewFinder.findChildView(inflate, R.id.settings_height_value_box)) != null) {
                                                // The root is cast to LinearLayout, so the layout's
                                                // root view must be one.
                                                LinearLayout gif_settings_root = (LinearLayout) inflate;
                                                this.bindings = new HomeScreenBinding(gif_settings_root, confirmButtonView, gif_settings_frame_interval_slider, gif_settings_frame_interval_text, gif_settings_save, gif_settings_width_value, gif_settings_quality_slider, gif_settings_quality_text, settings_height_value);
                                                // Content is set only after every lookup has
                                                // succeeded, and before the inputs are filled.
                                                setContentView(gif_settings_root);
                                                ((TextInputEditText) bindings.tagChip).setText(String.valueOf(defaultWidth));
                                                ((TextInputEditText) bindings.nameInput).setText(String.valueOf(defaultHeight));
                                                ((Slider) bindings.switchToggle).setValue(frameInterval);
                                                ((Slider) bindings.toolbar).setValue(quality);
                                                ((TextView) bindings.emailInput).setText("播放间隔 (毫秒): " + frameInterval);
                                                // Labels are filled once here from the fields; the
                                                // slider listeners keep them current after that.
                                                updateQualityLabel(quality);
                                                ((Slider) bindings.switchToggle).addOnChangeListener(new GifSliderListener(this, 0));
                                                ((Slider) bindings.toolbar).addOnChangeListener(new GifSliderListener(this, 1));
                                                ((MaterialButton) bindings.rootView).setOnClickListener(new GifDialogClickListener(this, 0));
                                                ((MaterialButton) bindings.actionButton).setOnClickListener(new GifDialogClickListener(this, 1));
                                                // Returns on success; any failed null check falls
                                                // through to the throw.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Fails at once with the resource name of the missing view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

}
