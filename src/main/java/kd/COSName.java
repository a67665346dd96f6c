package kd;

/**
 * A PDF name, such as /Width.
 */
public final class COSName {

    /** /Width */
    public static final COSName WIDTH = new COSName("Width");

    /** /Height */
    public static final COSName HEIGHT = new COSName("Height");

    public final String name;

    public COSName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof COSName && ((COSName) o).name.equals(name);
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
