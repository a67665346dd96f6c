/*
 * Plain pair of a display title and a path for one shortcut entry.
 */
package app.browse2;

/**
 * 快捷方式类
 */
public final class Shortcut {
    public String title;
    public String path;
}
