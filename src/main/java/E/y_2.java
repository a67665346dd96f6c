package E;

import java.util.ArrayList;
import java.util.List;

/** Shape under a shrunk name, from MultiActionHandler (app.habit), whose branch for it stands for library internals that the app never reaches; only the members that class uses. Builds a capture request configuration from another: h the capture result to reprocess, c the template type, c(options) adds request options, setCallback adds a capture callback, d() builds. */
public class y_2 {
    public o_2 h;
    public int c;
    public final List options = new ArrayList();
    public final List callbacks = new ArrayList();

    public y_2(z_2 config) {
        this.c = config.c;
        this.h = config.h;
        this.options.addAll(config.options);
        this.callbacks.addAll(config.callbacks);
    }

    public void c(u.a_2 requestOptions) {
        options.add(requestOptions);
    }

    public void setCallback(Object callback) {
        callbacks.add(callback);
    }

    public z_2 d() {
        z_2 config = new z_2();
        config.c = c;
        config.h = h;
        config.options.addAll(options);
        config.callbacks.addAll(callbacks);
        return config;
    }
}
