package collections;

public class IndexChecks {

   public static void throwIndexOverflow() {
   }
}
