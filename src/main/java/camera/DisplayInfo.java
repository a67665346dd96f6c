package camera;
public class DisplayInfo {
   public static Object from(android.content.Context arg0) {
      return null;
   }
}
