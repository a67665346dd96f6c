package camera;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * What is attached to a camera: sessionConfigs the session configs (CaptureSessionConfig) of the
 * use cases attached to it.
 */
public final class UseCaseAttachState {
    public final List sessionConfigs = new ArrayList();

    public Collection getSessionConfigs() {
        return Collections.unmodifiableCollection(sessionConfigs);
    }
}
