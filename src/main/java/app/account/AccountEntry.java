package app.account;

/** A membership benefit listed on the recharge page: the function it names and its message. */
public final class AccountEntry {
    public String title;
    public String message;
}
