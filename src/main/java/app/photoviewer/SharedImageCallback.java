/*
 * Shared-element callback for the photo viewer. Whenever the transition asks for its mapping, it
 * points the stored transition name at the viewer's PhotoView, so the animation lands on the shown
 * image.
 */
package app.photoviewer;

import android.app.SharedElementCallback;

import com.github.chrisbanes.photoview.PhotoView;
import com.elderex.toolbox.functions.photoviewer.PhotoViewerActivity;

import java.util.List;
import java.util.Map;

public final class SharedImageCallback extends SharedElementCallback {
    public final PhotoViewerActivity activity;
    public final String transitionName;

    public SharedImageCallback(PhotoViewerActivity activity, String transitionName) {
        this.activity = activity;
        this.transitionName = transitionName;
    }

    @Override
    public final void onMapSharedElements(List names, Map sharedElements) {
        // Nothing is mapped when the framework passes no names or when no transition name was
        // given. Otherwise any existing entry under that name is replaced.
        if (!names.isEmpty()) {
            String transitionName = this.transitionName;
            if (transitionName != null) {
                sharedElements.put(transitionName, (PhotoView) this.activity.binding.secondary);
            }
        }
    }
}
