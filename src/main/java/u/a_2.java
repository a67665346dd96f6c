package u;

import android.hardware.camera2.CaptureRequest;

/** Shape under a shrunk name, from CallbackDispatcher2 (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. Camera options built from a bundle; T0(key) makes the option for a capture-request key. */
public class a_2 {
    public final E.V_2 config;
    public final int kind;

    public a_2(E.V_2 config, int kind) {
        this.config = config;
        this.kind = kind;
    }

    public static E.c_2 T0(CaptureRequest.Key key) {
        return new E.c_2(key);
    }
}
