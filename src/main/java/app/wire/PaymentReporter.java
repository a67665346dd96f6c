package app.wire;

public class PaymentReporter {

   public void writeTag(int value, int value2) {
   }
}
