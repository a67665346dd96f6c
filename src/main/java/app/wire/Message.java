package app.wire;

public class Message {

   public void writeTo(PaymentReporter paymentReporter) {
   }
}
