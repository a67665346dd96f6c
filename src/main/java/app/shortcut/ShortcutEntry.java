/*
 * Immutable record of one shortcut item: an id, a display name, a nesting level and a path. The
 * constructor takes level before path.
 */
package app.shortcut;

/**
     * 快捷方式条目
     */
    public final class ShortcutEntry {
        public final int id;
        public final String name;
        public final String path;
        public final int level;

        public ShortcutEntry(int id, String name, int level, String path) {
            this.id = id;
            this.name = name;
            this.path = path;
            this.level = level;
        }
    }
