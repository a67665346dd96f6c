package completion;

import results.ResultValue;

public class ResultCallback {

   public Object complete(ResultValue resultValue) {
      return null;
   }

   public Object fail(Throwable throwable) {
      return null;
   }
}
