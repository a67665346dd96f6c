package metadata.id;

/** The name of a member (a function, property, parameter or enum entry) read from metadata. */
public final class MemberName {
    public final String name;

    public MemberName(String name) {
        this.name = name;
    }

    public String asString() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MemberName && name.equals(((MemberName) other).name);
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
