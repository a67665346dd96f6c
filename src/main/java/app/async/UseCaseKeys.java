package app.async;

/** Option keys every use case config carries. */
public final class UseCaseKeys {
    // Which kind of use case the config is for, as a number.
    public static final ConfigKey TYPE_KEY = ConfigKey.create("camerax.core.useCase.captureType", Integer.class);

    private UseCaseKeys() {
    }
}
