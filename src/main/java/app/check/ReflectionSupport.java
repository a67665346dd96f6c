package app.check;
public class ReflectionSupport {
   public static Object instance;
}
