package serialization;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.HashSet;

/**
 * An ObjectInputStream that reads only the given classes; any other class in the stream throws
 * InvalidClassException. With no classes given, every class is accepted.
 */
public final class ClassFilterObjectInputStream extends ObjectInputStream {
    private final HashSet<String> accepted = new HashSet<>();

    public ClassFilterObjectInputStream(InputStream in, Class... classes) throws IOException {
        super(in);
        if (classes != null) {
            for (Class c : classes) {
                accepted.add(c.getName());
            }
        }
    }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        String name = desc.getName();
        if (!accepted.isEmpty() && !accepted.contains(name)) {
            throw new InvalidClassException("Unauthorized deserialization attempt", name);
        }
        return super.resolveClass(desc);
    }
}
