package androidx.camera.lifecycle;

/**
 * The camera provider's state under its shrunk name: a is the lock its set-up is built under;
 * e is the one shared instance, d the holder of its camera set-up future written onto it.
 */
public final class c_2 {

    public static final c_2 e = new c_2();

    public final Object a = new Object();

    public app.dispatch.FutureHolder d;
}
