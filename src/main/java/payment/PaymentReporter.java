package payment;

/**
 * Settings of the payment SDK, from DispatchRunnable (futures): applyResponse takes the content of
 * a settings answer, persist marks it as the one in force.
 */
public class PaymentReporter {
    public String content;
    public String savedContent;

    public static void applyResponse(PaymentReporter reporter, String content) {
        reporter.content = content;
    }

    public static void persist(PaymentReporter reporter) {
        reporter.savedContent = reporter.content;
    }
}
