package app.photoviewer;

import android.app.SharedElementCallback;

import com.github.chrisbanes.photoview.PhotoView;
import com.elderex.toolbox.functions.photoviewer.PhotoViewerActivity;

import java.util.List;
import java.util.Map;

public final class SharedImageCallback extends SharedElementCallback {
    public final PhotoViewerActivity activity;
    public final String transitionName;

    public SharedImageCallback(PhotoViewerActivity photoViewerActivity, String str) {
        this.activity = photoViewerActivity;
        this.transitionName = str;
    }

    @Override
    public final void onMapSharedElements(List list, Map map) {
        if (!list.isEmpty()) {
            String str = this.transitionName;
            if (str != null) {
                map.put(str, (PhotoView) this.activity.binding.secondary);
            }
        }
    }
}
