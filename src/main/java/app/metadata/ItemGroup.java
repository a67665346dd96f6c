package app.metadata;

import java.util.List;

/**
 * The metadata entries decoded from one sample of a media stream.
 */
public final class ItemGroup {
    public final ModelItem[] entries;

    public ItemGroup(ModelItem... entries) {
        this.entries = entries;
    }

    public ItemGroup(List<? extends ModelItem> entries) {
        this.entries = entries.toArray(new ModelItem[0]);
    }
}
