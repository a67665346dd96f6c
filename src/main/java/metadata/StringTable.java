package metadata;
public class StringTable {
   public String getString(int arg0) {
      return null;
   }
}
