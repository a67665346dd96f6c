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

    /**
     * Equality compares base only, so keys with different text or description still count as
     * equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return this.base == ((ConversionKey) obj).base;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.base);
    }
}
