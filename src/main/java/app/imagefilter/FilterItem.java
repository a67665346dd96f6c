/*
 * Pairs a display name with the GPUImage filter to apply when that entry is chosen.
 */
package app.imagefilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public final class FilterItem {
   public final GPUImageFilter action;
   public final String name;

   public FilterItem(String name, GPUImageFilter action) {
      this.name = name;
      this.action = action;
   }
}
