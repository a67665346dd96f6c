package app.lambdas;

import app.browse.MultiActionHandler;

public class SwitchFunction {

   public SwitchFunction(MultiActionHandler multiActionHandler, int value) {
   }
}
