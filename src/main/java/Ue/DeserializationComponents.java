package Ue;

/** The components shared by the descriptors read from metadata; storageManager is the storage manager. */
public final class DeserializationComponents {
    public Object storageManager;
}
