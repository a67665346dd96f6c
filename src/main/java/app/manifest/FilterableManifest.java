package app.manifest;

import java.util.List;

public class FilterableManifest {

   public Object copy(List list) {
      return null;
   }
}
