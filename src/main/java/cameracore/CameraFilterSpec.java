package cameracore;

import java.util.ArrayList;
import java.util.List;

public class CameraFilterSpec {

   public List filter(ArrayList arrayList) {
      return null;
   }

   public Integer getLensFacing() {
      return null;
   }
}
