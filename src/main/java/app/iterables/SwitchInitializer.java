package app.iterables;

import app.browse.MultiActionHandler;

public class SwitchInitializer {

   public SwitchInitializer(MultiActionHandler multiActionHandler, int value) {
   }
}
