package app.clipinfo;

import android.content.ClipData;

public class PlatformClipBuilder {

   public PlatformClipBuilder(ClipData clipData, int value) {
   }
}
