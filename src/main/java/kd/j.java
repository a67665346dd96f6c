package kd;

/**
 * A PDF name, such as /Width.
 */
public final class j {

    /** /Width */
    public static final j M1 = new j("Width");

    /** /Height */
    public static final j O0 = new j("Height");

    public final String name;

    public j(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof j && ((j) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "/" + name;
    }
}
