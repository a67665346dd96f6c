package metadata.id;

/**
 * A class named by its qualified name in internal form, packages separated by "/" and nested
 * classes by "." (for example "kotlin/collections/Map.Entry"), and whether it is local.
 */
public final class ClassId {
    public final String name;
    public final boolean local;

    public ClassId(String name, boolean local) {
        this.name = name;
        this.local = local;
    }

    public static ClassId fromString(String name, boolean local) {
        return new ClassId(name, local);
    }

    public String asString() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClassId)) {
            return false;
        }
        ClassId that = (ClassId) other;
        return local == that.local && name.equals(that.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + (local ? 1 : 0);
    }

    @Override
    public String toString() {
        return local ? "<local>" + name : name;
    }
}
