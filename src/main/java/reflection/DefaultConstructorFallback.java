package reflection;

public class DefaultConstructorFallback {

   public Object construct() {
      return null;
   }
}
