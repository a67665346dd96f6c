package dynamicrange;

import android.hardware.camera2.params.DynamicRangeProfiles;

/**
 * Holds the camera's dynamic range profiles (API 33 and higher).
 */
public final class DynamicRangeProfilesWrapper {
    public final DynamicRangeProfiles profiles;

    public DynamicRangeProfilesWrapper(DynamicRangeProfiles profiles) {
        this.profiles = profiles;
    }
}
