package app.input;

import android.os.Bundle;

public class ClipBuilder {

   public Object build() {
      return null;
   }

   public void setContentUri(Object value) {
   }

   public void setExtras(Bundle bundle) {
   }
}
