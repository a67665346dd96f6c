package app.pay;

import app.json.JsonValue;

public class AlipayConfig {

   public static Object of(JsonValue[] jsonValues) {
      return null;
   }
}
