package signatures;

import android.util.Pair;

import java.util.ArrayList;

/**
 * Collects one method of a class's signature table: its name, each parameter as a pair of JVM
 * type and type information, and the return type the same way ("V" with none until set).
 */
public final class MethodBuilder {
    public final Object owner;
    public final String name;
    public final ArrayList params = new ArrayList();
    public Pair returnType = new Pair("V", null);

    public MethodBuilder(Object owner, String name) {
        this.owner = owner;
        this.name = name;
    }
}
