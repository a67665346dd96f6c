package errors;

/**
 * Makes the exception for a failed check only when it is thrown. kind 1: an empty search term
 * (AppUtils' case-insensitive search); kind 2: a number that is NaN or infinite (CommonUtils'
 * toBigDecimal). args are kept for the message.
 */
public final class LazyThrowable {
    public final int kind;
    public final Object[] args;

    public LazyThrowable(int kind, Object[] args) {
        this.kind = kind;
        this.args = args;
    }

    public final Object get() {
        switch (this.kind) {
            case 1:
                return new IllegalArgumentException("Text to find must be not empty!");
            default:
                return new NumberFormatException("Infinite or NaN");
        }
    }
}
