/*
 * Sends button clicks on the image-format converter screen to the activity, using the action
 * number chosen when the listener is made: 0 closes the screen, 1 and 2 both open the image
 * picker, and any other value starts the conversion.
 */
package imageformat;

import android.view.View;

import com.elderex.toolbox.functions.imageformatconverter.ImageFormatConverterActivity;

public final class ImageFormatClickListener implements View.OnClickListener {
    public final int action;
    public final ImageFormatConverterActivity activity;

    public ImageFormatClickListener(ImageFormatConverterActivity imageFormatConverterActivity, int action) {
        this.action = action;
        this.activity = imageFormatConverterActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImageFormatConverterActivity imageFormatConverterActivity = this.activity;
        switch (this.action) {
            case 0: {
                imageFormatConverterActivity.finish();
                return;
            }
            case 1: {
                imageFormatConverterActivity.showImagePicker();
                return;
            }
            case 2: {
                imageFormatConverterActivity.showImagePicker();
                return;
            }
            // Every action not listed above starts the conversion, including negative values.
            default: {
                imageFormatConverterActivity.startConversion();
                return;
            }
        }
    }
}
