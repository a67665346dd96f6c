package metadata.loader;

import app.cache2.ClickAction;
import metadata.id.ClassId;

/** Class ids read through a name resolver. */
public final class ClassIds {
    private ClassIds() {
    }

    /** The id of the qualified class name stored at index. */
    public static ClassId getClassId(ClickAction nameResolver, int index) {
        return ClassId.fromString(nameResolver.getTypeName(index), nameResolver.isLocalName(index));
    }
}
