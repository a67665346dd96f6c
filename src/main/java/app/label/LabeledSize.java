/*
 * Holds a name with a height and a width, and formats them for display as the name followed by the
 * size in parentheses.
 */
package app.label;

import app.text.StringUtils;

public final class LabeledSize {
    public final String name;
    public final int height;
    public final int width;

    /**
     * Takes the height before the width, while toString prints the width first.
     */
    public LabeledSize(String name, int height, int width) {
        this.name = name;
        this.height = height;
        this.width = width;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.name);
        sb.append(" (");
        sb.append(this.width);
        sb.append("x");
        // The height and the closing parenthesis are handed to StringUtils.appendAndBuild, and its
        // result is returned as the text.
        return StringUtils.appendAndBuild(sb, this.height, ")");
    }
}
