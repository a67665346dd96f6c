package app.barcode;

import java.util.Map;

public class CharacterSetEci {

   public static Map VALUE_TO_ECI;
}
