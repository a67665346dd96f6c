package metadata.visitor;

/** A member signature used as a map key: equal when the names are equal. */
public final class ClassKey {
    public final String name;

    public ClassKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassKey && name.equals(((ClassKey) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
