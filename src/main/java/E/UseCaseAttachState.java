package E;

import java.util.LinkedHashMap;

/**
 * The use cases of a camera by id (d, each an o0_2), from TaskRunnable (app.iplocation.listeners);
 * J tells whether the use case with the given id is attached.
 */
public class UseCaseAttachState {
    public final LinkedHashMap d = new LinkedHashMap();

    public boolean J(String useCaseId) {
        o0_2 state = (o0_2) d.get(useCaseId);
        return state != null && state.c;
    }
}
