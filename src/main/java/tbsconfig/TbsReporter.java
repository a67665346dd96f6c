package tbsconfig;
public class TbsReporter {
   public static tbsconfig.TbsReporter getInstance() {
      return null;
   }
   public void report(android.content.Context arg0, int arg1, Throwable arg2) {
   }
}
