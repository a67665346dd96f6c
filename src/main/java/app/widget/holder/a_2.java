package app.widget.holder;

/**
 * The static entry of the logger that ComponentHolder carries out (the roles with a tag
 * prefix). Its frames, like ComponentHolder's own, are skipped in the logged stack trace.
 */
public final class a_2 {
    private a_2() {
    }
}
