package app.async;

/** A use case builder: the options it edits and the config they make. */
public interface ConfigBuilder {
    EditableOptions getTarget();

    UseCaseOptions getUseCaseConfig();
}
