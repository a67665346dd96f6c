package ui.support;

import app.cache2.ClickAction;
import metadata.MetadataVersion;
import metadata.proto.ClassEntry;

/** A class found in metadata, with the name resolver and version to read it with. */
public final class ClassResolution {
    public final ClickAction nameResolver;
    public final ClassEntry classEntry;
    public final MetadataVersion version;
    public final Object source;

    public ClassResolution(ClickAction nameResolver, ClassEntry classEntry, MetadataVersion version, Object source) {
        this.nameResolver = nameResolver;
        this.classEntry = classEntry;
        this.version = version;
        this.source = source;
    }
}
