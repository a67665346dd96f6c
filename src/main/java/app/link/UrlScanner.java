package app.link;

/**
 * Finds where a link that starts in a text ends.
 */
public final class UrlScanner {

    private UrlScanner() {
    }

    /**
     * Returns the index of the last character of the link that begins at beginIndex, or -1 when
     * no character there can belong to a link. The link runs up to white space, a control
     * character or an angle bracket; a closing bracket or quote ends it when it has no opening
     * one inside the link, and punctuation at its end is left out.
     */
    public static int findUrlEnd(CharSequence input, int beginIndex) {
        int round = 0;
        int square = 0;
        int curly = 0;
        boolean doubleQuote = false;
        boolean singleQuote = false;
        int last = -1;
        loop:
        for (int i = beginIndex; i < input.length(); i++) {
            char c = input.charAt(i);
            switch (c) {
                case '<':
                case '>':
                    break loop;
                case '(':
                    round++;
                    break;
                case ')':
                    if (--round < 0) {
                        break loop;
                    }
                    last = i;
                    break;
                case '[':
                    square++;
                    break;
                case ']':
                    if (--square < 0) {
                        break loop;
                    }
                    last = i;
                    break;
                case '{':
                    curly++;
                    break;
                case '}':
                    if (--curly < 0) {
                        break loop;
                    }
                    last = i;
                    break;
                case '"':
                    doubleQuote = !doubleQuote;
                    if (!doubleQuote) {
                        last = i;
                    }
                    break;
                case '\'':
                    singleQuote = !singleQuote;
                    if (!singleQuote) {
                        last = i;
                    }
                    break;
                case '?':
                case '!':
                case '.':
                case ',':
                case ':':
                case ';':
                case '*':
                case '_':
                case '~':
                    // May stand inside a link, but not at its end.
                    break;
                default:
                    if (c <= ' ' || Character.isWhitespace(c) || Character.isISOControl(c)) {
                        break loop;
                    }
                    last = i;
                    break;
            }
        }
        return last;
    }
}
