package app.wire;

public class FieldCodec {

   public static FieldCodec DEFAULT = new FieldCodec();

   public Object entries;

   public static void writeValue(PaymentReporter paymentReporter, FieldType fieldType, Object value) {
   }
}
