/*
 * Holds a fixed key paired with a value that can be replaced later.
 */
package app.shortcut;

public final class KeyValueItem {
        public final String key;
        public String value;

        public KeyValueItem(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
