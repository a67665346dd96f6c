package app.resource;

import android.graphics.Bitmap;

import app.transition.ResourceTransition;

/**
 * Receives a loaded bitmap, and hears when its cache is cleared or it is detached.
 */
public interface ResourceTarget {

    void onResourceReady(Bitmap bitmap, ResourceTransition transition);

    void onCacheCleared();

    void onDetach();
}
