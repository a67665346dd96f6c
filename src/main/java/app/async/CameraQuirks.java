package app.async;

import java.util.ArrayList;
import java.util.List;

/** The quirks found for one camera of this device. */
public final class CameraQuirks {
    public final List quirks;

    public CameraQuirks(List quirks) {
        this.quirks = new ArrayList(quirks);
    }
}
