package app.async;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a capture configuration from another one. addOptions collects further option sets in
 * addedOptions; SessionDelegate is read-only, so the built configuration keeps the base options.
 */
public class SessionConfigBuilder {
    public final int templateType;
    public final SessionDelegate delegate;
    public final List addedOptions = new ArrayList();

    public SessionConfigBuilder(SessionConfigData config) {
        this.templateType = config.templateType;
        this.delegate = config.delegate;
    }

    public void addOptions(SessionDelegate options) {
        addedOptions.add(options);
    }

    public SessionConfigData build() {
        return new SessionConfigData(templateType, delegate);
    }
}
