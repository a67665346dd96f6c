package androidx.emoji2.text;

import app.widget.holder.ComponentHolder;

/**
 * One emoji of the metadata that a ComponentHolder (role 25) keeps: index is its position in the
 * metadata list held in the holder's delegate slot.
 */
public final class MetadataEmoji {
    public final ComponentHolder repo;
    public final int index;
    /** Flag bits: bit 2 (4) marks the emoji as left to the system's own rendering, so no span is added. */
    public int flags;

    public MetadataEmoji(ComponentHolder repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    /** How many code points the emoji has. */
    public int getCodepointsLength() {
        return getMetadataItem().codepointsLength();
    }

    /** The emoji's metadata item. */
    public E0.MetadataItemTable getMetadataItem() {
        return ((E0.MetadataListTable) repo.delegate).list(new E0.MetadataItemTable(), index);
    }

    public int codepointAt(int position) {
        return getMetadataItem().codepoints(position);
    }
}
