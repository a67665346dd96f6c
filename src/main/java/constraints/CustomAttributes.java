package constraints;
public class CustomAttributes {
   public static void parse(android.content.Context arg0, android.content.res.XmlResourceParser arg1, Object arg2) {
   }
}
