package androidx.camera.lifecycle;

/**
 * The camera provider's state under its shrunk name: a is the lock its set-up is built under.
 */
public final class c_2 {

    public final Object a = new Object();
}
