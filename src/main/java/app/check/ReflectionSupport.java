package app.check;

public class ReflectionSupport {

   public static ReflectionSupport instance = new ReflectionSupport();

   public String getName(Class type) {
      return type.getName();
   }
}
