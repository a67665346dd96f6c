package app.storage;

import app.types.ErasureKey;

public class MemoizedFunction {

   public Object invoke(ErasureKey erasureKey) {
      return null;
   }
}
