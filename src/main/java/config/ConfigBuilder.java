package config;

import app.async.EditableOptions;
import app.async.UseCaseOptions;

/**
 * A builder of a camera use case: the options it edits, and the use case options built from them.
 */
public interface ConfigBuilder {

    EditableOptions getMutableConfig();

    UseCaseOptions getUseCaseConfig();
}
