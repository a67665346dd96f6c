/*
 * Keeps each key's values in a TagList instead of the default ArrayList.
 */
package app.params;

import app.tags.TagList;

import java.util.List;

/**
 * 使用 TagList 保存同名键的多个值
 */
public final class LinkedValueMap extends MultiValueMap {
    @Override
    public final List createList() {
        return new TagList();
    }
}
