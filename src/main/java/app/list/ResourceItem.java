/*
 * A resource record where two items are equal, and hash alike, exactly when their url strings are
 * equal, so sets and maps treat items with the same URL as duplicates whatever their other fields.
 */
package app.list;

/**
 * 资源条目；相等性与散列只取决于 {@code url}。
 */
public final class ResourceItem {
    public int type;
    public long size;
    public String url;
    public String name;
    public String extra;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ResourceItem item = (ResourceItem) o;
        return url.equals(item.url);
    }

    @Override
    public final int hashCode() {
        return url.hashCode();
    }
}
