package app.cache2;
public class Uploader {
   public static Object from(com.elderex.toolbox.main.favor.MyFavorEditActivity arg0) {
      return null;
   }
}
