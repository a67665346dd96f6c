package app.lazy;

import app.iterables.SwitchInitializer;

public class LazyValue {

   public LazyValue(SwitchInitializer switchInitializer) {
   }

   public Object getValue() {
      return null;
   }
}
