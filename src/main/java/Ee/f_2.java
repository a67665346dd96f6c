package Ee;

/** Reads the strings of a metadata name table by index. */
public interface f_2 {
    String getString(int index);
}
