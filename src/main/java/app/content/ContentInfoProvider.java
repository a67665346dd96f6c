package app.content;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Read access to a piece of received content: its clip, flags, source and the platform object.
 */
public interface ContentInfoProvider {
    ClipData getClipData();

    int getContentFlags();

    ContentInfo getContentInfo();

    int getContentSource();
}
