package textutil;

public class Builders {

   public static StringBuilder withNumber(int arg0, String arg1, String arg2) {
      StringBuilder builder = new StringBuilder();
      builder.append(arg1);
      builder.append(arg0);
      builder.append(arg2);
      return builder;
   }
}
