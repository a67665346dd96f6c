package util;

import java.util.ArrayList;
import java.util.function.Function;

/** Makes a new empty ArrayList for any key, as computeIfAbsent needs for grouping. */
public final class ArrayListFactory implements Function {
    public final int kind;

    public ArrayListFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object key) {
        return new ArrayList();
    }
}
