package app.linktype;

/**
 * The kind of link found in plain text.
 */
public enum LinkType {
    URL,
    EMAIL,
    WWW
}
