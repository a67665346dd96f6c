/*
 * Pairs the color converter activity with a mode that picks the parser SearchTextWatcher applies:
 * 0 hex, 1 RGB, 2 CMYK, otherwise HSV.
 */
package app.ui.colorconverter;

import com.elderex.toolbox.functions.colorconverter.ColorConverterActivity;

public final class ColorModeHolder {
   public final ColorConverterActivity activity;
   public final int mode;

   public ColorModeHolder(ColorConverterActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }
}
