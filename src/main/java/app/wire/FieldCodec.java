package app.wire;

import java.util.Map;

public class FieldCodec {

   public static FieldCodec DEFAULT = new FieldCodec();

   public Map entries;

   public static void writeValue(PaymentReporter paymentReporter, FieldType fieldType, Object value) {
   }
}
