package app.qrcode;

public class Mode {

   public static Mode ALPHANUMERIC = new Mode();

   public static Mode BYTE = new Mode();

   public static Mode ECI = new Mode();

   public static Mode FNC1_FIRST_POSITION = new Mode();

   public static Mode FNC1_SECOND_POSITION = new Mode();

   public static Mode HANZI = new Mode();

   public static Mode KANJI = new Mode();

   public static Mode NUMERIC = new Mode();

   public static Mode STRUCTURED_APPEND = new Mode();

   public static Mode TERMINATOR = new Mode();

   public int getCharacterCountBits(Version version) {
      return 0;
   }
}
