package metadata;

public class StringTable {

   public String getString(int value) {
      return null;
   }
}
