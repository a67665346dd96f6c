package app.async;

/** The finished options of a use case, as its builder built them. */
public final class BuiltConfig implements ConfigSource {
    public final ImmutableConfig options;

    public BuiltConfig(ImmutableConfig options) {
        this.options = options;
    }

    @Override
    public ConfigView getOptions() {
        return options;
    }
}
