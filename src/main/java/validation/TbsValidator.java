package validation;
public class TbsValidator {
   public static void check(android.content.Context arg0) {
   }
}
