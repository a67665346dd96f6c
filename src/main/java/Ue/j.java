package Ue;

/** The components shared by the descriptors read from metadata; a is the storage manager. */
public final class j {
    public Object a;
}
