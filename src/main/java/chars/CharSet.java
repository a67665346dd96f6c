package chars;

/** A set of characters told by kind. Kind 4: blank characters (white space, BOM and similar). */
public final class CharSet {
    public final int kind;

    public CharSet(int kind) {
        this.kind = kind;
    }

    public boolean contains(char c) {
        switch (kind) {
            case 4:
                return Character.isWhitespace(c) || Character.isSpaceChar(c)
                        || c == '\ufeff' || c == '\u202a' || c == '\u0000';
            default:
                return false;
        }
    }
}
