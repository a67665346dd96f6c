package app.linkscan;

import app.linktype.LinkType;

/**
 * A link found in text: its kind and where it begins and ends (end exclusive).
 */
public final class LinkSpan {
    public final LinkType type;
    public final int beginIndex;
    public final int endIndex;

    public LinkSpan(LinkType type, int beginIndex, int endIndex) {
        this.type = type;
        this.beginIndex = beginIndex;
        this.endIndex = endIndex;
    }

    public LinkType getType() {
        return type;
    }

    public int getBeginIndex() {
        return beginIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }
}
