package app.request;

import app.load.LoadError;

/**
 * Receives the outcome of an image load: the loaded resource, or the error.
 */
public interface ResultCallback {

    void onFailure(LoadError error);

    void onSuccess(Object resource);
}
