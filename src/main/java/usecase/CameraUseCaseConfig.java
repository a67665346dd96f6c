package usecase;

import app.async.OptionStore;
import app.async.UseCaseOptions;

/** The finished options of a CameraUseCase, as its builder (CallbackAdapter kind 18) made them. */
public final class CameraUseCaseConfig implements UseCaseOptions {
    public final OptionStore options;

    public CameraUseCaseConfig(OptionStore options) {
        this.options = options;
    }
}
