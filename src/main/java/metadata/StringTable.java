package metadata;

public class StringTable {

   public String getString(int value) {
      return null;
   }

   public String getQualifiedName(int value) {
      return null;
   }

   public boolean isLocalName(int value) {
      return false;
   }
}
