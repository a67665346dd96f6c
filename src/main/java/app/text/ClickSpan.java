package app.text;

import android.text.style.ClickableSpan;
import android.view.View;

import app.account.PaymentCallback;

/**
 * A clickable term in the recharge page's agreement line ("会员须知"). It keeps the page's
 * callback and the term; what a tap opens is not shown by the code, so a tap does nothing.
 */
public final class ClickSpan extends ClickableSpan {
    public final PaymentCallback callback;
    public final String term;

    public ClickSpan(PaymentCallback callback, String term) {
        this.callback = callback;
        this.term = term;
    }

    @Override
    public void onClick(View widget) {
    }
}
