package E;

import java.util.ArrayList;
import java.util.List;

/** Shape under a shrunk name, from MultiActionHandler (app.habit), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A capture request configuration: c its template type (-1 none, 5 zero shutter lag), h the capture result it reprocesses, options its added request options, callbacks its capture callbacks. */
public class z_2 {
    public int c = -1;
    public o_2 h;
    public final List options = new ArrayList();
    public final List callbacks = new ArrayList();
}
