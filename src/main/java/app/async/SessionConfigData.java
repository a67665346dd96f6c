package app.async;

/**
 * A capture configuration: the request template it is built on and its options.
 */
public class SessionConfigData {
    public final int templateType;
    public final SessionDelegate delegate;

    public SessionConfigData(int templateType, SessionDelegate delegate) {
        this.templateType = templateType;
        this.delegate = delegate;
    }
}
