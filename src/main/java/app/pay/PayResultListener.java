package app.pay;

/** Hears the result of an Alipay payment for the recharge screen in target (shape: only the member used). */
public final class PayResultListener {
    public Object target;
}
