package app.barcode;

public class CharacterSetEci {

   public static CharacterSetEci VALUE_TO_ECI = new CharacterSetEci();

   public CharacterSetEci get(int value) {
      return null;
   }
}
