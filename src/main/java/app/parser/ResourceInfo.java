/*
 * Serializable record of a resource's title, URL and extension.
 */
package app.parser;

import java.io.Serializable;

public final class ResourceInfo implements Serializable {
    public String title;
    public String url;
    public String extension;
}
