package Xe;

/** Makes the memoized functions and lazy values of the metadata descriptors. */
public interface StorageManager {
}
