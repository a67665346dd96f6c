/*
 * Handles clicks for the color converter. Indexes 0 to 3 each copy the text of one of four
 * EditText fields in the activity's binding to the clipboard, and any other index closes the
 * activity.
 */
package app.ui.colorconverter;

import android.view.View;
import android.widget.EditText;

import com.elderex.toolbox.functions.colorconverter.ColorConverterActivity;

public final class ColorConverterClickListener implements View.OnClickListener {
   public final ColorConverterActivity activity;
   public final int index;

   public ColorConverterClickListener(ColorConverterActivity activity, int index) {
      this.index = index;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      ColorConverterActivity activity = this.activity;
      // The casts need a binding built by EditorLayoutBinding's first constructor, the only one
      // that passes EditText for all four of these fields.
      switch(this.index) {
      case 0:
         activity.copyToClipboard(((EditText)activity.binding.hexInput).getText().toString());
         return;
      case 1:
         activity.copyToClipboard(((EditText)activity.binding.hsvInput).getText().toString());
         return;
      case 2:
         activity.copyToClipboard(((EditText)activity.binding.inputTop).getText().toString());
         return;
      case 3:
         activity.copyToClipboard(((EditText)activity.binding.rgbInput).getText().toString());
         return;
      default:
         activity.finish();
         return;
      }
   }
}
