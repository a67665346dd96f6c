package completion;
public class ResultCallback {
   public Object complete(results.ResultValue arg0) {
      return null;
   }
   public Object fail(Throwable arg0) {
      return null;
   }
}
