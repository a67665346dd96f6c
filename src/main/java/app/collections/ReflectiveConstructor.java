package app.collections;

public class ReflectiveConstructor {

   public Object construct() {
      return null;
   }
}
