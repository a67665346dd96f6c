package app.model;

import android.content.res.Resources;

public class ResourceUriLoader implements ModelLoader {

   public ResourceUriLoader(Resources resources, Object value) {
   }
}
