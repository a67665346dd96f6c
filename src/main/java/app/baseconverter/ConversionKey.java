/*
 * Immutable key that pairs a display text and a description with a numeric base; equality and
 * hashCode use only base, so two keys with the same base but different text are equal and collide
 * in hash sets.
 */
package app.baseconverter;

public final class ConversionKey {
    public final int base;
    public final String description;
    public final String text;

    public ConversionKey(String text, String description, int base) {
        this.text = text;
        this.description = description;
        this.base = base;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        return this.base == ((ConversionKey) other).base;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.base);
    }
}
