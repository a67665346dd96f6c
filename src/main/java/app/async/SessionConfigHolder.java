/*
 * Builds one default SessionConfigData in the constructor: no surfaces, options from a fresh
 * OptionsHolder, template -1, the default frame-rate range, no callbacks and a false flag.
 */
package app.async;

import android.util.ArrayMap;
import android.util.Range;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class SessionConfigHolder {
    public final SessionConfigData config;

    public SessionConfigHolder() {
        HashSet surfaces = new HashSet<>();
        OptionsHolder optionsHolder = OptionsHolder.create();
        Range range = Request.DEFAULT_FPS_RANGE;
        ArrayList arrayList = new ArrayList<>();
        CaptureMetadata captureMetadataA = DefaultMetadata.create();
        Object rotation = SessionConfigData.OPTION_ROTATION;
        ArrayList surfaceList = new ArrayList<>(surfaces);
        OptionsConverter options = OptionsConverter.from(optionsHolder);
        ArrayList callbackList = new ArrayList<>(arrayList);
        CaptureMetadata emptyMetadata = CaptureMetadata.EMPTY;
        // The default metadata values are copied key by key into a new map, so the config gets its
        // own map rather than the default's.
        ArrayMap arrayMap = new ArrayMap<>();
        ArrayMap values = captureMetadataA.values;
        for (String key : (Set<String>) values.keySet()) {
            arrayMap.put(key, values.get(key));
        }
        CaptureMetadata captureMetadata = new CaptureMetadata(arrayMap);
        this.config = new SessionConfigData(surfaceList, options, -1, range, callbackList, false, captureMetadata, null);
    }
}
